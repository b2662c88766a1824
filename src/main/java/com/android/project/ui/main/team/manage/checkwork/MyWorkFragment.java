/*
 * Shows attendance statistics for one team member: the header avatar and name, a week/month range
 * selector and a work-time chart. The fragment registers itself as the range selector's listener,
 * so each reported range flows through onDateChanged into loadStatistics, whose response fills the
 * chart and rewrites the header. An optional userId switches both the request and the profile link
 * from the session user to that member, and it must be given through setUserInfo before the view
 * is set up. Left empty, everything refers to the session user.
 */
package com.android.project.ui.main.team.manage.checkwork;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.api2.ApiClient;
import com.android.project.net.callback.RequestCallback;
import com.android.project.pro.bean.team.MyStatisticBean;
import com.android.project.pro.bean.user.UserBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.ui.main.team.manage.detail.UserInfoActivity;
import com.android.project.ui.main.view.WeekMonthView;
import com.android.project.ui.main.view.WorkTimeView;
import com.android.project.util.GlideUtils;
import com.android.project.util.ToastUtil;

import java.util.HashMap;

public class MyWorkFragment extends BaseFragment implements WeekMonthView.DateChangeListener {

    @BindView(R.id.fragment_mywork_icon)
    ImageView      icon;
    @BindView(R.id.fragment_mywork_iconText)
    TextView       iconText;
    @BindView(R.id.fragment_mywork_name)
    TextView       name;
    @BindView(R.id.fragment_mywork_weekMonthView)
    WeekMonthView  weekMonthView;
    @BindView(R.id.fragment_mywork_workTimeView)
    WorkTimeView   workTimeView;

    /**
     * Member whose statistics are shown; null or empty means the session user, and this also
     * decides whether initViewsAndEvents asks for data by itself.
     */
    private String userId;
    private String nickName;

    @Override
    protected void initViewsAndEvents() {
        //获取统计
        weekMonthView.setDateListener(this);
        // The header is first filled from the session user and is overwritten by loadStatistics
        // once a response arrives, so a viewed member's name replaces it then.
        UserBean userBean = UserSession.getInstance().user;
        name.setText(userBean.nickname);
        // With no portrait, the image is hidden and the nickname is shown as a text avatar
        // instead; both visibilities are set in each branch so neither depends on an earlier
        // state.
        if (TextUtils.isEmpty(userBean.portrait)) {
            icon.setVisibility(View.GONE);
            iconText.setVisibility(View.VISIBLE);
            iconText.setText(userBean.nickname);
        }
        else {
            icon.setVisibility(View.VISIBLE);
            iconText.setVisibility(View.GONE);
            GlideUtils.loadRoundedImage(userBean.portrait, icon);
        }
        // Only a preset member triggers a reload here; for the session user no reload is asked
        // for, so loading depends on refresh or on the range selector calling onDateChanged.
        if (!TextUtils.isEmpty(userId)) {
            weekMonthView.reload();
        }
    }

    /**
     * Re-requests the current range through the range selector; the fragment's views must already
     * be bound when this is called.
     */
    public void refresh() {
        weekMonthView.reload();
    }

    /**
     * Only stores the values; call it before the fragment's view is created, since
     * initViewsAndEvents reads userId once to decide whether to load.
     */
    public void setUserInfo(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    @OnClick(R.id.fragment_mywork_myInfoRel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_mywork_myInfoRel: {
                //个人信息
                if (!TextUtils.isEmpty(userId)) {
                    UserInfoActivity.start(getActivity(), userId, nickName);
                }
                else {
                    UserInfoActivity.start(getActivity(), UserSession.getInstance().user.id, UserSession.getInstance().user.nickname);
                }
                break;
            }
        }
    }

    public void loadStatistics(String startTime, String endTime) {

        // Query parameters are the current team, the range bounds as received, and userId only
        // when a member is set, so for the session user the request carries just team and range.
        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", CurrentTeam.getInstance().content.id);
        params.put("start", startTime);
        params.put("end", endTime);
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        ApiClient.get(ApiUrls.workMyWorkUrl, params, MyStatisticBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int code, String message) {
                // A null result is ignored without any message; a body whose success flag fails
                // shows its message instead.
                if (object != null) {
                    MyStatisticBean bean = (MyStatisticBean) object;
                    if (isRequestSuccess(bean.success)) {
                        //设置数据
                        workTimeView.setDate(weekMonthView.getDate());
                        workTimeView.setData(bean.content.nickname, bean.content.cameraTeamImageInfos);
                        workTimeView.setData(bean.content.averageWorkingTimes, bean.content.averagePunchNumber, bean.content.attendanceDays);
                        // The header follows the response, so viewing another member replaces the
                        // session user's name and avatar set in initViewsAndEvents.
                        name.setText(bean.content.nickname);
                        if (TextUtils.isEmpty(bean.content.portrait)) {
                            icon.setVisibility(View.GONE);
                            iconText.setVisibility(View.VISIBLE);
                            iconText.setText(bean.content.nickname);
                        }
                        else {
                            icon.setVisibility(View.VISIBLE);
                            iconText.setVisibility(View.GONE);
                            GlideUtils.loadRoundedImage(bean.content.portrait, icon);
                        }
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
    public void onDateChanged(String startTime, String endTime) {
        loadStatistics(startTime, endTime);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mywork;
    }
}
