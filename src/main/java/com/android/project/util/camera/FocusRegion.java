/*
 * Builds a matrix that maps driver coordinates to view coordinates: mirror, rotate, scale 2000
 * units to the view size, then shift to the view center. It inverts that matrix and maps the tap
 * point back into driver space. It then centers a 200-unit focus square and a 300-unit metering
 * square on that point, clamped to -1000..1000.
 */
package com.android.project.util.camera;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * 把预览上的点击点换算成 Camera1 的对焦/测光区域（驱动坐标 -1000..1000）。
 */
public class FocusRegion {

    private static final int FOCUS_SIZE = 200;
    private static final int METERING_SIZE = 300;

    private final Rect focusRect;
    private final Rect meteringRect;

    /**
     * @param x、y 点击点（预览 view 坐标）
     * @param viewWidth、viewHeight 预览 view 的大小
     * @param displayOrientation 预览的显示方向
     * @param mirror 前置摄像头为 true
     */
    public FocusRegion(float x, float y, int viewWidth, int viewHeight, int displayOrientation, boolean mirror) {
        // 驱动坐标 -> view 坐标，再取逆
        Matrix matrix = new Matrix();
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        Matrix inverse = new Matrix();
        // Example: a 1000x2000 view with orientation 0 and no mirror maps a tap at (500, 1000) to
        // (0, 0), which gives a focus rect of (-100, -100, 100, 100).
        matrix.invert(inverse);
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        focusRect = toRect(point[0], point[1], FOCUS_SIZE);
        meteringRect = toRect(point[0], point[1], METERING_SIZE);
    }

    private static Rect toRect(float cx, float cy, int size) {
        int half = size / 2;
        // Each edge is clamped on its own, so near the border the rectangle is cut smaller rather
        // than shifted back inside.
        int left = clamp((int) cx - half);
        int top = clamp((int) cy - half);
        return new Rect(left, top, clamp(left + size), clamp(top + size));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    public Rect getFocusRect() {
        return focusRect;
    }

    public Rect getMeteringRect() {
        return meteringRect;
    }
}
