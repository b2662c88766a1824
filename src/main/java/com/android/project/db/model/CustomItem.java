/*
 * Keyed by a string id that the caller sets; CustomDao lists the rows sorted by it.
 */
package com.android.project.db.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 自定义水印的项目：id 是创建时间，name 是项目名
 */
@Table(name = "CustomItem")
public class CustomItem {
    @Column(name = "id", isId = true, autoGen = false)
    public String id;
    @Column(name = "name")
    public String name;
}
