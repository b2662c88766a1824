/*
 * Runs the settings screen. refreshSwitches reads every toggle from SettingsUtils into a boolean
 * field and sets a matching on/off icon. A tap flips that field, writes it back through
 * SettingsUtils and calls refreshSwitches again, so the icons always show stored values. The
 * VersionBean handed to start is read once in initViewsAndEvents. It decides both the red dot and
 * whether a tap on the version row passes its download URL to the VersionUpdater created there.
 * Each handled tap also logs a MobclickAgent event under "setView_click".
 */
package com.android.project.ui.main.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.pro.bean.VersionBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.feedback.FeedBackActivity;
import com.android.project.ui.main.watermark.dialog.DefinitionView;
import com.android.project.ui.privacy.PrivacyActivity;
import com.android.project.ui.workspath.WorkPathActivity;
import com.android.project.util.AppStoreUtils;
import com.android.project.util.DeviceUtils;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.SettingsUtils;
import com.android.project.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class SetActivity extends BaseActivity {

    @BindView(R.id.activity_set_versionText)
    TextView versionText;

    @BindView(R.id.activity_set_mirrorImagSwitch)
    ImageView mirrorImgSwitch;

    @BindView(R.id.activity_set_saveOriginPictureSwitch)
    ImageView originImgSwitch;

    @BindView(R.id.activity_set_definitionText)
    TextView definitionText;
    /**
     * Local copy of the stored setting. refreshSwitches overwrites it, so it is only meaningful
     * after that method has run once.
     */
    private boolean saveOriginPictureEnabled;

    @BindView(R.id.activity_set_takeCameraAudioSwitch)
    ImageView takeCameraAudioSwitch;

    @BindView(R.id.activity_set_showWatermarkSwitch)
    ImageView showWaterMarkSwitch;

    @BindView(R.id.activity_set_dateText)
    TextView dateText;
    /**
     * These three, like the other enabled flags, are loaded by refreshSwitches and inverted by
     * onClick before being written back. They must be loaded before the first tap, or the first
     * flip starts from false.
     */
    private boolean mirrorEnabled;
    private boolean takeCameraAudioEnabled;
    private boolean showWatermarkEnabled;
    @BindView(R.id.activity_set_customFileNameSwitch)
    ImageView customFileNameSwitch;
    private boolean customFileNameEnabled;

    @BindView(R.id.activity_set_waterMarkMoveSwitch)
    ImageView waterMarkMoveSwitch;
    private boolean waterMarkMoveEnabled;

    @BindView(R.id.activity_set_versionRedCircle)
    ImageView versionRedCircle;
    /**
     * Created once in initViewsAndEvents and reused for every tap on the version row, so each
     * check goes through the same instance and its progress dialog field.
     */
    private VersionUpdater updater;

    @BindView(R.id.activity_set_definitionView)
    DefinitionView definitionView;

    @BindView(R.id.activity_set_recommendationFriendsTips)
    TextView recommendationFriendsTips;

    @BindView(R.id.activity_set_goTogScoreTips)
    TextView goTogScoreTips;

    /**
     * Latest release info from the caller, possibly null. When null, the red dot stays hidden and
     * the version row only shows the up-to-date toast.
     */
    private VersionBean versionBean;

    /**
     * Stores the bean as a Serializable extra under "versionBean", the same key initViewsAndEvents
     * reads back. Passing null is allowed and leads to the up-to-date path.
     */
    public static void start(Activity activity, VersionBean versionBean) {
        Intent launcher = new Intent(activity, SetActivity.class);
        launcher.putExtra("versionBean", versionBean);
        activity.startActivity(launcher);
    }

    @Override
    protected int getContentViewLayoutID() {
        // fullScreen is called here, before the layout ID below is returned to the base class.
        fullScreen();
        return R.layout.activity_set;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {

        // Must be read before refreshSwitches runs, because the red-dot check in that method uses
        // this field.
        versionBean = (VersionBean) getIntent().getSerializableExtra("versionBean");

        mHeadView.setLeftButton(R.drawable.icon_close);
        mHeadView.setTitle("设置");

        // Must exist before any tap on the version row reaches onClick, which calls checkAndUpdate
        // on it without a null check.
        updater = new VersionUpdater();

        refreshSwitches();

    }

    /**
     * Reloads all six switches from SettingsUtils, not only the one just changed, so every icon
     * matches storage. Example: after a mirror tap stores true, isMirrorPicture returns true,
     * mirrorEnabled becomes true and the icon becomes the _p image. The other five are redrawn
     * unchanged.
     */
    private void refreshSwitches() {
        saveOriginPictureEnabled = SettingsUtils.isSaveOriginPicture();
        if (saveOriginPictureEnabled) {
            originImgSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            originImgSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        mirrorEnabled = SettingsUtils.isMirrorPicture();
        if (mirrorEnabled) {
            mirrorImgSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            mirrorImgSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        takeCameraAudioEnabled = SettingsUtils.isTakeCameraAudio();
        if (takeCameraAudioEnabled) {
            takeCameraAudioSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            takeCameraAudioSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        showWatermarkEnabled = SettingsUtils.isShowDefaultWatermark();
        if (showWatermarkEnabled) {
            showWaterMarkSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            showWaterMarkSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        customFileNameEnabled = SettingsUtils.isCustomFilename();
        if (customFileNameEnabled) {
            customFileNameSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            customFileNameSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        waterMarkMoveEnabled = SettingsUtils.isWatermarkMove();
        if (waterMarkMoveEnabled) {
            waterMarkMoveSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            waterMarkMoveSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        // Shows the label that DefinitionView itself reports, so this row matches the picker when
        // the screen opens.
        definitionText.setText(definitionView.getDefinition());

        // The installed version name is prefixed with "V", so a name of 1.2.3 is shown as V1.2.3.
        versionText.setText("V" + DeviceUtils.getVersionName());

        // The tip shows while the key is unset or empty. The first visit to the row stores
        // "FRIENDS", which keeps the tip hidden from then on.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString("key_recommendation_friends"))){
            recommendationFriendsTips.setVisibility(View.VISIBLE);
        }else {
            recommendationFriendsTips.setVisibility(View.GONE);
        }

        // Same rule as the row above, with the marker "GOTOGSCORE" written when the rating row is
        // tapped.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString("key_gotogscore"))){
            goTogScoreTips.setVisibility(View.VISIBLE);
        }else {
            goTogScoreTips.setVisibility(View.GONE);
        }

        // The dot shows only when the offered versionCode is strictly greater than the installed
        // one. For example, 13 against 12 shows it, while 12 against 12 hides it.
        if (versionBean != null&&versionBean.versionCode > DeviceUtils.getVersionCode() ){
            versionRedCircle.setVisibility(View.VISIBLE);
        }else {
            versionRedCircle.setVisibility(View.GONE);
        }

    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * One handler for every bound view, chosen by ID. Toggle cases flip the field, persist it,
     * redraw through refreshSwitches, then log an event.
     */
    @OnClick({R.id.activity_set_mirrorImagSwitch, R.id.activity_set_saveOriginPictureSwitch,
            R.id.activity_set_definitionRel, R.id.activity_set_takeCameraAudioSwitch,
            R.id.activity_set_showWatermarkSwitch, R.id.activity_set_contactUsRel,
            R.id.activity_set_recommendationFriendsRel, R.id.activity_set_customFileNameSwitch,
            R.id.activity_set_goTogScoreRel, R.id.activity_set_privacyRel,
            R.id.activity_set_savePathRel, R.id.activity_set_waterMarkMoveSwitch,
            R.id.activity_set_versionRel, R.id.activity_set_dateText})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.activity_set_mirrorImagSwitch:
                // The field is flipped before it is persisted. refreshSwitches then reloads it
                // from SettingsUtils, so the field ends up holding whatever was actually stored.
                mirrorEnabled = !mirrorEnabled;
                SettingsUtils.setMirrorPicture(mirrorEnabled);
                refreshSwitches();
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_zipai_mirror");
                break;

            case R.id.activity_set_saveOriginPictureSwitch:
                saveOriginPictureEnabled = !saveOriginPictureEnabled;
                // Uses the same flip, persist and refresh steps, through applySaveOriginPicture.
                applySaveOriginPicture();
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_saveOriginPicture");
                break;

            case R.id.activity_set_definitionRel:
                // The callback only updates this row's text. This class does not store the chosen
                // definition itself.
                definitionView.show(new DefinitionView.DefinitionListener() {
                    @Override
                    public void onDefinitionSelected(String definition) {
                        definitionText.setText(definition);
                    }
                });
                break;

            case R.id.activity_set_takeCameraAudioSwitch:
                takeCameraAudioEnabled = !takeCameraAudioEnabled;
                SettingsUtils.setTakeCameraAudio(takeCameraAudioEnabled);
                refreshSwitches();
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_takeCameraAudio");
                break;

            case R.id.activity_set_showWatermarkSwitch:
                showWatermarkEnabled = !showWatermarkEnabled;
                SettingsUtils.setShowDefaultWatermark(showWatermarkEnabled);
                refreshSwitches();
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_show_logoWatermark");
                break;

            case R.id.activity_set_customFileNameSwitch:
                customFileNameEnabled = !customFileNameEnabled;
                SettingsUtils.setCustomFilename(customFileNameEnabled);
                refreshSwitches();
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_worksFileName");
                break;

            case R.id.activity_set_waterMarkMoveSwitch:
                waterMarkMoveEnabled = !waterMarkMoveEnabled;
                SettingsUtils.setWatermarkMove(waterMarkMoveEnabled);
                refreshSwitches();
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_watermarkmove");
                break;

            case R.id.activity_set_contactUsRel:
                FeedBackActivity.start(this);
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_linkme");
                break;

            case R.id.activity_set_recommendationFriendsRel:
                RecommendActivity.launch(this);
                // The tip is hidden at once, and the stored marker keeps refreshSwitches from
                // showing it again on later visits.
                recommendationFriendsTips.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putString("key_recommendation_friends","FRIENDS");
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_shareFriendapp");
                break;

            case R.id.activity_set_goTogScoreRel:
                // Opens the store page for this app's own package name.
                AppStoreUtils.openAppStore(this, DeviceUtils.getPackageName(this));
                goTogScoreTips.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putString("key_gotogscore","GOTOGSCORE");
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_GoToScore");
                break;

            case R.id.activity_set_privacyRel:
                PrivacyActivity.launch(this, 0);
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_privacy");
                break;

            case R.id.activity_set_savePathRel:
                WorkPathActivity.start(this);
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_workspath");
                break;

            case R.id.activity_set_versionRel:
                // Repeats the red-dot test at tap time. A newer build calls checkAndUpdate with
                // type 1, which skips the once-per-version check and downloads on any confirm.
                // Otherwise a "latest version" toast is shown and the dot is hidden.
                if (versionBean != null&&versionBean.versionCode > DeviceUtils.getVersionCode() ){
                    versionRedCircle.setVisibility(View.VISIBLE);
                    updater.checkAndUpdate(this, versionBean.downloadUrl,1);
                }else {
                    ToastUtil.show(BaseApplication.getResString(R.string.version_last));
                    versionRedCircle.setVisibility(View.GONE);
                }
                MobclickAgent.onEvent(SetActivity.this, "setView_click", "set_version");
                break;
        }

    }

    /**
     * Persists the already flipped field, then redraws every switch from storage.
     */
    private void applySaveOriginPicture() {
        SettingsUtils.setSaveOriginPicture(saveOriginPictureEnabled);
        refreshSwitches();
    }
}
