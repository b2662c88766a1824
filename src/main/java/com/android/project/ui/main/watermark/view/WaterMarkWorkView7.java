/*
 * Shows a watermark made of four text lines: the current date and time in the format chosen for
 * this watermark's tag, the longitude, the latitude and an address. initViews binds the four
 * TextViews from the layout given by getContentViewLayoutID, so it has to run before setTheme or
 * setData touch them. setTheme gives every line one colour and one size coefficient, both looked
 * up by waterMarkTag. setData fills the text from the time format, the shared location singleton,
 * and either the detected city and street or the user's custom location.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;

import java.util.List;

/**
 * 工作水印7(经纬度)
 */
public class WaterMarkWorkView7 extends BaseWaterMarkView {

    TextView timeText;//年月日 时分
    TextView longitudeText;//经度
    TextView latitudeText;//纬度
    TextView locationText;//地址

    /**
     * Coordinates watermark: the time and date, then longitude, latitude and the address,
     * each on its own line.
     */
    public WaterMarkWorkView7(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView7(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work7;
    }

    @Override
    protected void initViews() {
        timeText = findViewById(R.id.item_watermark_work7_timeText);
        longitudeText = findViewById(R.id.item_watermark_work7_longitudeText);
        latitudeText = findViewById(R.id.item_watermark_work7_latitudeText);
        locationText = findViewById(R.id.item_watermark_work7_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // Both lookups are keyed by waterMarkTag, so each watermark keeps its own colour and size.
        // The colour position indexes BackColorConfig.colorResIds and must stay within that array.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        longitudeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        latitudeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(timeText, 16, sizeCoefficient);
        // The time line has base size 16 and the other three 14. The same coefficient is passed
        // for all four, so their relative sizes stay fixed whatever the watermark size.
        setTextSize(longitudeText, 14, sizeCoefficient);
        setTextSize(latitudeText, 14, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Only the first entry of the formatted options is shown. The format position comes from
        // TimeFormatConfig for this watermark's tag.
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        timeText.setText(list.get(0));
        // Both coordinates come from the location singleton's baiDuLBSBean and are inserted into
        // format strings. The lines show whatever values the singleton holds at the moment setData
        // runs.
        longitudeText.setText(getResources().getString(R.string.watermark_longitude, LocationUtil.getInstance().baiDuLBSBean.lontitude));
        latitudeText.setText(getResources().getString(R.string.watermark_latitude, LocationUtil.getInstance().baiDuLBSBean.latitude));
        // A null or empty customLocation means no user-set address, so the base class's
        // city-and-street text is shown. Otherwise setLocation rebuilds the line, so the city
        // prefix is added the same way every time.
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
