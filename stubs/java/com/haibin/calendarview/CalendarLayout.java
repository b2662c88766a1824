package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for com.haibin.calendarview.CalendarLayout (the calendar library is not served): a
 * vertical container around a CalendarView and the content below it. Expanded, the calendar shows
 * the month; shrunk, only the week of the selected day. It starts expanded.
 */
public class CalendarLayout extends LinearLayout {

    private CalendarView mCalendarView;
    private boolean mExpand = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                mCalendarView = (CalendarView) child;
            }
        }
    }

    public boolean isExpand() {
        return mExpand;
    }

    /** 展开为月视图 */
    public boolean expand() {
        mExpand = true;
        mCalendarView.setMonthMode(true);
        return true;
    }

    /** 收起为周视图 */
    public boolean shrink() {
        mExpand = false;
        mCalendarView.setMonthMode(false);
        return true;
    }
}
