package com.android.project.ui.main.team;

import android.os.Message;
import android.util.Log;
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
import com.android.project.paths.StoragePaths;
import com.android.project.pro.bean.team.TeamSyncBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.ui.main.watermark.adapter.SyncTeamAdapter;
import com.android.project.util.ToastUtil;

import java.util.HashMap;

/**
 * Panel listing the user's teams, each with a sync flag. It reports the synced count back to
 * MainActivity, so it must be hosted there.
 */
public class SyncTeamFragment extends BaseFragment {

    @BindView(R.id.fragment_syncteam_progressRel)
    RelativeLayout progressRel;

    @BindView(R.id.fragment_syncteam_recycle)
    RecyclerView recycle;
    private SyncTeamAdapter adapter;
    public int syncCount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_syncteam;
    }

    @Override
    protected void initViewsAndEvents() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new SyncTeamAdapter(this);
        recycle.setAdapter(adapter);

        // Nothing is fetched while logged out, so the list stays empty.
        if (UserSession.getInstance().isLoggedIn()) {
            loadSyncTeams();
        }
    }
    @OnClick({R.id.fragment_syncteam_close, R.id.fragment_syncteam_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the close button and the empty area dismiss the panel through the host
            // activity.
            case R.id.fragment_syncteam_close:
            case R.id.fragment_syncteam_empty:
                ((MainActivity) getActivity()).toggleSyncTeam(false);
                break;
        }
    }
    /**
     * 加载团队同步列表，并统计已同步(isSync 为 1)的团队数量
     */
    public void loadSyncTeams() {
        // Reset before every fetch. loadSyncTeams runs again after each updateSyncState, so
        // without this the count would keep adding up across loads.
        syncCount=0;
        progressRel.setVisibility(View.VISIBLE);
        ApiClient.get(ApiUrls.teamInfosUrl, null, TeamSyncBean.class, new RequestCallback() {
            @Override
            public void onComplete(Object response, int code, String msg) {
                // Unbound (and soon detached) when the panel's screen goes before the answer comes.
                if (progressRel == null) {
                    return;
                }
                progressRel.setVisibility(View.GONE);
                if (response != null) {
                    TeamSyncBean bean = (TeamSyncBean) response;
                    if (isRequestSuccess(bean.success)) {
                        adapter.setItems(bean.content);
                        // Example: 5 teams, 3 of them with isSync == 1, gives setSyncState(3, 5).
                        for(int  i = 0;i<bean.content.size();i++){
                            // Only isSync == 1 counts as synced; any other value counts as not
                            // synced.
                            if (bean.content.get(i).isSync==1){
                                syncCount++;
                            }
                        }

                        ((MainActivity) getActivity()).setSyncState(syncCount,bean.content.size());
                        Log.e("ceshi", "onComplete: syncNum == " + syncCount);
                    } else {
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
                if (progressRel != null) {
                    progressRel.setVisibility(View.GONE);
                }
            }
        });
    }



    /**
     * 修改同步状态
     */
    public void updateSyncState(String teamId, int isSync){
        progressRel.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("teamId", teamId);
        // isSync arrives as an int and is sent in whatever form StoragePaths.toYesNo returns.
        map.put("isSync", StoragePaths.toYesNo(isSync));
        ApiClient.post(ApiUrls.teamIsSyncUrl, map, TeamSyncBean.class, new RequestCallback() {
            @Override
            public void onComplete(Object response, int code, String msg) {
                if (progressRel == null) {
                    return;
                }
                progressRel.setVisibility(View.GONE);
                if (response != null) {
                    TeamSyncBean bean = (TeamSyncBean) response;
                    if (isRequestSuccess(bean.success)) {
                        adapter.setItems(bean.content);
                        // Refetch rather than rely on this response, so syncCount and the host's
                        // sync state are recomputed from the full list.
                        loadSyncTeams();
                    } else {
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
                if (progressRel != null) {
                    progressRel.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
