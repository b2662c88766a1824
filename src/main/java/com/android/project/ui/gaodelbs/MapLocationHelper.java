/*
 * Wraps an AMap location client that, once started, reports the device position repeatedly. The
 * owner passes a LocationCallback and drives the client through startLocation, stopLocation and
 * destroyLocation. Each non-null fix goes to the callback, and a readable report of it is written
 * to the log. If the client cannot be built, the helper stays inert and every control method does
 * nothing.
 */
package com.android.project.ui.gaodelbs;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.project.application.BaseApplication;
import com.android.project.util.DateUtils;

/**
 * Description：高德地图定位
 */
public class MapLocationHelper {

    /**
     * Stays null when construction in initLocation throws, and goes back to null after
     * destroyLocation. The control methods all test it for that reason.
     */
    private AMapLocationClient locationClient = null;
    /**
     * Kept only so the options handed to the client stay reachable; nothing here reads it again.
     */
    private AMapLocationClientOption locationOption = null;

    /**
     * Gets every non-null result, failed ones included (error code other than 0), so implementers
     * must check getErrorCode themselves.
     */
    public interface LocationCallback {
        void onLocationReceived(AMapLocation location);
    }

    private LocationCallback callback;

    /**
     * The callback is stored before initLocation runs. Building the helper prepares the client but
     * does not start it; startLocation must still be called.
     */
    public MapLocationHelper(LocationCallback callback) {
        this.callback = callback;
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化定位（隐私合规未通过时构造会抛出，此时不定位）
        try {
            // Built on the application context, so the client does not hold on to any Activity.
            locationClient = new AMapLocationClient(BaseApplication.getAppContext());
        } catch (Exception e) {
            Log.e("MapLocationHelper", "initLocation: " + e);
            // Leaving here keeps locationClient null and skips setting options and the listener.
            return;
        }
        //初始化定位参数
        locationOption = buildLocationOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption buildLocationOption() {
        // Asks for continuous fixes every 3000 ms with high accuracy, GPS preferred, a 30000 ms
        // network timeout and reverse-geocoded addresses. The HTTPS protocol is set through a
        // static call, so it applies at class level, not just to this option object.
        AMapLocationClientOption option = new AMapLocationClientOption();

        //可选，设置定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先
        option.setGpsFirst(true);
        //可选，设置网络请求超时时间
        option.setHttpTimeOut(30000);
        //可选，设置定位间隔
        option.setInterval(3000);
        //可选，设置是否返回逆地理地址信息
        option.setNeedAddress(true);
        //可选，设置是否单次定位
        option.setOnceLocation(false);
        //可选，设置是否等待设备wifi刷新
        option.setOnceLocationLatest(false);
        //可选，设置网络请求的协议（HTTP或者HTTPS）
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        //可选，设置是否使用传感器
        option.setSensorEnable(false);
        //可选，设置是否开启wifi扫描
        option.setWifiScan(true);
        //可选，设置是否使用缓存定位
        option.setLocationCacheEnable(true);

        // 可选，设置逆地理信息的语言
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return option;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The isStarted check makes repeat calls harmless, and a null client makes this a no-op.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Mirrors startLocation: it only stops a client that exists and is running.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    /**
     * 销毁定位资源
     */
    public void destroyLocation() {
        // initLocation is called only from the constructor, so once destroyed this helper cannot
        // locate again; a new instance is needed.
        if (locationClient != null) {
            locationClient.onDestroy();
            // Setting it to null makes any later start or stop call do nothing.
            locationClient = null;
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initLocation registers it.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                // The callback runs first, before the log report is built, and it runs for
                // failures as well as successes.
                callback.onLocationReceived(loc);

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (loc.getErrorCode() == 0) {
                    // Error code 0 takes this branch: it records position, accuracy, motion and
                    // the address fields.
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("海    拔    : " + loc.getAltitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + DateUtils.formatDateTime(loc.getTime()) + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    // Failures record the SDK's code, message and detail text instead of position
                    // data.
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }

                //定位质量报告
                sb.append("***定位质量报告***").append("\n")
                        .append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n")
                        .append("* GPS状态：").append(getGpsStatusMessage(loc.getLocationQualityReport().getGPSStatus())).append("\n")
                        .append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n")
                        .append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n")
                        .append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n")
                        .append("****************").append("\n");
                //定位之后的回调时间
                sb.append("回调时间: " + DateUtils.formatDateTime(System.currentTimeMillis()) + "\n");
                // The report is only written to the log; nothing here hands it back to the caller.
                Log.e("MapLocationHelper", "onLocationChanged: result == " + sb.toString());
            } else {
                // A null result goes to the log only; the callback is not called.
                Log.e("MapLocationHelper", "onLocationChanged: 定位失败，loc is null");
            }
        }
    };

    /**
     * 返回gps状态
     *
     * @param gpsStatus gps状态码
     * @return 状态描述
     */
    private String getGpsStatusMessage(int gpsStatus) {
        // Status codes outside 0 to 4 fall through to default and come back as this empty string.
        String result = "";
        // 0 means normal, 1 no GPS provider, 2 GPS switched off, 3 a mode without GPS, and 4 no
        // GPS permission, as the texts below state.
        switch (gpsStatus) {
            case 0:
                result = "GPS状态正常";
                break;
            case 1:
                result = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                result = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                result = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                result = "没有GPS定位权限，建议开启gps定位权限";
                break;
            default:
                break;
        }
        // The text is used only inside the quality report built by the listener.
        return result;
    }
}
