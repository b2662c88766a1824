/*
 * Shows a time watermark: a single date-time line above a location line. initViews binds both
 * views before setTheme and setData may use them. setTheme colours and sizes them from
 * waterMarkTag's settings. setData builds the options list for the tag's time format and shows the
 * entry at the tag's TimeShowConfig position, so the choice of format and of shown option both
 * take effect on each refill.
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
 * 定位记录水印7(时间)
 */
public class WaterMarkRecordView7 extends BaseWaterMarkView {

    TextView timeText;//时间
    TextView locationText;//地址

    /**
     * Time watermark: one large date-time line chosen in the editor (TimeShowConfig) above
     * an address line.
     */
    public WaterMarkRecordView7(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView7(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record7;
    }

    @Override
    protected void initViews() {
        timeText = findViewById(R.id.item_watermark_record7_timeText);
        locationText = findViewById(R.id.item_watermark_record7_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        // Both lines share one colour, and the position must index colorResIds.
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(timeText, 24, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // The shown option is this watermark's TimeShowConfig position in its own format's list.
        int timeShowPosition = TimeShowConfig.getTimeShowPosition(waterMarkTag);
        // A new list is built on each call, so the time is current; a position beyond the list's
        // size throws IndexOutOfBoundsException.
        timeText.setText(DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag)).get(timeShowPosition));
        // A null or empty customLocation falls back to the located city and street.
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
