/*
 * The key column is named albumkId but maps to commonWmId. The caller sets it, and CommonWmDao
 * sorts and replaces rows by it.
 */
package com.android.project.db.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户加入“常用”的水印模板
 */
@Table(name = "CommonWmBean")
public class CommonWmBean {
    @Column(name = "albumkId", isId = true, autoGen = false)
    public long commonWmId;
    @Column(name = "name")
    public String name;
    @Column(name = "tag")
    public String tag;
}
