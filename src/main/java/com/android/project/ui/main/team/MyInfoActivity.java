/*
 * Shows the signed-in user's profile: portrait or a nickname placeholder, nickname, phone and
 * WeChat binding state. All of it is read from UserSession again on each onResume, so changes made
 * in CropActivity or AddNickActivity appear on return. Taps open the portrait cropper in gallery
 * mode or the nickname editor. Another tap starts WeChat authorization when the account is not yet
 * bound. Sign-out goes through the server and then clears the session.
 */
package com.android.project.ui.main.team;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.user.UserBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.api.ApiUrls;
import com.android.project.api2.ApiClient;
import com.android.project.net.callback.RequestCallback;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.login.AddNickActivity;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.util.GlideUtils;
import com.android.project.util.ToastUtil;
import com.android.project.util.background.BackgroundInitializer;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.activity_myinfo_icon)
    ImageView icon;
    @BindView(R.id.activity_myinfo_iconText)
    TextView iconText;
    @BindView(R.id.activity_myinfo_nameText)
    TextView nameText;
    @BindView(R.id.activity_myinfo_weixinImg)
    ImageView weixinImg;
    @BindView(R.id.activity_myinfo_weixinText)
    TextView weixinText;
    @BindView(R.id.activity_myinfo_telText)
    TextView telText;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_myinfo;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sets up the header only; field values wait for onResume, which follows this on every
        // start.
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("个人信息");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Reads UserSession's user, which must be non-null here; with no portrait URL, the nickname
     * text takes the place of the image.
     */
    private void refreshInfo() {
        UserBean userBean = UserSession.getInstance().user;
        if (TextUtils.isEmpty(userBean.portrait)) {
            icon.setVisibility(View.GONE);
            iconText.setVisibility(View.VISIBLE);
            iconText.setText(userBean.nickname);
        } else {
            icon.setVisibility(View.VISIBLE);
            iconText.setVisibility(View.GONE);
            GlideUtils.loadRoundedImage(userBean.portrait, icon);
        }
        nameText.setText(userBean.nickname);
        telText.setText(userBean.mobile);
        // When the account is bound, the image is made INVISIBLE rather than GONE, so it keeps its
        // space in the row.
        if (userBean.isbindWechat) {
            weixinImg.setVisibility(View.INVISIBLE);
            weixinText.setText("已绑定");
        } else {
            weixinImg.setVisibility(View.VISIBLE);
            weixinText.setText("未绑定");
        }
    }

    /**
     * 每次回到页面时刷新用户信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshInfo();
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    /**
     * Six views are bound here but only four have a case below; taps on the phone and cancellation
     * rows pass through the switch with no effect.
     */
    @OnClick({R.id.activity_myinfo_iconRel, R.id.activity_myinfo_nameRel, R.id.activity_myinfo_telRel, R.id.activity_myinfo_weixinRel, R.id.activity_myinfo_cancellationRel, R.id.activity_myinfo_signOutBtn})
    public void onClick(View view) {
        UserBean userBean = UserSession.getInstance().user;
        switch (view.getId()) {
            case R.id.activity_myinfo_iconRel://修改头像
                // pictureType 0 opens the gallery; the crop page stores the new user in the
                // session, and onResume here picks it up again.
                CropActivity.start(this,0);
                break;
            case R.id.activity_myinfo_nameRel://修改昵称
                AddNickActivity.start(this,1);
                break;
            case R.id.activity_myinfo_weixinRel://绑定微信
                // Authorization starts only when the user has no WeChat binding; otherwise tapping
                // the row does nothing.
                if (!userBean.isbindWechat) {
                    BackgroundInitializer.getInstance().authorize(this);
                }
                break;
            case R.id.activity_myinfo_signOutBtn://退出登录
                signOut();
                break;
        }
    }

    /**
     * Any non-null response counts as signed out: a toast is shown, the local session is cleared
     * and the page closes. An error only shows its message.
     */
    private void signOut() {
        ApiClient.post(ApiUrls.userSignOutUrl, null, BaseBean.class, new RequestCallback() {
            @Override
            public void onResult(Object bean, int code, String msg) {
                if (bean!=null){
                    ToastUtil.show("已经退出登录");
                    UserSession.getInstance().clearUser();
                    finish();
                }
            }
            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
