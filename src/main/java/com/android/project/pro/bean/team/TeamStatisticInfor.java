/*
 * Serializable so it can be carried inside the team statistic beans.
 */
package com.android.project.pro.bean.team;

import java.io.Serializable;

/**
 * 一天的统计：日期、工作时长（秒）、照片数
 */
public class TeamStatisticInfor implements Serializable {
    public String imageData;
    public long length;
    public int photoNum;
}
