/*
 * Shows one of two fixed texts, chosen by the int "type" extra that launch puts on the intent: 0
 * gives the privacy policy title and content, and any other value gives the user agreement.
 */
package com.android.project.ui.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;

/**
 * 隐私政策页：type 0 显示隐私政策，其他显示用户协议
 */
public class PrivacyActivity extends BaseActivity {

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViewsAndEvents() {
        // A missing extra defaults to 0, so starting this activity without launch shows the
        // privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        TextView contentText = findViewById(R.id.activity_privacy_content);
        mHeadView.setLeftButton(R.drawable.icon_return);
        // Only 0 is special; 1, 2 or -1 all take the agreement branch.
        if (type == 0) {
            mHeadView.setTitle(getString(R.string.privacy_title));
            contentText.setText(R.string.privacy_content);
        } else {
            mHeadView.setTitle(getString(R.string.agreement_title));
            contentText.setText(R.string.agreement_content);
        }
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
