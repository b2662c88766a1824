/*
 * BaseBean subclass whose content carries a login result: the user's id, profile and contact
 * fields, WeChat binding state, invitation code and session token.
 */
package com.android.project.pro.bean.user;

import com.android.project.pro.bean.BaseBean;

public class LogonBean extends BaseBean {

    public Content content;

    public static class Content {

        public String unionid;//wx唯一标识
        public String portrait;//头像
        public String id;//用户id
        public String mobile;//手机号
        public String nickname;//昵称
        public boolean isNew;//true，就是新用户
        public boolean isBingWeChat;//用户是否绑定微信
        public String invitationCode;//用户邀请码
        public String token;//用户登录标识
    }
}
