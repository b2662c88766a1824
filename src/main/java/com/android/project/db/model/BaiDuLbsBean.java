/*
 * Table row keyed by locationID, which the caller must set because autoGen is false; type and
 * locationPath are stored as given.
 */
package com.android.project.db.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户保存的地址
 */
@Table(name = "BaiDuLbsBean")
public class BaiDuLbsBean {
    @Column(name = "locationID", isId = true, autoGen = false)
    public long locationId;
    @Column(name = "locationPath")
    public String locationPath;
    @Column(name = "type")
    public int type;
}
