/*
 * fastjson fills content.list; a missing key leaves the field null.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.util.List;

/**
 * 团队有打卡照片的日期（年-月-日）
 */
public class CircleDateBean extends BaseBean {

    public Content content;

    public static class Content {
        public List<String> list;
    }
}
