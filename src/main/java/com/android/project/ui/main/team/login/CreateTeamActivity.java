/*
 * Collects a team name and an industry and posts them to create a team. The industry cannot be
 * typed: tapping its row opens IndustryActivity for a result with request code 100.
 * onActivityResult stores the returned string in the industry field and redraws its label. The
 * create button checks the name first, then the industry, and sends the request only when both are
 * present. The screen finishes only when the server reports success.
 */
package com.android.project.ui.main.team.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.ToastUtil;

import java.util.HashMap;

public class CreateTeamActivity extends BaseActivity {
    @BindView(R.id.activity_createteam_teamNameEdit)
    EditText teamNameEdit;
    @BindView(R.id.activity_createteam_industryText)
    TextView industryText;

    /**
     * Null until IndustryActivity returns a choice. Both refreshIndustryText and the create check
     * treat null and empty as "nothing chosen yet".
     */
    private String industry;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CreateTeamActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_createteam;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("创建团队");
        refreshIndustryText();
    }


    private void refreshIndustryText() {
        if (TextUtils.isEmpty(industry)) {
            industryText.setText("选择行业");
        } else {
            industryText.setText(industry);
        }

    }

    @OnClick({R.id.activity_createteam_industryRel, R.id.activity_createteam_createTeamBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_createteam_industryRel:
                // 选择行业
                IndustryActivity.start(this, 100);
                break;
            case R.id.activity_createteam_createTeamBtn:
                String name = teamNameEdit.getText().toString();
                // Each failed check returns from onClick straight away, so only the first missing
                // field is reported. If both are missing, only the team-name message appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("团队名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(industry)) {
                    ToastUtil.show("行业不能为空");
                    return;
                }
                createTeam(name);
                break;
        }

    }

    private void createTeam(String teamName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teamName", teamName);
        params.put("industry", industry);
        // The parameter keys here are "teamName" and "industry", unlike the "name" key the rename
        // screen uses. A null parsed reply neither shows a toast nor finishes.
        ApiClient.post(ApiUrls.teamCreateUrl, params, BaseBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object responseInfo, int responseCode, String message) {
                if (responseInfo != null) {
                    BaseBean baseBean = (BaseBean) responseInfo;
                    if (isRequestSuccess(baseBean.success)) {
                        finish();
                    } else {
                        ToastUtil.show(baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String message) {
                ToastUtil.show(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both the result code and the request code must match. A cancelled picker (back pressed)
        // returns a code other than RESULT_OK, so the earlier choice and its label stay as they
        // were.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // 选择行业完成
            industry = data.getStringExtra("industry");
            refreshIndustryText();
        }
        super.onActivityResult(requestCode, resultCode, data);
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
