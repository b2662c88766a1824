/*
 * Reads this app's version name and code from the package manager, and returns device and package
 * name strings.
 */
package com.android.project.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.project.application.BaseApplication;

public class DeviceUtils {

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // This looks up the app's own package; if the lookup fails, callers get "" or 0
            // instead of a null.
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getDeviceName() {
        // Brand and model joined by a single space.
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
