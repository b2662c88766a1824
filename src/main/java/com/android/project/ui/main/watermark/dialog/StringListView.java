/*
 * Option-list panel whose rows depend on type: 0 gives time strings, 1 gives coordinate formats
 * and any other value gives city display formats. setType rebuilds the rows but does not make the
 * panel visible, so the caller must show it. A tap hides the panel and reports the row index with
 * the type. The time options read TimeView's static currentTime and timeFormatPosition, so set
 * those before calling setType.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.CoordinateFormatter;
import com.android.project.ui.main.watermark.util.WaterMarkUtil;
import com.android.project.ui.main.watermark.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选项列表面板：type 0 时间格式，1 经纬度格式，2 城市显示格式；点一项回调 (位置, type) 后收起
 */
public class StringListView extends FrameLayout {

    private LinearLayout listLinear;
    private OnItemSelectListener listener;
    /**
     * Kept for the click handler. Every setType rebuilds the rows, so this value always matches
     * the rows on screen.
     */
    private int type;

    public interface OnItemSelectListener {
        void onItemSelect(int position, int type);
    }

    public StringListView(Context context) {
        this(context, null);
    }

    public StringListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_stringlist, this);
        listLinear = findViewById(R.id.view_stringlist_listLinear);
        findViewById(R.id.view_stringlist_empty).setOnClickListener(v -> setVisibility(GONE));
    }

    public void setClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * buildType 2（经纬度水印）的时间用 TimeView.currentTime 的固定格式，其余用 TimeView 选的日期格式
     */
    public void setType(int type, int buildType) {
        this.type = type;
        List<String> options;
        if (type == 0) {
            // For buildType 2 the strings are built from TimeView.currentTime, which is 0 after
            // the current-time choice.
            if (buildType == 2) {
                options = DateFormatUtils.buildDateTimeStrings(TimeView.currentTime);
            } else {
                // Other build types list their options in the date format TimeView last saved.
                options = DateFormatUtils.getDateTimeOptionsByFormat(TimeView.timeFormatPosition);
            }
        } else if (type == 1) {
            options = CoordinateFormatter.getFormatOptions();
        } else {
            // Wrapped in a List so the loop below handles every branch the same way.
            options = new ArrayList<>(Arrays.asList(WaterMarkUtil.getCityShowList()));
        }
        // Old rows are removed, so switching type does not append to the previous list.
        listLinear.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final int position = i;
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_stringlist_item, listLinear, false);
            textView.setText(options.get(i));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(GONE);
                    if (listener != null) {
                        // Reads the field rather than the parameter; the two are equal because the
                        // rows are rebuilt whenever type changes.
                        listener.onItemSelect(position, StringListView.this.type);
                    }
                }
            });
            listLinear.addView(textView);
        }
    }
}
