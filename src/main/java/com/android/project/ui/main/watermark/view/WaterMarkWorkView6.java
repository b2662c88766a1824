/*
 * Builds the duty watermark by reusing the enforcement watermark's setData, showText and
 * setLocation on a layout of its own. Only the layout id, the view binding and the theme are
 * replaced. This layout has no badge, so initViews binds the five text views alone, and setTheme
 * colours and sizes them without touching the badge.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;

/**
 * 工作水印6(值勤)
 */
public class WaterMarkWorkView6 extends WaterMarkWorkView5 {

    /**
     * Duty watermark: the theme on a coloured bar, then the title, the time, the address and
     * the remark, each switched in the police editor (data as in the enforcement watermark).
     */
    public WaterMarkWorkView6(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView6(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work6;
    }

    @Override
    protected void initViews() {
        // badgeImg is not bound here. That works because the parent's setData never uses the badge
        // and this class's setTheme leaves out the badge sizing.
        themeText = findViewById(R.id.item_watermark_work6_themeText);
        titleText = findViewById(R.id.item_watermark_work6_titleText);
        timeText = findViewById(R.id.item_watermark_work6_timeText);
        locationText = findViewById(R.id.item_watermark_work6_locationText);
        remarkText = findViewById(R.id.item_watermark_work6_remarkText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        // One colour resource, chosen by the tag's colour position, is applied to all five lines.
        themeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        titleText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        remarkText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(themeText, 18, sizeCoefficient);
        // The theme has base size 18 here, against 20 in the parent, with the title at 15 and the
        // rest at 14.
        setTextSize(titleText, 15, sizeCoefficient);
        setTextSize(timeText, 14, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
        setTextSize(remarkText, 14, sizeCoefficient);
    }
}
