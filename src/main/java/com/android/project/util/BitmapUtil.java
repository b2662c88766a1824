/*
 * Bitmap helpers for photos and views: rotation with optional front-camera mirroring, proportional
 * scaling, and rendering a laid-out view into a new bitmap.
 */
package com.android.project.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;

/**
 * 图片旋转、缩放与控件截图
 */
public class BitmapUtil {

    /**
     * 按角度顺时针旋转
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Any multiple of 360, including 0 and -360, returns the same instance; other angles
        // return a new bitmap, with width and height swapped for 90 or 270.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 旋转拍得的照片；mirror 为 true 时，前置摄像头的照片按设置里的“自拍镜像”左右翻转
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees, boolean mirror, int cameraId) {
        boolean flip = mirror && cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                && SettingsUtils.isMirrorPicture();
        if (!flip) {
            return rotate(bitmap, degrees);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The scale is applied after the rotation, so the flip is left to right in the upright
        // result.
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按比例缩放
     */
    public static Bitmap scale(Bitmap bitmap, float scale) {
        // Each side stays at least 1 pixel: a 4-pixel side at scale 0.1 rounds to 0 and becomes 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 把控件当前的样子画成图片；控件还没有大小时返回 null
     */
    public static Bitmap captureView(View view) {
        // Unlike PTBottomView.getBitmap, this forces no layout pass, so a view that was never laid
        // out gives null.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
