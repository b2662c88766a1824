/*
 * Lists the current team's administrators and lets one be demoted or new ones be picked. At start
 * the activity places a SelectMemberFragment in the container view, sets up a MemberAdapter in
 * mode 3, and loads members through MemberLoader, keeping only those whose userRole is not 0. A
 * delete click posts the user id and the CurrentTeam id to teamCancelAdminUrl; on success the
 * loader is cleared and the list reloaded. The add button asks the fragment to load its members.
 * Back first hides the container while it is visible, and only otherwise leaves the screen.
 */
package com.android.project.ui.main.team.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.team.MemberBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.manage.adapter.MemberAdapter;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.ui.main.team.member.MemberLoader;
import com.android.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerSetActivity extends BaseActivity{
    @BindView(R.id.activity_managerset_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.activity_managerset_progressRel)
    RelativeLayout progressRel;
    /**
     * The picker fragment is placed in this view, and onKeyDown reads its visibility to decide
     * whether Back hides the picker or leaves.
     */
    @BindView(R.id.activity_managerset_container)           //成员容器
    public View container;

    private MemberAdapter memberAdapter;
    private SelectMemberFragment selectMemberFragment;
    public static void start(Activity activity){
        Intent intent=new Intent(activity,ManagerSetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_managerset;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("管理员设置");
        selectMemberFragment=new SelectMemberFragment();
        // The fragment is created and committed here so that it already exists when the add button
        // calls its loadMembers.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_managerset_container,selectMemberFragment).commit();

        memberAdapter=new MemberAdapter(this);
        memberAdapter.setMode(3);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(memberAdapter);
        // The listener reports a row position, which removeMember resolves against the adapter's
        // current list.
        memberAdapter.setDeleteListener(new MemberAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                removeMember(position);
            }
        });
        loadMembers();
    }

    public void loadMembers(){
        MemberLoader.getInstance().loadMembers(new MemberLoader.MembersCallback() {
            @Override
            public void onMembersLoaded(List<MemberBean.Member> members) {
                // Only members whose role is not 0 count as managers; for example, roles 0, 1 and
                // 2 leave two rows. A null result yields an empty list, so the adapter is cleared
                // instead of keeping old rows.
                List<MemberBean.Member> managers=new ArrayList<>();
                if (members!=null){
                    for (MemberBean.Member member:members){
                        if (member.userRole!=0){
                            managers.add(member);
                        }
                    }
                }
                memberAdapter.setMembers(managers);
            }
        });
    }

    private void removeMember(int position){
        // The progress overlay is shown before the request and hidden in both callbacks, whatever
        // the outcome.
        progressRel.setVisibility(View.VISIBLE);
        // The position indexes the filtered managers list that loadMembers gave the adapter, not
        // the full member list.
        String userId=memberAdapter.members.get(position).id;
        TeamBean.Content team= CurrentTeam.getInstance().content;
        HashMap<String,String> params=new HashMap<>();
        params.put("userId",userId);
        params.put("teamId",team.id);
        ApiClient.post(ApiUrls.teamCancelAdminUrl, params, BaseBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int statusCode, String msg) {
                progressRel.setVisibility(View.GONE);
                // A null response only hides the overlay; the list stays as it was.
                if (object!=null){
                    BaseBean bean= (BaseBean) object;
                    if (isRequestSuccess(bean.success)){
                        // Clearing comes before the reload so that loadMembers starts from an
                        // emptied loader after the role change.
                        MemberLoader.getInstance().clear();
                        loadMembers();
                    }else{
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                progressRel.setVisibility(View.GONE);
                ToastUtil.show(msg);
            }
        });
    }

    @OnClick({R.id.activity_managerset_addManager})
    public void onClick(View v){
        // The id check keeps the handler limited to the add button, even though onClick is bound
        // to that one id only.
        if (v.getId()==R.id.activity_managerset_addManager){
            selectMemberFragment.loadMembers();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){
            // Returning true consumes Back, so the first press closes the picker and only a later
            // press reaches the default handling that leaves the activity.
            if (container.getVisibility()==View.VISIBLE){
                container.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
