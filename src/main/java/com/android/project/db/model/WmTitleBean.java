/*
 * Keyed by titleId, an int that the caller sets rather than one the database generates; name and
 * state are stored as given.
 */
package com.android.project.db.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 水印分类标题；state 为 0 时显示
 */
@Table(name = "WmTitleBean")
public class WmTitleBean {
    @Column(name = "titleId", isId = true, autoGen = false)
    public int titleId;
    @Column(name = "state")
    public int state;
    @Column(name = "name")
    public String name;
}
