/*
 * Builds a watermark overlay that shows the weekday, a Chinese-form date and a location line, on
 * top of BaseWaterMarkView. initViews binds the three text views, setTheme colours and sizes them
 * from the settings stored for waterMarkTag, and setData fills them with the current date and
 * place. The views are assigned only in initViews, so setTheme and setData need it to have run
 * first. A non-empty customLocation, shared with setLocation, overrides the located city and
 * street on every refill.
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
import com.android.project.ui.main.watermark.util.ViewSizeConfig;


/**
 * 心情水印0(星期)
 */
public class WaterMarkMoodView0 extends BaseWaterMarkView {

    TextView weekText;//星期
    TextView dateText;//年月日
    TextView locationText;//地址

    /**
     * Week watermark: a large weekday, the Chinese date and an address line.
     */
    public WaterMarkMoodView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkMoodView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_mood0;
    }

    @Override
    protected void initViews() {
        weekText = findViewById(R.id.item_watermark_mood0_weekText);
        dateText = findViewById(R.id.item_watermark_mood0_dateText);
        locationText = findViewById(R.id.item_watermark_mood0_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // The same colour resource is applied to all three lines; backColorPosition must be a
        // valid index into colorResIds or the array lookup throws.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        weekText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(weekText, 36, sizeCoefficient);
        setTextSize(dateText, 15, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Index 5 is the weekday.
        weekText.setText(DateFormatUtils.getCurrentDateTimeOptions().get(5));
        dateText.setText(DateFormatUtils.getChineseDate());
        // TextUtils.isEmpty treats both null and an empty string as unset, so clearing
        // customLocation to either brings back the located city and street.
        if (TextUtils.isEmpty(customLocation)) {
            setLocationText(locationText, getCityStreet());
        } else {
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // Kept so that later setData calls reuse it; the current city goes in front of it.
        customLocation = location;
        setLocationText(locationText, getCity() + location);
    }

}
