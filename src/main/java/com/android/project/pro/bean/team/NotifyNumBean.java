/*
 * content is a bare number; it parses as 0 when the key is missing.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

/**
 * 未读通知数
 */
public class NotifyNumBean extends BaseBean {
    public int content;
}
