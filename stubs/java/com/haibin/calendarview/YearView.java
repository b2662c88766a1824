package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Part of the stand-in for the calendar library: the year page that showYearSelectLayout opens,
 * the year over twelve months in 4 rows of 3. A swipe changes the year, a tap picks the month.
 */
@SuppressLint("ViewConstructor")
class YearView extends View {

    private final CalendarView mCalendarView;
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMonthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private int mYear;
    private float mDownX;
    private float mDownY;

    YearView(Context context, CalendarView calendarView) {
        super(context);
        mCalendarView = calendarView;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(18 * scaled);
        mTitlePaint.setColor(0xFF333333);
        mMonthPaint.setTextAlign(Paint.Align.CENTER);
        mMonthPaint.setTextSize(15 * scaled);
        mMonthPaint.setColor(0xFF0D9CEE);
    }

    void setYear(int year) {
        mYear = year;
        invalidate();
    }

    private float titleHeight() {
        return getHeight() / 6f;
    }

    /**
     * Draws the year and the twelve month labels itself, with fixed sizes and colours, unlike the
     * library's YearView, which is abstract and leaves month drawing to a subclass's onDrawMonth.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float titleHeight = titleHeight();
        canvas.drawText(mYear + "年", getWidth() / 2f, titleHeight * 0.7f, mTitlePaint);
        float cellWidth = getWidth() / 3f;
        float cellHeight = (getHeight() - titleHeight) / 4f;
        for (int month = 1; month <= 12; month++) {
            int column = (month - 1) % 3;
            int row = (month - 1) / 3;
            canvas.drawText(month + "月", cellWidth * column + cellWidth / 2, titleHeight + cellHeight * row + cellHeight * 0.6f, mMonthPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop * 3 && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    mYear += dx < 0 ? 1 : -1;
                    invalidate();
                    mCalendarView.onYearViewChanged(mYear);
                    return true;
                }
                float titleHeight = titleHeight();
                if (event.getY() < titleHeight) {
                    return true;
                }
                int column = Math.min(2, (int) (event.getX() / (getWidth() / 3f)));
                int row = Math.min(3, (int) ((event.getY() - titleHeight) / ((getHeight() - titleHeight) / 4f)));
                performClick();
                mCalendarView.onMonthPicked(mYear, row * 3 + column + 1);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
