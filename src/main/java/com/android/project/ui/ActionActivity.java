/*
 * Entry screen that gates the app on a one-time activation. It reports analytics events and logs
 * any incoming URI. While the key_appaction preference is absent, it stays on its layout until the
 * button is tapped and media permissions are granted, which stores the key and opens MainActivity.
 * Once the key exists, later launches go straight to MainActivity, forwarding the teamCode and
 * invitationCode extras only when both are non-empty.
 */
package com.android.project.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.MainActivity;
import com.android.project.util.PermissionUtils;
import com.android.project.util.PreferenceUtil;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class ActionActivity extends BaseActivity {

    /**
     * Starts this activity with both codes as extras. initViewsAndEvents forwards them to
     * MainActivity only after activation and only when neither is empty.
     */
    public static void launch(Activity fromActivity, String teamCode, String invitationCode) {
        Intent starter = new Intent(fromActivity, ActionActivity.class);
        starter.putExtra("teamCode", teamCode);
        starter.putExtra("invitationCode", invitationCode);
        fromActivity.startActivity(starter);
    }

    @BindView(R.id.activity_action_btn)
    Button button;

    @Override
    protected int getContentViewLayoutID() {
        // Full-screen mode is switched on as a side effect of supplying the layout id.
        fullScreen();
        return R.layout.activity_action;
    }

    @Override
    protected void initViewsAndEvents() {

        initCommonWindow();
        // Analytics run on every entry, before the activation check, so they are recorded even
        // when this screen closes at once.
        trackEntry();

        // The intent URI is only logged; nothing below reads it.
        Uri data = getIntent().getData();
        Log.d("ActionActivity", "initViewsAndEvents: data == " + data);
        if (data != null) {
            Log.d("ActionActivity", "initViewsAndEvents: " + data.getHost() + ", " + data.getPath() + ", " + data.getScheme());
        }

        // Not yet activated: stay here until the user taps the button
        if (PreferenceUtil.getInstance().get("key_appaction") == null) {
            return;
        }
        String teamCode = getIntent().getStringExtra("teamCode");
        String invitationCode = getIntent().getStringExtra("invitationCode");
        // Both codes must be present. If either is null or empty, MainActivity is opened without
        // them.
        if (TextUtils.isEmpty(teamCode) || TextUtils.isEmpty(invitationCode)) {
            goToMain();
            return;
        }
        MainActivity.start(this, teamCode, invitationCode);
        // finish removes this screen, so Back from MainActivity does not return here.
        finish();
    }

    private void trackEntry() {
        // Records the install channel read from the analytics config, then tags the page view with
        // this activity's name.
        MobclickAgent.onEvent(this, "apk_channel", AnalyticsConfig.getChannel(this));
        MobclickAgent.onEvent(this, "camera_page", "ActionActivity");
    }

    @OnClick(R.id.activity_action_btn)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_action_btn) {
            // Activation goes ahead only when the callback reports that permission was granted. A
            // denial leaves the user on this screen to tap again.
            PermissionUtils.requestMediaPermissions(this, new PermissionUtils.PermissionCallback() {
                @Override
                public void onResult(boolean isAllowed) {
                    if (isAllowed) {
                        // Any non-null value counts as activated, because initViewsAndEvents only
                        // checks the key against null.
                        PreferenceUtil.getInstance().put("key_appaction", "action");
                        // This path always passes null codes, so extras given to a first,
                        // unactivated launch are not forwarded.
                        goToMain();
                    }
                }
            });
        }

    }

    private void goToMain() {
        // Opens MainActivity without team or invitation codes and closes this screen.
        MainActivity.start(this, null, null);
        finish();
    }


    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event-bus registration is requested, and subBusComming has an empty body.
        return false;
    }

    @Override
    public void handleMessage(Message message) {
    }
}
