/*
 * fastjson fills content from the JSON object of the same name; missing keys stay null.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

/**
 * 通过邀请加入的团队
 */
public class InvitationBean extends BaseBean {

    public Content content;

    public static class Content {
        public String teamName;
        public String teamColour;
        public String inviteName;
    }
}
