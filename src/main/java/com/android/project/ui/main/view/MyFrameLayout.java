/*
 * Hosts the watermark over the camera preview. Every child is pinned to the bottom-start corner
 * and shifted by one shared drag offset. The frame itself is measured to the preview size; at 90
 * and 270 its width and height are swapped and it is moved back to the center. All touches are
 * intercepted here. A press that misses every child is declined so it reaches the views below, and
 * a press on a child becomes a drag once it passes the touch slop with the move setting on, or a
 * click on release otherwise.
 */
package com.android.project.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.android.project.util.ScreenUtil;
import com.android.project.util.SettingsUtils;

/**
 * 水印框：铺满预览区，水印放在左下角。横拍时整个框旋转 90/270 度，宽高对调并居中，
 * 旋转后仍刚好盖住预览区。打开“水印移动”设置后可拖动水印；点到水印外的触摸交给下层（对焦）。
 */
public class MyFrameLayout extends FrameLayout {

    // 竖拍时水印框的默认大小（预览区：屏幕宽，3:4）
    public static int WIDTH = ScreenUtil.getScreenWidth();
    /**
     * Integer arithmetic done once when the class loads: a 1080 px wide screen gives 1440.
     */
    public static int HEIGHT = ScreenUtil.getScreenWidth() * 4 / 3;

    /**
     * Used only when the parent's measure spec is not EXACTLY; setFrameSize replaces them.
     */
    private int frameWidth = WIDTH;
    private int frameHeight = HEIGHT;
    /**
     * 0, 90 or 270 through the setters; any other value is measured like 0.
     */
    private int orientation;
    /**
     * Cumulative drag, applied as the translation of every child so all children move as one.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Position at which the last move was applied. Until the slop is passed it stays at the down
     * point, so the delta keeps growing from there.
     */
    private float lastX;
    private float lastY;
    /**
     * Once the slop is passed this stays true for the rest of the gesture, so later small steps
     * also move, and it suppresses the click on release.
     */
    private boolean moved;
    private final int touchSlop;
    private MoveListener moveListener;

    public MyFrameLayout(Context context) {
        this(context, null);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        requestLayout();
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setOrientation0() {
        setFrameOrientation(0);
    }

    public void setOrientation90() {
        setFrameOrientation(90);
    }

    public void setOrientation270() {
        setFrameOrientation(270);
    }

    private void setFrameOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    /**
     * 按当前设置重新摆放：水印移动关闭时水印回到原位。
     */
    public void refresh() {
        // With moving allowed the offset is kept, so a refresh does not undo the user's drag.
        if (!SettingsUtils.isWatermarkMove()) {
            offsetX = 0;
            offsetY = 0;
            applyOffset();
        }
        requestLayout();
        invalidate();
    }

    /**
     * 水印平移 (dx, dy)。
     */
    public void moveContent(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(offsetX);
            child.setTranslationY(offsetY);
        }
    }

    /**
     * Each added child is forced to wrap its content at bottom-start and is given the current
     * offset, so a watermark added later appears where the previous one was dragged.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.START;
        child.setTranslationX(offsetX);
        child.setTranslationY(offsetY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A size fixed by the parent wins; otherwise the stored frame size is used.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : frameWidth;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : frameHeight;
        if (orientation == 90 || orientation == 270) {
            // 宽高对调，再平移到中心，绕中心旋转后正好盖住原区域
            super.onMeasure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
            // Width 1080 and height 1440 give a 1440 by 1080 frame shifted by -180 and 180, which
            // puts its center on the center of the original 1080 by 1440 area.
            setTranslationX((width - height) / 2f);
            setTranslationY((height - width) / 2f);
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Clears the shift left by an earlier rotated layout.
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never receive touches; hit testing on them is done in onTouchEvent instead.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 没点到水印，交给下面的预览
                if (!hitChild(event.getX(), event.getY())) {
                    // Declining the down event means the rest of this gesture is not delivered to
                    // this view.
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // With a slop of 8, moves of 5 and then 10 px from the down point give no step and
                // then a single step of 10, because lastX is still the down point.
                if (SettingsUtils.isWatermarkMove() && (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    moved = true;
                    moveContent(dx, dy);
                    if (moveListener != null) {
                        moveListener.onMove(dx, dy);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // With the move setting off, moved never becomes true, so even a dragged press
                // ends in a click.
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * getX and getY include each child's translation, so the test follows the dragged watermark;
     * event coordinates are local to this frame, like the child positions.
     */
    private boolean hitChild(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float left = child.getX();
            float top = child.getY();
            if (x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives each applied step, the same dx and dy that were passed to moveContent.
     */
    public interface MoveListener {
        void onMove(float dx, float dy);
    }
}
