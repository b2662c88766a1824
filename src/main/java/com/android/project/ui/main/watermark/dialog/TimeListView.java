/*
 * Single-choice list panel: mode 0 lists current date-time display options, and any other mode
 * lists date formats. show() rebuilds the rows, highlights the row at selected and makes the panel
 * visible. A tap hides the panel and reports the index. The panel stores nothing itself, so the
 * caller must keep the selection and pass it back on the next show().
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.DateFormatUtils;

import java.util.List;

/**
 * 时间选项面板：mode 0 时间显示方式（7 项），mode 1 日期格式（4 项）；selected 一项高亮
 */
public class TimeListView extends FrameLayout {

    private LinearLayout listLinear;

    public interface OnTimeSelectListener {
        void onTimeSelect(int position);
    }

    public TimeListView(Context context) {
        this(context, null);
    }

    public TimeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_timelist, this);
        listLinear = findViewById(R.id.view_timelist_listLinear);
        findViewById(R.id.view_timelist_empty).setOnClickListener(v -> setVisibility(GONE));
    }

    public void show(int mode, int selected, final OnTimeSelectListener listener) {
        List<String> options;
        if (mode == 0) {
            options = DateFormatUtils.getCurrentDateTimeOptions();
        } else {
            // Any mode other than 0 lists date formats.
            options = DateFormatUtils.getDateFormatOptions();
        }
        // Removing earlier rows keeps repeated show() calls from stacking duplicates.
        listLinear.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final int position = i;
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_stringlist_item, listLinear, false);
            textView.setText(options.get(i));
            // A selected value outside the row range, such as -1, highlights no row.
            textView.setSelected(i == selected);
            textView.setOnClickListener(v -> {
                setVisibility(GONE);
                if (listener != null) {
                    listener.onTimeSelect(position);
                }
            });
            listLinear.addView(textView);
        }
        setVisibility(VISIBLE);
    }
}
