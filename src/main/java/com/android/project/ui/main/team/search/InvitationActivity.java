/*
 * Shows a team invitation. launch() packs a team code and an invitation code into the Intent.
 * initViewsAndEvents() reads them back and, only for a logged-in user, posts them to the invite
 * endpoint. An accepted reply fills the round icon, the team name and the inviter line, while a
 * rejected reply or a failed request shows a toast. setTeamIcon splits the team name over the two
 * icon lines, and the single button just closes the screen.
 */
package com.android.project.ui.main.team.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.team.InvitationBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.ui.main.view.RoundRectLayout;
import com.android.project.util.ToastUtil;
import com.android.project.util.background.BackgroundInitializer;

import java.util.HashMap;

/**
 *
 *@description 该类是成员邀请界面
 *
 */
public class InvitationActivity extends BaseActivity {
    @BindView(R.id.activity_invition_iconRel)
    RoundRectLayout iconRel;
    @BindView(R.id.activity_invition_iconTextTop)
    TextView iconTextTop;
    @BindView(R.id.activity_invition_iconTextBottom)
    TextView iconTextBottom;
    @BindView(R.id.activity_invition_name)
    TextView name;
    @BindView(R.id.activity_invition_info)
    TextView info;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * The extra keys "teamCode" and "invitationCode" must match the ones read in
     * initViewsAndEvents, and either value is passed through unchanged, null included.
     */
    public static void launch(Activity activity, String teamCode, String invitationCode){
        Intent intent = new Intent(activity, InvitationActivity.class);
        intent.putExtra("teamCode",teamCode);
        intent.putExtra("invitationCode", invitationCode);
        activity.startActivity(intent);
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // fullScreen() runs as a side effect each time the layout id is requested, before the id
        // is returned.
        fullScreen();
        return R.layout.activity_invitation;
    }

    @Override
    protected void initViewsAndEvents() {
        String teamCode = getIntent().getStringExtra("teamCode");
        String invitationCode = getIntent().getStringExtra("invitationCode");
        // Without a login no request is made, and the guest case is handed to
        // BackgroundInitializer, so the views keep their layout defaults.
        if(UserSession.getInstance().isLoggedIn()){
            requestInvitation(teamCode, invitationCode);
        }
        else{
            BackgroundInitializer.getInstance().handleNotLoggedIn(this);
        }
    }

    private void requestInvitation(String teamCode, String invitationCode){
        // Both codes go into the POST body under the same keys they had in the Intent.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("teamCode",teamCode);
        paramMap.put("invitationCode", invitationCode);
        ApiClient.post(ApiUrls.teamInviteJoinUrl, paramMap, InvitationBean.class, new RequestCallback(){
            @Override
            public void onSuccess(Object result, int code, String message) {
                // A null result is ignored with no toast, and the content fields are read only
                // when isRequestSuccess accepts bean.success; otherwise the server's message is
                // toasted.
                if(null!=result) {
                    InvitationBean bean = (InvitationBean)result;
                    if(isRequestSuccess(bean.success)){
                        iconRel.setBackColor(bean.content.teamColour);
                        setTeamIcon(bean.content.teamName, iconTextTop, iconTextBottom);
                        name.setText(bean.content.teamName+"团队");
                        info.setText("由 "+bean.content.inviteName+" 邀请");
                    }
                    else{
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
    public void handleMessage(Message msg) {

    }

    @OnClick({R.id.activity_invitation_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_invitation_btn:
                finish();
                break;
        }
    }

    /**
     * Splits a name over the two icon lines, at most two characters each. For example, "ABCDE" is
     * cut to "ABCD", giving "AB" on top and "CD" below, and "ABC" gives "AB" and "C". "AB" or "A"
     * stays whole on top and the bottom line is hidden. An empty or null name falls back to the
     * four-character default, so both lines show two characters.
     */
    public void setTeamIcon(String text, TextView iconTextTop, TextView iconTextBottom){
        String top, bottom;
        top = text;
        if(TextUtils.isEmpty(text)){
            text = "打卡相机";
        }
        // The bottom line is made visible first so that a view hidden by an earlier short name
        // reappears; only the short-name branch hides it again.
        iconTextBottom.setVisibility(View.VISIBLE);
        if(text.length()>=4){
            text = text.substring(0,4);
            top = text.substring(0,2);
            bottom = text.substring(2,4);
        }
        else if(text.length()==3){
            top = text.substring(0,2);
            bottom = text.substring(2,3);
        }
        else{
            bottom = "";
            iconTextBottom.setVisibility(View.GONE);
        }
        iconTextTop.setText(top);
        iconTextBottom.setText(bottom);
    }
}
