/*
 * Shows the team's members whose userRole is 0 as a selectable list inside ManagerSetActivity's
 * container, and posts the chosen ones to the team-admin endpoint. loadMembers makes the container
 * visible and fills the MemberAdapter from MemberLoader, toggling the empty-state view. The
 * header's "完成" button runs submitSelection, which joins the chosen member ids, posts them with
 * the current team's id, and on success clears MemberLoader, asks the activity to reload its
 * members and hides the container. The close button, a tap on the empty area and an empty
 * selection only hide the container. Every container access casts getActivity(), so the fragment
 * must be attached to a ManagerSetActivity.
 */
package com.android.project.ui.main.team.set;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.api2.ApiClient;
import com.android.project.net.callback.RequestCallback;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.team.MemberBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.manage.adapter.MemberAdapter;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.ui.main.team.member.MemberLoader;
import com.android.project.util.ToastUtil;
import com.android.project.view.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectMemberFragment extends BaseFragment {


    @BindView(R.id.fragment_selectMember_recycleView)
    RecyclerView recyclerView;
    /**
     * The adapter holds both the shown member list and selectedIds, whose entries are list
     * positions stored as strings.
     */
    private MemberAdapter adapter;

    @BindView(R.id.fragment_selectMember_headerView)
    HeaderView headerView;
    @BindView(R.id.fragment_selectMember_emptyData)
    View emptyData;


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_selectmember;
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    protected void initViewsAndEvents() {
        headerView.setLeftButton(R.drawable.icon_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContainer();
            }
        });
        headerView.setTitle("成员列表");
        headerView.setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });


        adapter = new MemberAdapter(getContext());
        adapter.setMode(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the container before the members arrive, so it is visible while MemberLoader's
     * callback is still pending.
     */
    public void loadMembers(){

        ((ManagerSetActivity)getActivity()).container.setVisibility(View.VISIBLE);
        MemberLoader.getInstance().loadMembers(new MemberLoader.MembersCallback() {
            @Override
            public void onMembersLoaded(List<MemberBean.Member> members) {
                List<MemberBean.Member>  candidates=new ArrayList<>();

                // only members with userRole 0 are offered for selection
                if (members!=null) {
                    for (MemberBean.Member member : members) {
                        if (member.userRole == 0) {
                            candidates.add(member);
                        }
                    }
                }
                adapter.setMembers(candidates);
                // Reads the adapter's list after setMembers, for example roles [0, 1, 0] give two
                // candidates and hide emptyData, while a null or all-nonzero list shows it.
                if (adapter.members.size()==0){
                    emptyData.setVisibility(View.VISIBLE);
                }else{
                    emptyData.setVisibility(View.GONE);
                }

            }
        });
    }

    @OnClick({R.id.fragment_selectMember_empty})
    public void onClick(View view){
        if (view.getId()==R.id.fragment_selectMember_empty) {
            hideContainer();
        }

    }

    private void submitSelection(){
        // With nothing selected there is no request; the picker just closes.
        if (adapter.selectedIds.size()==0){
            hideContainer();
            return;
        }
        // selected entries are list positions; join the matching member ids with commas
        String userIds="";
        // For members with ids [a, b, c] and selectedIds "2" then "0", this builds "c,a",
        // following the iteration order of selectedIds.
        for (String s:adapter.selectedIds){
            // The first id goes in without a leading comma, and later ones are appended after one.
            if (TextUtils.isEmpty(userIds)) {
                userIds=adapter.members.get(Integer.parseInt(s)).id;
            }else{
                userIds=userIds+","+adapter.members.get(Integer.parseInt(s)).id;
            }
        }

        // CurrentTeam must already hold a team, since its id is read without a null check.
        TeamBean.Content content=CurrentTeam.getInstance().content;

        HashMap<String,String> params=new HashMap<>();
        params.put("userId",userIds);
        params.put("teamId",content.id);
        ApiClient.post(ApiUrls.teamAdminUrl, params,BaseBean.class,new RequestCallback() {
            @Override
            public void onSuccess(Object object, int returnCode, String message) {
                // A null response body does nothing, leaving the container open.
                if (object != null) {
                    BaseBean baseBean = (BaseBean) object;
                    if (isRequestSuccess(baseBean.success)) {

                        // MemberLoader is cleared before the activity's loadMembers runs, and the
                        // picker closes only after the server reports success.
                        MemberLoader.getInstance().clear();
                        ((ManagerSetActivity)getActivity()).loadMembers();
                        hideContainer();
                    } else {
                        ToastUtil.show(baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On a failed request the message is shown and the container stays open, so the
                // selection can be submitted again.
                ToastUtil.show(msg);
            }
        });

    }
    /**
     * Hides the activity's container, which holds this fragment.
     */
    private void hideContainer(){
        ((ManagerSetActivity)getActivity()).container.setVisibility(View.GONE);
    }


}
