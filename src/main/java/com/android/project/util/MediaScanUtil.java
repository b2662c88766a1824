/*
 * Registers the regular files directly inside one folder with the system media store through
 * MediaScannerConnection. Subfolders are skipped and are not descended into.
 */
package com.android.project.util;

import android.media.MediaScannerConnection;

import com.android.project.application.BaseApplication;

import java.io.File;

/**
 * 扫描文件夹，把其中的文件登记到系统媒体库
 */
public class MediaScanUtil {

    public static void scan(File folder) {
        // listFiles returns null when folder is not a readable directory, so the method returns
        // early.
        File[] files = folder.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        int count = 0;
        String[] paths = new String[files.length];
        for (File file : files) {
            if (file.isFile()) {
                paths[count++] = file.getPath();
            }
        }
        if (count == 0) {
            return;
        }
        // paths is sized for every entry, so copying only the first count slots drops the unused
        // trailing slots left by skipped directories.
        String[] scanPaths = new String[count];
        System.arraycopy(paths, 0, scanPaths, 0, count);
        MediaScannerConnection.scanFile(BaseApplication.getAppContext(), scanPaths, null, null);
    }
}
