/*
 * Offers one-tap login through PhoneNumberAuthHelper for the number PhoneInfoUtils reports, with
 * OtherPhoneLoginActivity as the fallback. initViewsAndEvents shows that number masked and sets up
 * the helper in initAuth; when no number is found, it hands over to the SMS page and closes.
 * Tapping the phone login button shows progress and asks the helper for a token. The listener
 * hands each result to mHandler; a token with the accepted result code goes to the server through
 * loginWithToken, whose success saves the user through UserSession and closes the page. A failed
 * token shows a toast and opens the SMS page.
 */
package com.android.project.ui.main.team.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.api2.ApiClient;
import com.android.project.net.callback.RequestCallback;
import com.android.project.pro.bean.user.LogonBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.PhoneInfoUtils;
import com.android.project.util.ToastUtil;
import com.android.project.util.background.BackgroundInitializer;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;

/**
 * @describe 手机登陆认证页面
 */

public class PhoneLoginActivity extends BaseActivity {

    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;

    @BindView(R.id.view_weixinlogin_weixinBtn)
    View weixinBtn;
    @BindView(R.id.activity_phonelogin_telNum)
    TextView telNum;

    //0 手机号登录 1 绑定手机号
    private int loginType = 0;

    /**
     * loginType goes into the intent exactly as given; initViewsAndEvents acts only on 0 and 1.
     */
    public static void start(Activity activity, int loginType) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra("loginType", loginType);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_phonelogin;
    }

    @Override
    protected void initViewsAndEvents() {
        // Without the extra, the field keeps its default of 0, the login mode. Any value other
        // than 0 or 1 leaves the title and the WeChat button as the layout has them.
        loginType = getIntent().getIntExtra("loginType", loginType);
        mHeadView.setLeftButton(R.drawable.icon_return);
        if (loginType == 0) {
            mHeadView.setTitle("手机号登录");
            weixinBtn.setVisibility(View.VISIBLE);
        } else if (loginType == 1) {
            mHeadView.setTitle("绑定手机号");
            weixinBtn.setVisibility(View.GONE);
        }


        String mobile = PhoneInfoUtils.getPhoneNumber();
        if (TextUtils.isEmpty(mobile)) {
            telNum.setText("");
            // With no number there is nothing to offer for one-tap login. The SMS page opens and
            // this one finishes, initAuth never runs, and authHelper stays null.
            OtherPhoneLoginActivity.start(this);
            this.finish();
        } else {
            // Masks the middle digits, e.g. 13800001234 becomes 138****1234. A number shorter than
            // 7 characters is shown as it is.
            String mobileText = mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
            telNum.setText(mobileText);

            initAuth();
        }
    }

    private void initAuth() {
        // The listener is built before the helper because getInstance takes it as an argument.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                // The SDK callback does no work itself; parsing and every UI call are handed to
                // mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TokenRet tokenRet = null;
                        try {
                            // A result that fails to parse leaves tokenRet null, and every check
                            // below then does nothing.
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {
                            // nothing to do for this result code
                        }
                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                            // nothing to do for this result code
                        }
                        // Only this code leads on to the server login. The SDK login page is
                        // closed first; the success toast waits for the server's answer.
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            //获取Token成功
                            String token = tokenRet.getToken();
                            Log.e("xxxxxx", "onTokenSuccess");
                            authHelper.quitLoginPage();
                            loginWithToken(token);
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret) {
                Log.e("xxxxxx", "onTokenFailed:" + ret);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both the progress dialog from the button tap and the SDK's own loading
                        // view are closed before the fallback. This page stays open beneath the
                        // SMS page.
                        progressDismiss();
                        authHelper.hideLoginLoading();
                        ToastUtil.show("一键登录失败，请使用验证码登录");
                        OtherPhoneLoginActivity.start(PhoneLoginActivity.this);
                    }
                });
            }
        };

        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        // This points the helper at this page's listener; onDestroy sets it back to null.
        authHelper.setAuthListener(tokenListener);
        authHelper.setLoggerEnable(true);
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        authHelper.checkEnvAvailable(2);
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, JSONObject jsonObj) {
                Log.e("authSDK", "OnUIControlClick:code=" + code + ", jsonObj=" + (jsonObj == null ? "" : jsonObj.toJSONString()));
            }
        });
    }

    /**
     * Exchanges the token from the SDK for a session on the server.
     */
    private void loginWithToken(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", token);

        ApiClient.post(ApiUrls.userClickLoginUrl, map, LogonBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object data, int code, String message) {
                progressDismiss();
                if (data != null) {
                    LogonBean logonBean = (LogonBean) data;
                    if (isRequestSuccess(logonBean.success)) {
                        ToastUtil.show("一键登录成功");
                        UserSession.getInstance().saveUser(logonBean.content);
                        //如果是新用户，跳转到填写昵称页面
                        if (logonBean.content.isNew) {
                            // Unlike the SMS login, every new user is sent to the nickname page,
                            // whatever nickname the server returned.
                            AddNickActivity.start(PhoneLoginActivity.this, 0);
                        }
                        closePage();
                    } else {
                        // Here the rejection text comes from the response body, not from the
                        // callback's message.
                        ToastUtil.show(logonBean.message);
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

    @OnClick({R.id.view_weixinlogin_weixinBtn, R.id.activity_phonelogin_otherPhoneLoginBtn, R.id.activity_phonelogin_phoneLoginBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_weixinlogin_weixinBtn:
                BackgroundInitializer.getInstance().loginWithWechat(this);
                break;

            case R.id.activity_phonelogin_otherPhoneLoginBtn:
                OtherPhoneLoginActivity.start(this);
                finish();
                break;

            case R.id.activity_phonelogin_phoneLoginBtn:
                // The dialog is closed by onTokenFailed, or, after a token with the accepted code,
                // by the callbacks of loginWithToken.
                progressDialogShow();
                authHelper.getVerifyToken(5000);
                break;
        }
    }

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

    private void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The sign-in helper is one for the process: it lets go of this page's listeners.
        if (authHelper != null) {
            authHelper.setAuthListener(null);
            authHelper.setUIClickListener(null);
        }
        super.onDestroy();
    }

}
