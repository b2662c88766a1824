/*
 * Full-screen activity that shows another member's attendance statistics by hosting a
 * MyWorkFragment in its container. launch packs the member's id and nickname into the intent.
 * initViewsAndEvents reads them back, titles the header with the nickname and hands both values to
 * the fragment.
 */
package com.android.project.ui.main.team.manage.checkwork;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;

public class OtherWorkInfoActivity extends BaseActivity {

    @BindView(R.id.activity_otherworkinfo_container)
    public View            container;
    private MyWorkFragment workFragment;

    public static void launch(Context context, String userId, String nickName) {
        Intent intent = new Intent(context, OtherWorkInfoActivity.class);
        intent.putExtra("userId", userId);
        // The extra key "nikeName" must match, character for character, the one read in
        // initViewsAndEvents.
        intent.putExtra("nikeName", nickName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        // Switches to full screen as a side effect whenever the base class asks for the layout id.
        fullScreen();
        return R.layout.activity_otherworkinfo;
    }

    @Override
    protected void initViewsAndEvents() {
        String userId = getIntent().getStringExtra("userId");
        String nickName = getIntent().getStringExtra("nikeName");
        mHeadView.setLeftButton(R.drawable.icon_return);
        // Prefixing an empty string turns a missing nickname into the text "null" instead of
        // failing.
        mHeadView.setTitle("" + nickName);
        workFragment = new MyWorkFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_otherworkinfo_container, workFragment).commit();
        // commit() is carried out later, not at once, so the userId is stored before the
        // fragment's initViewsAndEvents reads it and starts its own load.
        workFragment.setUserInfo(userId, nickName);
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
