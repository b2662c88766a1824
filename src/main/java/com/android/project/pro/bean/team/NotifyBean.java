/*
 * content.list holds one News per notification; fields missing from the JSON stay null.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.util.List;

/**
 * 通知列表
 */
public class NotifyBean extends BaseBean {

    public Content content;

    public static class Content {
        public List<News> list;
    }

    public static class News {
        public String message;
        public String des;
        public String imageUrl;
        public String nickname;
    }
}
