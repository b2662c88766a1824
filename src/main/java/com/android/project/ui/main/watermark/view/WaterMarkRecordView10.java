/*
 * Shows a record watermark with a large time line, a date line, a small icon and a place name.
 * setTheme colors the three texts from the tag's color index and scales them and the icon by the
 * tag's size factor. setData fills the time and date from the option list built for the tag's time
 * format. Unlike the city-prefixed variants in this package, the place comes from getAoiName, and
 * a custom location is shown exactly as given. initViews must run before setTheme or setData,
 * since both use its fields.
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
import com.android.project.ui.main.watermark.util.ViewSizeConfig;

import java.util.List;

/**
 * 定位记录水印10
 */
public class WaterMarkRecordView10 extends BaseWaterMarkView {

    TextView topTimeText;//顶部时间
    TextView dateText;//年月日
    TextView locationText;//地址
    ImageView imageView;

    public WaterMarkRecordView10(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView10(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record10;
    }

    @Override
    protected void initViews() {
        topTimeText = findViewById(R.id.item_watermark_record10_topTimeText);
        dateText = findViewById(R.id.item_watermark_record10_dateTextView);
        locationText = findViewById(R.id.item_watermark_record10_locationTextView);
        imageView = findViewById(R.id.item_watermark_record10_img);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        topTimeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        int topTimeSize = 48;
        // The time uses 48, against 16 for the date and place, before scaling.
        setTextSize(topTimeText, topTimeSize, sizeCoefficient);
        int textSize = 16;
        setTextSize(dateText, textSize, sizeCoefficient);
        setTextSize(locationText, textSize, sizeCoefficient);
        // The icon's base size is 14 by 18, multiplied by sizeCoefficient.
        setViewGroupViewSize(imageView, 14, 18, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        // Entry 6 goes to the top line and entry 1 to the date, so the list needs at least seven
        // entries.
        String topTime = list.get(6);
        String time = list.get(1);
        topTimeText.setText(topTime);
        dateText.setText(time);
        // An empty or null customLocation falls back to getAoiName. Otherwise setLocation shows
        // the stored text again.
        if (TextUtils.isEmpty(customLocation)) {
            locationText.setText(getAoiName());
        } else {
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // Storing the text here keeps it across later setData calls, with no city added in front.
        customLocation = location;
        locationText.setText(location);
    }

}
