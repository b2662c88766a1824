/*
 * Runtime permission requests for two groups, media capture and phone state. A request first
 * filters out permissions that are already granted; if nothing is missing, the callback fires at
 * once. Otherwise the callback is parked in a static field for its request code. The activity's
 * result later reaches onRequestPermissionsResult, which picks that field and clears it. Each
 * group holds only one pending callback, so a second request made before the first result replaces
 * the earlier callback.
 */
package com.android.project.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.project.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限。请求的结果经 BaseActivity.onRequestPermissionsResult 回到 onRequestPermissionsResult
 */
public class PermissionUtils {

    /**
     * These request codes are passed to activity.requestPermissions and are used again to choose
     * the stored callback when the result comes back.
     */
    public static final int REQUEST_MEDIA = 1001;
    public static final int REQUEST_PHONE_STATE = 1002;

    public interface PermissionCallback {
        /**
         * @param granted 所请求的权限是否全部授予
         */
        void onResult(boolean granted);
    }

    private static PermissionCallback mediaCallback;
    private static PermissionCallback phoneStateCallback;

    public static boolean hasPhoneStatePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The check runs against the application context, so the answer does not depend on which
     * activity asks.
     */
    private static boolean hasPermission(String permission) {
        return BaseApplication.getAppContext().checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 拍照、录像、定位与相册所需的权限；相册权限按系统版本不同
     */
    private static String[] mediaPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // From API 33 the separate image and video read permissions are requested. Before that the
        // storage read permission applies, and the storage write permission is added only up to
        // API 28.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT <= 28) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return permissions.toArray(new String[0]);
    }

    private static List<String> missingPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * 请求拍照所需的权限；都已授予时直接回调 true。callback 可为 null
     */
    public static void requestMediaPermissions(Activity activity, PermissionCallback callback) {
        // Only missing permissions are requested, so the system dialog never asks again for ones
        // already granted.
        List<String> missing = missingPermissions(mediaPermissions());
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        mediaCallback = callback;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_MEDIA);
    }

    /**
     * 请求读取手机状态（本机号码、IMEI）的权限；已授予时直接回调 true
     */
    public static void requestPhoneStatePermission(Activity activity, PermissionCallback callback) {
        if (hasPhoneStatePermission()) {
            callback.onResult(true);
            return;
        }
        phoneStateCallback = callback;
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
    }

    /**
     * 由 BaseActivity.onRequestPermissionsResult 转来：全部授予时回调 true
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starting from length > 0 makes an empty result array, as on a cancelled request, count
        // as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PermissionCallback callback;
        if (requestCode == REQUEST_MEDIA) {
            callback = mediaCallback;
            // The stored callback is cleared before it runs, so a callback that immediately starts
            // a new request keeps its new callback.
            mediaCallback = null;
        } else if (requestCode == REQUEST_PHONE_STATE) {
            callback = phoneStateCallback;
            phoneStateCallback = null;
        } else {
            // Request codes that are not one of the two above are ignored without calling
            // anything.
            return;
        }
        if (callback != null) {
            callback.onResult(granted);
        }
    }
}
