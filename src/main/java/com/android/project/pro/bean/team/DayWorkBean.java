/*
 * content holds the day's counts and one ItemBean per member. ItemBean is Serializable so a
 * member's entry can be put in an Intent or Bundle. Missing numeric keys parse as 0 and missing
 * lists as null.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 某一天的考勤：已打卡、未打卡人数，以及每个成员的照片数和最早、最晚打卡时间
 */
public class DayWorkBean extends BaseBean {

    public Content content;

    public static class Content {
        public int unSignNum;
        public int signNum;
        public List<ItemBean> userPageBean;
    }

    public static class ItemBean implements Serializable {
        public String id;
        public String nickname;
        public String portrait;
        public int imageNum;
        public long minTime;
        public long maxTime;
        public int isOut;
    }
}
