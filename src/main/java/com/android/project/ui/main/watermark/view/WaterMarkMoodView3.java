/*
 * Shows a watermark with the current time, a dot-separated date and a place name. initViews binds
 * the three text views and must run before setTheme and setData use them. setTheme applies the
 * colour and size settings for waterMarkTag, and setData takes both date and time from one
 * getDateParts call, then fills the place line. Both the area name and a chosen location are shown
 * without a city in front.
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
 * 心情水印3
 */
public class WaterMarkMoodView3 extends BaseWaterMarkView {

    TextView timeText;//时分秒
    TextView dateText;//年·月·日
    TextView locationText;//地址

    /**
     * Dotted-date watermark: the time, the date as yyyy·MM·dd and the nearby place name
     * chosen in the location page.
     */
    public WaterMarkMoodView3(@NonNull Context context) {
        super(context);
    }

    public WaterMarkMoodView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_mood3;
    }

    @Override
    protected void initViews() {
        timeText = findViewById(R.id.item_watermark_mood3_timeText);
        dateText = findViewById(R.id.item_watermark_mood3_dateText);
        locationText = findViewById(R.id.item_watermark_mood3_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        // The array position must be a valid index into colorResIds, or the lookup throws.
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(timeText, 28, sizeCoefficient);
        setTextSize(dateText, 15, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Index 0 is the dotted date and index 1 the time.
        String[] parts = DateFormatUtils.getDateParts();
        dateText.setText(parts[0]);
        timeText.setText(parts[1]);
        // An empty or null customLocation falls back to getAoiName.
        if (TextUtils.isEmpty(customLocation)) {
            setLocationText(locationText, getAoiName());
        } else {
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // Kept so that later setData calls reuse it; shown as chosen.
        customLocation = location;
        setLocationText(locationText, location);
    }

}
