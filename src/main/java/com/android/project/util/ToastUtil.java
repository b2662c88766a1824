/*
 * Shows a short toast on the application context. A null message or a missing context is ignored.
 */
package com.android.project.util;

import android.widget.Toast;

import com.android.project.application.BaseApplication;

public class ToastUtil {

    public static void show(String message) {
        if (message == null || BaseApplication.getAppContext() == null) {
            return;
        }
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        // The resource id is turned into a string through BaseApplication.getResString before
        // display.
        show(BaseApplication.getResString(resId));
    }
}
