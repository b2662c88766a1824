package com.android.project.ui.main.team.manage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 周视图，需要将其设置给CalendarView
 * Simple周视图
 */

public class SimpleWeekView extends WeekView {

    private int radius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // 半径取格子宽高较小值的五分之二
        this.radius = Math.min(this.mItemWidth, this.mItemHeight) / 5 * 2;
        this.mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // There is no y parameter, so the vertical centre is always mItemHeight / 2 of the single row.
        canvas.drawCircle(x + this.mItemWidth / 2, this.mItemHeight / 2, this.radius, this.mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // It uses the same centre and radius, but mSchemePaint, which onPreviewHook() set to stroke.
        canvas.drawCircle(x + this.mItemWidth / 2, this.mItemHeight / 2, this.radius, this.mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Unlike the month view, the baseline is not offset by any row position.
        float baselineY = this.mTextBaseLine;
        int cx = x + this.mItemWidth / 2;
        // Selected wins over scheme, and isCurrentDay() is tested before isCurrentMonth() in the other branches.
        if (isSelected) {
            //选中日期文字
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, this.mSelectTextPaint);
        } else if (hasScheme) {
            //标注日期文字
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? this.mCurDayTextPaint : calendar.isCurrentMonth() ? this.mSchemeTextPaint : this.mSchemeTextPaint);
        } else {
            //默认文字颜色
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? this.mCurDayTextPaint : calendar.isCurrentMonth() ? this.mCurMonthTextPaint : this.mCurMonthTextPaint);
        }
    }
}
