/*
 * content is the member list itself, not wrapped in an object. Member is Serializable so one entry
 * can be put in an Intent or Bundle.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 团队成员；userRole 0 成员、1 管理员、2 创建者
 */
public class MemberBean extends BaseBean {

    public List<Member> content;

    public static class Member implements Serializable {
        public String id;
        public String nickname;
        public String portrait;
        public int userRole;
    }
}
