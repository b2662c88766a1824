/*
 * Shows a share screen whose button shares an image file kept in the BitmapSaver save directory.
 * On start it builds the file's path, and if no file exists there yet it copies the
 * share/share.png asset to that path on a background thread so the UI thread doesn't wait for it.
 * The share button passes the path to BackgroundInitializer.shareImage.
 */
package com.android.project.ui.main.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.AssetUtil;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.background.BackgroundInitializer;

public class RecommendActivity extends BaseActivity {
    private String sharePath;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RecommendActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_recommend;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("推荐分享");
        try {
            // Any exception while building the path or starting the copy is caught and dropped,
            // and sharePath keeps whatever it held.
            sharePath = BitmapSaver.getSaveDir().getPath() +
                    "/invitefrand2";
            // Because of this existence check the asset is written only when the file is absent,
            // and later launches reuse the saved file.
            if (!BitmapSaver.exists(sharePath)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapSaver.saveBitmap(AssetUtil.loadBitmap("share/share.png"), sharePath);
                    }
                }).start();
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void subBusComming(EventCenter mEventCenter) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @OnClick({R.id.activity_recommend_shareBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_recommend_shareBtn:
                BackgroundInitializer.getInstance().shareImage(sharePath, false);
                break;
        }
    }
}
