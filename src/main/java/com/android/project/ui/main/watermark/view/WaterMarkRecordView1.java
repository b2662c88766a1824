/*
 * Builds a multi-row record watermark: a free content line, then rows for date and time, address,
 * coordinates, altitude and weather, each row with a small colored dot. initViews gathers the
 * views into parallel arrays whose index order matches the item list from CustomNameWatermark:
 * index 0 is the content line and 1 to 5 are the rows. setTheme colors and sizes the views through
 * these arrays. setData uses the same indexes to set each item's visibility, then overwrites the
 * row texts with live values. customLocation is shared with setLocation and, once non-empty,
 * replaces the looked-up address.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.CoordinateFormatter;
import com.android.project.ui.main.watermark.util.CustomNameWatermark;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.ui.main.watermark.util.WaterMarkWeather;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 定位记录水印1
 */
public class WaterMarkRecordView1 extends BaseWaterMarkView {

    LinearLayout contentLayout;//内容布局
    LinearLayout ymdHmLayout;//年月日时分布局
    LinearLayout locationLayout;//地址布局
    LinearLayout latLngLayout;//经纬度布局
    LinearLayout altitudeLayout;//海拔布局
    LinearLayout weatherLayout;//天气布局
    TextView contentText;//内容
    TextView ymdHmText;//年月日时分
    TextView locationText;//地址
    TextView latLngText;//经纬度
    TextView altitudeText;//海拔
    TextView weatherText;//天气
    private CircleImageView ymdHmCircleImage, locationCircleImage, latLngCircleImage, altitudeCircleImage, weatherCircleImage;//分割器
    /**
     * Holds five dots, for rows 1 to 5. The content line at index 0 has no dot, so this array is
     * one shorter than the other two.
     */
    private CircleImageView[] circleImages;
    private TextView[] textViews;
    private LinearLayout[] linearLayouts;

    public WaterMarkRecordView1(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record1;
    }

    @Override
    protected void initViews() {
        contentLayout = findViewById(R.id.item_watermark_record1_contentLayout);
        contentText = findViewById(R.id.item_watermark_record1_contentText);
        ymdHmLayout = findViewById(R.id.item_watermark_record1_ymdHmLinear);
        ymdHmText = findViewById(R.id.item_watermark_record1_ymdHmText);
        ymdHmCircleImage = findViewById(R.id.item_watermark_record1_ymdHmCircleImage);
        locationLayout = findViewById(R.id.item_watermark_record1_locationLinear);
        locationText = findViewById(R.id.item_watermark_record1_locationText);
        locationCircleImage = findViewById(R.id.item_watermark_record1_locationCircleImage);
        latLngLayout = findViewById(R.id.item_watermark_record1_latLngLinear);
        latLngText = findViewById(R.id.item_watermark_record1_latLngText);
        latLngCircleImage = findViewById(R.id.item_watermark_record1_latLngCircleImage);
        altitudeLayout = findViewById(R.id.item_watermark_record1_altitudeLinear);
        altitudeText = findViewById(R.id.item_watermark_record1_altitudeText);
        altitudeCircleImage = findViewById(R.id.item_watermark_record1_altitudeCircleImage);
        weatherLayout = findViewById(R.id.item_watermark_record1_weatherLinear);
        weatherText = findViewById(R.id.item_watermark_record1_weatherText);
        weatherCircleImage = findViewById(R.id.item_watermark_record1_weatherCircleImage);
        circleImages = new CircleImageView[]{ymdHmCircleImage, locationCircleImage, latLngCircleImage, altitudeCircleImage, weatherCircleImage};
        // This order must match linearLayouts and the item list: content, date, address,
        // coordinates, altitude, weather.
        textViews = new TextView[]{contentText, ymdHmText, locationText, latLngText, altitudeText, weatherText};
        linearLayouts = new LinearLayout[]{contentLayout, ymdHmLayout, locationLayout, latLngLayout, altitudeLayout, weatherLayout};
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
            // 设置文字的尺寸
            int textSize = 15;
            setTextSize(textViews[i], textSize, sizeCoefficient);
        }
        int[] margins = new int[]{0, 7, 0, 0};
        for (int i = 0; i < circleImages.length; i++) {
            // The color resource is drawn as the dot image itself, so each dot takes the same
            // color as the text.
            circleImages[i].setImageResource(BackColorConfig.colorResIds[backColorPosition]);
            // Each dot is 8 by 8 with the margin array, scaled by sizeCoefficient.
            setLinearViewSize(circleImages[i], 8, 8, margins, sizeCoefficient);
        }
        altitudeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Items are indexed straight into textViews and linearLayouts, so the list may hold at
        // most six entries, in the array order.
        List<BuildEditItem> itemList = CustomNameWatermark.getItems();
        int ymdId = 0;
        int latLngId = 0;
        // Item content set here stays on screen only for the content line. Rows 1 to 5 have their
        // text replaced after the loop.
        for (int i = 0; i < itemList.size(); i++) {
            BuildEditItem item = itemList.get(i);
            textViews[i].setText(item.content != null ? item.content : "");
            // Zero means unset, and the last item with a non-zero id wins: ids 0, 3, 0, 5 give 5.
            // If no item sets one, index 0 is used.
            if (item.timeFormatId != 0)
                ymdId = item.timeFormatId;
            if (item.latLngFormatId != 0)
                latLngId = item.latLngFormatId;
            // 第一项只控制文字，其余项控制整行布局
            if (i == 0) {
                // Hiding only the text leaves contentLayout with whatever visibility it already
                // has.
                if (item.active) {
                    textViews[i].setVisibility(VISIBLE);
                } else {
                    textViews[i].setVisibility(GONE);
                }
            } else {
                if (item.active) {
                    linearLayouts[i].setVisibility(VISIBLE);
                } else {
                    linearLayouts[i].setVisibility(GONE);
                }
            }
        }

        // ymdId selects an entry from the list built for TimeView.timeFormatPosition, so it must
        // be a valid index into that list.
        this.ymdHmText.setText(DateFormatUtils.getDateTimeOptionsByFormat(TimeView.timeFormatPosition).get(ymdId));

        // Coordinates stored in LatLngView are used only when both latitude and longitude are
        // non-empty. Otherwise the current position is formatted with the same latLngId.
        if (!TextUtils.isEmpty(LatLngView.latitude) && !TextUtils.isEmpty(LatLngView.longitude)) {
            this.latLngText.setText(CoordinateFormatter.formatLatLng(LatLngView.latitude, LatLngView.longitude, latLngId));
        } else {
            this.latLngText.setText(CoordinateFormatter.formatCurrentLatLng(latLngId));
        }
        // An empty customLocation shows the city and street. Otherwise setLocation re-applies the
        // stored text.
        if (TextUtils.isEmpty(customLocation)) {
            this.locationText.setText(getCityStreet());
        } else {
            setLocation(customLocation);
        }
        // The label resource and the altitude value are joined with a single space.
        this.altitudeText.setText(BaseApplication.getResString(R.string.altitude)+" "+ LocationUtil.getInstance().baiDuLBSBean.altitude);
        this.weatherText.setText(WaterMarkWeather.getWeatherText());
    }

    @Override
    public void setLocation(String location) {
        // An empty or null location is ignored: both customLocation and the shown text stay as
        // they were.
        if (!TextUtils.isEmpty(location)) {
            customLocation = location;
            locationText.setText(getCity() + customLocation);
        }
    }

}
