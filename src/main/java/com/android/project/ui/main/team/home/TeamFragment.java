package com.android.project.ui.main.team.home;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.team.NotifyNumBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.bean.user.UserBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.feedback.FeedBackActivity;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.set.SetActivity;
import com.android.project.ui.main.team.MyInfoActivity;
import com.android.project.ui.main.team.login.CreateTeamActivity;
import com.android.project.ui.main.team.login.OtherPhoneLoginActivity;
import com.android.project.ui.main.team.login.PhoneLoginActivity;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.ui.main.team.manage.TeamManagerActivity;
import com.android.project.ui.main.team.search.SearchTeamActivity;
import com.android.project.ui.main.team.set.NotifyActivity;
import com.android.project.ui.main.watermark.adapter.TeamListAdapter;
import com.android.project.util.PermissionUtils;
import com.android.project.util.ToastUtil;
import com.android.project.util.background.BackgroundInitializer;
import com.android.project.view.HeaderView;
import com.bumptech.glide.Glide;

/**
 * Team home tab with three states: logged out (nologinview), logged in with no teams (noTeamview),
 * and the team list (recycle).
 */
public class TeamFragment extends BaseFragment {

    @BindView(R.id.fragment_team_titleText)
    TextView title;

    @BindView(R.id.fragment_team_progressRel)
    RelativeLayout progressRel;

    @BindView(R.id.fragment_team_recycle)
    RecyclerView recycle;
    private TeamListAdapter teamAdapter;

    @BindView(R.id.fragment_team_rightRel)
    View rightRel;


    @BindView(R.id.fragment_team_nologinview)
    View nologinview;


    @BindView(R.id.fragment_team_notifyImg)
    View notifyImg;

    @BindView(R.id.fragment_team_notifyRedImg)
    public View notifyRedImg;

    @BindView(R.id.fragment_team_noTeamview)
    View noTeamview;

    @BindView(R.id.team_view_noteam_header_view)
    HeaderView noteamHeaderView;
    @BindView(R.id.team_view_noteam_icon)
    ImageView icon;
    @BindView(R.id.team_view_noteam_iconText)
    TextView iconText;
    @BindView(R.id.team_view_noteam_name)
    TextView name;

    /**
     * Returns 0 until the adapter exists and has received a list.
     */
    public int getTeamCount() {
        if(teamAdapter != null && teamAdapter.teams != null){
            return teamAdapter.teams.size();
        }
        return 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_team;
    }

    @Override
    protected void initViewsAndEvents() {
        title.setText("我的团队");

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(manager);
        teamAdapter = new TeamListAdapter(getContext());
        recycle.setAdapter(teamAdapter);
        teamAdapter.setListener(new TeamListAdapter.OnTeamClickListener() {
            @Override
            public void onTeamClick(int pos) {
                // pos indexes teamAdapter.teams, which setTeams fills from the last successful
                // load.
                TeamManagerActivity.start(getContext(), teamAdapter.teams.get(pos));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // While the list loads, the no-team view shows as a placeholder unless the list is already
        // visible. loadTeamList then picks the final state.
        if (UserSession.getInstance().isLoggedIn()) {
            nologinview.setVisibility(View.GONE);
            if (recycle.getVisibility() != View.VISIBLE) {
                showNoTeamView();
            }
            loadTeamList();
            loadNotifyCount();
        } else {
            // When logged out only the login view shows; the no-team view and the last account's
            // list are hidden so none of them overlap.
            nologinview.setVisibility(View.VISIBLE);
            noTeamview.setVisibility(View.GONE);
            recycle.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.fragment_team_createTeamBtn, R.id.fragment_team_feedbackBtn, R.id.fragment_team_setBtn,
            R.id.fragment_team_peapleInfoBtn, R.id.fragment_team_rightRel, R.id.fragment_team_rightImg, R.id.fragment_team_notifyImg,
            R.id.fragment_team_searchBtn,
            R.id.team_view_nologin_weixinLoginBtn, R.id.team_view_nologin_phoneLoginBtn,
            R.id.team_view_noteam_createTeamBtn, R.id.team_view_noteam_searchTeamBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_team_peapleInfoBtn:
                // rightRel is the drop-down menu. Each menu item hides it before navigating.
                rightRel.setVisibility(View.GONE);
                MyInfoActivity.start(getContext());
                break;
            case R.id.fragment_team_rightImg:
                rightRel.setVisibility(View.VISIBLE);
                break;
            // Tapping the menu's own background dismisses it.
            case R.id.fragment_team_rightRel:
                rightRel.setVisibility(View.GONE);
                break;
            case R.id.fragment_team_setBtn:
                rightRel.setVisibility(View.GONE);
                // The host must be MainActivity, because its versionBean is passed on.
                MainActivity activity = (MainActivity) getActivity();
                SetActivity.start(getActivity(), activity.versionBean);
                break;
            case R.id.fragment_team_notifyImg:
                // 跳转进消息列表
                NotifyActivity.start(getContext());
                // The red dot clears at once. loadNotifyCount shows it again if the server still
                // reports unread messages.
                notifyRedImg.setVisibility(View.GONE);
                break;
            case R.id.fragment_team_createTeamBtn:
                rightRel.setVisibility(View.GONE);
                CreateTeamActivity.start(getActivity());
                break;
            case R.id.fragment_team_feedbackBtn:
                rightRel.setVisibility(View.GONE);
                FeedBackActivity.start(getContext());
                break;
            case R.id.fragment_team_searchBtn:
                SearchTeamActivity.start(getActivity());
                break;

                //未登录页面
            case R.id.team_view_nologin_weixinLoginBtn:
                BackgroundInitializer.getInstance().loginWithWechat(getContext());
                break;
            case R.id.team_view_nologin_phoneLoginBtn:
                // The host must be MainActivity for the permission request.
                PermissionUtils.requestPhoneStatePermission((MainActivity) getActivity(), grantedState -> {
                    if (grantedState) {
                        // 授权成功 走本机号码登录流程
                        PhoneLoginActivity.start(getActivity(), 0);
                    } else {
                        // 授权失败 走其他方式登录流程
                        OtherPhoneLoginActivity.start(getActivity());
                    }

                });
                break;

                //无团队页面
            case R.id.team_view_noteam_searchTeamBtn:
                SearchTeamActivity.start(getActivity());
                break;
            case R.id.team_view_noteam_createTeamBtn:
                CreateTeamActivity.start(getActivity());
                break;
        }
    }

    public void refreshTeams() {
        // recycle is null until views are bound, so calls that arrive earlier do nothing.
        if (recycle == null) {
            return;
        }
        if (UserSession.getInstance().isLoggedIn()) {
            // 刷新团队列表
            loadTeamList();
            // 刷新消息数目
            loadNotifyCount();
        }
    }

    private void showNoTeamView() {
        noTeamview.setVisibility(View.VISIBLE);
        noteamHeaderView.setTitle("我的团队");
        noteamHeaderView.setRightButton("我的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoActivity.start(getContext());
            }
        });
        // user is dereferenced without a check, so it must be non-null. Both callers reach this
        // only while logged in.
        UserBean user = UserSession.getInstance().user;
        // Without a portrait URL, the nickname text stands in for the avatar image.
        if (TextUtils.isEmpty(user.portrait)) {
            icon.setVisibility(View.GONE);
            iconText.setVisibility(View.VISIBLE);
            iconText.setText(user.nickname);
        } else {
            icon.setVisibility(View.VISIBLE);
            iconText.setVisibility(View.GONE);
            Glide.with(getContext()).load(user.portrait).into(icon);
        }
        name.setText("你好，" + user.nickname);
    }

    private void loadTeamList() {
        progressRel.setVisibility(View.VISIBLE);
        ApiClient.get(ApiUrls.teamListUrl, null, TeamBean.class, new RequestCallback() {
            @Override
            public void onComplete(Object response, int code, String msg) {
                // Hidden on every completion, including null responses and failed checks.
                progressRel.setVisibility(View.GONE);
                if (response != null) {
                    TeamBean bean = (TeamBean) response;
                    if (isRequestSuccess(bean.success)) {
                        // An empty list switches to the no-team view. A non-empty list hides that
                        // view and shows the list, so only one of the two is ever visible.
                        if (bean.content.size() == 0) {
                            recycle.setVisibility(View.GONE);
                            showNoTeamView();
                        } else {
                            noTeamview.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            teamAdapter.setTeams(bean.content);
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
                progressRel.setVisibility(View.GONE);
            }
        });
    }

    private void loadNotifyCount() {
        ApiClient.get(ApiUrls.messageUnReadNumUrl, null, NotifyNumBean.class, new RequestCallback() {
            @Override
            public void onComplete(Object response, int code, String msg) {
                progressRel.setVisibility(View.GONE);
                if (response != null) {
                    NotifyNumBean bean = (NotifyNumBean) response;
                    if (isRequestSuccess(bean.success)) {
                        // Only a count of exactly 0 hides the dot; any other value shows it.
                        if(bean.content == 0){
                            notifyRedImg.setVisibility(View.GONE);
                        }else{
                            notifyRedImg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
                progressRel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
