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
    protected void a() {
        // 半径取格子宽高较小值的五分之二
        this.radius = Math.min(this.w, this.v) / 5 * 2;
        this.n.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // There is no y parameter, so the vertical centre is always v / 2 of the single row.
        canvas.drawCircle(x + this.w / 2, this.v / 2, this.radius, this.o);
        return false;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x) {
        // It uses the same centre and radius, but paint n, which a() set to stroke.
        canvas.drawCircle(x + this.w / 2, this.v / 2, this.radius, this.n);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Unlike the month view, the baseline is not offset by any row position.
        float baselineY = this.x;
        int cx = x + this.w / 2;
        // Selected wins over scheme, and e() is tested before d() in the other branches.
        if (isSelected) {
            //选中日期文字
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY, this.q);
        } else if (hasScheme) {
            //标注日期文字
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY, calendar.e() ? this.r : calendar.d() ? this.p : this.p);
        } else {
            //默认文字颜色
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY, calendar.e() ? this.r : calendar.d() ? this.h : this.h);
        }
    }
}
