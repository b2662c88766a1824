/*
 * Serializable user record with an id, invitation code, token, nickname, portrait, mobile number
 * and a WeChat-binding flag.
 */
package com.android.project.pro.bean.user;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String id;
    public String invitationCode;
    public String token;
    public String nickname;
    public String portrait;//头像
    public String mobile;
    public boolean isbindWechat;
}
