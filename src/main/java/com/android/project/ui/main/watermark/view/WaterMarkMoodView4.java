/*
 * Builds a mood watermark with a greeting image, the current date and a location line. initViews
 * binds the three views from the layout. setData then reads the date text, the greeting index and
 * orientation from PreferenceUtil, and the location. setData uses the fields that initViews
 * assigns, so initViews has to run first. customLocation is shared with setLocation: once it is
 * set, later setData calls show it instead of the looked-up address.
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
import com.android.project.ui.main.watermark.dialog.MoodZhuFuView;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.util.PreferenceUtil;

/**
 * 心情水印4
 */
public class WaterMarkMoodView4 extends BaseWaterMarkView {

    ImageView topImage;//顶部图标
    TextView topTimeText;//日期
    TextView locationText;//地址

    // 祝福语贴图，按 key_moodzhufu_position 取；direction 为 1 时用竖排的一组
    private int[] imageResIds = new int[]{
            R.drawable.watermark_mood_zhufu0,
            R.drawable.watermark_mood_zhufu1,
            R.drawable.watermark_mood_zhufu2,
            R.drawable.watermark_mood_zhufu3
    };
    private int[] alternateImageResIds = new int[]{
            R.drawable.watermark_mood_zhufu_v0,
            R.drawable.watermark_mood_zhufu_v1,
            R.drawable.watermark_mood_zhufu_v2,
            R.drawable.watermark_mood_zhufu_v3
    };

    public WaterMarkMoodView4(@NonNull Context context) {
        super(context);
    }

    public WaterMarkMoodView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_mood4;
    }

    @Override
    protected void initViews() {
        topImage = findViewById(R.id.item_watermark_mood4_topImg);
        topTimeText = findViewById(R.id.item_watermark_mood4_topTimeText);
        locationText = findViewById(R.id.view_watermark_location_locationText);
    }

    @Override
    public void setData() {// 获取数据设置数据
        String date = DateFormatUtils.getCurrentDateTimeOptions().get(1);
        String address = getCityStreet();
        // Both preference values are stored as long and narrowed to int. Position must lie in 0 to
        // 3, because each image array holds four drawables; any other value throws when the array
        // is indexed.
        int position = (int) PreferenceUtil.getInstance().getLong("key_moodzhufu_position", MoodZhuFuView.defaultPosition);
        int direction = (int) PreferenceUtil.getInstance().getLong("key_moodzhufu_direction", MoodZhuFuView.defaultDirection);
        // Only a direction of exactly 1 picks the vertical set; every other value uses the
        // horizontal set.
        if (direction == 1) {
            topImage.setImageResource(alternateImageResIds[position]);
        } else {
            topImage.setImageResource(imageResIds[position]);
        }
        topTimeText.setText(date);
        // An empty or null customLocation falls back to the looked-up city and street. Otherwise
        // setLocation re-applies the stored text, so it gets the city prefix again.
        if (TextUtils.isEmpty(customLocation)) {
            setLocationText(locationText, address);
        } else {
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // Storing the text here is what makes later setData calls keep the custom location. The
        // shown line is the city followed directly by the given text, with no separator.
        customLocation = location;
        setLocationText(locationText, getCity()+location);
    }

}
