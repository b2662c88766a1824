package com.mobile.auth.gatewayauth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Stand-in for the phone-number gateway sign-in SDK (not served). There is no carrier gateway
 * here: the token is issued for the device's own line number, read through
 * TelephonyManager.getLine1Number() (a Robolectric run sets it with ShadowTelephonyManager), as
 * "gateway:" + number. The stand-in server's user/clicklogin maps it back to the number.
 * Results reach the listener as TokenRet JSON: 600000 with the token, 600024 when the
 * environment check passes, 600007 (no number) or 600011 (no token) on failure.
 */
public class PhoneNumberAuthHelper {
    private static final String TAG = "PhoneNumberAuthHelper";

    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ENV_AVAILABLE = "600024";
    public static final String CODE_NO_SIM = "600007";
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    public static final String TOKEN_PREFIX = "gateway:";

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private boolean loggerEnable;
    private String sdkInfo;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }

    /**
     * The key is kept only; the stand-in checks no key.
     */
    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    /**
     * Reports through the listener whether a line number can be read.
     */
    public void checkEnvAvailable(int type) {
        if (TextUtils.isEmpty(readLineNumber())) {
            fail(CODE_NO_SIM, "未检测到sim卡");
        } else {
            succeed(CODE_ENV_AVAILABLE, "终端支持认证", null);
        }
    }

    /**
     * Issues the token for the line number, or reports a failure when no number can be read.
     */
    public void getVerifyToken(int timeout) {
        // The timeout is ignored and the listener is called before this method returns, unlike the
        // SDK, which asks the carrier gateway and answers later.
        String number = readLineNumber();
        if (TextUtils.isEmpty(number)) {
            fail(CODE_GET_TOKEN_FAIL, "获取token失败");
        } else {
            succeed(CODE_SUCCESS, "获取token成功", TOKEN_PREFIX + number);
        }
    }

    /**
     * The stand-in shows no login page of its own, so there is nothing to close.
     */
    public void quitLoginPage() {
    }

    /**
     * Does nothing here; the SDK hides the loading spinner on its own login page.
     */
    public void hideLoginLoading() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String readLineNumber() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getLine1Number();
    }

    private void succeed(String code, String msg, String token) {
        String ret = JSON.toJSONString(new TokenRet(code, msg, token));
        if (loggerEnable) Log.d(TAG, "onTokenSuccess: " + ret);
        if (listener != null) listener.onTokenSuccess(ret);
    }

    private void fail(String code, String msg) {
        String ret = JSON.toJSONString(new TokenRet(code, msg, null));
        if (loggerEnable) Log.d(TAG, "onTokenFailed: " + ret);
        if (listener != null) listener.onTokenFailed(ret);
    }
}
