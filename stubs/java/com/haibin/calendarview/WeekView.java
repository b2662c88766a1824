package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for the calendar library's WeekView: the week of the selected day in one row, drawn
 * through the subclass named by the CalendarView's week_view attribute.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /**
     * 绘制选中的日期
     *
     * @return true 则继续绘制标记 onDrawScheme
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** 绘制标记的日期 */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** 绘制日期文字 */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawItem(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (isSelected) {
            boolean drawScheme = onDrawSelected(canvas, calendar, x, hasScheme);
            if (drawScheme && hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    @Override
    void onSwipe(boolean next) {
        mCalendarView.stepWeek(next ? 1 : -1);
    }
}
