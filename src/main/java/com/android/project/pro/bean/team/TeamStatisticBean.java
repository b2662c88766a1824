/*
 * Content and ItemBean are Serializable and use ArrayList, and TeamStatisticInfor is Serializable
 * too, so the whole statistic can be passed in an Intent or Bundle. userList has one ItemBean per
 * member, each carrying that member's daily entries.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 团队在一段时间内的考勤统计，以及每个成员的统计
 */
public class TeamStatisticBean extends BaseBean {

    public Content content;

    public static class Content implements Serializable {
        public long averageWorkingTimes;
        public int averagePunchNumber;
        public int averageAttendanceDays;
        public ArrayList<ItemBean> userList;
    }

    public static class ItemBean implements Serializable {
        public String nickname;
        public String portrait;
        public long averageWorkingTimes;
        public int averagePunchNumber;
        public int attendanceDays;
        public ArrayList<TeamStatisticInfor> cameraTeamImageInfos;
    }
}
