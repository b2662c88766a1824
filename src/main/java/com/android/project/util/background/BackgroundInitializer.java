/*
 * Singleton entry point for login, account binding and image sharing. Login and authorize only
 * show a "not installed" toast. Sharing saves a Bitmap into the share directory through
 * BitmapSaver, then hands the file to the system chooser. The Context used for sharing is the
 * application context stored by init, so init must run before shareImage(String, boolean).
 */
package com.android.project.util.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.project.paths.StoragePaths;
import com.android.project.ui.main.team.login.OtherPhoneLoginActivity;
import com.android.project.util.ApkInstaller;
import com.android.project.util.ToastUtil;
import com.android.project.util.file.BitmapSaver;

import java.io.File;

/**
 * 微信登录、绑定与分享的入口。微信 SDK 不在本应用中：微信一律视为未安装，
 * 图片分享改走系统分享（ACTION_SEND，经 FileProvider 给出 content Uri）
 */
public class BackgroundInitializer {

    private static final BackgroundInitializer instance = new BackgroundInitializer();
    /**
     * Holds the application context rather than an activity, so keeping it in the singleton does
     * not keep any activity alive.
     */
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

    /**
     * 微信登录：微信未安装
     */
    public void loginWithWechat(Context context) {
        ToastUtil.show("未安装微信");
    }

    /**
     * 绑定微信（授权）：微信未安装
     */
    public void authorize(Context context) {
        ToastUtil.show("未安装微信");
    }

    /**
     * 未登录时打开邀请：提示先登录，并打开手机号登录页
     */
    public void handleNotLoggedIn(Activity activity) {
        ToastUtil.show("请先登录");
        OtherPhoneLoginActivity.start(activity);
    }

    /**
     * 分享一张图片：先存到分享文件夹，再交给系统分享
     */
    public void shareImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The file is named by the current millisecond time inside StoragePaths.shareDir. A null
        // path from BitmapSaver means nothing is shared.
        String path = BitmapSaver.saveBitmap(bitmap, StoragePaths.shareDir + "/" + System.currentTimeMillis() + ".png");
        if (path != null) {
            // false is passed because the system chooser does not use the timeline choice.
            shareImage(path, false);
        }
    }

    /**
     * 用系统分享发送图片文件。toTimeline（发朋友圈）只对微信有意义，系统分享面板不区分
     */
    public void shareImage(String path, boolean toTimeline) {
        if (!BitmapSaver.exists(path)) {
            ToastUtil.show("图片还没有准备好");
            return;
        }
        Uri uri = ApkInstaller.getUriForFile(context, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
