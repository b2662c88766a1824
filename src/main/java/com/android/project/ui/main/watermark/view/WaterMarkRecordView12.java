/*
 * Shows a date line and an address line. setData builds the date-time list in the tag's format and
 * picks the entry that TimeShowConfig stores under the "Location" key. The address uses the full
 * city name plus the street. A location passed to setLocation is kept in customLocation and shown
 * after the full city on later setData calls.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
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
 * 定位记录水印12
 */
public class WaterMarkRecordView12 extends BaseWaterMarkView {

    TextView dateText;//年月日
    TextView locationText;//地址

    public WaterMarkRecordView12(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView12(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record12;
    }

    @Override
    protected void initViews() {
        dateText = findViewById(R.id.item_watermark_record12_dateTextView);
        locationText = findViewById(R.id.item_watermark_record12_locationTextView);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        int textSize = 16;
        setTextSize(dateText, textSize, sizeCoefficient);
        setTextSize(locationText, textSize, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // This position indexes the list on the next line, so it must be valid for that list's
        // size.
        int timeShowPosition = TimeShowConfig.getTimeShowPosition("Location");
        dateText.setText(DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag)).get(timeShowPosition));
        // An empty or null customLocation falls back to the full city and street.
        if (TextUtils.isEmpty(customLocation)) {
            locationText.setText(getFullCityStreet());
        } else {
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        customLocation = location;
        // The full city and the given text are joined with no separator.
        locationText.setText(getFullCity() + location);
    }

}
