/*
 * Central storage locations: every directory sits under DaKaCamera inside BitmapSaver's root and
 * is computed once when the class loads. A mutable default mode and an int-to-YES/NO helper sit
 * alongside them.
 */
package com.android.project.paths;

import com.android.project.util.file.BitmapSaver;

public class StoragePaths {
    public static final String rootDir = BitmapSaver.getRootDir() + "/DaKaCamera";
    public static final String videoDir = rootDir + "/video";  // 视频文件夹
    public static final String pictureDir = rootDir + "/picture";  // 图片文件夹
    public static final String musicDir = rootDir + "/music";// 音频文件夹
    public static final String filterDir = rootDir + "/filter";
    public static final String tempDir = rootDir + "/temp";// 临时文件夹
    public static final String textDir = rootDir + "/text";
    public static final String downloadDir = rootDir + "/download";// 下载文件夹
    public static final String magicGameDir = rootDir + "/magicgame";
    /**
     * Same path as downloadDir, so downloadTextDir ends in download/text.
     */
    public static final String downloadCacheDir = rootDir + "/download";
    public static final String downloadTextDir = downloadCacheDir + "/text";

    public static final String shareDir = rootDir + "/share"; // 分享文件夹

    public static int defaultMode = 1;

    /**
     * Only 0 maps to "NO"; any other value, negatives included, maps to "YES".
     */
    public static String toYesNo(int num) {
        if (num == 0) {
            return "NO";
        } else {
            return "YES";
        }
    }
}
