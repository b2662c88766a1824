/*
 * Lists every member of the current team and lets one be removed after confirmation. At start the
 * activity sets a header whose right button shares the team screenshot, sets up a MemberAdapter in
 * mode 2, and loads the unfiltered list through MemberLoader. A delete click opens a confirmation
 * dialog. Only a confirmed choice posts the user id and CurrentTeam id to teamDeleteOneUrl, and a
 * success clears the loader and reloads the list.
 */
package com.android.project.ui.main.team.set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.android.project.util.DialogUtils;
import com.android.project.util.ToastUtil;
import com.android.project.util.background.BackgroundInitializer;

import java.util.HashMap;
import java.util.List;

public class MemberSetActivity extends BaseActivity {
    @BindView(R.id.activity_memberset_recycle)
    RecyclerView recyclerView;
    private MemberAdapter memberAdapter;

    public static void start(Activity activity){
        Intent intent=new Intent(activity,MemberSetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_mbmberset;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("成员管理");
        // The right button does nothing while no screenshot path is set. Otherwise it decodes that
        // file and hands the bitmap to BackgroundInitializer.
        mHeadView.setRightButton("邀请成员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (!TextUtils.isEmpty(CurrentTeam.getInstance().screenshotPath)){
                   BackgroundInitializer.getInstance().shareImage(BitmapFactory.decodeFile(CurrentTeam.getInstance().screenshotPath));
               }
            }
        });
        memberAdapter=new MemberAdapter(this);
        memberAdapter.setMode(2);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setDeleteListener(new MemberAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(final int position) {
                confirmRemove(position);
            }
        });
        loadMembers();
    }

    private void loadMembers(){
        MemberLoader.getInstance().loadMembers(new MemberLoader.MembersCallback() {
            @Override
            public void onMembersLoaded(List<MemberBean.Member> members) {
                // Unlike the manager screen, the list is shown as the loader returns it, with no
                // role filter.
                memberAdapter.setMembers(members);
            }
        });
    }

    /**
     * The position is final because the dialog callback captures it. The member id is read from
     * the list only after confirmation, when removeMember runs.
     */
    private void confirmRemove(final int position){
        DialogUtils.showDeleteDialog(this,new DialogUtils.ConfirmCallback(){
            @Override
            public void onConfirm(boolean confirm) {
                // A cancelled dialog sends nothing.
                if (confirm){
                    removeMember(position);
                }
            }
        });
    }

    private void removeMember(int position){
        HashMap<String,String> params=new HashMap<>();
        // The id comes from the adapter's current list at request time, so the position must still
        // refer to the row that was tapped.
        String id=memberAdapter.members.get(position).id;
        params.put("userId",id);
        TeamBean.Content team=CurrentTeam.getInstance().content;
        params.put("teamId",team.id);
        ApiClient.post(ApiUrls.teamDeleteOneUrl, params, MemberBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int statusCode, String msg) {
                // There is no progress overlay here; a null response changes nothing and shows
                // nothing.
                if (object!=null){
                    BaseBean bean= (BaseBean) object;
                    if (isRequestSuccess(bean.success)){
                        // The loader is cleared before the reload so that the next loadMembers
                        // starts from an emptied loader after the removal.
                        MemberLoader.getInstance().clear();
                        loadMembers();
                    }else{
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Transport errors only show the message; the list is left as it was.
                ToastUtil.show(msg);
            }
        });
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
