package com.android.project.ui.main.set;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.android.project.R;
import com.android.project.net.callback.ApiCallback;
import com.android.project.api2.ApiClient;
import com.android.project.util.ApkInstaller;
import com.android.project.util.DeviceUtils;
import com.android.project.util.DialogUtils;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.file.BitmapSaver;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class VersionUpdater {

    private ProgressDialog progressDialog;

    public void checkAndUpdate(final Activity activity, final String apkUrl,final int type ) {

        String lastAsk = PreferenceUtil.getInstance().getString(DeviceUtils.getVersionName());
        if (type == 0 && lastAsk != null){ //该版本已提示过
            return;
        }
        DialogUtils.showVersionUpdateDialog(activity,type, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm(boolean checked) {
                if (type == 1 || checked){
                    showProgressDialog(activity);
                    downloadApk(activity, apkUrl);
                }

                if (type == 0){ //一个版本提示一次
                    PreferenceUtil.getInstance().putString(DeviceUtils.getVersionName(), "isVersion");
                }
            }
        });
    }

    private void downloadApk(final Activity activity, final String apkUrl) {

        final String fileName = System.currentTimeMillis() + ".apk";

        ApiClient.request(apkUrl, BitmapSaver.getSaveDir(), fileName, new ApiCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onProgress(long totalBytes, long remainingBytes, float progress, long networkSpeed) {
                progressDialog.setMessage(activity.getText(R.string.apk_progress_download)+" "+(int)(progress * 100)+"%");
            }

            @Override
            public void onAfter() {
                Log.e("ceshi", "onAfter: Thread.currentThread().getName() == " + Thread.currentThread().getName());
                MobclickAgent.onEvent(activity, "download_action", "download_apk");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        File apkFile = new File(BitmapSaver.getSaveDir() + "/" + fileName);
                        if (apkFile.exists()) {
                            ApkInstaller.install(activity, apkFile);
                        }
                    }
                }, 500);
            }
        });

    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getText(R.string.apk_progress_download));
        progressDialog.show();
    }

}
