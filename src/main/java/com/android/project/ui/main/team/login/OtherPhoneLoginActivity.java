/*
 * Logs in with a phone number and an SMS code. onClick strips spaces from the number and checks
 * it. It then either asks the server for a code through sendVerifyCode or posts number and code
 * through loginWithCode; the WeChat button skips the checks. The shared countDownTimer drives the
 * code button: startCountDown starts it and makes the button unclickable, its ticks show the
 * seconds left, and its finish restores the button, whether it ends on its own or is called by
 * hand after a failed code request or any login answer. A unionid passed in the launch intent goes
 * along with the login, and a successful login saves the user through UserSession and closes the
 * page.
 */
package com.android.project.ui.main.team.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.api2.ApiClient;
import com.android.project.net.callback.RequestCallback;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.user.LogonBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.ToastUtil;
import com.android.project.util.PhoneInfoUtils;
import com.android.project.util.background.BackgroundInitializer;

import java.util.HashMap;

/**
 * @describe 手机验证码登录
 */

public class OtherPhoneLoginActivity extends BaseActivity {

    @BindView(R.id.activity_otherphonelogin_telEdit)
    EditText telEdit;
    @BindView(R.id.activity_otherphonelogin_codeEdit)
    EditText codeEdit;
    @BindView(R.id.activity_otherphonelogin_codeText)
    TextView codeText;

    /**
     * Label of the code button; onTick overwrites it with the whole seconds left and onFinish with
     * the retry label.
     */
    private String codeButtonText = "获取验证码";

    /**
     * Read from the launch intent. It is null when the page was opened through start, and then
     * loginWithCode leaves it out of the request.
     */
    private String unionId;

    public static void start(Activity activity) {
        startWithUnionId(activity, null);
    }

    public static void startWithUnionId(Activity activity, String unionId) {
        Intent intent = new Intent(activity, OtherPhoneLoginActivity.class);
        // A null unionId is stored as it is and read back as null in initViewsAndEvents.
        intent.putExtra("unionid", unionId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_otherphonelogin;
    }

    @Override
    protected void initViewsAndEvents() {
        unionId = getIntent().getStringExtra("unionid");
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("手机号登录");
        codeText.setText(codeButtonText);
    }

    @OnClick({R.id.view_weixinlogin_weixinBtn, R.id.activity_otherphonelogin_completeBtn, R.id.activity_otherphonelogin_codeText})
    public void onClick(View view) {
        // Spaces are stripped, so "138 0000 1234" validates as 13800001234. The code and login
        // buttons need a valid number first; the WeChat button needs none.
        String phone = telEdit.getText().toString().replace(" ", "");
        if (view.getId() != R.id.view_weixinlogin_weixinBtn && TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (view.getId() != R.id.view_weixinlogin_weixinBtn && !PhoneInfoUtils.isValidPhoneNumber(phone)) {
            ToastUtil.show("手机号格式错误");
            return;
        }

        switch (view.getId()) {
            case R.id.view_weixinlogin_weixinBtn:
                BackgroundInitializer.getInstance().loginWithWechat(this);
                break;

            case R.id.activity_otherphonelogin_codeText:
                // The timer starts and the button is disabled before the request goes out, so a
                // second tap cannot ask for another code during the 60 s; a failed request frees it.
                startCountDown();
                sendVerifyCode(phone);
                break;

            case R.id.activity_otherphonelogin_completeBtn:
                String code = codeEdit.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }

                loginWithCode(phone, code);
                break;
        }
    }

    public void startCountDown() {
        countDownTimer.start();
        codeText.setClickable(false);
    }

    /**
     * Counts down 60 000 ms in steps of 1 000 ms. One instance serves the whole page, so calling
     * start again after cancel begins again from the full 60 s.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42 500 ms left shows as "42s".
            codeButtonText = (millisUntilFinished / 1000) + "";
            // The bound view may already have been cleared when a late tick or a manual onFinish
            // arrives, so it is checked first.
            if (codeText != null) {
                codeText.setText(codeButtonText + "s");
                codeText.setTextColor(getResources().getColor(R.color.color_select_blue));
            }
        }

        @Override
        public void onFinish() {
            codeButtonText = "重新获取";
            if (codeText != null) {
                codeText.setText(codeButtonText);
                codeText.setTextColor(getResources().getColor(R.color.color_select_blue));
                // This is the only place that makes the button clickable again after
                // startCountDown.
                codeText.setClickable(true);
            }
        }
    };

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter center) {

    }

    /**
     * Sends the number as a GET parameter. Only success or failure of the answer is used; its body
     * is not read.
     */
    private void sendVerifyCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);

        ApiClient.get(ApiUrls.userSmsCodeUrl, map, BaseBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int code, String message) {
                progressDismiss();
                ToastUtil.show("验证码发送成功");
            }

            @Override
            public void onFailure(int code, String message) {
                progressDismiss();
                // cancel alone would leave the button unclickable and showing the last second
                // count; calling onFinish afterwards resets it at once.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Posts the number and the code, plus unionid when one came with the intent.
     */
    private void loginWithCode(String phone, String verifyCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", verifyCode);
        if (!TextUtils.isEmpty(unionId)) {
            map.put("unionid", unionId);
        }

        ApiClient.post(ApiUrls.userLoginUrl, map, LogonBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object data, int code, String message) {
                progressDismiss();
                // The countdown stops as soon as a success callback arrives, whether or not the
                // server accepted the login, and the code button is freed as at its end.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                if (data != null) {
                    LogonBean logonBean = (LogonBean) data;
                    if (isRequestSuccess(logonBean.success)) {
                        // The user is stored before any page change, so the nickname page already
                        // finds the session.
                        UserSession.getInstance().saveUser(logonBean.content);
                        //如果是新用户，跳转到填写昵称页面
                        if (logonBean.content.isNew && TextUtils.isEmpty(logonBean.content.nickname)) {
                            // The nickname page opens only for a new user who has no nickname;
                            // this page closes in both cases.
                            AddNickActivity.start(OtherPhoneLoginActivity.this, 0);
                        }
                        closePage();
                    } else {
                        // The text shown is the callback's message, not a field of logonBean.
                        ToastUtil.show(message);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                progressDismiss();
                ToastUtil.show(message);
            }
        });
    }

    private void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
