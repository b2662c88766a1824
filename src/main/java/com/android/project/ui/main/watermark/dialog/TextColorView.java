/*
 * Color picker panel. show() rebuilds a grid of square swatches, one per entry in
 * BackColorConfig.colorResIds, and makes the panel visible. Tapping a swatch hides the panel and
 * reports its index and resolved color. Tapping the empty area only hides the panel.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorConfig;

/**
 * 文字颜色面板：BackColorConfig 的 23 种颜色，点一个回调 (位置, 颜色值) 后收起
 */
public class TextColorView extends FrameLayout {

    private GridLayout colorGrid;

    public interface OnColorSelectListener {
        void onColorSelect(int position, int color);
    }

    public TextColorView(Context context) {
        this(context, null);
    }

    public TextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_textcolor, this);
        colorGrid = findViewById(R.id.view_textcolor_grid);
        findViewById(R.id.view_textcolor_empty).setOnClickListener(v -> setVisibility(GONE));
    }

    public void show(final OnColorSelectListener listener) {
        // Clears the previous swatches, so repeated show() calls do not stack.
        colorGrid.removeAllViews();
        // Size and margin are 36 and 6 density-independent pixels converted to pixels. At density
        // 3.0 that gives 108 px squares with 18 px margins; fractional results are truncated
        // toward zero.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int margin = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < BackColorConfig.colorResIds.length; i++) {
            final int position = i;
            // The color is resolved once per swatch, so the listener receives the color value
            // rather than the resource id.
            final int color = getResources().getColor(BackColorConfig.colorResIds[i]);
            View colorItem = new View(getContext());
            colorItem.setBackgroundColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            colorGrid.addView(colorItem, params);
            colorItem.setOnClickListener(v -> {
                setVisibility(GONE);
                if (listener != null) {
                    listener.onColorSelect(position, color);
                }
            });
        }
        setVisibility(VISIBLE);
    }
}
