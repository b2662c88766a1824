/*
 * Lets the user enter a single name and sends it to the server as either a personal nickname or
 * the current team's name, depending on the integer mode passed in the start intent.
 * initViewsAndEvents reads that mode once and sets the title, hint, prefilled text and WeChat
 * button visibility to match. onClick checks the text and sends it to one of two POST helpers. On
 * a successful reply, each helper updates the matching shared object (UserSession or CurrentTeam)
 * before finishing the screen. The keyboard is shown after a short delay on entry and hidden in
 * onPause.
 */
package com.android.project.ui.main.team.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.bean.user.LogonBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.util.KeyboardUtils;
import com.android.project.util.ToastUtil;
import com.android.project.util.background.BackgroundInitializer;

import java.util.HashMap;

public class AddNickActivity extends BaseActivity {
    @BindView(R.id.activity_addnick_nameEdit)
    EditText nameEdit;
    @BindView(R.id.view_weixinlogin_weixinBtn)
    View weixinBtn;
    /**
     * Mode read from the "addNickType" extra: 0 is first-time name entry, 1 is renaming the user,
     * and 2 is renaming the current team. Any other value leaves the title unset and goes to the
     * nickname request.
     */
    private int addNickType;

    public static void start(Activity activity, int addNickType) {
        Intent intent = new Intent(activity, AddNickActivity.class);
        intent.putExtra("addNickType", addNickType);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_addnick;
    }

    @Override
    protected void initViewsAndEvents() {
        // The field's own default of 0 is the fallback, so an intent without the extra behaves as
        // first-time name entry.
        addNickType = getIntent().getIntExtra("addNickType", addNickType);
        mHeadView.setLeftButton(R.drawable.icon_return);
        // Only mode 2 prefills the box, with CurrentTeam's name, so the user edits the existing
        // team name. Modes 0 and 1 show only a hint. The WeChat login button is visible only in
        // mode 0.
        if (addNickType == 0) {
            mHeadView.setTitle("填写名字");
            nameEdit.setHint("输入你的名字");
            weixinBtn.setVisibility(View.VISIBLE);
        } else if (addNickType == 1) {
            mHeadView.setTitle("修改名字");
            nameEdit.setHint("输入你的新名字");
            weixinBtn.setVisibility(View.GONE);
        } else if (addNickType == 2) {
            mHeadView.setTitle("团队名称");
            TeamBean.Content team = CurrentTeam.getInstance().content;
            nameEdit.setText(team.name);
            weixinBtn.setVisibility(View.GONE);
        }
        // Focus, cursor and soft keyboard are set 500 ms later rather than at once. setSelection
        // at the text length puts the cursor after any prefilled team name, for example at 4 for a
        // four-character name.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nameEdit.setFocusable(true);
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.setSelection(nameEdit.getText().length());
                nameEdit.setCursorVisible(true);
                KeyboardUtils.showSoftInput(nameEdit);
            }
        }, 500);
    }

    @OnClick({R.id.activity_addnick_phoneLoginBtn, R.id.view_weixinlogin_weixinBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_addnick_phoneLoginBtn:
                String name = nameEdit.getText().toString();
                // TextUtils.isEmpty rejects only a zero-length string, so a name made only of
                // spaces is still sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("名字不能为空");
                } else {
                    // Only mode 2 updates the team. Every other mode value, including 0 and 1,
                    // updates the user's nickname.
                    if (addNickType == 2) {
                        updateTeamName(name);
                    } else {
                        updateNickname(name);
                    }
                }
                break;
            case R.id.view_weixinlogin_weixinBtn:
                //微信登录
                BackgroundInitializer.getInstance().loginWithWechat(this);
                break;
        }
    }

    /**
     * Posts the new name to the nickname endpoint and parses the reply as a LogonBean. On success,
     * the returned user content replaces the cached session user, so other screens reading
     * UserSession see the new name, and then the activity closes.
     */
    private void updateNickname(final String newName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", newName);
        ApiClient.post(ApiUrls.userNicknameUrl, params, LogonBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object responseInfo, int responseCode, String message) {
                progressDismiss();
                // A null parsed reply does nothing at all: no toast, no finish. The user stays on
                // the screen and can tap again.
                if (responseInfo != null) {
                    LogonBean logonBean = (LogonBean) responseInfo;
                    if (isRequestSuccess(logonBean.success)) {
                        UserSession.getInstance().updateUser(logonBean.content);
                        finish();
                    } else {
                        ToastUtil.show(logonBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String message) {
                progressDismiss();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Posts the new name together with the current team's id. The server reply carries no team
     * data, so after a success the name is written straight into the CurrentTeam singleton's
     * content. This keeps the in-memory team in step with the server without a reload.
     */
    private void updateTeamName(final String newName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", newName);
        params.put("teamId", CurrentTeam.getInstance().content.id);
        ApiClient.post(ApiUrls.teamUpdateNameUrl, params, BaseBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object responseInfo, int responseCode, String message) {
                progressDismiss();
                if (responseInfo != null) {
                    BaseBean baseBean = (BaseBean) responseInfo;
                    if (isRequestSuccess(baseBean.success)) {
                        CurrentTeam.getInstance().content.name = newName;
                        finish();
                    } else {
                        ToastUtil.show(baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String message) {
                progressDismiss();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Hides the keyboard every time the screen leaves the foreground, including when finish() runs
     * after a successful save.
     */
    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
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
}
