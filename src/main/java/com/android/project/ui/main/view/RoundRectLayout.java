/*
 * Rounded colored block whose GradientDrawable background also clips the children to its corners.
 */
package com.android.project.ui.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角矩形的色块（团队图标的底），内容按圆角裁剪
 */
public class RoundRectLayout extends RelativeLayout {

    private final GradientDrawable background = new GradientDrawable();

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp turned into pixels, for example 24 px at density 3.
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        background.setColor(Color.parseColor("#3F8CFF"));
        setBackground(background);
        // Clips the children to the outline of the rounded background.
        setClipToOutline(true);
    }

    /**
     * 底色，例如 "#FF8800"；为空时保持原色
     */
    public void setBackColor(String color) {
        // Null or empty leaves the current color; a string Color.parseColor cannot read throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // Mutates the drawable already set as background, so setBackground is not needed again.
        background.setColor(Color.parseColor(color));
    }
}
