package com.android.project.util;

import android.Manifest;
import android.content.pm.PackageManager;

import com.android.project.application.BaseApplication;

/**
 * 运行时权限
 */
public class PermissionUtils {

    public static boolean hasPhoneStatePermission() {
        return BaseApplication.getAppContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
