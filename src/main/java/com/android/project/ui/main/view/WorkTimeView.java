/*
 * Shows three averaged attendance figures and opens a detail screen when one of them is tapped.
 * The click type is 0 for hours, 1 for check-ins and 2 for days. The two setData overloads that
 * take data put the view in team or personal mode; each clears the other's data, so only one mode
 * is active. The numeric setData only updates the text and does not change the mode.
 */
package com.android.project.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.pro.bean.team.TeamStatisticBean;
import com.android.project.pro.bean.team.TeamStatisticInfor;
import com.android.project.ui.main.team.set.WorkDetail2Activity;
import com.android.project.ui.main.team.set.WorkDetailActivity;
import com.android.project.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The three attendance figures of a range: average working hours, check-ins per day and
 * attendance days. Tapping one opens its detail (type 0 hours, 1 check-ins, 2 days): the team's
 * members (WorkDetailActivity) after setData(content), or one member's days (WorkDetail2Activity)
 * after setData(nickname, days).
 */
public class WorkTimeView extends LinearLayout implements View.OnClickListener {

    private TextView hoursText;
    private TextView punchText;
    private TextView daysText;

    /**
     * Passed on only to the team detail screen.
     */
    private String date;
    /**
     * Team mode data; non-null only after setData(content).
     */
    private TeamStatisticBean.Content content;
    /**
     * Personal mode data; set together with infors and cleared by setData(content).
     */
    private String nickname;
    private List<TeamStatisticInfor> infors;

    public WorkTimeView(Context context) {
        this(context, null);
    }

    public WorkTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_worktime, this, true);
        hoursText = findViewById(R.id.view_worktime_hoursText);
        punchText = findViewById(R.id.view_worktime_punchText);
        daysText = findViewById(R.id.view_worktime_daysText);
        findViewById(R.id.view_worktime_hoursRel).setOnClickListener(this);
        findViewById(R.id.view_worktime_punchRel).setOnClickListener(this);
        findViewById(R.id.view_worktime_daysRel).setOnClickListener(this);
    }

    /** 统计范围的文字 */
    public void setDate(String date) {
        this.date = date;
    }

    /** 团队统计：点开看每个成员 */
    public void setData(TeamStatisticBean.Content content) {
        this.content = content;
        this.nickname = null;
        this.infors = null;
    }

    /** 个人统计：点开看每一天 */
    public void setData(String nickname, List<TeamStatisticInfor> infors) {
        this.content = null;
        this.nickname = nickname;
        this.infors = infors;
    }

    /**
     * @param averageWorkingTimes 平均工时（秒）
     * @param averagePunchNumber  平均每天打卡次数
     * @param attendanceDays      出勤天数
     */
    public void setData(double averageWorkingTimes, double averagePunchNumber, double attendanceDays) {
        // Working time arrives in seconds and DateUtils turns it into the hours text.
        hoursText.setText(DateUtils.formatHours(averageWorkingTimes));
        punchText.setText(number(averagePunchNumber));
        daysText.setText(number(attendanceDays));
    }

    private static String number(double value) {
        // Whole values print without a fraction: 3.0 gives "3", 2.5 gives "2.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    public void onClick(View v) {
        int type;
        int id = v.getId();
        if (id == R.id.view_worktime_hoursRel) {
            type = 0;
        } else if (id == R.id.view_worktime_punchRel) {
            type = 1;
        } else {
            // Only the three rows use this listener, so anything else is the days row.
            type = 2;
        }
        // Team data wins. With neither mode set, the tap does nothing.
        if (content != null) {
            WorkDetailActivity.start(getContext(), date, content, type);
        } else if (infors != null) {
            // Passes a fresh ArrayList copy of the member's day entries.
            WorkDetail2Activity.start(getContext(), nickname, new ArrayList<>(infors), type);
        }
    }
}
