/*
 * Shows one team member's images in a vertical list and keeps the list in step with deletions made
 * in the full-screen viewer. initViewsAndEvents reads userId and name from the intent and loads up
 * to 100 images for the current team. It uses the own-images endpoint when userId is the logged-in
 * user and the other-member endpoint otherwise. When the viewer returns a changed list for request
 * code 100, updateItemImages replaces or removes the matching row. updateEmptyView shows the
 * placeholder while the list is empty.
 */
package com.android.project.ui.main.team.manage.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.team.CameraTeamImage;
import com.android.project.pro.bean.team.UserInfoBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.ui.main.team.manage.adapter.UserInfoImageAdapter;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.util.ToastUtil;
import com.android.project.net.callback.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 成员信息，主页面
 */
public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.activity_userinfo_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_userinfo_empty)
    View empty;

    private UserInfoImageAdapter adapter;

    private String userName;
    private String userId;

    /**
     * Starts without expecting a result; the caller passes the member id and the display name
     * shown as the title.
     */
    public static void start(Context context, String userId, String name) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initViewsAndEvents() {
        userName = getIntent().getStringExtra("name");
        userId = getIntent().getStringExtra("userId");

        mHeadView.setTitle(userName);
        mHeadView.setLeftButton(R.drawable.icon_return);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new UserInfoImageAdapter(this);
        recyclerView.setAdapter(adapter);

        loadUserInfo();
    }

    public void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        // Needs a current team to be set. Only the first page of up to 100 is requested, so images
        // beyond that are not listed.
        params.put("teamId", CurrentTeam.getInstance().content.id);
        params.put("pageNum", "1");
        params.put("pageSize", "100");

        String url = ApiUrls.imageOtherUrl;
        // The session user's own images come from a separate endpoint that takes no userId; other
        // members are selected through the userId parameter.
        if (UserSession.getInstance().user.id.equals(userId)) {
            url = ApiUrls.imageUserImagesUrl;
        } else {
            params.put("userId", userId);
        }

        ApiClient.get(url, params, UserInfoBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int code, String msg) {
                if (object != null) {
                    UserInfoBean userInfoBean = (UserInfoBean) object;
                    if (isRequestSuccess(userInfoBean.success)) {

                        // The response groups images into content entries, which are flattened
                        // into one list in response order.
                        List<UserInfoBean.UserInfoImage> allImages = new ArrayList<>();
                        // A null content leaves the adapter and the empty view as they were.
                        if (userInfoBean.content != null) {

                            for (UserInfoBean.Content content : userInfoBean.content) {
                                allImages.addAll(content.images);
                            }

                            adapter.setData(allImages);
                            updateEmptyView();
                        }
                    } else {
                        ToastUtil.show(userInfoBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * currentPosition is the row index the viewer received as dataPosition. A null or empty list
     * removes that row; otherwise the row's images are replaced by those the viewer kept.
     */
    public void updateItemImages(int currentPosition, ArrayList<CameraTeamImage> cameraTeamImages) {
        if (cameraTeamImages == null || cameraTeamImages.size() == 0) {
            adapter.items.remove(currentPosition);
        } else {
            adapter.items.get(currentPosition).cameraTeamImageInfos = cameraTeamImages;
        }
        adapter.notifyDataChanged();
        updateEmptyView();
    }

    /**
     * The placeholder is visible only while the adapter has no rows.
     */
    private void updateEmptyView() {
        if (adapter.items.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 100 with RESULT_OK is handled, and TeamBigImgActivity sets RESULT_OK
        // only after images were deleted. dataPosition falls back to 0 if absent.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            updateItemImages(data.getIntExtra("dataPosition", 0), (ArrayList<CameraTeamImage>) data.getSerializableExtra("data"));
        }
        super.onActivityResult(requestCode, resultCode, data);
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
