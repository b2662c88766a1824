/*
 * Shows a single date line, colored and sized from the tag's settings. TimeFormatConfig picks the
 * format used to build the date-time list for this tag. TimeShowConfig, read under the "Date" key,
 * picks which entry of that list appears.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.TimeShowConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;

/**
 * 定位记录水印11
 */
public class WaterMarkRecordView11 extends BaseWaterMarkView {

    TextView textView;

    public WaterMarkRecordView11(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView11(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record11;
    }

    @Override
    protected void initViews() {
        textView = findViewById(R.id.item_watermark_record11_textView);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        textView.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        int textSize = 16;
        setTextSize(textView, textSize, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // The returned position is used directly as a list index, so it must fit within the list
        // built on the next line.
        int timeShowPosition = TimeShowConfig.getTimeShowPosition("Date");
        textView.setText(DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag)).get(timeShowPosition));
    }

}
