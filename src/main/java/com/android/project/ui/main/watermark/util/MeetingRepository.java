/*
 * Supplies meeting watermark rows of type 3. Unlike the project watermarks, there is one fixed set
 * tagged "meeting", and getItems returns all type-3 rows sorted by position.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.database.dao.EditBeanDao;
import com.android.project.db.model.BuildEditItem;

import java.util.List;

/**
 * 会议水印（type 3）的行：会议主题、时间、地点、参会人员、备注
 */
public class MeetingRepository {

    private static final int TYPE = 3;

    public static void init() {
        EditBeanDao.ensureDefaultsForType(TYPE);
    }

    /**
     * 新的一组默认行
     */
    public static List<BuildEditItem> loadBeans() {
        int[] titles = {R.string.meeting_theme, R.string.time, R.string.yuandao_location,
                R.string.meeting_people, R.string.yuandao_remark};
        List<BuildEditItem> items = ProjectRows.create(TYPE, "meeting", titles);
        // Row 4, the remark, starts inactive.
        items.get(4).active = false;
        return items;
    }

    public static List<BuildEditItem> getItems() {
        return ProjectRows.sorted(EditBeanDao.queryByType(TYPE));
    }
}
