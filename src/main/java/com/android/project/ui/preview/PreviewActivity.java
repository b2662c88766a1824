/*
 * Screen that shows the most recent saved work, whose path PingTuConfig.compose writes under
 * "key_lastimg" after a successful save. It either loads that file with Glide and shows its path,
 * or hides both views and shows the empty message.
 */
package com.android.project.ui.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.PreferenceUtil;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 预览最近一张作品（key_lastimg）；没有时显示提示
 */
public class PreviewActivity extends BaseActivity {

    /**
     * Starts the screen without extras; everything shown comes from the stored preference.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PreviewActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_preview;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle(getString(R.string.preview_title));
        ImageView img = findViewById(R.id.activity_preview_img);
        TextView emptyText = findViewById(R.id.activity_preview_emptyText);
        TextView pathText = findViewById(R.id.activity_preview_pathText);
        String last = PreferenceUtil.getInstance().getString("key_lastimg");
        // The key can still be set after its file is gone, so a missing file is treated the same
        // as having no work at all.
        if (TextUtils.isEmpty(last) || !new File(last).exists()) {
            img.setVisibility(View.GONE);
            pathText.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        pathText.setText(last);
        Glide.with(this).load(new File(last)).into(img);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
