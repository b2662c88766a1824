package com.android.project.util.background;

import android.content.Context;

/**
 * 微信登录、绑定与分享的入口。微信 SDK 不在本应用中：微信一律视为未安装
 */
public class BackgroundInitializer {

    private static final BackgroundInitializer instance = new BackgroundInitializer();
    private Context context;

    public static BackgroundInitializer getInstance() {
        return instance;
    }

    /**
     * 在后台线程中调用，保存应用 Context
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
