/*
 * Builds an address-focused watermark: a pin icon beside a large place name, the full address and
 * a date-time line. initViews binds the icon and three text views, which setTheme and setData then
 * use, so it must run first. setTheme colours and sizes the text and scales the icon with the same
 * coefficient as the text. setData picks which date-time option to show from the tag's
 * TimeShowConfig position within the options for its time format. With a chosen place, both the
 * large name and the address line change; otherwise they come from the area name and the full
 * city-street text.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.TimeShowConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;

import java.util.List;

/**
 * 定位记录水印5(地址)
 */
public class WaterMarkRecordView5 extends BaseWaterMarkView {

    ImageView iconImg;//定位图标
    TextView aoiText;//地名
    TextView locationText;//地址
    TextView dateText;//年月日 时分

    /**
     * Address watermark: a pin icon with a large place name, then the full address and a
     * date-time line.
     */
    public WaterMarkRecordView5(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record5;
    }

    @Override
    protected void initViews() {
        iconImg = findViewById(R.id.item_watermark_record5_iconImg);
        aoiText = findViewById(R.id.item_watermark_record5_aoiText);
        locationText = findViewById(R.id.item_watermark_record5_locationText);
        dateText = findViewById(R.id.item_watermark_record5_dateText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // Only the text takes the back colour; the pin image is left as drawn.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        aoiText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(aoiText, 22, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
        setTextSize(dateText, 14, sizeCoefficient);
        // Pin icon, 16 by 20 before scaling, 4 to the right of it.
        setLinearViewSize(iconImg, 16, 20, new int[]{0, 0, 4, 0}, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        // The show position must be a valid index into the list for the current format, or get
        // throws.
        dateText.setText(list.get(TimeShowConfig.getTimeShowPosition(waterMarkTag)));
        if (TextUtils.isEmpty(customLocation)) {
            // Both lines are refreshed from location data only when no custom place is set.
            aoiText.setText(getAoiName());
            setLocationText(locationText, getFullCityStreet());
        } else {
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // The chosen place is the large name; the located city stays on the line below.
        customLocation = location;
        aoiText.setText(location);
        // The full city, not the short one, goes before the chosen place on the address line.
        setLocationText(locationText, getFullCity() + location);
    }

}
