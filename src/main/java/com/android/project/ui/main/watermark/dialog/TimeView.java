/*
 * Time panel for the project watermark. Its state is held in the two static fields, which
 * StringListView also reads to build its time options. show() lists the date formats with the
 * saved one highlighted. Each choice hides the panel and reports an action code, type 0 and the
 * buildType passed to the last show(). Tapping the empty area hides the panel without a callback.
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
 * 项目水印的时间面板。动作：0 用当前时间，1 选了日期格式，2 打开显示格式列表（type 0）
 */
public class TimeView extends FrameLayout {

    /**
     * 水印上的时间，0 表示拍照时的当前时间
     */
    public static long currentTime = 0;
    /**
     * 日期格式，DateFormatUtils.getDateFormatOptions 的下标
     */
    public static int timeFormatPosition = 0;

    private LinearLayout formatLinear;
    private OnTimeClickListener listener;
    /**
     * Saved by show() and returned unchanged in every callback.
     */
    private int buildType;

    public interface OnTimeClickListener {
        void onClick(int action, int type, int buildType);
    }

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_time, this);
        formatLinear = findViewById(R.id.view_time_formatLinear);
        findViewById(R.id.view_time_empty).setOnClickListener(v -> setVisibility(GONE));
        findViewById(R.id.view_time_currentTime).setOnClickListener(v -> {
            // Resetting to 0 means the current time at capture, reported as action 0. The saved
            // format is left unchanged.
            currentTime = 0;
            setVisibility(GONE);
            notifyClick(0, 0);
        });
        findViewById(R.id.view_time_showFormat).setOnClickListener(v -> {
            // Action 2 only asks the listener to open the display-format list; type 0 matches
            // StringListView's time options.
            setVisibility(GONE);
            notifyClick(2, 0);
        });
    }

    public void setClickListener(OnTimeClickListener listener) {
        this.listener = listener;
    }

    public void show(int buildType) {
        this.buildType = buildType;
        List<String> options = DateFormatUtils.getDateFormatOptions();
        formatLinear.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final int position = i;
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_stringlist_item, formatLinear, false);
            textView.setText(options.get(i));
            // Highlights the saved format. The index starts at 0, so the first format is marked
            // before any choice is made.
            textView.setSelected(i == timeFormatPosition);
            textView.setOnClickListener(v -> {
                // Saved before notifying, so a listener that rebuilds StringListView's time
                // options sees the new format.
                timeFormatPosition = position;
                setVisibility(GONE);
                notifyClick(1, 0);
            });
            formatLinear.addView(textView);
        }
        setVisibility(VISIBLE);
    }

    /**
     * With no listener set, the panel still hides and saves its state, but nothing is notified.
     */
    private void notifyClick(int action, int type) {
        if (listener != null) {
            listener.onClick(action, type, buildType);
        }
    }
}
