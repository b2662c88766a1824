package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.haibin.calendarview.CalendarView (the calendar library is not served): a week
 * bar over a month grid (or, inside a shrunk CalendarLayout, one week row) and a year page of
 * twelve months. The grid draws through the MonthView/WeekView subclasses named by the layout
 * attributes month_view and week_view; it keeps the selected day and the scheme marks and calls
 * the listeners. Weeks start on Sunday; every month shows 6 rows.
 */
public class CalendarView extends LinearLayout {

    /** 日期选择事件 */
    public interface OnCalendarSelectListener {
        /** 超出范围的日期 */
        void onCalendarOutOfRange(Calendar calendar);

        /** @param isClick 是否是点击 */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** 年份改变事件 */
    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * Weeks always start on Sunday here; the library can start them on Monday or Saturday through
     * its week start attribute.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;

    private final LinearLayout mWeekBar;
    private final MonthView mMonthView;
    private final WeekView mWeekView;
    private final YearView mYearView;
    private final int mItemHeight;

    private final Calendar mCurrentDate;
    private Calendar mSelectedCalendar;
    private int mShowYear;
    private int mShowMonth;
    private boolean mMonthMode = true;
    private Map<String, Calendar> mSchemeDates;

    private OnCalendarSelectListener mCalendarSelectListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthViewClass = null;
        String weekViewClass = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("month_view".equals(name)) {
                    monthViewClass = attrs.getAttributeValue(i);
                } else if ("week_view".equals(name)) {
                    weekViewClass = attrs.getAttributeValue(i);
                }
            }
        }
        mItemHeight = dp(context, 46);

        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurrentDate = create(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        mSelectedCalendar = mCurrentDate;
        mShowYear = mCurrentDate.getYear();
        mShowMonth = mCurrentDate.getMonth();

        mWeekBar = new LinearLayout(context);
        mWeekBar.setOrientation(HORIZONTAL);
        for (String weekName : WEEK_NAMES) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(weekName);
            text.setTextColor(0xFF333333);
            mWeekBar.addView(text, new LayoutParams(0, dp(context, 40), 1));
        }
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Without a month_view or week_view attribute, Class.forName gets null and throws; the
        // library falls back to its default month and week views in that case.
        mMonthView = (MonthView) newView(monthViewClass, context);
        mMonthView.setup(this);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mWeekView = (WeekView) newView(weekViewClass, context);
        mWeekView.setup(this);
        mWeekView.setVisibility(GONE);
        addView(mWeekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mYearView = new YearView(context, this);
        mYearView.setVisibility(GONE);
        addView(mYearView, new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight * 6 + dp(context, 40)));

        refreshItems();
    }

    private static View newView(String className, Context context) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create calendar view " + className, e);
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public int getCurYear() {
        return mCurrentDate.getYear();
    }

    public int getCurMonth() {
        return mCurrentDate.getMonth();
    }

    public int getCurDay() {
        return mCurrentDate.getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    /** 标记日期，key 为 Calendar.toString() */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        refreshItems();
    }

    /** 显示某年的 12 个月，点月份回到月视图 */
    public void showYearSelectLayout(int year) {
        mYearView.setYear(year);
        mWeekBar.setVisibility(GONE);
        mMonthView.setVisibility(GONE);
        mWeekView.setVisibility(GONE);
        mYearView.setVisibility(VISIBLE);
    }

    public boolean isYearSelectLayoutVisible() {
        return mYearView.getVisibility() == VISIBLE;
    }

    /** 关闭年视图，回到当前显示的月 */
    public void closeYearSelectLayout() {
        mYearView.setVisibility(GONE);
        mWeekBar.setVisibility(VISIBLE);
        mMonthView.setVisibility(mMonthMode ? VISIBLE : GONE);
        mWeekView.setVisibility(mMonthMode ? GONE : VISIBLE);
    }

    int getItemHeight() {
        return mItemHeight;
    }

    boolean isMonthMode() {
        return mMonthMode;
    }

    /** CalendarLayout 展开：月视图；收起：选中日所在的周 */
    void setMonthMode(boolean monthMode) {
        mMonthMode = monthMode;
        if (!isYearSelectLayoutVisible()) {
            closeYearSelectLayout();
        }
        refreshItems();
    }

    /** 年视图点了某月 */
    void onMonthPicked(int year, int month) {
        closeYearSelectLayout();
        moveToMonth(year, month);
    }

    void onYearViewChanged(int year) {
        if (mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    void stepMonth(int step) {
        int index = mShowYear * 12 + mShowMonth - 1 + step;
        moveToMonth(index / 12, index % 12 + 1);
    }

    void stepWeek(int step) {
        java.util.Calendar c = toJava(mSelectedCalendar);
        c.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        Calendar calendar = fromJava(c);
        if (!inRange(calendar)) {
            return;
        }
        select(calendar, false);
    }

    /** 格子被点了 */
    void onItemClick(Calendar calendar) {
        if (!inRange(calendar)) {
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, true);
    }

    /** 翻到某月：当月选今天，其它月选 1 号 */
    private void moveToMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        Calendar calendar = year == mCurrentDate.getYear() && month == mCurrentDate.getMonth()
                ? create(year, month, mCurrentDate.getDay()) : create(year, month, 1);
        select(calendar, false);
    }

    private void select(Calendar calendar, boolean isClick) {
        int oldYear = mShowYear;
        mSelectedCalendar = find(calendar);
        mShowYear = calendar.getYear();
        mShowMonth = calendar.getMonth();
        refreshItems();
        if (oldYear != mShowYear && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(mShowYear);
        }
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, isClick);
        }
    }

    /** 带上当前月、今天、标记等信息的同一天 */
    private Calendar find(Calendar calendar) {
        Calendar item = create(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        item.setCurrentMonth(true);
        return item;
    }

    private boolean inRange(Calendar calendar) {
        return calendar.getYear() >= MIN_YEAR && calendar.getYear() <= MAX_YEAR;
    }

    private void refreshItems() {
        // 月视图：6 行，从当月 1 号所在周的周日开始
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> monthItems = new ArrayList<>();
        // The grid always has 42 cells, six rows, for every month; the library's other month show
        // modes are not offered.
        for (int i = 0; i < 42; i++) {
            Calendar item = fromJava(c);
            item.setCurrentMonth(item.getYear() == mShowYear && item.getMonth() == mShowMonth);
            monthItems.add(item);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.setItems(monthItems);

        // 周视图：选中日所在的周
        c = toJava(mSelectedCalendar);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> weekItems = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar item = fromJava(c);
            item.setCurrentMonth(item.getYear() == mSelectedCalendar.getYear() && item.getMonth() == mSelectedCalendar.getMonth());
            weekItems.add(item);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mWeekView.setItems(weekItems);
    }

    private Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        if (mCurrentDate != null) {
            calendar.setCurrentDay(calendar.equals(mCurrentDate));
        } else {
            calendar.setCurrentDay(true);
        }
        if (mSchemeDates != null) {
            Calendar scheme = mSchemeDates.get(calendar.toString());
            if (scheme != null) {
                calendar.setScheme(scheme.getScheme());
                calendar.setSchemeColor(scheme.getSchemeColor());
            }
        }
        return calendar;
    }

    private Calendar fromJava(java.util.Calendar c) {
        return create(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static java.util.Calendar toJava(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return c;
    }
}
