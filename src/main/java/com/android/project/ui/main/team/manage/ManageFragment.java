/*
 * Team settings screen. It shows the current team's name and code and lets the user edit the name,
 * copy the code, open member management or leave the team. Everything is read from the CurrentTeam
 * singleton. The user's role decides both the hint text and whether the manage row does anything.
 * Name and code are set again in onResume, so values changed while another screen was on top show
 * on return.
 */
package com.android.project.ui.main.team.manage;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.team.MemberBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.login.AddNickActivity;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.util.ClipboardUtils;
import com.android.project.util.ToastUtil;

import java.util.HashMap;

public class ManageFragment extends BaseFragment {
    @BindView(R.id.fragment_manage_teamNameText)
    TextView teamNameText;
    @BindView(R.id.fragment_manage_teamNumText)
    TextView teamNumText;

    @BindView(R.id.fragment_manage_teamManageImg)
    ImageView teamManageImg;
    @BindView(R.id.fragment_manage_teamManageText)
    TextView teamManageText;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_manage;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // The role is read once, when the views are set up. The manage row's click reads the role
        // again at click time.
        TeamBean.Content content = CurrentTeam.getInstance().content;
        if (content.userRole == 0) { //成员
            teamManageImg.setVisibility(View.INVISIBLE);
            teamManageText.setText("你不是管理员，暂无管理权限");
        } else {
            teamManageImg.setVisibility(View.VISIBLE);
            teamManageText.setText("权限管理，成员管理");
        }
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    @Override
    public void handleMessage(Message msg) {
    }

    @OnClick({R.id.fragment_manage_teamNameRel, R.id.fragment_manage_teamNumCopyText, R.id.fragment_manage_teamManageRel, R.id.fragment_manage_logoutBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            //编辑团队名称
            case R.id.fragment_manage_teamNameRel:
                AddNickActivity.start(getActivity(), 2);
                break;
            //复制团队号
            case R.id.fragment_manage_teamNumCopyText:
                // Copies the text as displayed, which onResume last set from teamCode.
                String teamNum = teamNumText.getText().toString();
                ClipboardUtils.copyText(teamNum, getContext());
                ToastUtil.show("已复制团队号：" + teamNum);
                break;
            case R.id.fragment_manage_teamManageRel:
                // For role 0 the click does nothing. Any other role opens ManageTeamActivity.
                if (CurrentTeam.getInstance().content.userRole == 0) { //成员

                } else {
                    ManageTeamActivity.start(getActivity());
                }
                break;
            case R.id.fragment_manage_logoutBtn: //退出团队
                // The leave request is sent right away, with no confirmation step in this code.
                quitTeam();

                break;
        }
    }

    private void quitTeam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", CurrentTeam.getInstance().content.id);
        // The response is parsed as MemberBean but read here only through its BaseBean fields,
        // success and message.
        ApiClient.post(ApiUrls.teamQuitUrl, params, MemberBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                // Null data ends silently; a failure flag shows the server message and leaves the
                // screen open. A screen already left has nothing to close.
                if (data != null) {
                    BaseBean bean = (BaseBean) data;
                    if (isRequestSuccess(bean.success)) {
                        if (getActivity() != null) {
                            ((TeamManagerActivity) getActivity()).finish();
                        }
                    } else {
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        TeamBean.Content content = CurrentTeam.getInstance().content;
        // Read again on each resume, so a name or code changed in CurrentTeam while this screen
        // was hidden appears when it returns.
        teamNameText.setText(content.name);
        teamNumText.setText(content.teamCode);
    }
}
