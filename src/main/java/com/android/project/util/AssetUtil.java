/*
 * Reads files from the app's assets through the application context; isEnabled reports whether
 * that context exists yet, and loadBitmap needs it to.
 */
package com.android.project.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.project.application.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的文件
 */
public class AssetUtil {

    /**
     * 应用已启动，assets 可以读取时为 true
     */
    public static boolean isEnabled() {
        return BaseApplication.getAppContext() != null;
    }

    public static Bitmap loadBitmap(String path) {
        // try-with-resources closes the stream, and a missing asset gives null.
        try (InputStream in = BaseApplication.getAppContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
