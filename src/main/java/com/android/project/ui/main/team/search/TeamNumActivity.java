/*
 * Static help screen that shows where to find a team code, opened from the search screen's tips
 * link. It shows a fixed layout under a titled header with a return button and handles no messages
 * or events.
 */
package com.android.project.ui.main.team.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;

/**
 * 查看团队号在哪
 */
public class TeamNumActivity extends BaseActivity {

    /**
     * Taking an Activity rather than a plain Context lets it start without a new-task flag.
     */
    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, TeamNumActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_teamnum;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("团队号在哪里？");
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

}
