/*
 * Rows are keyed by a string id that the caller sets, since autoGen is false, and saving the same
 * id again updates that row.
 */
package com.android.project.db.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 项目水印的一行：type 0 自定义、1 工程、2 经纬度、3 会议；tag 是所属项目的 id
 */
@Table(name = "BuildEditItem")
public class BuildEditItem {
    @Column(name = "buildEditBeanId", isId = true, autoGen = false)
    public String id;
    @Column(name = "type")
    public int type;
    @Column(name = "position")
    public int position;
    @Column(name = "tag")
    public String tag;
    @Column(name = "title")
    public String title;
    @Column(name = "content")
    public String content;
    /**
     * New objects start out editable; rows read back from the table take the stored value instead.
     */
    @Column(name = "canEdit")
    public boolean canEdit = true;
    @Column(name = "selectable")
    public boolean selectable;
    // 是否显示在水印上
    @Column(name = "active")
    public boolean active;
    @Column(name = "showArrow")
    public boolean showArrow;
    // 时间格式与经纬度格式的选择
    @Column(name = "timeFormatId")
    public int timeFormatId;
    @Column(name = "latLngFormatId")
    public int latLngFormatId;
}
