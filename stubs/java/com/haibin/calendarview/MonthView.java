package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for the calendar library's MonthView: one month as a grid of 7 columns and 5 or 6
 * rows, drawn cell by cell through the subclass named by the CalendarView's month_view attribute.
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /**
     * 绘制选中的日期
     *
     * @return true 则继续绘制标记 onDrawScheme
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** 绘制标记的日期 */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** 绘制日期文字 */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawItem(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (isSelected) {
            boolean drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
            if (drawScheme && hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    @Override
    void onSwipe(boolean next) {
        mCalendarView.stepMonth(next ? 1 : -1);
    }
}
