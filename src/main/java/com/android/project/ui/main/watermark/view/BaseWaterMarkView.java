/*
 * Base for every watermark view. The constructor inflates the subclass layout and calls initViews;
 * callers then set waterMarkTag, call setTheme for colours and size, and call setData to fill the
 * text. Static helpers build address strings from the Baidu and GaoDe location singletons and fall
 * back to NO_LOCATION_TEXT. Instance helpers scale text and layout params in dp by a size
 * coefficient. getWaterMarkBitmap renders the view, measuring it first if it was never laid out.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.watermark.util.WaterMarkUtil;
import com.baidu.location.Poi;
import com.android.project.ui.gaodelbs.GaoDeLbsManager;
import com.android.project.util.PreferenceUtil;

import java.util.List;

/**
 * 水印视图的基类：加载布局、主题(颜色/尺寸)、数据(时间/地址/天气)，以及地址和尺寸的公共方法
 */
public abstract class BaseWaterMarkView extends FrameLayout {

    /**
     * 没有定位到地址时显示的文字，WatermarkManager 上报前会把它去掉，两处必须一致
     */
    public static final String NO_LOCATION_TEXT = "未定位到地址，点击水印添加地址";

    /**
     * 位置页选中的地址，新建的水印沿用它；null 表示用定位到的地址
     */
    public static String currentLocation;
    /**
     * 执法/值勤水印的地址
     */
    public static String locationName;
    /**
     * 工程/坐标水印的地点名称
     */
    public static String waterMarkName;

    /**
     * 水印种类(如 "Moment")，颜色、尺寸、时间格式都按它保存；由 WaterMarkViewFactory 在 setTheme 前写入
     */
    public String waterMarkTag;
    /**
     * 用户选的地址，不为空时代替定位到的地址
     */
    public String customLocation;

    public BaseWaterMarkView(@NonNull Context context) {
        this(context, null);
    }

    public BaseWaterMarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Each new view copies the location chosen on the location page at construction time.
        // Later changes to currentLocation don't reach views that already exist.
        customLocation = currentLocation;
        // initViews runs from the superclass constructor, before subclass field initializers. A
        // subclass that initializes its view fields at declaration would have the values set in
        // initViews overwritten.
        LayoutInflater.from(context).inflate(getContentViewLayoutID(), this, true);
        initViews();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViews();

    /**
     * 读取时间、地址、天气等数据并显示
     */
    public abstract void setData();

    /**
     * 按 waterMarkTag 设置颜色和尺寸
     */
    public void setTheme() {
    }

    /**
     * 用户选了地址
     */
    public void setLocation(String location) {
        customLocation = location;
    }

    /**
     * 重新读取共享的水印数据：锁定的地址(key_constant_location)作为当前地址
     */
    public static void resetData() {
        String lockLocation = PreferenceUtil.getInstance().getString("key_constant_location");
        // An empty locked address leaves currentLocation unchanged; it is not cleared.
        if (!TextUtils.isEmpty(lockLocation)) {
            currentLocation = lockLocation;
        }
    }

    // ================= 地址 =================

    private static String text(String s) {
        // Null address parts become empty strings, so concatenation never prints "null".
        return s == null ? "" : s;
    }

    /**
     * 城市，按地点页选中的城市格式（key_cityshowlist_position）
     */
    public static String getCity() {
        // This guard is needed because WaterMarkUtil.getCity reads the bean's fields without
        // checking the bean.
        if (LocationUtil.getInstance().baiDuLBSBean == null) {
            return "";
        }
        return WaterMarkUtil.getCity();
    }

    /**
     * 城市（按城市格式）+ 街道；没有定位到时为 NO_LOCATION_TEXT
     */
    public static String getCityStreet() {
        String address = "";
        if (LocationUtil.getInstance().baiDuLBSBean != null) {
            // The street is appended after the city in the chosen format. NO_LOCATION_TEXT is used
            // only when both come out empty.
            address = getCity() + text(LocationUtil.getInstance().baiDuLBSBean.street);
        }
        return TextUtils.isEmpty(address) ? NO_LOCATION_TEXT : address;
    }

    /**
     * 省 + 城市 + 区县
     */
    public static String getFullCity() {
        if (LocationUtil.getInstance().baiDuLBSBean == null) {
            return "";
        }
        return text(LocationUtil.getInstance().baiDuLBSBean.province) + text(LocationUtil.getInstance().baiDuLBSBean.city)
                + text(LocationUtil.getInstance().baiDuLBSBean.district);
    }

    /**
     * 省 + 城市 + 区县 + 街道；没有定位到时为 NO_LOCATION_TEXT
     */
    public static String getFullCityStreet() {
        // Unlike getCityStreet, this ignores the city format and always includes the province.
        String address = getFullCity();
        if (LocationUtil.getInstance().baiDuLBSBean != null) {
            address = address + text(LocationUtil.getInstance().baiDuLBSBean.street);
        }
        return TextUtils.isEmpty(address) ? NO_LOCATION_TEXT : address;
    }

    /**
     * 附近的地名：先取高德的 AOI，再取百度的 POI，都没有时用省市区街道
     */
    public static String getAoiName() {
        List<String> aoiNames = GaoDeLbsManager.getInstance().locationBean == null ? null : GaoDeLbsManager.getInstance().locationBean.aoiNames;
        // Only the first entry of each list is checked. If that entry is empty, the source is
        // skipped, even if later entries have names.
        if (aoiNames != null && aoiNames.size() > 0 && !TextUtils.isEmpty(aoiNames.get(0))) {
            return aoiNames.get(0);
        }
        List<Poi> pois = LocationUtil.getInstance().baiDuLBSBean == null ? null : LocationUtil.getInstance().baiDuLBSBean.pois;
        if (pois != null && pois.size() > 0 && !TextUtils.isEmpty(pois.get(0).getName())) {
            return pois.get(0).getName();
        }
        return getFullCityStreet();
    }

    /**
     * 空地址显示 NO_LOCATION_TEXT
     */
    public void setLocationText(TextView textView, String location) {
        if (TextUtils.isEmpty(location)) {
            textView.setText(NO_LOCATION_TEXT);
        } else {
            textView.setText(location);
        }
    }

    // ================= 尺寸 =================

    private int dp(float value) {
        // Rounds to the nearest pixel. For example, 14 at density 2.75 is 38.5, plus 0.5 gives 39
        // px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 文字大小 = size × sizeCoefficient (dp)
     */
    public void setTextSize(TextView textView, int size, float sizeCoefficient) {
        // The size is in dp, so it doesn't follow the system font scale the way sp would.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size * sizeCoefficient);
    }

    /**
     * 父布局为 RelativeLayout 的 view：宽高和外边距(左上右下)都乘以 sizeCoefficient
     */
    public void setRelViewSize(View view, int width, int height, int[] margins, float sizeCoefficient) {
        // The cast requires the view's parent to be a RelativeLayout, and margins must hold four
        // values.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = scaleSize(width, sizeCoefficient);
        params.height = scaleSize(height, sizeCoefficient);
        // Margins are scaled before the dp conversion. For example, margin 10 with coefficient 1.2
        // becomes dp(12).
        params.setMargins(dp(margins[0] * sizeCoefficient), dp(margins[1] * sizeCoefficient),
                dp(margins[2] * sizeCoefficient), dp(margins[3] * sizeCoefficient));
        view.setLayoutParams(params);
    }

    /**
     * 父布局为 LinearLayout 的 view：宽高和外边距(左上右下)都乘以 sizeCoefficient
     */
    public void setLinearViewSize(View view, int width, int height, int[] margins, float sizeCoefficient) {
        // The cast requires the view's parent to be a LinearLayout. Margins follow the same
        // scaling as setRelViewSize.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = scaleSize(width, sizeCoefficient);
        params.height = scaleSize(height, sizeCoefficient);
        params.setMargins(dp(margins[0] * sizeCoefficient), dp(margins[1] * sizeCoefficient),
                dp(margins[2] * sizeCoefficient), dp(margins[3] * sizeCoefficient));
        view.setLayoutParams(params);
    }

    /**
     * 只改宽高；-1/-2 (MATCH_PARENT/WRAP_CONTENT) 保持不变
     */
    public void setViewGroupViewSize(View view, int width, int height, float sizeCoefficient) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = scaleSize(width, sizeCoefficient);
        params.height = scaleSize(height, sizeCoefficient);
        view.setLayoutParams(params);
    }

    private int scaleSize(int size, float sizeCoefficient) {
        // Negative sizes are the MATCH_PARENT and WRAP_CONTENT constants and pass through
        // unscaled, while 0 stays 0.
        if (size < 0) {
            return size;
        }
        return dp(size * sizeCoefficient);
    }

    /**
     * 把水印画成位图；还没布局过时先按内容大小测量
     */
    public Bitmap getWaterMarkBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            // UNSPECIFIED lets the view take its content size, which is needed when it is rendered
            // offscreen before any parent has laid it out.
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measure(spec, spec);
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        // Width and height are at least 1, because Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

}
