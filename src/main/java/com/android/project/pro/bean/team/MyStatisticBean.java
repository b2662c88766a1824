/*
 * The daily entries reuse TeamStatisticInfor. The averages and the day count are numbers that
 * default to 0 when their key is missing.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.util.List;

/**
 * 一个成员在一段时间内的考勤
 */
public class MyStatisticBean extends BaseBean {

    public Content content;

    public static class Content {
        public String nickname;
        public String portrait;
        public long averageWorkingTimes;
        public int averagePunchNumber;
        public int attendanceDays;
        public List<TeamStatisticInfor> cameraTeamImageInfos;
    }
}
