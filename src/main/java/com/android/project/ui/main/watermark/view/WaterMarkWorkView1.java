/*
 * Builds the engineering watermark from the rows of the project picked in the project editor.
 * initViews binds six row layouts and their text views into two parallel arrays, in the same order
 * as the project's items. setTheme colours every row alike and sets the title background and width
 * from two stored project-theme positions. setData walks the items by index: index 0 fills the
 * title, index 1 is replaced by the live time, index 2 by the place, and each item's active flag
 * shows or hides its row. setLocation stores the place, also in waterMarkName, and redraws every
 * row.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.BuildingNameWatermark;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.util.PreferenceUtil;

import java.util.List;

/**
 * 工作水印1(工程)
 */
public class WaterMarkWorkView1 extends BaseWaterMarkView {

    LinearLayout titleLinear;//标题背景
    TextView titleText;//工程名称
    LinearLayout timeLinear;//时间
    TextView timeText;
    LinearLayout locationLinear;//地点
    TextView locationText;
    LinearLayout companyLinear;//施工单位
    TextView companyText;
    LinearLayout contentLinear;//施工内容
    TextView contentText;
    LinearLayout remarkLinear;//备注
    TextView remarkText;

    /**
     * Engineering watermark: the project name on a theme-coloured title, then the time,
     * place, company, content and remark rows that the project editor stores.
     */
    public WaterMarkWorkView1(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work1;
    }

    /**
     * 标题背景色，序号存在 key_project_theme_color_position
     */
    public static final int[] themeColorResIds = new int[]{
            R.color.watermark_project_theme0,
            R.color.watermark_project_theme1,
            R.color.watermark_project_theme2,
            R.color.watermark_project_theme3,
            R.color.watermark_project_theme4
    };

    // 行的顺序与 BuildingNameWatermark.toBeans 相同：工程名称(标题)、时间、地点、施工单位、施工内容、备注
    private TextView[] textViews;
    /**
     * Each entry sits at the same index as its text view in textViews, with index 0 being the
     * title bar.
     */
    private LinearLayout[] linearLayouts;

    @Override
    protected void initViews() {
        titleLinear = findViewById(R.id.item_watermark_work1_titleLinear);
        titleText = findViewById(R.id.item_watermark_work1_titleText);
        timeLinear = findViewById(R.id.item_watermark_work1_timeLinear);
        timeText = findViewById(R.id.item_watermark_work1_timeText);
        locationLinear = findViewById(R.id.item_watermark_work1_locationLinear);
        locationText = findViewById(R.id.item_watermark_work1_locationText);
        companyLinear = findViewById(R.id.item_watermark_work1_companyLinear);
        companyText = findViewById(R.id.item_watermark_work1_companyText);
        contentLinear = findViewById(R.id.item_watermark_work1_contentLinear);
        contentText = findViewById(R.id.item_watermark_work1_contentText);
        remarkLinear = findViewById(R.id.item_watermark_work1_remarkLinear);
        remarkText = findViewById(R.id.item_watermark_work1_remarkText);
        // Both arrays must follow the item order, because setData matches items to rows by index
        // alone.
        textViews = new TextView[]{titleText, timeText, locationText, companyText, contentText, remarkText};
        linearLayouts = new LinearLayout[]{titleLinear, timeLinear, locationLinear, companyLinear, contentLinear, remarkLinear};
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        // 设置文字的尺寸
        for (int i = 0; i < textViews.length; i++) {
            // Every row, the title included, gets the same colour and base size 14.
            textViews[i].setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
            setTextSize(textViews[i], 14, sizeCoefficient);
        }
        // Project theme: the colour behind the title, over the title only (0) or the whole width (1).
        int colorPosition = (int) PreferenceUtil.getInstance().getLong("key_project_theme_color_position", 0);
        // Only a stored value of 1 stretches the title bar to the full width. Every other value,
        // including the default 0, wraps it around the title.
        int themeType = (int) PreferenceUtil.getInstance().getLong("key_project_theme_position", 0);
        titleLinear.setBackgroundResource(themeColorResIds[colorPosition]);
        // The cast relies on the title bar sitting inside a LinearLayout, whose layout params
        // these are.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLinear.getLayoutParams();
        params.width = themeType == 1 ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        titleLinear.setLayoutParams(params);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Rows of the selected project, in position order. With no project only the default
        // title shows.
        List<BuildEditItem> itemList = BuildingNameWatermark.getItems();
        // With no items, only the title gets the default name and rows 1 to 5 are hidden. The
        // title row's own visibility is left as it was.
        if (itemList.size() == 0) {
            titleText.setText(R.string.building_name);
            for (int i = 1; i < linearLayouts.length; i++) {
                linearLayouts[i].setVisibility(GONE);
            }
            return;
        }
        // The loop stops at the shorter of the item list and the row array. Extra items are
        // ignored, and rows past the end of the list keep whatever the previous call left in them.
        for (int i = 0; i < itemList.size() && i < textViews.length; i++) {
            BuildEditItem item = itemList.get(i);
            // A null content becomes "" so the joined row text never reads "null".
            String content = item.content != null ? item.content : "";
            // Index 1 takes entry timeFormatId of the options for TimeView.timeFormatPosition, so
            // the stored time text is never shown. Index 2 shows customLocation, or the nearby
            // place name when that is empty.
            if (i == 1) {
                // The time is live, in the option chosen for this row.
                content = DateFormatUtils.getDateTimeOptionsByFormat(TimeView.timeFormatPosition).get(item.timeFormatId);
            } else if (i == 2) {
                content = TextUtils.isEmpty(customLocation) ? getAoiName() : customLocation;
            }
            if (i == 0) {
                titleText.setText(content);
            } else {
                // Each row joins its label and content with a full-width colon. For example, a
                // title "Company" and content "X" show as "Company：X".
                textViews[i].setText(item.title + "：" + content);
            }
            // The active flag covers the title too, so an inactive item 0 hides the title bar.
            linearLayouts[i].setVisibility(item.active ? VISIBLE : GONE);
        }
    }

    @Override
    public void setLocation(String location) {
        // The place row shows it; kept for the project editor as waterMarkName.
        customLocation = location;
        // setData is called in full, so every row is rebuilt, and the time is recomputed as well,
        // not only the place row.
        waterMarkName = location;
        setData();
    }

}
