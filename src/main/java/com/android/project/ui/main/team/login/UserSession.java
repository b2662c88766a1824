/*
 * Keeps the signed-in user both in memory and in preferences under fixed keys. saveUser,
 * updateUser and clearUser each write the preferences first and then rebuild user through
 * loadUserFromPrefs, so the copy in memory follows what is stored. A stored non-empty token is
 * what counts as signed in; isLoggedIn loads lazily and reports whether a user came back.
 */
package com.android.project.ui.main.team.login;

import android.text.TextUtils;

import com.android.project.pro.bean.user.LogonBean;
import com.android.project.pro.bean.user.UserBean;
import com.android.project.util.PreferenceUtil;

public class UserSession {

    /**
     * Created when the class loads; every caller shares this one instance and its user field.
     */
    private static UserSession instance = new UserSession();

    public static String TOKEN_KEY = "key_token";
    private static String isBindWechatKey = "key_isbindWechat";
    private static String mobileKey = "key_mobile";
    private static String nickNameKey = "key_nickName";
    private static String idKey = "key_id";
    private static String portraitKey = "key_portrait";
    private static String invitationCodeKey = "key_invitationCode";

    public UserBean user;

    private UserSession() {

    }

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * Once user is set it is returned without reading preferences again; only a null user triggers
     * a load.
     */
    public boolean isLoggedIn() {
        if (user == null) {
            user = loadUserFromPrefs();
        }
        return user != null;
    }

    /**
     * Returns null without touching user when no token is stored. Otherwise it fills user in
     * place, creating it only if absent, so references held elsewhere see the new values.
     */
    private UserBean loadUserFromPrefs() {
        String token = PreferenceUtil.getInstance().getString(TOKEN_KEY);
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        if (user == null) {
            user = new UserBean();
        }
        user.isbindWechat = PreferenceUtil.getInstance().getBoolean(isBindWechatKey);
        user.mobile = PreferenceUtil.getInstance().getString(mobileKey);
        user.nickname = PreferenceUtil.getInstance().getString(nickNameKey);
        user.id = PreferenceUtil.getInstance().getString(idKey);
        user.portrait = PreferenceUtil.getInstance().getString(portraitKey);
        user.invitationCode = PreferenceUtil.getInstance().getString(invitationCodeKey);
        user.token = PreferenceUtil.getInstance().getString(TOKEN_KEY);
        return user;
    }

    public void saveUser(LogonBean.Content content) {
        if (content == null) {
            return;
        }

        // Every field is written, empty ones included, so nothing from an earlier user remains.
        PreferenceUtil.getInstance().put(isBindWechatKey, content.isBingWeChat);
        PreferenceUtil.getInstance().put(mobileKey, content.mobile);
        PreferenceUtil.getInstance().put(nickNameKey, content.nickname);
        PreferenceUtil.getInstance().put(idKey, content.id);
        PreferenceUtil.getInstance().put(portraitKey, content.portrait);
        PreferenceUtil.getInstance().put(invitationCodeKey, content.invitationCode);
        PreferenceUtil.getInstance().put(TOKEN_KEY, content.token);

        // If the new token is empty, the load returns early and user keeps whatever it held
        // before.
        loadUserFromPrefs();
    }

    /**
     * Does nothing unless a user is already in memory; isLoggedIn is not consulted.
     */
    public void updateUser(LogonBean.Content content) {
        if (user == null) {
            return;
        }
        // Only non-empty portrait, nickname and mobile replace stored values; the other fields of
        // content are ignored.
        if (!TextUtils.isEmpty(content.portrait)) {
            PreferenceUtil.getInstance().put(portraitKey, content.portrait);
        }
        if (!TextUtils.isEmpty(content.nickname)) {
            PreferenceUtil.getInstance().put(nickNameKey, content.nickname);
        }
        if (!TextUtils.isEmpty(content.mobile)) {
            PreferenceUtil.getInstance().put(mobileKey, content.mobile);
        }
        // Clearing user first makes the load build a new object, so earlier references keep the
        // old values.
        user = null;
        loadUserFromPrefs();
    }

    public void clearUser() {
        PreferenceUtil.getInstance().put(isBindWechatKey, false);
        PreferenceUtil.getInstance().put(mobileKey, "");
        PreferenceUtil.getInstance().put(nickNameKey, "");
        PreferenceUtil.getInstance().put(idKey, "");
        PreferenceUtil.getInstance().put(portraitKey, "");
        PreferenceUtil.getInstance().put(invitationCodeKey, "");
        PreferenceUtil.getInstance().put(TOKEN_KEY, "");
        // With the token now empty, the load returns null and user stays null, so isLoggedIn
        // reports false.
        user = null;
        loadUserFromPrefs();
    }
}
