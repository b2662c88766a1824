/*
 * Shows team-wide attendance statistics for the current team over a selectable week or month
 * range. As the range selector's listener, the fragment receives each range in onDateChanged and
 * passes it to loadStatistics. The response fills the work-time chart with the whole team content
 * and its averages. The headcount label is set once from the current team when the view is set up.
 */
package com.android.project.ui.main.team.manage.checkwork;

import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.api2.ApiClient;
import com.android.project.net.callback.RequestCallback;
import com.android.project.pro.bean.team.TeamStatisticBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.ui.main.view.WeekMonthView;
import com.android.project.ui.main.view.WorkTimeView;
import com.android.project.util.ToastUtil;

import java.util.HashMap;

public class WeekWorkFragment extends BaseFragment implements WeekMonthView.DateChangeListener {

    @BindView(R.id.fragment_weekwork_weekMonthView)
    WeekMonthView weekMonthView;
    @BindView(R.id.fragment_weekwork_workNumText)
    TextView      workNumText;
    @BindView(R.id.fragment_weekwork_workTimeView)
    WorkTimeView  workTimeView;

    @Override
    protected void initViewsAndEvents() {
        //获取统计
        weekMonthView.setDateListener(this);
        // Shows the team's headcount followed by the attendance suffix, so 12 becomes "12人考勤"; the
        // label is not updated when statistics load.
        workNumText.setText(CurrentTeam.getInstance().content.peopleNumber + "人考勤");
    }

    /**
     * Asks the range selector to reload; the views must be bound first.
     */
    public void refresh() {
        weekMonthView.reload();
    }

    public void loadStatistics(String startTime, String endTime) {
        // Same query as the member view without userId: the team id plus the range bounds as
        // received.
        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", CurrentTeam.getInstance().content.id);
        params.put("start", startTime);
        params.put("end", endTime);

        ApiClient.get(ApiUrls.workTeamStatisticsUrl, params, TeamStatisticBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int code, String message) {
                // A null result is dropped silently; an unsuccessful body shows its message.
                if (object != null) {
                    TeamStatisticBean bean = (TeamStatisticBean) object;
                    if (isRequestSuccess(bean.success)) {
                        //设置数据
                        workTimeView.setDate(weekMonthView.getDate());
                        workTimeView.setData(bean.content);
                        // Passes averageAttendanceDays here, where the member view passes
                        // attendanceDays.
                        workTimeView.setData(bean.content.averageWorkingTimes, bean.content.averagePunchNumber, bean.content.averageAttendanceDays);
                    }
                    else {
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    public void onDateChanged(String startTime, String endTime) {
        loadStatistics(startTime, endTime);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_weekwork;
    }
}
