/*
 * Builds the coordinates watermark, with a fixed title and a coloured bar beside up to seven rows
 * from the work items. initViews binds the seven row layouts and their text views into parallel
 * arrays, in the same order as the items. setTheme colours the text and bar and sizes the bar.
 * setData first hides every row, then fills and shows rows by item index: index 1 gets the live
 * time, 2 the place, 3 the coordinates and 4 the altitude. setLocation stores the place, also as
 * waterMarkName, and rebuilds all rows.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.CoordinateFormatter;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.ui.main.watermark.util.WaterMarkDataHelper;

import java.util.List;

/**
 * 工作水印2(坐标)
 */
public class WaterMarkWorkView2 extends BaseWaterMarkView {

    ImageView barImg;//左侧竖条
    TextView titleText;//标题
    LinearLayout phoneLinear;//电话
    TextView phoneText;
    LinearLayout timeLinear;//时间
    TextView timeText;
    LinearLayout locationLinear;//地点
    TextView locationText;
    LinearLayout latLngLinear;//经纬度
    TextView latLngText;
    LinearLayout altitudeLinear;//海拔
    TextView altitudeText;
    LinearLayout imeiLinear;//IMEI
    TextView imeiText;
    LinearLayout remarkLinear;//备注
    TextView remarkText;

    /**
     * Coordinates watermark: a coloured bar beside the phone, time, place, coordinates,
     * altitude, IMEI and remark rows that the project editor stores.
     */
    public WaterMarkWorkView2(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work2;
    }

    // 行的顺序与 WaterMarkDataHelper.buildDefaultItems 相同：电话、时间、地点、经纬度、海拔、IMEI、备注
    private TextView[] textViews;
    /**
     * Each entry sits at the same index as its text view in textViews. Index 0 is the phone row,
     * and the title is not part of either array.
     */
    private LinearLayout[] linearLayouts;

    @Override
    protected void initViews() {
        barImg = findViewById(R.id.item_watermark_work2_barImg);
        titleText = findViewById(R.id.item_watermark_work2_titleText);
        phoneLinear = findViewById(R.id.item_watermark_work2_phoneLinear);
        phoneText = findViewById(R.id.item_watermark_work2_phoneText);
        timeLinear = findViewById(R.id.item_watermark_work2_timeLinear);
        timeText = findViewById(R.id.item_watermark_work2_timeText);
        locationLinear = findViewById(R.id.item_watermark_work2_locationLinear);
        locationText = findViewById(R.id.item_watermark_work2_locationText);
        latLngLinear = findViewById(R.id.item_watermark_work2_latLngLinear);
        latLngText = findViewById(R.id.item_watermark_work2_latLngText);
        altitudeLinear = findViewById(R.id.item_watermark_work2_altitudeLinear);
        altitudeText = findViewById(R.id.item_watermark_work2_altitudeText);
        imeiLinear = findViewById(R.id.item_watermark_work2_imeiLinear);
        imeiText = findViewById(R.id.item_watermark_work2_imeiText);
        remarkLinear = findViewById(R.id.item_watermark_work2_remarkLinear);
        remarkText = findViewById(R.id.item_watermark_work2_remarkText);
        // The title and the bar stay outside the arrays, so the row loops in setTheme and setData
        // never touch them.
        textViews = new TextView[]{phoneText, timeText, locationText, latLngText, altitudeText, imeiText, remarkText};
        linearLayouts = new LinearLayout[]{phoneLinear, timeLinear, locationLinear, latLngLinear, altitudeLinear, imeiLinear, remarkLinear};
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        // The title is coloured and sized on its own, at base size 16 against 14 for the rows.
        titleText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(titleText, 16, sizeCoefficient);
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
            setTextSize(textViews[i], 14, sizeCoefficient);
        }
        // The bar shows the same colour resource as the text. It is 3 wide, matches the parent's
        // height, and has a margin of 6 in the third slot of the margin array, all scaled by the
        // coefficient.
        barImg.setImageResource(BackColorConfig.colorResIds[backColorPosition]);
        // The bar is 3 wide; its height follows the rows.
        setLinearViewSize(barImg, 3, LayoutParams.MATCH_PARENT, new int[]{0, 0, 6, 0}, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // The title always shows the same string resource and is not taken from the items.
        titleText.setText(R.string.yuandaojingwei);
        List<BuildEditItem> itemList = WaterMarkDataHelper.getWorkItems();
        // Every row is hidden first, so rows beyond the end of the item list stay hidden, and a
        // short or empty list shows only the title.
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setVisibility(GONE);
        }
        // The loop is bounded by both the item list and the seven rows, so extra items are
        // ignored.
        for (int i = 0; i < itemList.size() && i < textViews.length; i++) {
            BuildEditItem item = itemList.get(i);
            String content = item.content != null ? item.content : "";
            if (i == 1) {
                // The time is live, in the option chosen for this row from the list the editor shows.
                content = DateFormatUtils.buildDateTimeStrings(TimeView.currentTime).get(item.timeFormatId);
            } else if (i == 2) {
                // Shows the place chosen through setLocation, or the nearby place name when none
                // is set.
                content = TextUtils.isEmpty(customLocation) ? getAoiName() : customLocation;
            } else if (i == 3) {
                // Hand-entered coordinates win when both are set, as in WaterMarkRecordView1.
                if (!TextUtils.isEmpty(LatLngView.latitude) && !TextUtils.isEmpty(LatLngView.longitude)) {
                    // Both hand-entered values must be non-empty. If only one is set, the row
                    // falls back to the current location. The item's latLngFormatId picks the
                    // format in both cases.
                    content = CoordinateFormatter.formatLatLng(LatLngView.latitude, LatLngView.longitude, item.latLngFormatId);
                } else {
                    content = CoordinateFormatter.formatCurrentLatLng(item.latLngFormatId);
                }
            } else if (i == 4) {
                // The altitude is read from LocationUtil's baiDuLBSBean at the moment the data is
                // set, and the stored content is ignored.
                content = LocationUtil.getInstance().baiDuLBSBean.altitude;
            }
            // Label and content are joined with a full-width colon, as in the engineering
            // watermark.
            textViews[i].setText(item.title + "：" + content);
            linearLayouts[i].setVisibility(item.active ? VISIBLE : GONE);
        }
    }

    @Override
    public void setLocation(String location) {
        // The place row shows it; kept for the project editor as waterMarkName.
        customLocation = location;
        waterMarkName = location;
        // The full rebuild below hides and refills every row, so the place row is redrawn together
        // with the time and coordinates.
        setData();
    }

}
