/*
 * Keeps the ImageRecord table in step with the files on disk. init drops rows whose file is gone,
 * and addRecord writes a path into an existing row or a new one and stamps the current time. Both
 * read DatabaseHolder.dbManager and do nothing, or return -1, while it is unset.
 */
package com.android.project.database.dao;

import android.text.TextUtils;

import com.android.project.database.DatabaseHolder;
import com.android.project.db.model.ImageRecord;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.io.File;
import java.util.List;

/**
 * 记录拍摄保存的文件
 */
public class ImageRecorder {

    /**
     * 删除文件已不存在的记录
     */
    public static void init() {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return;
        }
        try {
            List<ImageRecord> records = dbManager.findAll(ImageRecord.class);
            if (records == null) {
                return;
            }
            for (ImageRecord record : records) {
                // Rows with an empty path are kept. A row is removed only when its path names a
                // file that no longer exists.
                if (!TextUtils.isEmpty(record.path) && !new File(record.path).exists()) {
                    dbManager.delete(record);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * recordId 大于 0 时把路径写入这条记录，否则新增一条；返回记录的 id，失败时返回 -1
     */
    public static long addRecord(String path, long recordId) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return -1;
        }
        try {
            // A recordId of 0 or less, or one with no matching row, produces a new row. For
            // example, addRecord(p, 5) with row 5 present rewrites row 5 and returns 5, while
            // addRecord(p, 0) inserts a new row.
            ImageRecord record = recordId > 0 ? dbManager.findById(ImageRecord.class, recordId) : null;
            if (record == null) {
                record = new ImageRecord();
            }
            record.path = path;
            // The time is refreshed on every call, in milliseconds since the epoch.
            record.time = System.currentTimeMillis();
            dbManager.saveOrUpdate(record);
            // For a new row this is the id left on the object after saveOrUpdate.
            return record.id;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
