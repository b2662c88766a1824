/*
 * Lets the user pick a watermark scale factor from a fixed list. show builds one row per factor
 * and marks the row that matches the stored factor for the given key. Tapping a row stores that
 * factor, hides the panel and notifies the listener. Tapping the empty area only hides the panel
 * and saves nothing.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;

/**
 * 水印大小面板：选中的系数写入 ViewSizeConfig（按水印 key），再回调
 */
public class ViewSizeView extends FrameLayout {

    /**
     * Choices in display order, with 1.0 labelled as the standard size. The selected row is found
     * by exact float equality with the stored value, so a stored value not in this array leaves no
     * row selected.
     */
    private static final float[] SIZES = {0.6f, 0.8f, 1.0f, 1.2f, 1.4f, 1.6f};

    private LinearLayout sizeLinear;

    public interface OnSizeChangeListener {
        void onSizeChanged();
    }

    public ViewSizeView(Context context) {
        this(context, null);
    }

    public ViewSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_viewsize, this);
        sizeLinear = findViewById(R.id.view_viewsize_sizeLinear);
        findViewById(R.id.view_viewsize_empty).setOnClickListener(v -> setVisibility(GONE));
    }

    public void show(final String key, final OnSizeChangeListener listener) {
        float current = ViewSizeConfig.getViewSize(key);
        // Rows are rebuilt on every show, so repeated calls don't stack duplicate rows, and each
        // click handler captures the key and listener of the latest call.
        sizeLinear.removeAllViews();
        for (final float size : SIZES) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_viewsize_item, sizeLinear, false);
            textView.setText(size == 1.0f ? "1（标准）" : "" + size);
            textView.setSelected(size == current);
            textView.setOnClickListener(v -> {
                ViewSizeConfig.setViewSize(key, size);
                setVisibility(GONE);
                if (listener != null) {
                    listener.onSizeChanged();
                }
            });
            sizeLinear.addView(textView);
        }
        setVisibility(VISIBLE);
    }
}
