/*
 * Shows a team-management menu whose three rows each open a different settings screen. start()
 * reads the team held by the CurrentTeam singleton and passes it under "content".
 * initViewsAndEvents reads that extra back into a field and sets up the header's back icon and
 * title. Clicks on the three rows are bound by ButterKnife and routed through onClick.
 */
package com.android.project.ui.main.team.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.android.project.R;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.set.ManagerSetActivity;
import com.android.project.ui.main.team.set.MemberSetActivity;
import com.android.project.ui.main.team.set.PicturePermissionActivity;

/**
 * 团队管理
 */
public class ManageTeamActivity extends BaseActivity {

    /**
     * Passes the current team under "content", read back in initViewsAndEvents.
     */
    public static void start(Context ctx){
        Intent intent = new Intent(ctx,ManageTeamActivity.class);
        intent.putExtra("content", CurrentTeam.getInstance().content);
        ctx.startActivity(intent);
    }

    /**
     * Filled from the launching intent in initViewsAndEvents; getSerializableExtra returns null
     * when the extra is absent, so this stays null for a launch that skips start().
     */
    private TeamBean.Content content;

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_manageteam;
    }

    @Override
    protected void initViewsAndEvents() {
        content = (TeamBean.Content) getIntent().getSerializableExtra("content");
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("管理团队");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) { }

    @Override
    public void handleMessage(Message msg) { }

    @OnClick({ R.id.activity_manageteam_managerSetRel, R.id.activity_manageteam_prictureRel, R.id.activity_manageteam_addMemberRel })
    public void onClick(View view){
        // Only the three ids listed in @OnClick reach this switch, and each case starts the
        // matching screen with this activity as the context; there is no default branch.
        switch (view.getId()){
            case R.id.activity_manageteam_addMemberRel:
                MemberSetActivity.start(ManageTeamActivity.this);
                break;
            case R.id.activity_manageteam_managerSetRel://管理员设置
                ManagerSetActivity.start(this);
                break;
            case R.id.activity_manageteam_prictureRel://团队图片设置
                PicturePermissionActivity.start(this);
                break;
        }
    }
}
