/*
 * Keeps a week-or-month mode and a step offset from the current period, and rebuilds the range
 * text and the arrow state from the current clock on every change. Tab and arrow clicks adjust the
 * mode and offset, then call reload, which recomputes the range and passes the start and end to
 * the listener. The constructor computes the first range before any listener can be set, so the
 * host must call reload to receive the first range.
 */
package com.android.project.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.util.DateUtils;

import java.util.Calendar;

/**
 * Picks the range of the attendance statistics: a week (Monday to Sunday) or a calendar month,
 * stepped back and forth with the arrows, never past the current one. Each change reports the
 * range's first and last day (yyyy-MM-dd) to the DateChangeListener.
 */
public class WeekMonthView extends LinearLayout implements View.OnClickListener {

    public interface DateChangeListener {
        void onDateChanged(String startTime, String endTime);
    }

    /**
     * ARGB colors for the selected and unselected tab text.
     */
    private static final int[] TAB_COLORS = {0xff0D9CEE, 0xff333333};// 0:选中 1:未选中

    private TextView weekText;
    private TextView monthText;
    private TextView dateText;
    private View nextImg;

    /**
     * False at start, so the view opens on the current week.
     */
    private boolean isMonth;
    /** 0 是本周/本月，-1 上一周/上个月 */
    private int offset;
    /**
     * Start and end of the current range, refreshed by updateRange and read by getDate.
     */
    private String startTime;
    private String endTime;
    private DateChangeListener dateListener;

    public WeekMonthView(Context context) {
        this(context, null);
    }

    public WeekMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_weekmonth, this, true);
        weekText = findViewById(R.id.view_weekmonth_weekText);
        monthText = findViewById(R.id.view_weekmonth_monthText);
        dateText = findViewById(R.id.view_weekmonth_dateText);
        nextImg = findViewById(R.id.view_weekmonth_nextImg);
        weekText.setOnClickListener(this);
        monthText.setOnClickListener(this);
        findViewById(R.id.view_weekmonth_preImg).setOnClickListener(this);
        nextImg.setOnClickListener(this);
        // No listener exists yet, so this first range is only shown, not reported.
        updateRange();
    }

    public void setDateListener(DateChangeListener listener) {
        this.dateListener = listener;
    }

    /** 按当前范围重新加载 */
    public void reload() {
        updateRange();
        if (dateListener != null) {
            dateListener.onDateChanged(startTime, endTime);
        }
    }

    /** 当前范围的文字，如 2026-12-14至2026-12-20 */
    public String getDate() {
        // Joins start and end with 至.
        return startTime + "至" + endTime;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_weekmonth_weekText) {
            // Tapping the tab that is already active returns early, without a reload.
            if (!isMonth) return;
            isMonth = false;
            offset = 0;
        } else if (id == R.id.view_weekmonth_monthText) {
            if (isMonth) return;
            isMonth = true;
            offset = 0;
        } else if (id == R.id.view_weekmonth_preImg) {
            // Going back has no lower bound.
            offset--;
        } else if (id == R.id.view_weekmonth_nextImg) {
            // The offset never rises above 0, so the range never passes the current period.
            if (offset == 0) return;
            offset++;
        }
        reload();
    }

    private void updateRange() {
        Calendar calendar = Calendar.getInstance();
        if (isMonth) {
            // Moving to day 1 before adding months makes the start the first day of the target
            // month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, offset);
            startTime = DateUtils.formatDate(calendar.getTimeInMillis());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            endTime = DateUtils.formatDate(calendar.getTimeInMillis());
        } else {
            // 周一到周日
            int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // On a Wednesday with offset -1 this adds -2 - 7 = -9 days, landing on the previous
            // week's Monday.
            calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday + offset * 7);
            startTime = DateUtils.formatDate(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            endTime = DateUtils.formatDate(calendar.getTimeInMillis());
        }
        weekText.setTextColor(isMonth ? TAB_COLORS[1] : TAB_COLORS[0]);
        monthText.setTextColor(isMonth ? TAB_COLORS[0] : TAB_COLORS[1]);
        dateText.setText(getDate());
        // The next arrow is disabled and dimmed whenever the current period is shown.
        nextImg.setEnabled(offset < 0);
        nextImg.setAlpha(offset < 0 ? 1f : 0.3f);
    }
}
