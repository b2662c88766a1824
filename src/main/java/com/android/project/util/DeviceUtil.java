/*
 * init stores a screen-shape code computed from the real display size, and getModelCode returns
 * it.
 */
package com.android.project.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 记录本机屏幕形状，供拍照页决定是否调整屏幕
 */
public class DeviceUtil {

    private static int modelCode;

    /**
     * 读取屏幕的实际尺寸
     */
    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, and using the long and short sides gives the same
        // code in portrait and landscape: 1080 by 2340 gives 22.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // A zero side keeps the previous code, which is 0 if init never set one.
        if (shortSide > 0) {
            modelCode = Math.round(longSide * 10f / shortSide);
        }
    }

    /**
     * 屏幕形状代码：长边与短边之比的十倍，四舍五入，例如 16:9 → 18，2:1 → 20；未 init 时为 0
     */
    public static int getModelCode() {
        return modelCode;
    }
}
