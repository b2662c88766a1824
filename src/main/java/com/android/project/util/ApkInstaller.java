/*
 * Turns a downloaded APK file into a content Uri through FileProvider and asks the system to open
 * it with the package-archive MIME type.
 */
package com.android.project.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的 APK
 */
public class ApkInstaller {

    /**
     * AndroidManifest 中 FileProvider 的 authority
     */
    public static final String FILE_PROVIDER_AUTHORITY = "Markshot.recordcamera.timecamera.markcamera.fileProvider";

    /**
     * 文件经 FileProvider 转成 content Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
    }

    public static void install(Activity activity, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUriForFile(activity, apkFile), "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
