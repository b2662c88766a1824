/*
 * Application subclass that runs a fixed chain of setup steps when the process starts and exposes
 * itself as a static app-wide Context. attachBaseContext installs MultiDex first. onCreate then
 * calls initSdks, which stores the instance before anything else, so later steps and the DAOs'
 * getResString calls can use it. xUtils is initialised before DatabaseHolder.initDatabase because
 * the database is opened through x.getDb. Watermark defaults, the HTTP client and analytics
 * follow, and one extra thread runs BackgroundInitializer alongside the remaining main-thread
 * steps.
 */
package com.android.project.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.project.api.ApiUrls;
import com.android.project.database.DatabaseHolder;
import com.android.project.net.HttpClientManager;
import com.android.project.net.http.cache.CacheMode;
import com.android.project.ui.main.watermark.util.BuildingNameWatermark;
import com.android.project.ui.main.watermark.util.CustomNameWatermark;
import com.android.project.ui.main.watermark.util.MeetingRepository;
import com.android.project.ui.main.watermark.util.PoliceConfig;
import com.android.project.ui.main.watermark.util.WaterMarkDataHelper;
import com.android.project.util.AssetUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.SettingsUtils;
import com.android.project.util.background.BackgroundInitializer;
import com.baidu.mobstat.StatService;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.io.InputStream;

import org.xutils.x;

public class BaseApplication extends Application {
   
    /**
     * Null until onCreate runs initSdks, so the static getters return null, and getResString
     * throws, if they are used earlier.
     */
    public static BaseApplication instance;

    private void initSdks() {
        instance = this;
        ApiUrls.resetBaseUrl();
        // 初始化 xUtils
        x.Ext.init(this);
        // 初始化数据库
        DatabaseHolder.initDatabase();

        // 基础设置
        initBaseUtil();

        // 友盟初始化
        String channel = AnalyticsConfig.getChannel(this);
        Log.e("channel", "init: channel == "+channel );
        // Umeng is started with the channel read above; manual page mode means only the pages the
        // code reports are counted.
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY", channel,UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // 初始化 水印数据
        initWatermarkData();

        // 初始化 重新配置 http
        initHttpClient();

        // 后台初始化工作
        initInBackground();
        // 百度统计
        StatService.start(this);
    }

    private void initInBackground() {
        // Runs on a separate thread so onCreate does not wait for it; Baidu stats may start before
        // or after it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundInitializer.getInstance().init(BaseApplication.this);
            }
        }).start();
    }

    /**
     * 初始化 水印数据
     */
    private void initWatermarkData() {
        // The "1.3.5" preference is a one-time marker. When it is absent, it is written and stored
        // work items are cleared once, before resetWorkItems below; later launches skip the clear.
        if (PreferenceUtil.getInstance().getString("1.3.5") == null) {
            PreferenceUtil.getInstance().putString("1.3.5", "1.3.5");
            WaterMarkDataHelper.clearWorkItems();
        }
        // These default initialisers run on every launch, after the optional clear.
        CustomNameWatermark.initDefaults();
        BuildingNameWatermark.initDefaults();
        WaterMarkDataHelper.resetWorkItems();
        MeetingRepository.init();
        PoliceConfig.initDefaults();
    }

    /**
     * 基础设置
     */
    private void initBaseUtil() {
        SettingsUtils.initDefaultSettings();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static String getResString(int resId) {
        return instance.getString(resId);
    }

    private void initHttpClient() {
        // When assets are disabled, the HTTP client is left uninitialised here.
        if (!AssetUtil.isEnabled()) {
            return;
        }
        HttpClientManager.init(this);
        //配置证书
        try {
            // If the certificate asset cannot be opened, the catch branch applies the same 10 s
            // timeouts and NO_CACHE interceptor without custom certificates.
            InputStream is[] = new InputStream[]{getAssets().open("beke.crt")};

            HttpClientManager.getInstance()
                    .addCertificates(is)
                    .setConnectTimeout(10000)
                    .setReadTimeout(10000)
                    .setWriteTimeout(10000)
                    .setInterceptor(CacheMode.NO_CACHE);

        } catch (IOException e) {
            HttpClientManager.getInstance()
                    .setConnectTimeout(10000)
                    .setReadTimeout(10000)
                    .setWriteTimeout(10000)
                    .setInterceptor(CacheMode.NO_CACHE);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so classes from secondary dex files can be loaded before onCreate runs.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }
}
