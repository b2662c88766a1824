/*
 * The field CameraTeamInfo shares its type's name so that it matches that JSON key. cameraUsers
 * gives each member's portrait and nickname.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.util.List;

/**
 * 按团队号查找的结果；没找到时 CameraTeamInfo 为 null，remainingTimes 为今天剩余的查找次数
 */
public class SearchTeamBean extends BaseBean {

    public Content content;

    public static class Content {
        public CameraTeamInfo CameraTeamInfo;
        public int remainingTimes;
    }

    public static class CameraTeamInfo {
        public String id;
        public String name;
        public String teamCode;
        public String logoUrl;
        public List<CameraUser> cameraUsers;
    }

    public static class CameraUser {
        public String portrait;
        public String nickname;
    }
}
