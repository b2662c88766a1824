/*
 * Lets a manager set the photo attendance viewing permission, stored as the current team's
 * isPublic value. At start refreshViews draws one of two check marks from CurrentTeam's cached
 * content. Tapping a row posts the chosen value and the team id to teamPublicUrl. The marks never
 * change from the tap itself, only through the success path of that request.
 */
package com.android.project.ui.main.team.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.paths.StoragePaths;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.util.ToastUtil;

import java.util.HashMap;

public class PicturePermissionActivity extends BaseActivity {
    @BindView(R.id.activity_picturepermission_allSelectImg)
    ImageView allSelectImg;
    @BindView(R.id.activity_picturepermission_managerSelectImg)
    ImageView managerSelectImg;
    public static void start(Activity activity){
        Intent intent=new Intent(activity,PicturePermissionActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_picturepermission;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("照片考勤查看权限");
        refreshViews();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    private void refreshViews() {
        // Only 0 selects the manager mark; any other value, such as 1 or 2, shows the all mark, so
        // exactly one mark is visible at a time.
        if (CurrentTeam.getInstance().content.isPublic==0) {
            allSelectImg.setVisibility(View.GONE);
            managerSelectImg.setVisibility(View.VISIBLE);
        } else {
            allSelectImg.setVisibility(View.VISIBLE);
            managerSelectImg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.activity_picturepermission_managerRel,R.id.activity_picturepermission_allRel})
    public void onClick(View v){
        switch (v.getId()){
            // The all row sends 1 and the manager row sends 0, which matches the 0 test in
            // refreshViews.
            case R.id.activity_picturepermission_allRel:
                updatePermission(1);
                break;
            case R.id.activity_picturepermission_managerRel:
                updatePermission(0);
                break;
        }
    }

    /**
     * The value is final because the callback writes it into the cached team after a success.
     */
    private void updatePermission(final int isPublic){
        TeamBean.Content team= CurrentTeam.getInstance().content;
        HashMap<String,String> params=new HashMap<>();
        // The integer passes through StoragePaths.toYesNo to form the string value the request
        // carries.
        params.put("isPublic", StoragePaths.toYesNo(isPublic));
        params.put("teamId",team.id);
        ApiClient.post(ApiUrls.teamPublicUrl, params, BaseBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int statusCode, String msg) {
                // A null response leaves both the cache and the marks unchanged.
                if (object!=null){
                    // The cached team's isPublic changes only once the server accepts the change,
                    // and the marks are then redrawn from it; a refusal shows the server message.
                    BaseBean bean=(BaseBean) object;
                    if (isRequestSuccess(bean.success)) {
                        CurrentTeam.getInstance().content.isPublic=isPublic;
                        refreshViews();
                    } else {
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A transport error only shows the message, so the marks keep showing the last
                // accepted setting.
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
