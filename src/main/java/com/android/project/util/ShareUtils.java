/*
 * Sends a file through an ACTION_SEND intent carrying a Uri from ApkInstaller.getUriForFile, with
 * temporary read permission granted. The intent goes straight to one package when that package can
 * handle it; otherwise the system chooser is shown.
 */
package com.android.project.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 用系统分享发送文件
 */
public class ShareUtils {

    /**
     * 分享一张图片。目标应用（packageName）装了时直接交给它，否则弹出系统分享面板
     */
    public static void shareFile(Activity activity, File file, String title, String packageName) {
        Uri uri = ApkInstaller.getUriForFile(activity, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        // resolveActivity returns null when the package is not installed or does not accept this
        // intent, and the code then falls through to the chooser.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return;
        }
        // The package is cleared so that the chooser lists every app that matches.
        intent.setPackage(null);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
