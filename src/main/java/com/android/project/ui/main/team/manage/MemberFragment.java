/*
 * Lists the current team's members in a vertical RecyclerView and shows a tips row in one case of
 * visibility and role. initViewsAndEvents builds the adapter and makes the search row open
 * SearchMemberActivity. The host, TeamManagerActivity, calls loadMembers when its members tab is
 * clicked. loadMembers asks MemberLoader for the members, hands the list to the adapter, and
 * writes the member count into the host's public title field. It relies on CurrentTeam.content,
 * which the host sets first, and it must be hosted by TeamManagerActivity.
 */
package com.android.project.ui.main.team.manage;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.bean.team.MemberBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.manage.adapter.MemberAdapter;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.ui.main.team.member.MemberLoader;
import com.android.project.ui.main.team.search.SearchMemberActivity;

import java.util.List;

public class MemberFragment extends BaseFragment {

    @BindView(R.id.fragment_member_recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_member_tipsRel)
    RelativeLayout tipsRel;

    private MemberAdapter adapter;

    @Override
    protected void initViewsAndEvents() {
        adapter = new MemberAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 搜索成员
        getView().findViewById(R.id.fragment_member_searchRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMemberActivity.launch(getActivity());
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) { }

    @Override
    public void handleMessage(Message msg) { }

    public void loadMembers(){
        // Before the loader answers, the title shows whatever the adapter already holds, for
        // example 0 on the first load.
        updateTitle();

        MemberLoader.getInstance().loadMembers(new MemberLoader.MembersCallback() {
            @Override
            public void onMembersLoaded(List<MemberBean.Member> members) {
                // The loaded list replaces the adapter's members before the count is read, so the
                // title matches the rows now shown.
                adapter.setMembers(members);

                updateTitle();
            }
        });

        // This is the same team object the host stored from its intent; if it is null, the field
        // reads below throw.
        TeamBean.Content content = CurrentTeam.getInstance().content;
        //是否公开，是否为管理人员
        if (content.isPublic == 0 && content.userRole == 0){
            tipsRel.setVisibility(View.VISIBLE);
        } else {
            tipsRel.setVisibility(View.GONE);
        }
    }

    private void updateTitle(){
        // The cast throws ClassCastException under any other host, and getActivity() is null once
        // the fragment is detached.
        TeamManagerActivity teamManagerActivity = (TeamManagerActivity)getActivity();
        // With 12 members in the adapter this sets the title to "团队成员(12人)".
        teamManagerActivity.title.setText("团队成员("+adapter.members.size()+"人)");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_member;
    }

}
