/*
 * id is generated by the database, so a new record holds 0 until it is saved; ImageRecorder writes
 * path and time.
 */
package com.android.project.db.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 拍摄并保存的照片或视频
 */
@Table(name = "ImageRecord")
public class ImageRecord {
    @Column(name = "id", isId = true, autoGen = true)
    public long id;
    @Column(name = "path")
    public String path;
    @Column(name = "time")
    public long time;
}
