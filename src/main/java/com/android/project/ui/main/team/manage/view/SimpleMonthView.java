package com.android.project.ui.main.team.manage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 月视图，需要将其设置给CalendarView
 * Simple月视图
 */

public class SimpleMonthView extends MonthView {

    private int radius;

    public SimpleMonthView(Context context) {
        super(context);
    }

    /**
     * Integer division truncates before the doubling. With a minimum of 63, 63 / 5 is 12, so the
     * radius is 24, not 25.2.
     */
    @Override
    protected void onPreviewHook() {
        // 半径取格子宽高较小值的五分之二
        this.radius = Math.min(this.mItemWidth, this.mItemHeight) / 5 * 2;
        // This sets mSchemePaint to stroke, so every circle drawn with it is an outline.
        this.mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The circle is centred on the cell at (x + mItemWidth / 2, y + mItemHeight / 2) and uses mSelectedPaint. This
        // overload always returns false.
        canvas.drawCircle(x + this.mItemWidth / 2, y + this.mItemHeight / 2, this.radius, this.mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // It uses the same centre and radius as the circle above, but mSchemePaint, which onPreviewHook() switched
        // to stroke.
        canvas.drawCircle(x + this.mItemWidth / 2, y + this.mItemHeight / 2, this.radius, this.mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The baseline is mTextBaseLine shifted by this cell's y. The parameter x only sets the
        // horizontal centre.
        float baselineY = this.mTextBaseLine + y;
        int cx = x + this.mItemWidth / 2;
        // Selected is tested before scheme, and within each remaining branch isCurrentDay() is checked before
        // isCurrentMonth().
        if (isSelected) {
            //选中日期文字
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, this.mSelectTextPaint);
        } else if (hasScheme) {
            //标注日期文字
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? this.mCurDayTextPaint : calendar.isCurrentMonth() ? this.mSchemeTextPaint : this.mOtherMonthTextPaint);
        } else {
            //默认文字颜色
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? this.mCurDayTextPaint : calendar.isCurrentMonth() ? this.mCurMonthTextPaint : this.mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

}
