package com.android.project.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按 360dp 的设计宽度调整页面的 density，使布局在不同屏幕上宽度一致
 */
public class ScreenAdjustUtil {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void adjust(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = Math.min(appMetrics.widthPixels, appMetrics.heightPixels);
        float density = width / DESIGN_WIDTH_DP;
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
