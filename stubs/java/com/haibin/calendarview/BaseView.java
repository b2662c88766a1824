package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * Part of the stand-in for the calendar library: what MonthView and WeekView share, the paints
 * and cell sizes a subclass draws with (under the library's field names) and the tap/swipe
 * handling. The days come from the owning CalendarView.
 */
public abstract class BaseView extends View {

    /** 当前月份日期的笔 */
    protected Paint mCurMonthTextPaint = new Paint();
    /** 其它月份日期的笔 */
    protected Paint mOtherMonthTextPaint = new Paint();
    /** 标记的日期文字 */
    protected Paint mSchemeTextPaint = new Paint();
    /** 选中的日期文字 */
    protected Paint mSelectTextPaint = new Paint();
    /** 当天的日期文字 */
    protected Paint mCurDayTextPaint = new Paint();
    /** 标记的背景 */
    protected Paint mSchemePaint = new Paint();
    /** 选中的背景 */
    protected Paint mSelectedPaint = new Paint();

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    /** 当前显示的日子，按行排列，每行 7 个 */
    List<Calendar> mItems;

    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        // Colours and text size are fixed here, while the library's views take them from the
        // CalendarView's XML attributes.
        setupTextPaint(mCurMonthTextPaint, 0xFF333333, textSize);
        setupTextPaint(mOtherMonthTextPaint, 0xFFBBBBBB, textSize);
        setupTextPaint(mSchemeTextPaint, 0xFF333333, textSize);
        setupTextPaint(mSelectTextPaint, 0xFFFFFFFF, textSize);
        setupTextPaint(mCurDayTextPaint, 0xFFF54A00, textSize);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mSchemePaint.setColor(0xFF0D9CEE);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF0D9CEE);
    }

    private static void setupTextPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setColor(color);
    }

    /** 绘制前的预设，子类在这里取 mItemWidth/mItemHeight */
    protected void onPreviewHook() {
    }

    /** 每个格子绘制前 */
    protected void onLoopStart(int x, int y) {
    }

    void setup(CalendarView calendarView) {
        mCalendarView = calendarView;
        mItemHeight = calendarView.getItemHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    int getRowCount() {
        return mItems == null ? 0 : mItems.size() / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, getRowCount() * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        Calendar selected = mCalendarView.getSelectedCalendar();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme && calendar.getSchemeColor() != 0) {
                mSchemePaint.setColor(calendar.getSchemeColor());
            }
            drawItem(canvas, calendar, x, y, hasScheme, calendar.equals(selected));
        }
    }

    /** 画一个格子：选中背景、标记、文字 */
    abstract void drawItem(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            // Swipes are read here, in the view itself; the library pages months and weeks with a
            // ViewPager around these views instead.
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop * 3 && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    // 左滑下一页，右滑上一页
                    onSwipe(dx < 0);
                    return true;
                }
                Calendar calendar = getItemAt(event.getX(), event.getY());
                if (calendar != null) {
                    performClick();
                    mCalendarView.onItemClick(calendar);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    abstract void onSwipe(boolean next);

    Calendar getItemAt(float x, float y) {
        if (mItems == null || mItemWidth == 0 || mItemHeight == 0) {
            return null;
        }
        int column = (int) (x / mItemWidth);
        int row = (int) (y / mItemHeight);
        int index = row * 7 + column;
        if (column < 0 || column > 6 || row < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }
}
