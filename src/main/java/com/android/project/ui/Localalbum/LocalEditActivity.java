/*
 * Opens one local album item, picture or video, for editing, lets the user pick and edit a
 * watermark, and saves the item with that watermark drawn on it. The item is looked up by position
 * in the shared static localAlbumList, and the matching edit fragment saves the file and reports
 * back through updateProgress and hideProgress. Several editor panels sit in overlay containers
 * and are shown or hidden by changing their visibility. The back key closes whichever panel is
 * open, in a fixed order, before it will leave the screen. Refreshes from the location services,
 * from onResume and from each editor closing all go through refreshWatermark.
 */
package com.android.project.ui.Localalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.ui.Localalbum.fragment.PictureEditFragment;
import com.android.project.ui.Localalbum.fragment.VideoEditFragment;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.gaodelbs.GaoDeLbsManager;
import com.android.project.ui.main.location.LocationFragment;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.CommonEditFragment;
import com.android.project.ui.main.watermark.PoliceEditFragment;
import com.android.project.ui.main.watermark.SwitchProjectFragment;
import com.android.project.ui.main.watermark.WaterMarkFragment;
import com.android.project.ui.main.watermark.dialog.MoodStickerView;
import com.android.project.ui.main.watermark.dialog.MoodZhuFuView;
import com.android.project.ui.main.watermark.util.WaterMarkTypes;
import com.android.project.ui.main.watermark.util.WaterMarkViewFactory;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.preview.PreviewActivity;
import com.android.project.util.DialogUtils;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.SettingsUtils;
import com.android.project.util.ToastUtil;
import com.android.project.util.camera.CameraHelper;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Hosts the edit fragment for one local album item, picture or video, along with the overlay
 * editor containers. The chosen watermark view lives in waterMarkFrame, and its bitmap is passed to
 * the save call. The result is RESULT_OK only after a child screen returned with request code 100.
 */
public class LocalEditActivity extends BaseActivity {
    /**
     * True when the item is a video; it picks which edit fragment is used and which save call is
     * made.
     */
    private boolean isVideo;
    /**
     * Index into localAlbumList of the item being edited, read from the "position" extra (default
     * 0).
     */
    private int position;
    @BindView(R.id.activity_localedit_container)
    FrameLayout container;
    @BindView(R.id.activity_localedit_waterMarkContainer)
    FrameLayout waterMarkContainer;
    @BindView(R.id.activity_localedit_switchPeojectContainer)
    FrameLayout switchPeojectContainer;
    @BindView(R.id.activity_localedit_policeEditContainer)
    FrameLayout policeEditContainer;
    @BindView(R.id.activity_localedit_locationContainer)
    FrameLayout locationContainer;
    @BindView(R.id.activity_localedit_buildEditContainer)
    FrameLayout buildEditContainer;
    @BindView(R.id.activity_localedit_commonEditContainer)
    FrameLayout commonEditContainer;

    VideoEditFragment videoEditFragment;
    PictureEditFragment pictureEditFragment;
    WaterMarkFragment waterMarkFragment;
    LocationFragment locationFragment;
    BuildEditFragment buildEditFragment;
    PoliceEditFragment policeEditFragment;
    CommonEditFragment commonEditFragment;
    SwitchProjectFragment switchProjectFragment;

    @BindView(R.id.activity_localedit_bottomEmptyView)
    public View bottomEmptyView;
    @BindView(R.id.activity_localedit_frame0)
    public FrameLayout waterMarkFrame;
    @BindView(R.id.activity_localedit_switchProjectBtn)
    public Button switchProjectBtn;

    @BindView(R.id.item_localedit_bottom_album)
    CircleImageView album;

    @BindView(R.id.activity_localedit_progressRel)
    RelativeLayout progressRel;
    @BindView(R.id.activity_localedit_progressText)
    TextView progressText;
    @BindView(R.id.activity_localedit_moodZhuFuView)
    MoodZhuFuView moodZhuFuView;
    @BindView(R.id.activity_localedit_moodStickerView)
    MoodStickerView moodStickerView;
    /**
     * Key of the current watermark; "Moment" is used only when the stored KEY_WATERMARK_TAG
     * preference is missing.
     */
    private String watermarkType = "Moment";
    /**
     * View for the current watermark type, placed in waterMarkFrame; it stays null when no type is
     * set, and each use checks for null.
     */
    public BaseWaterMarkView waterMarkView;
    /**
     * Set once a child screen returns RESULT_OK for request 100, and read by finishEdit.
     */
    private boolean hasEdited;
    public int defaultSize = 56;
    /**
     * Mirrors the last value passed to setWatermarkVisible, so other code can read it.
     */
    public boolean waterMarkVisible = true;
    private int counter = 0;

    /**
     * Starts this screen for a result with request code 101, passing the item index and whether it
     * is a video as extras.
     */
    public static void start(Activity activity, int position, boolean isVideo) {
        Intent intent = new Intent(activity, LocalEditActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("isVideo", isVideo);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_localedit;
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
    protected void initViewsAndEvents() {
        // Reset before anything else, so a freshly created screen reports no edits until a child
        // screen reports one.
        hasEdited = false;
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        position = getIntent().getIntExtra("position", 0);
        initFragments();
        loadSettings();
    }

    /**
     * Adds exactly one edit fragment, video or picture, plus the watermark picker and the four
     * editor panels, each in its own container.
     */
    private void initFragments() {
        MobclickAgent.onEvent(this, "camera_page", "LocalEditActivity");
        //加载编辑界面
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The progress percentage is shown only for videos; pictures get the overlay without the
        // text.
        if (isVideo) {
            progressText.setVisibility(View.VISIBLE);
            videoEditFragment = new VideoEditFragment();
            transaction.replace(R.id.activity_localedit_container, videoEditFragment).commit();
        } else {
            progressText.setVisibility(View.GONE);
            pictureEditFragment = new PictureEditFragment();
            transaction.replace(R.id.activity_localedit_container, pictureEditFragment).commit();
        }
        //加载水印界面
        waterMarkFragment = new WaterMarkFragment();
        // Each panel gets its own transaction, so each one replaces only what is in its own
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_localedit_waterMarkContainer, waterMarkFragment).commit();

        locationFragment = new LocationFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_localedit_locationContainer, locationFragment).commit();

        buildEditFragment = new BuildEditFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_localedit_buildEditContainer, buildEditFragment).commit();

        policeEditFragment = new PoliceEditFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_localedit_policeEditContainer, policeEditFragment).commit();

        commonEditFragment = new CommonEditFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_localedit_commonEditContainer, commonEditFragment).commit();

        switchProjectFragment = new SwitchProjectFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_localedit_switchPeojectContainer, switchProjectFragment).commit();

        //注册高德
        GaoDeLbsManager.getInstance().setLocationListener(new GaoDeLbsManager.GaodeLocationListener() {
            // Both location services call refreshWatermark whenever they report new data;
            // onDestroy removes these listeners again.
            @Override
            public void onLocationRefresh() {
                refreshWatermark();
            }
        });

        //注册百度
        LocationUtil.getInstance().setLocationRefrushListener(new LocationUtil.LocationRefrushListener() {
            @Override
            public void refrush() {
                refreshWatermark();
            }
        });
    }

    /**
     * Media list shared with this screen through a static field; it is read by index here and set
     * to null in onDestroy.
     */
    public static ArrayList<LocalMediaItem> localAlbumList;

    //加载设置
    private void loadSettings() {
        // A stored tag takes the place of the field's starting value; otherwise that starting
        // value is kept.
        watermarkType = PreferenceUtil.getInstance().getStringOrDefault("KEY_WATERMARK_TAG", watermarkType);
        //设置数据
        if (isVideo) {
            setVideoData();
        } else {
            setPictureData();
        }
        // The preview runs only when position is a valid index, for example position 3 needs size
        // of at least 4.
        if (localAlbumList != null && !localAlbumList.isEmpty() && localAlbumList.size() > position) {
            // commit() runs the transactions later on the main thread, so the one-second delay
            // lets the fragments attach before showPicture or refreshPreview is called on them.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVideo) {
                        videoEditFragment.refreshPreview();
                    } else {
                        pictureEditFragment.showPicture(position);
                    }
                }
            }, 1000);
        }
        //更新水印
        mHandler.postDelayed(new Runnable() {
            // After 500 ms the stored tag is applied through the watermark fragment, which comes
            // back here through setWaterMarkType.
            @Override
            public void run() {
                refreshWatermarkType();
            }
        }, 500);
    }

    /**
     * Only sets a field on the fragment, so this works before the fragment is attached; the
     * fragment reads it later.
     */
    private void setVideoData() {
        videoEditFragment.videoPath = localAlbumList.get(position).path;
    }

    /**
     * The picture fragment gets the whole list and the index, not a single path.
     */
    private void setPictureData() {
        pictureEditFragment.mediaList = localAlbumList;
        pictureEditFragment.position = position;
    }

    //刷新水印
    private void refreshWatermarkType() {
        waterMarkFragment.applyTag(watermarkType);
    }

    /**
     * One handler for all six clickable views; the ones that open a panel also hide the
     * switch-project button while the panel is up.
     */
    @OnClick({R.id.item_localedit_bottom_recordButton, R.id.item_localedit_bottom_watermark, R.id.item_localedit_bottom_album, R.id.activity_localEdit_cancelImg, R.id.activity_localedit_frame0, R.id.activity_localedit_switchProjectBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_localedit_bottom_recordButton:
                //启动录制
                onRecordClick();
                break;
            case R.id.item_localedit_bottom_watermark:
                //启动水印编辑
                toggleWatermark(true);
                switchProjectBtn.setVisibility(View.GONE);
                break;
            case R.id.item_localedit_bottom_album:
                PreviewActivity.start(this);
                break;
            case R.id.activity_localEdit_cancelImg:
                finishEdit();
                break;
            case R.id.activity_localedit_frame0:
                showEditor();
                switchProjectBtn.setVisibility(View.GONE);
                break;
            case R.id.activity_localedit_switchProjectBtn:
                toggleSwitchProject(true);
                switchProjectBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 100 counts as an edit; it also makes the watermark fragment reload its
        // data.
        if (resultCode == RESULT_OK && requestCode == 100) {
            hasEdited = true;
            waterMarkFragment.reload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void finishEdit() {
        // Without a recorded edit the result stays as it was, which for a new activity is
        // RESULT_CANCELED.
        if (hasEdited)
            setResult(Activity.RESULT_OK);
        finish();
    }

    private void onRecordClick() {
        // When custom file names are on, recording waits for the name dialog; a cancelled dialog
        // does nothing and an empty name shows a hint and does not record.
        if (SettingsUtils.isCustomFilename()) {
            DialogUtils.showWorksNameDialog(LocalEditActivity.this, new DialogUtils.InputCallback() {
                @Override
                public void onResult(boolean ok, String filename) {
                    if (ok) {
                        if (TextUtils.isEmpty(filename)) {
                            ToastUtil.show("请输入作品文件名，或者到设置页面关闭自定义作品文件名");
                        } else {
                            startRecording(filename);
                        }
                    }
                }
            });
        } else {
            startRecording(null);
        }
    }

    private void startRecording(String filename) {
        // The shutter sound is played only when the camera audio setting is on.
        if (SettingsUtils.isTakeCameraAudio()) {
            CameraHelper.getInstance(LocalEditActivity.this).playShutterSound();
        }
        // The progress overlay starts at 0% and stays up until updateProgress receives a path or
        // hideProgress is called; while it is visible the back key is swallowed.
        progressRel.setVisibility(View.VISIBLE);
        progressText.setText("0%");
        boolean isReverse = false;
        // The reverse flag is true only for the "Center" and "Red" types and is passed to both
        // save calls.
        if ("Center".equals(watermarkType) || "Red".equals(watermarkType)) {
            isReverse = true;
        }
        //启动录制
        if (isVideo) {
            // Passing null as the bitmap saves without a watermark when no watermark view exists.
            if (waterMarkView != null) {
                videoEditFragment.saveWithWatermark(waterMarkView.getWaterMarkBitmap(), filename, isReverse);
            } else {
                videoEditFragment.saveWithWatermark(null, filename, isReverse);
            }
        } else {
            // The picture fragment is given the current type before it saves; the video save gets
            // only the bitmap.
            pictureEditFragment.setWaterMarkTag(watermarkType);
            if (waterMarkView != null) {
                pictureEditFragment.saveWithWatermark(waterMarkView.getWaterMarkBitmap(), filename, isReverse);
            } else {
                pictureEditFragment.saveWithWatermark(null, filename, isReverse);
            }
        }
        // Analytics events are sent right after the save is started, not when it finishes.
        reportEvents();
    }

    private void reportEvents() {
        //埋点
        if (isVideo) {
            MobclickAgent.onEvent(this, "take_worksLocal_click", "take_video");
        } else {
            MobclickAgent.onEvent(this, "take_worksLocal_click", "take_picture");
        }
        //是否展示默认水印
        MobclickAgent.onEvent(this, "take_works_show_logoWatermark", "" + SettingsUtils.isShowDefaultWatermark());
        //水印位置
        MobclickAgent.onEvent(this, "take_works_watermark_posotion", watermarkType);
    }

    public void hideProgress() {
        progressRel.setVisibility(View.GONE);
        loadAlbumThumb();
    }

    /**
     * A null path means the save is still running and only the percentage text changes; a non-null
     * path means it is done, so the overlay is hidden and the album thumbnail reloaded.
     */
    public void updateProgress(String workPath, int progress) {
        if (workPath == null) {
            progressText.setText(progress + "%");
        } else {
            progressRel.setVisibility(View.GONE);
            loadAlbumThumb();
        }
    }

    /**
     * Entry point for a watermark type change: it sets the switch button for the type, builds a
     * new view from the factory and places it in the frame.
     */
    public void setWaterMarkType(String type) {
        watermarkType = type;
        if (WaterMarkTypes.isSubType(watermarkType)) {
            updateSwitchButton();
            updateSwitchButtonText();
        } else {
            switchProjectBtn.setVisibility(View.GONE);
        }
        // A null type removes the watermark; attachWatermarkView then hides the frame without
        // removing the old child.
        if (watermarkType != null) {
            waterMarkView = WaterMarkViewFactory.createView(this, watermarkType);
        } else {
            waterMarkView = null;
        }
        attachWatermarkView();
    }

    private void updateSwitchButton() {
        // The button is shown only when neither the watermark picker nor the project switcher is
        // open and the type is a sub type; otherwise it is hidden, except that a non-sub type with
        // both panels closed leaves it as it was.
        if (waterMarkContainer.getVisibility() != View.VISIBLE && switchPeojectContainer.getVisibility() != View.VISIBLE) {
            if (WaterMarkTypes.isSubType(watermarkType)) {
                switchProjectBtn.setVisibility(View.VISIBLE);
            }
        } else {
            switchProjectBtn.setVisibility(View.GONE);
        }
    }

    public void toggleSwitchProject(boolean open) {
        // Opening a type with a single option goes straight to the build editor in new-build mode
        // instead of showing a list.
        if (open) {
            if (!WaterMarkTypes.hasMultipleOptions(watermarkType)) {
                showBuildEdit(true);
            } else {
                switchPeojectContainer.setVisibility(View.VISIBLE);
                switchProjectFragment.loadProjects(watermarkType);
            }
        } else {
            // Closing hides the list, restores the button and refreshes the watermark; after 300
            // ms it redraws the preview with the current picture index or video.
            switchPeojectContainer.setVisibility(View.GONE);
            updateSwitchButton();
            refreshWatermark();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVideo) {
                        videoEditFragment.refreshPreview();
                    } else {
                        pictureEditFragment.showPicture(pictureEditFragment.position);
                    }
                }
            }, 300);
        }
    }

    //启动水印编辑
    public void showEditor() {
        openEditorFor(watermarkType);
    }

    /**
     * The view type id from WaterMarkTypes chooses the editor: 0 common, 1 build, 2 police, 3
     * location; any other id only shows a toast.
     */
    public void openEditorFor(String type) {
        int viewId = WaterMarkTypes.getViewTypeId(type);
        switch (viewId) {
            case 0:
                showCommonEdit();
                break;
            case 1:
                showBuildEdit(false);
                break;
            case 2:
                policeEditContainer.setVisibility(View.VISIBLE);
                // The police panel gets its callback at open time; the callback hides the panel,
                // refreshes, reapplies the theme, and passes any non-empty user code on as
                // sourceType 0.
                policeEditFragment.setDataSource(type, new PoliceEditFragment.ResultCallback() {
                    @Override
                    public void onResult(String userCode) {
                        policeEditContainer.setVisibility(View.GONE);
                        refreshWatermark();
                        onEditorClosed();
                        if (!TextUtils.isEmpty(userCode)) {
                            applyEditResult(userCode, 0);
                        }
                    }
                });

                break;
            case 3:
                showLocationEdit(0);
                break;
            default:
                ToastUtil.show(getString(R.string.noEdit_watermark));
                break;
        }
    }

    public void showCommonEdit() {
        commonEditContainer.setVisibility(View.VISIBLE);
        // The callback closes the panel and refreshes first; a non-empty address then goes through
        // applyEditResult with sourceType 0, which sets it as the location.
        commonEditFragment.setTypeAndListener(watermarkType, new CommonEditFragment.AddressCallback() {
            @Override
            public void onAddressChanged(String address) {
                commonEditContainer.setVisibility(View.GONE);
                refreshWatermark();
                onEditorClosed();
                if (!TextUtils.isEmpty(address)) {
                    applyEditResult(address, 0);
                }
            }
        });
    }

    public void showLocationEdit(int sourceType) {
        locationContainer.setVisibility(View.VISIBLE);
        locationFragment.setSourceType(sourceType);
    }

    /**
     * newBuild is set on the fragment before open() is called, and open() is given the sub type
     * index of the current type.
     */
    public void showBuildEdit(boolean newBuild) {
        buildEditContainer.setVisibility(View.VISIBLE);
        buildEditFragment.isNewBuild = newBuild;
        int type = WaterMarkTypes.getSubTypeIndex(watermarkType);
        buildEditFragment.open(type, new BuildEditFragment.OnNameChangedListener() {
            @Override
            public void onNameChanged(String name) {
                buildEditContainer.setVisibility(View.GONE);
                updateSwitchButton();
                refreshWatermark();
                onEditorClosed();
                if (!TextUtils.isEmpty(name)) {
                    applyEditResult(name, 0);
                }
            }
        });
    }

    /**
     * Runs after every editor closes, so the picker and the placed view pick up any theme change.
     */
    private void onEditorClosed() {
        waterMarkFragment.refreshTheme();
        if (waterMarkView != null) {
            waterMarkView.setTheme();
        }
    }

    //启动水印添加
    public void toggleWatermark(boolean open) {
        // Closing the picker also re-checks the switch button; opening leaves it alone, since the
        // click handler hides it.
        if (open) {
            waterMarkContainer.setVisibility(View.VISIBLE);
        } else {
            waterMarkContainer.setVisibility(View.GONE);
            updateSwitchButton();
        }
        // The placed watermark is hidden while the picker is open and shown again when it closes,
        // then the preview is redrawn.
        setWatermarkVisible(!open);
        if (isVideo) {
            videoEditFragment.refreshPreview();
        } else {
            pictureEditFragment.showPicture(pictureEditFragment.position);
        }
    }

    /**
     * Always closes the location panel first; sourceType 0 sets the location on the placed view
     * and the picker, while 2, 3 and 4 go to the build, police and common editors.
     */
    public void applyEditResult(String result, int sourceType) {
        locationContainer.setVisibility(View.GONE);
        // A null result, for example from the back key, applies nothing and just refreshes the
        // watermark.
        if (result != null) {
            if (sourceType == 0) {
                setLocation(result);
                waterMarkFragment.setLocation(result);
            } else if (sourceType == 2) {
                buildEditFragment.setWatermarkName(result);
            } else if (sourceType == 3) {
                policeEditFragment.setLocation(result);
            } else if (sourceType == 4) {
                commonEditFragment.setAddress(result);
            }
        } else {
            refreshWatermark();
        }
    }

    /**
     * Reloads the picker, the location list and the placed view's data; the button text is updated
     * only while the button is visible.
     */
    public void refreshWatermark() {
        waterMarkFragment.refresh();
        locationFragment.loadLocations();
        if (waterMarkView != null) waterMarkView.setData();
        // switchProjectBtn is checked for null because unbind sets it to null.
        if (switchProjectBtn != null && switchProjectBtn.getVisibility() == View.VISIBLE) {
            updateSwitchButtonText();
        }
    }

    /**
     * The frame holds at most one child: the old view is removed before the new one is added, and
     * setData fills the new view right away.
     */
    private void attachWatermarkView() {
        if (waterMarkView == null) {
            waterMarkFrame.setVisibility(View.INVISIBLE);
        } else {
            waterMarkFrame.setVisibility(View.VISIBLE);
            waterMarkFrame.removeAllViews();
            waterMarkFrame.addView(waterMarkView);
            waterMarkView.setData();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the frame's layout space, so the watermark does not move
     * when it is shown again.
     */
    public void setWatermarkVisible(boolean visible) {
        this.waterMarkVisible = visible;
        if (visible && waterMarkView != null) {
            waterMarkFrame.setVisibility(View.VISIBLE);
        } else {
            waterMarkFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Types with only one option show the create-project label; others show the switch-project
     * label.
     */
    public void updateSwitchButtonText() {
        if (!WaterMarkTypes.hasMultipleOptions(watermarkType)) {
            switchProjectBtn.setText(R.string.creat_project);
        } else {
            switchProjectBtn.setText(R.string.switch_project);
        }
    }

    public void setLocation(String location) {
        if (waterMarkView != null) waterMarkView.setLocation(location);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The location services run only while the screen is in the foreground; onPause stops both
        // of them.
        LocationUtil.getInstance().onStart();
        GaoDeLbsManager.getInstance().onStart();
        loadAlbumThumb();
        // Shared watermark data is reset before refreshWatermark, so the refresh fills it in again
        // from current data.
        BaseWaterMarkView.resetData();
        //更新显示高德
        refreshWatermark();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationUtil.getInstance().onStop();
        GaoDeLbsManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static list and the location listeners so they are not held after this screen
        // closes.
        localAlbumList = null;
        GaoDeLbsManager.getInstance().setLocationListener(null);
        LocationUtil.getInstance().setLocationRefrushListener(null);
    }

    private void loadAlbumThumb() {
        // album is null once the bindings have been cleared, so this returns without doing
        // anything.
        if (this.album == null) return;
        String last = PreferenceUtil.getInstance().getString("key_lastimg");
        if (!TextUtils.isEmpty(last)) {
            Glide.with(this).load(new File(last)).into(album);
        } else {
            //加载默认图片
            album.setImageResource(R.drawable.icon_circle_shape_gray);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes only the first open panel in this order: project switcher, common, location,
        // build, police, then the watermark picker.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The switcher comes first because the build editor can be opened from it, and that
            // editor's callback expects to be shown on top of it.
            if (switchPeojectContainer.getVisibility() == View.VISIBLE) {
                //项目切换
                toggleSwitchProject(false);
                return true;
            } else if (commonEditContainer.getVisibility() == View.VISIBLE) {
                //常用编辑
                commonEditFragment.confirm();
                commonEditContainer.setVisibility(View.GONE);
                return true;
            } else if (locationContainer.getVisibility() == View.VISIBLE) {
                //位置编辑
                applyEditResult(null, -1);
                return true;
            } else if (buildEditContainer.getVisibility() == View.VISIBLE) {
                //开工编辑
                buildEditFragment.save();
                buildEditContainer.setVisibility(View.GONE);
                return true;
            } else if (policeEditContainer.getVisibility() == View.VISIBLE) {
                //警察编辑
                policeEditFragment.confirm();
                policeEditContainer.setVisibility(View.GONE);
                return true;
            } else if (waterMarkContainer.getVisibility() == View.VISIBLE) {
                toggleWatermark(false);
                return true;
            } else if (progressRel.getVisibility() == View.VISIBLE) {
                return true;
            } else {
                finishEdit();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Both volume keys work like the record button, including the file name dialog.
            onRecordClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
