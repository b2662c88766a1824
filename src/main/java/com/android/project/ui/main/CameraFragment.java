/*
 * Runs the main capture screen. Photo mode draws the CameraManager preview through an OpenGL
 * surface, and video mode uses a CameraView; a watermark overlay sits on top of either. openCamera
 * keeps only one mode's view alive, and the lifecycle, flash, ratio and camera-switch methods
 * branch on whichever view is non-null. A shutter press goes through clickCameraBtn, with an
 * optional countdown, to clickTakeBtn. That either toggles recording or takes a photo that
 * CameraCapture watermarks and saves, and isEnableClick blocks repeat presses until showPicture
 * runs. Ratio, camera id and flash type are stored in PreferenceUtil, and orientation changes
 * rotate the overlays through setFrameAngle.
 */
package com.android.project.ui.main;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.dao.ImageRecorder;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.anim.AnimationUtil;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.ui.main.util.CameraCapture;
import com.android.project.ui.main.view.MyFrameLayout;
import com.android.project.ui.main.watermark.util.WaterMarkTypes;
import com.android.project.ui.main.watermark.util.WaterMarkViewFactory;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.preview.PreviewActivity;
import com.android.project.ui.webview.WebViewActivity;
import com.android.project.util.ScreenUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.android.project.util.TimeFormatUtil;
import com.android.project.util.DeviceUtil;
import com.android.project.util.ScreenAdjustUtil;
import com.android.project.util.DialogUtils;
import com.android.project.util.SettingsUtils;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.file.GalleryUtils;
import com.android.project.util.camera.CameraManager;
import com.android.project.util.camera.CameraHelper;
import com.android.project.util.camera.CameraTransformMatrix;
import com.android.project.util.camera.GlTextureUtil;
import com.android.project.util.camera.MyGlSurfaceView;
import com.android.project.util.camera.PointsMatrix;
import com.android.project.util.camera.WatermarkManager;
import com.android.project.view.FocusView;
import com.bumptech.glide.Glide;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as its own GL renderer, frame listener and preview callback for photo mode, and as
 * WatermarkManager's result callback, which drives the sync button. The preview-frame and
 * frame-available hooks are empty, so the GL surface simply redraws on its continuous schedule.
 */
public class CameraFragment extends BaseFragment
        implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback, GLSurfaceView.Renderer, WatermarkManager.ResultCallback {
    public static final String TAG = "CameraFragment";
    public static final String KEY_LASTIMG = "key_lastimg";
    public static final String KEY_SHOW_EDITREDIMG = "key_show_editredimg";
    public static final String KEY_WHATEMARK_TIPS = "key_whatemark_tips";
    public static final String KEY_FLASHTYPE = "key_flashType";
    public static final String KEY_CAMERA_RATIO = "key_camera_ratio";
    public static final String KEY_CAMERA_INDEX = "key_camera_index";

    /**
     * Static, so the value is shared by every instance. notifyRatio lays out 0 as 3:4 and any
     * other value as 9:16.
     */
    public static int ratio;// 0代表（3:4）；1代表（9:16）,默认是(3:4)
    /**
     * Milliseconds the capture cover stays up after a photo. clickTakeBtn picks the 3:4 value for
     * ratio 0 and the 9:16 value for ratio 1.
     */
    private static final int COVER_TIME_RATIO34 = 400;
    private static final int COVER_TIME_RATIO916 = 800;

    @BindView(R.id.fragment_camera_frame)
    MyFrameLayout mFrameLayout;
    @BindView(R.id.fragment_camera_cameraContainRel)
    RelativeLayout cameraContainRel;
    @BindView(R.id.fragment_camera_surfaceviewRel)
    RelativeLayout mSufaceViewRel;
    @BindView(R.id.fragment_camera_switchProjectBtn)
    Button switchProjectBtn;
    @BindView(R.id.fragment_camera_focusView)
    FocusView focusView;
    @BindView(R.id.fragment_camera_xianchangpaizhaoImg)
    public ImageView xianchangpaizhaoImg;
    @BindView(R.id.fragment_camera_watermarkContainRel)
    public RelativeLayout watermarkContainRel;
    @BindView(R.id.fragment_camera_tipsText)
    TextView tipsText;
    @BindView(R.id.fragment_camera_progressRel)
    public RelativeLayout progressRel;
    @BindView(R.id.fragment_camera_coverRel)
    RelativeLayout coverRel;
    @BindView(R.id.fragment_camera_bottomRel)
    RelativeLayout camerabottomRel;
    /**
     * Holds the last request made through isVisibleFrame.
     */
    private boolean isVisibleFrame = true;

    //闪光灯的类型
    public int flashType;

    @BindView(R.id.fragment_camera_delayText)
    TextView delayText;

    @BindView(R.id.item_camera_bottomEmptyView)
    View bottomEmptyView;

    // 默认布局
    @BindView(R.id.item_camera_bottom_bottomRel)
    View bottomRel;
    @BindView(R.id.item_camera_bottom_synchronizationRel)
    View synchronizationRel;
    @BindView(R.id.item_camera_bottom_leftLinear)
    LinearLayout leftLinear;
    @BindView(R.id.item_camera_bottom_rightinear)
    LinearLayout rightLinear;
    @BindView(R.id.item_camera_bottom_album)
    ImageView album;
    @BindView(R.id.item_camera_bottom_edit_redImg)
    ImageView redImg;
    @BindView(R.id.item_camera_bottom_askImg)
    ImageView askImg;
    @BindView(R.id.testImg)
    ImageView testImg;
    @BindView(R.id.item_camera_bottom_synchronizationLeftImg)
    ImageView syncLeftImg;
    @BindView(R.id.item_camera_bottom_synchronizationRightImg)
    ImageView syncRightImg;
    @BindView(R.id.item_camera_bottom_video)
    ImageView videoImg;
    @BindView(R.id.item_camera_bottom_recordButton)
    Button recordButton;
    @BindView(R.id.item_camera_bottom_synchronizationText)
    TextView syncText;
    @BindView(R.id.item_camera_bottom_videoText)
    TextView videoText;
    @BindView(R.id.item_camera_bottom_videoTimeRel)
    RelativeLayout videoTimeRel;
    @BindView(R.id.item_camera_bottom_videoTimeText)
    TextView videoTimeText;
    // 第一个是拍照，第二个是录视频,初始值为0
    private int takeBtnIndex;
    /**
     * Kept as a field so onPause can cancel a pending delayed shot and onResume can start it
     * again. A restarted CountDownTimer runs its full length again.
     */
    public CountDownTimer downTimer;
    private CameraTransformMatrix mCameraMatrix;
    private PointsMatrix mPointsMatrix;
    /**
     * Non-null only in photo mode; closePicture clears it. Both this and cameraView are null
     * before openCamera first runs.
     */
    private MyGlSurfaceView myGlSurfaceView;
    /**
     * Created on the GL thread in onSurfaceCreated from mTextureID, and handed to CameraManager by
     * cameraPreview.
     */
    private SurfaceTexture mSurface;
    public int delayTakeType;//定时拍摄的状态，(默认为0，没有定时拍摄：1.3秒开始拍摄；2.5秒开始拍摄；3.10秒开始拍摄)
    private CameraCapture cameraViewUtil;
    /**
     * Non-null only in video mode. openVideo creates it, and closeVideo closes, destroys and
     * clears it.
     */
    private CameraView cameraView;
    /**
     * openVideo finds this and the three logo views inside cameraView, and closeVideo clears them
     * together. A non-null videoMyFrameLayout therefore means the logos are set too, which
     * setFrameAngle relies on when it hides them without null checks.
     */
    private MyFrameLayout videoMyFrameLayout;
    public ImageView videoXCPZImg;
    private ImageView videoLogo;
    private ImageView videoLogo90;
    private ImageView videoLogo270;
    /**
     * Orientation in degrees as given to setOrientation. Views are rotated by 360 minus it, so 90
     * gives 270, while 0 gives 360, which matches neither 90 nor 270 and takes the upright branch.
     */
    public int angle;

    /**
     * Seconds shown on the video timer. timeRunnable advances it and initVideoTime(true) puts it
     * back to 0.
     */
    private int secondTime;
    public boolean isRecordIng; // 是否开始录像
    private Vibrator mVibrator;

    public BaseWaterMarkView currentWaterMarkView; //照片浮动水印根部局
    public BaseWaterMarkView currentVideoWaterMarkView; //视频浮动水印根部局
    public String mWaterMarkTag;//水印的默认tag
    /**
     * Bottom margin that notifyRatio gives the preview container, either 0 or negative.
     */
    public int waterMarkBottomMargin;

    /**
     * Stored by cameraSwitch. isCameraBack treats 0 as the back camera, and openVideo toggles
     * facing once when this is 1.
     */
    public int cameraId = 0; //打开的摄像头位置
    private float waterMarkScale = 1;//水印的缩放值

    /**
     * Cleared by clickCameraBtn so a second press is ignored. showPicture, onResume and
     * timeRunnable (after about two seconds of recording) set it again.
     */
    public boolean isEnableClick = true;
    private int ratioDelayTime = COVER_TIME_RATIO34; // 拍照遮罩的显示时长，随画面比例变化

    /**
     * Stays -1 until onSurfaceCreated creates the texture.
     */
    private int mTextureID = -1;
    /**
     * Column-major 4x4 matrices for android.opengl.Matrix. onDrawFrame sets mMVPMatrix to the
     * projection from onSurfaceChanged times the view from setLookAtM.
     */
    private final float[] mMVPMatrix = new float[16];
    private final float[] mProjMatrix = new float[16];
    private final float[] mVMatrix = new float[16];
    private final float[] mRotationMatrix = new float[16];

    /**
     * Ticks the video timer once a second while isRecordIng is true. Traced from
     * initVideoTime(false): the first run is immediate, shows 0 and counts to 1. The second, a
     * second later, shows 1 and counts to 2. The third, at about 2 s, sees 2 and allows the stop
     * press again. Setting isRecordIng false ends the loop at its next run, and
     * initVideoTime(true) also removes any pending post.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {

            if (secondTime > 1) {
                isEnableClick = true;
            }
            // When the text view is null the counter does not advance either, but the loop still
            // reposts while recording.
            if (videoTimeText != null) {
                videoTimeText.setText(TimeFormatUtil.formatSeconds(secondTime));
                secondTime++;
            }
            if (isRecordIng) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_camera;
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
        initView();
    }

    @Override
    public void handleMessage(Message message) {
    }

    /**
     * Called from initViewsAndEvents. The current flashType is the default when nothing is stored.
     * cameraViewUtil must exist before openCamera, because openVideo binds the CameraView to it.
     */
    private void initView() {
        flashType = PreferenceUtil.getInstance().getInt(KEY_FLASHTYPE, flashType);

        cameraViewUtil = new CameraCapture(CameraFragment.this);

        delayText.setVisibility(View.GONE);
        // The red badge on the edit entry shows until the edit button is pressed once; any
        // non-empty stored value hides it.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString(KEY_SHOW_EDITREDIMG))) {
            redImg.setVisibility(View.VISIBLE);
        } else {
            redImg.setVisibility(View.GONE);
        }
        mVibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);

        // Drags on the photo watermark frame are repeated on the video frame, when one exists, so
        // both keep the same position.
        mFrameLayout.setMoveListener(new MyFrameLayout.MoveListener() {
            @Override
            public void onMove(float dx, float dy) {
                if (videoMyFrameLayout != null) videoMyFrameLayout.moveContent(dx, dy);
            }
        });

        mFrameLayout.setFrameSize(MyFrameLayout.WIDTH, MyFrameLayout.HEIGHT);
        // With isInit true, photo mode only builds the GL surface here; onResume opens the camera
        // itself.
        openCamera(true);
        initBottomView();
        showWaterTips();
        // callBack below receives sync results through this registration.
        WatermarkManager.getInstance().setResultCallback(this);
        // A watermarked work is saved in the background; the album button shows it once it is done.
        WatermarkManager.getInstance().setDoneListener(new WatermarkManager.DoneListener() {
            @Override
            public void onDone() {
                showPicture(null);
            }
        });
    }

    /**
     * 提示帧编辑
     */
    public void showWaterTips() {
        // The very first call stores a marker under the same key and shows the tip for 2.5 s;
        // every later call keeps it hidden.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString(KEY_WHATEMARK_TIPS))) {
            PreferenceUtil.getInstance().putString(KEY_WHATEMARK_TIPS, KEY_WHATEMARK_TIPS);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may be null by the time the delayed hide runs.
                    if (tipsText != null) tipsText.setVisibility(View.GONE);
                }
            }, 2500);
        } else {
            tipsText.setVisibility(View.GONE);
        }
    }


    /**
     * Opens one mode and closes the other first. Afterwards at most one of cameraView and
     * myGlSurfaceView is non-null. onResume, onPause, initFlash, switchRatio and cameraSwitch test
     * cameraView first and rely on this.
     */
    private void openCamera(boolean isInit) {
        // 1 selects video and any other value selects photo. The other mode is closed before this
        // one opens, so its camera is released first.
        if (takeBtnIndex == 1) {
            closePicture();
            openVideo();
        } else {
            closeVideo();
            openPicture(isInit);
        }
    }

    /**
     * The current field values act as defaults when nothing has been stored yet.
     */
    public void initData() {
        // Both values are stored as long by switchRatio and cameraSwitch, so they are read as long
        // and narrowed here.
        ratio = (int) PreferenceUtil.getInstance().getLong(KEY_CAMERA_RATIO, ratio);
        cameraId = (int) PreferenceUtil.getInstance().getLong(KEY_CAMERA_INDEX, cameraId);
    }

    /**
     * 是否显示提问
     */
    public void isShowAsk(int ask) {
        // 0 hides the help button; any other value shows it.
        if (ask == 0) {
            askImg.setVisibility(View.GONE);
        } else {
            askImg.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only one branch runs, since only one mode is open. In photo mode the camera is opened
        // again here because onPause released it, and cameraPreview re-attaches the surface
        // texture before focusing.
        if (cameraView != null) {
            cameraView.open();
        } else if (myGlSurfaceView != null) {
            CameraManager.getInstance().openCamera(getActivity(), cameraId, ratio);
            cameraPreview();
            myGlSurfaceView.autoFocus(-1, -1);
        }
        // The thumbnail, ratio layout, shutter state, video timer and flash are all reapplied, so
        // the reopened camera gets the stored flash mode again.
        mFrameLayout.refresh();
        showPicture(null);
        notifyRatio();
        isEnableClick = true;
        initVideoLogo();
        initVideoTime(true);
        initFlash();
        // A delayed shot that onPause stopped counts down again (delayText shows while one is due).
        if (downTimer != null && delayText.getVisibility() == View.VISIBLE) {
            downTimer.start();
        }

        // 1200 ms after resuming, video mode focuses on the centre of the view; photo mode already
        // started focusing above.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cameraView != null) {
                    int x = cameraView.getWidth() / 2;
                    int y = cameraView.getHeight() / 2;
                    //判断焦点是否越界
                    if (x > 0 && y > 0 && x <= cameraView.getWidth() && y <= cameraView.getHeight())
                        cameraView.startAutoFocus(x, y);
                }
            }
        }, 1200);

    }

    /**
     * Resetting the counter also stops the timer loop, so it does not keep posting while paused.
     * A delayed shot's countdown stops too, as the camera closes; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (cameraView != null) {
            cameraView.close();
        } else if (myGlSurfaceView != null) {
            // Photo mode returns the camera through CameraManager, and onResume opens it again.
            CameraManager.getInstance().release();
        }
        initVideoTime(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            cameraView.destroy();
        }
        // CameraCapture is released after the video view it listens to has been destroyed.
        if (cameraViewUtil != null) {
            cameraViewUtil.release();
        }
    }

    /**
     * Called after takeBtnIndex has flipped. It rebuilds the camera view for the new mode, updates
     * the bottom controls and passes both mark images to AnimationUtil.syncImageViews.
     * setFrameAngle then gives the new view's watermark and mark the current angle, and the flash
     * is reapplied.
     */
    private void switchPictureVideo() {
        openCamera(false);
        initBottomView();
        AnimationUtil.syncImageViews(xianchangpaizhaoImg, videoXCPZImg);
        setFrameAngle();
        initFlash();
    }

    @OnClick({R.id.fragment_camera_frame, R.id.item_camera_bottom_locationLinear, R.id.item_camera_bottom_albumLinear, R.id.item_camera_bottom_watermarkLinear, R.id.item_camera_bottom_videoLinear, R.id.fragment_camera_switchProjectBtn,
            R.id.item_camera_bottom_askImg, R.id.item_camera_bottom_recordButton, R.id.item_camera_bottom_synchronizationRel, R.id.item_camera_bottom_editText, R.id.item_camera_bottom_teamText})
    public void onClick(View view) {
        // The casts assume the hosting activity is MainActivity.
        switch (view.getId()) {
            case R.id.fragment_camera_frame:
                ((MainActivity) getActivity()).openCurrentEditor();
                break;
            case R.id.item_camera_bottom_locationLinear:
                ((MainActivity) getActivity()).showLocation(0);
                break;
            case R.id.item_camera_bottom_albumLinear:
                PreviewActivity.start(getActivity());
                MobclickAgent.onEvent(getContext(), "main_click", "main_album_click");
                break;
            case R.id.item_camera_bottom_watermarkLinear:
                ((MainActivity) getActivity()).setWaterMarkVisible(true);
                MobclickAgent.onEvent(getContext(), "main_click", "main_watermark_click");
                break;
            case R.id.item_camera_bottom_videoLinear:
                // Flips between photo (0) and video (1).
                if (takeBtnIndex == 0) {
                    takeBtnIndex = 1;
                } else {
                    takeBtnIndex = 0;
                }
                switchPictureVideo();
                break;
            case R.id.item_camera_bottom_askImg:
                WebViewActivity.start(getContext());
                break;
            case R.id.item_camera_bottom_editText:
                // Storing the marker hides the red badge for good, because initView makes the same
                // check.
                PreferenceUtil.getInstance().putString(KEY_SHOW_EDITREDIMG, KEY_SHOW_EDITREDIMG);
                redImg.setVisibility(View.GONE);
                ((MainActivity) getActivity()).onTeamHomeChanged(1, 1);
                MobclickAgent.onEvent(getContext(), "main_click", "main_edit_click");
                break;
            case R.id.item_camera_bottom_teamText:
                ((MainActivity) getActivity()).onTeamHomeChanged(1, 0);
                break;
            case R.id.item_camera_bottom_recordButton:
                clickCameraBtn();
                break;
            case R.id.item_camera_bottom_synchronizationRel:
                ((MainActivity) getActivity()).toggleSyncTeam(true);
                break;
            case R.id.fragment_camera_switchProjectBtn:
                ((MainActivity) getActivity()).toggleSwitchProject(true);
                break;
            default:
                break;
        }
    }

    public void clickCameraBtn() {
        // Presses are ignored while an earlier capture has not yet re-enabled the shutter.
        if (!isEnableClick) {
            return;
        }
        isEnableClick = false;
        // The countdown is used only in photo mode; starting and stopping a video is immediate.
        if (delayTakeType != 0 && takeBtnIndex != 1) {
            delayTakeBtn();
        } else {
            clickTakeBtn();
        }
    }

    private void delayTakeBtn() {
        delayText.setVisibility(View.VISIBLE);
        // delayTakeType 2 gives 5 s, 3 gives 10 s, and 1 or any other non-zero value gives 3 s.
        int time = 3;
        if (delayTakeType == 2) {
            time = 5;
        } else if (delayTakeType == 3) {
            time = 10;
        }
        downTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The count shown is rounded up: with a 3000 ms timer the first tick arrives at
                // 3000 ms or a little less left, and both give 3, so the label reads 3, 2, 1
                // rather than 2, 1, 0.
                int second = (int) ((millisUntilFinished + 999) / 1000);
                if (delayText != null) delayText.setText("" + second);
            }

            @Override
            public void onFinish() {
                // clickTakeBtn also hides the countdown label.
                clickTakeBtn();
            }
        };
        downTimer.start();
    }

    /**
     * Wall-clock milliseconds of the latest photo press.
     */
    long takeTime;

    private void clickTakeBtn() {
        // Returns without capturing if the label view is null when a timer finishes.
        if(delayText  == null){
            return;
        }
        delayText.setVisibility(View.GONE);

        // Any other ratio keeps the previous cover duration.
        if (ratio == 0) {
            ratioDelayTime = COVER_TIME_RATIO34;
        } else if (ratio == 1) {
            ratioDelayTime = COVER_TIME_RATIO916;
        }
        // In video mode the press toggles recording.
        if (takeBtnIndex == 1) {
            mVibrator.vibrate(35);

            if (isRecordIng) {
                String path = cameraViewUtil.filePath;
                cameraViewUtil.stopVideoRecording();
                // An empty path records nothing. Otherwise the file is registered and the gallery
                // notified right away, or the naming dialog decides first.
                if (!TextUtils.isEmpty(path)) {
                    if (!SettingsUtils.isCustomFilename()) {
                        ImageRecorder.addRecord(path, -1);
                        GalleryUtils.notifyGallery(BaseApplication.getAppContext(), true, path);
                        showPicture(path);
                    } else {
                        // 需要自定义文件名
                        setCustomFileName(path);
                    }
                }
                initVideoTime(true);
            } else {
                // Starts the capture through CameraCapture and the timer loop; initBottomView
                // below then shows the stop button and the timer.
                cameraViewUtil.takeSnapshot(null);
                initVideoTime(false);
            }
            // Runs after both start and stop, so the controls match isRecordIng.
            initBottomView();
        } else {
            // Photo mode plays an optional shutter sound and shows a 400 or 800 ms cover.
            // CameraManager then delivers the bitmap to CameraCapture for watermarking and saving.
            if (SettingsUtils.isTakeCameraAudio()) {
                CameraHelper.getInstance(getActivity()).playShutterSound();
            }
            showCoverRel();

            takeTime = System.currentTimeMillis();
            CameraManager.getInstance().takePicture(new CameraManager.PictureCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    cameraViewUtil.saveWatermarkedBitmap(bitmap);
                    // Asked once this photo is saved, so savePhotoAs names this photo. A null
                    // fileName tells the dialog callback there is no file yet. Each outcome then
                    // goes to savePhotoAs instead of renaming. Nothing happens here unless custom
                    // file names are enabled.
                    mHandler.post(() -> setCustomFileName(null));
                }
            });
        }
        // Statistics are sent for every press that gets this far, video included.
        umengStatistics();
    }

    /**
     * Does nothing unless custom file names are on. fileName is an already-saved video path, or
     * null for a photo not yet written. With a path, an empty name shows a toast and keeps the
     * file as it is, a typed name renames it, and cancelling keeps the original. Every branch with
     * a path registers the file, notifies the gallery and calls showPicture.
     */
    private void setCustomFileName(final String fileName) {
        if (SettingsUtils.isCustomFilename()) {
            DialogUtils.showWorksNameDialog(getActivity(), new DialogUtils.InputCallback() {
                @Override
                public void onResult(boolean isOk, String name) {
                    if (isOk) {
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.show(R.string.custom_filename_tips);
                            if (!TextUtils.isEmpty(fileName)) {
                                ImageRecorder.addRecord(fileName, -1);
                                GalleryUtils.notifyGallery(BaseApplication.getAppContext(), true, fileName);
                                showPicture(fileName);
                            } else {
                                cameraViewUtil.savePhotoAs(name);
                            }
                        } else {
                            if (!TextUtils.isEmpty(fileName)) {
                                // The path returned by renameFile is what gets registered; the old
                                // path is deleted afterwards.
                                String path = BitmapSaver.renameFile(fileName, name);
                                BitmapSaver.deleteFile(fileName);
                                ImageRecorder.addRecord(path, -1);
                                GalleryUtils.notifyGallery(BaseApplication.getAppContext(), true, path);
                                showPicture(path);
                            } else {
                                cameraViewUtil.savePhotoAs(name);
                            }
                        }

                    } else {
                        if (!TextUtils.isEmpty(fileName)) {
                            ImageRecorder.addRecord(fileName, -1);
                            GalleryUtils.notifyGallery(BaseApplication.getAppContext(), true, fileName);
                            showPicture(fileName);
                        } else {
                            cameraViewUtil.savePhotoAs(name);
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts from the full layout and then hides controls per mode, so calling it after any state
     * change fixes visibility. While recording, the side controls go GONE but bottomRel goes
     * INVISIBLE, which keeps its space in the layout.
     */
    public void initBottomView() {
        leftLinear.setVisibility(View.VISIBLE);
        rightLinear.setVisibility(View.VISIBLE);
        bottomRel.setVisibility(View.VISIBLE);
        videoTimeRel.setVisibility(View.GONE);
        if (takeBtnIndex == 1) {
            // 这是视频拍摄的时候底部集合
            synchronizationRel.setVisibility(View.GONE);
            videoText.setText("拍照");
            videoImg.setImageResource(R.drawable.icon_camera);
            if (isRecordIng) {
                recordButton.setBackgroundResource(R.drawable.btn_takevideo_end);
                leftLinear.setVisibility(View.GONE);
                rightLinear.setVisibility(View.GONE);
                bottomRel.setVisibility(View.INVISIBLE);
                videoTimeRel.setVisibility(View.VISIBLE);
            } else {
                recordButton.setBackgroundResource(R.drawable.btn_takevideo_start);
            }
        } else {
            recordButton.setBackgroundResource(R.drawable.btn_takepicture);
            // Sync is offered only in photo mode and only to a logged-in user.
            if (UserSession.getInstance().isLoggedIn()) {
                synchronizationRel.setVisibility(View.VISIBLE);
                setSyncBtn();
            } else {
                synchronizationRel.setVisibility(View.GONE);
            }
            videoText.setText("视频");
            videoImg.setImageResource(R.drawable.icon_video);
        }
    }

    /**
     * 设置同步按钮(未同步或已同步)
     */
    public void setSyncBtn() {
        // Updates the button only while it is shown. teamState 0 selects the off state, and any
        // other value is written into the label.
        if (synchronizationRel.getVisibility() == View.VISIBLE) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity.teamState == 0) {
                synchronizationRel.setBackgroundResource(R.drawable.back_btn_gray2);
                syncText.setText("同步已关");
                syncRightImg.setVisibility(View.VISIBLE);
                syncLeftImg.setVisibility(View.GONE);
            } else {
                synchronizationRel.setBackgroundResource(R.drawable.back_btn);
                syncText.setText("同步" + activity.teamState + "团队");
                syncRightImg.setVisibility(View.VISIBLE);
                syncLeftImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置同步成功所有的按钮
     */
    public void setSyncSuccessBtn() {
        MainActivity activity = (MainActivity) getActivity();
        // Shows the green success state for 1000 ms, after which setSyncBtn restores the normal
        // state. Nothing changes while sync is hidden or teamState is 0.
        if (synchronizationRel.getVisibility() == View.VISIBLE && activity.teamState > 0) {
            synchronizationRel.setBackgroundResource(R.drawable.back_btn_green);
            syncText.setText("同步成功");
            syncRightImg.setVisibility(View.GONE);
            syncLeftImg.setVisibility(View.VISIBLE);
            syncLeftImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSyncBtn();
                }
            }, 1000);
        }
    }

    /**
     * true stops the loop and resets the counter; false marks recording and runs the first tick at
     * once.
     */
    private void initVideoTime(boolean isInit) {
        if (isInit) {
            secondTime = 0;
            isRecordIng = false;
            mHandler.removeCallbacks(timeRunnable);
        } else {
            isRecordIng = true;
            mHandler.post(timeRunnable);
        }
    }

    /**
     * Builds a new GL surface each time, using OpenGL ES 2 with this fragment as renderer, drawing
     * continuously. Outside the first open, the camera opens now and the preview texture is
     * attached 100 ms later. onSurfaceCreated also calls cameraPreview, so the texture is attached
     * again once it exists.
     */
    private void openPicture(final boolean isInit) {
        cameraContainRel.removeAllViews();

        myGlSurfaceView = new MyGlSurfaceView(getContext());
        myGlSurfaceView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        myGlSurfaceView.setEGLContextClientVersion(2);
        myGlSurfaceView.setRenderer(this);
        myGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        myGlSurfaceView.setFocusView(focusView);
        cameraContainRel.addView(myGlSurfaceView);
        if (!isInit) {
            CameraManager.getInstance().openCamera(getActivity(), cameraId, ratio);
            myGlSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraPreview();
                    myGlSurfaceView.autoFocus(-1, -1);
                }
            }, 100);
        }
    }

    /**
     * Runs only while the video logos exist. Worked: angle 90 gives rotation 270 and shows
     * videoLogo90, angle 270 gives 90 and shows videoLogo270, and angle 0 gives 360 and shows
     * videoLogo.
     */
    private void initVideoLogo() {
        if (videoLogo != null && videoLogo90 != null && videoLogo270 != null) {
            if (!SettingsUtils.isShowDefaultWatermark()) {
                videoLogo.setVisibility(View.GONE);
                videoLogo90.setVisibility(View.GONE);
                videoLogo270.setVisibility(View.GONE);
            } else {
                int rotation = 360 - angle;

                if (rotation == 90) {
                    videoLogo270.setVisibility(View.VISIBLE);
                } else if (rotation == 270) {
                    videoLogo90.setVisibility(View.VISIBLE);
                } else {
                    videoLogo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Clearing the reference makes later mode checks fall through to cameraView. The old GL view
     * leaves the layout through the next open's removeAllViews.
     */
    private void closePicture() {
        CameraManager.getInstance().release();
        myGlSurfaceView = null;
    }

    /**
     * Replaces the container contents with a freshly inflated CameraView and finds the video-only
     * overlay views inside it. CameraCapture is bound before opening, then added as listener, and
     * sizes are configured last.
     */
    private void openVideo() {
        cameraContainRel.removeAllViews();
        cameraView = (CameraView) LayoutInflater.from(getContext()).inflate(R.layout.view_cameraview, null);
        videoMyFrameLayout = (MyFrameLayout) cameraView.findViewById(R.id.view_cameraview_frame);
        videoLogo = (ImageView) cameraView.findViewById(R.id.view_cameraview_logo0);
        videoLogo90 = (ImageView) cameraView.findViewById(R.id.view_cameraview_logo90);
        videoLogo270 = (ImageView) cameraView.findViewById(R.id.view_cameraview_logo270);
        videoXCPZImg = (ImageView) cameraView.findViewById(R.id.view_cameraview_xianchangpaizhaoImg);
        initVideoLogo();
        cameraView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        cameraContainRel.addView(cameraView);
        cameraViewUtil.bindCameraView(cameraView);
        cameraView.open();
        cameraView.addCameraListener(cameraViewUtil);
        cameraView.setPlaySounds(false);
        cameraViewUtil.configureSizes();

        // The view is toggled once after opening when cameraId is 1, which isCameraBack treats as
        // not the back camera.
        if(cameraId == 1){
            cameraView.toggleFacing();
        }

        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift, the tap is mapped by orientation. Angle 0 uses x and distance
                // from the bottom, 90 uses distance from the right and from the bottom, and 270
                // uses x and y as given. A mapped point under 500 by 350 opens the current editor,
                // as a tap on the photo frame does.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();

                    float new_x = x;
                    float new_y = cameraView.getHeight() - y;

                    if (angle == 90) {
                        new_x = cameraView.getWidth() - x;
                    } else if (angle == 270) {
                        new_x = x;
                        new_y = y;
                    }
                    if (new_x < 500 && new_y < 350) {
                        ((MainActivity) getActivity()).openCurrentEditor();
                    }

                    //判断焦点是否越界
                    if (x > 0 && y > 0 && x <= cameraView.getWidth() && y <= cameraView.getHeight())
                        cameraView.startAutoFocus(x, y);

                }
                // Returning false lets the CameraView handle the touch itself as well.
                return false;
            }
        });
    }

    /**
     * Does nothing in photo mode. Clearing the video-only fields makes the null checks in
     * setFrameAngle and initVideoLogo skip them.
     */
    private void closeVideo() {
        if (cameraView != null) {
            cameraView.close();
            cameraView.destroy();
            cameraView = null;
            // The watermark view is detached from the old frame so the same view can be added to a
            // new frame later, because a View can have only one parent.
            videoMyFrameLayout.removeAllViews();
            videoMyFrameLayout = null;
            videoXCPZImg = null;
            videoLogo = null;
            videoLogo90 = null;
            videoLogo270 = null;
        }
    }

    /**
     * Sends capture statistics on a new thread, so fields are read when it runs, not at the press.
     */
    private void umengStatistics() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(getContext(), "take_works_click", "picture");
                MobclickAgent.onEvent(getContext(), "take_works_zipai_mirror", "" + SettingsUtils.isMirrorPicture());
                MobclickAgent.onEvent(getContext(), "take_works_show_logoWatermark", "" + SettingsUtils.isShowDefaultWatermark());
                MobclickAgent.onEvent(getContext(), "take_works_saveOriginPicture", "" + SettingsUtils.isSaveOriginPicture());
                MobclickAgent.onEvent(getContext(), "take_works_Camera_orientation", "" + cameraId);
                MobclickAgent.onEvent(getContext(), "take_works_Camera_ratio", "" + ratio);
                // A missing watermark tag is reported as "empty".
                if (TextUtils.isEmpty(mWaterMarkTag)) {
                    MobclickAgent.onEvent(getContext(), "take_works_watermark_posotion", "empty");
                } else {
                    MobclickAgent.onEvent(getContext(), "take_works_watermark_posotion", mWaterMarkTag);
                }

            }
        }).start();
    }

    /**
     * Cycles 0 → 1 → 2 → 0, stores the value, shows a toast and applies it through initFlash. A
     * value outside 0..2 is stored unchanged, with no toast and no change to the camera.
     */
    public void setFlash() {
        if (flashType == 0) {
            flashType = 1;
        } else if (flashType == 1) {
            flashType = 2;
        } else if (flashType == 2) {
            flashType = 0;
        }

        PreferenceUtil.getInstance().putInt(KEY_FLASHTYPE, flashType);

        switch (flashType) {
            case 0:// 关闭闪光灯
                ToastUtil.show("已关闭闪光灯");
                break;
            case 1:// 打开闪光灯
                ToastUtil.show("已打开闪光灯");
                break;
            case 2:// 手电筒
                ToastUtil.show("已打开手电筒");
                break;
        }
        initFlash();
    }

    /**
     * Applies flashType to whichever camera mode is open. Nothing happens if neither mode is open
     * or the value is outside 0..2.
     */
    public void initFlash() {
        switch (flashType) {
            case 0:// 关闭闪光灯
                if (cameraView != null) {
                    cameraView.setFlash(Flash.OFF);
                } else if (myGlSurfaceView != null) {
                    CameraManager.getInstance().flashOff();
                }
                break;
            case 1:// 打开闪光灯
                if (cameraView != null) {
                    cameraView.setFlash(Flash.TORCH);
                } else if (myGlSurfaceView != null) {
                    CameraManager.getInstance().flashOn();
                }
                break;
            case 2:// 手电筒
                if (cameraView != null) {
                    cameraView.setFlash(Flash.TORCH);
                } else if (myGlSurfaceView != null) {
                    CameraManager.getInstance().flashTorch();
                }
                break;
        }
    }

    /**
     * Toggles between 0 and 1, and any other value becomes 0. Video mode rebuilds the whole camera
     * view and gives it the marks, the watermark and the flash again. Photo mode reopens the
     * camera and attaches the preview texture again. The value is stored with putLong, matching
     * initData.
     */
    public void switchRatio() {
        if (ratio == 0) {
            ratio = 1;
        } else {
            ratio = 0;
        }
        if (cameraView != null) {
            closeVideo();
            openVideo();
            AnimationUtil.syncImageViews(xianchangpaizhaoImg, videoXCPZImg);
            setFrameAngle();
            initFlash();
        } else if (myGlSurfaceView != null) {
            CameraManager.getInstance().reopenCamera(getActivity(), cameraId, ratio);
            cameraPreview();
        }
        PreferenceUtil.getInstance().putLong(KEY_CAMERA_RATIO, ratio);
        notifyRatio();
    }

    /**
     * true only for cameraId 0.
     */
    public boolean isCameraBack() {
        return cameraId == 0;
    }

    /**
     * Toggles between 0 and 1, and any other value becomes 0. Video mode flips the view's facing
     * in place. Photo mode restarts the camera with the new id, re-attaches the texture and
     * focuses. The id is stored as long, matching initData.
     */
    public void cameraSwitch() {
        if (cameraId == 0) {
            cameraId = 1;
        } else {
            cameraId = 0;
        }

        if (cameraView != null) {
            cameraView.toggleFacing();
        } else if (myGlSurfaceView != null) {
            CameraManager.getInstance().restartCamera(getActivity(), cameraId, ratio);
            cameraPreview();
            myGlSurfaceView.autoFocus(-1, -1);
        }
        PreferenceUtil.getInstance().putLong(KEY_CAMERA_INDEX, cameraId);
    }


    /**
     * The preview takes the full screen width. 3:4 sets height to width / 0.75, so 1080 gives
     * 1440; otherwise width / 0.5625, so 1080 gives 1920. The bottom bar gets what remains of the
     * screen height, for example 900 px of a 2340 px screen after 1440.
     */
    public void notifyRatio() {
        int width = ScreenUtil.getScreenWidth();
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSufaceViewRel.getLayoutParams();
        params.width = width;
        RelativeLayout.LayoutParams bottomRelLayoutParams = (RelativeLayout.LayoutParams) camerabottomRel.getLayoutParams();

        if (ratio == 0) {
            if (DeviceUtil.getModelCode() != 52) {
                ScreenAdjustUtil.adjust(getActivity());
            }
            params.height = (int) (width / 0.75);
        } else {
            params.height = (int) (width / 0.5625);
        }

        // The least bottom space accepted; below it the bar height falls back to 170 dp.
        int bottomRealHeight = ScreenUtil.dp2px(115.0f);
        bottomRelLayoutParams.height = ScreenUtil.getScreenHeight() - params.height;

        Log.d("ceshi", "notifyRatio: params.height000 == " + bottomRelLayoutParams.height + ", " + bottomRealHeight);
        if (bottomRelLayoutParams.height < bottomRealHeight) {
            bottomRelLayoutParams.height = ScreenUtil.dp2px(170.0f);
        }

        Log.d("ceshi", "notifyRatio: params.height == " + bottomRelLayoutParams.height + ", " + ScreenUtil.getScreenHeight() + ", " + bottomRealHeight);
        camerabottomRel.setLayoutParams(bottomRelLayoutParams);
        mSufaceViewRel.setLayoutParams(params);

        // The camera container is sized to match the preview area.
        final RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) cameraContainRel.getLayoutParams();
        containerParams.width = params.width;
        containerParams.height = params.height;

        // When the preview is taller than the screen, the container gets a negative bottom margin.
        // Example: a screen 1800 px tall with a 1920 px preview gives -120. That value is also
        // kept for watermark placement. Otherwise both are 0.
        if (params.height > ScreenUtil.getScreenHeight()) {
            containerParams.bottomMargin = ScreenUtil.getScreenHeight() - params.height;
            waterMarkBottomMargin = containerParams.bottomMargin;
        } else {
            containerParams.bottomMargin = 0;
            waterMarkBottomMargin = 0;
        }
        cameraContainRel.setLayoutParams(containerParams);
    }

    /**
     * Returns null when the default watermark is off or there is no context. Otherwise a new
     * bitmap is decoded from resources on every call, so callers must handle null.
     */
    public Bitmap getDefaultWaterMark() {
        if (!SettingsUtils.isShowDefaultWatermark()) {
            return null;
        }
        if (getContext() == null || getContext().getResources() == null) {
            return null;
        }
        return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.watermark_default);
    }

    /**
     * A non-empty path becomes the stored last image, while null just refreshes the thumbnail from
     * the stored one. The shutter is re-enabled at once, and the view work is posted through
     * mHandler.
     */
    public void showPicture(String path) {
        isEnableClick = true;
        if (!TextUtils.isEmpty(path)) {
            PreferenceUtil.getInstance().putString(KEY_LASTIMG, path);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the update when the fragment has no activity or any of its views is null.
                if (getActivity() == null || album == null || coverRel == null || progressRel == null) {
                    return;
                }
                progressRel.setVisibility(View.GONE);
                coverRel.setVisibility(View.GONE);
                String path = PreferenceUtil.getInstance().getString(KEY_LASTIMG);
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(mContext).load(new File(path)).into(album);
                } else {
                    // Placeholder shown while no image has been stored yet.
                    album.setImageResource(R.drawable.frame_gay);
                }
            }
        });
    }

    /**
     * Shows the cover and hides it again after ratioDelayTime, which clickTakeBtn sets just
     * before.
     */
    private void showCoverRel() {
        if (coverRel != null) coverRel.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (coverRel != null) coverRel.setVisibility(View.GONE);
            }
        }, ratioDelayTime);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread each time the surface is created. It makes a new texture, a
        // SurfaceTexture that reports frames to this fragment and a transform helper, then
        // attaches the new texture to the camera.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        mTextureID = GlTextureUtil.createTexture();

        mSurface = new SurfaceTexture(mTextureID);
        mSurface.setOnFrameAvailableListener(this);

        mCameraMatrix = new CameraTransformMatrix(mTextureID);

        mPointsMatrix = new PointsMatrix();

        cameraPreview();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Frustum with near 3 and far 7. The view matrix in onDrawFrame puts the eye at z = -3
        // looking at the origin, so the origin sits exactly on the near plane.
        GLES20.glViewport(0, 0, width, height);
        Matrix.frustumM(mProjMatrix, 0, -1, 1, -1, 1, 3, 7);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        float[] mtx = new float[16];
        // The SurfaceTexture's transform for the current frame is handed to CameraTransformMatrix;
        // updateTexImage then latches the newest camera frame into the texture.
        mSurface.getTransformMatrix(mtx);
        mCameraMatrix.setTransformMatrix(mtx);

        Matrix.setLookAtM(mVMatrix, 0, 0, 0, -3, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);

        mSurface.updateTexImage();
    }

    /**
     * Registers this fragment as preview callback and hands mSurface to CameraManager. It is
     * called after each camera open or restart, and from onSurfaceCreated.
     */
    public void cameraPreview() {
        CameraManager.getInstance().setPreviewCallback(this);
        CameraManager.getInstance().setPreviewTexture(mSurface);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surface) {
    }

    /**
     * Ignores repeated values, so the overlays are rebuilt only on a real change.
     */
    public void setOrientation(int newAngle) {
        if (angle != newAngle) {
            angle = newAngle;
            setFrameAngle();
        }
    }

    /**
     * Each of these setters updates both the photo and the video watermark view, skipping a null
     * one.
     */
    public void setTheme() {
        if (currentWaterMarkView != null) currentWaterMarkView.setTheme();
        if (currentVideoWaterMarkView != null) currentVideoWaterMarkView.setTheme();
    }

    public void setLocationData(String loc) {
        if (currentWaterMarkView != null) currentWaterMarkView.setLocation(loc);
        if (currentVideoWaterMarkView != null) currentVideoWaterMarkView.setLocation(loc);
    }

    public void setData() {
        if (currentWaterMarkView != null) currentWaterMarkView.setData();
        if (currentVideoWaterMarkView != null) currentVideoWaterMarkView.setData();
        // The project button label is refreshed only while the button is shown.
        if (switchProjectBtn != null && switchProjectBtn.getVisibility() == View.VISIBLE) {
            setswitchProjectBtn();
        }
    }

    /**
     * Creates two separate views from the same tag, one for the photo frame and one for the video
     * frame, since a View can have only one parent. A null tag clears both, and setFrameAngle then
     * hides the frame.
     */
    public void addWaterMarkView(String tag) {
        mWaterMarkTag = tag;

        if (WaterMarkTypes.isSubType(mWaterMarkTag)) {
            switchProjectBtn.setVisibility(View.VISIBLE);
            setswitchProjectBtn();
        } else {
            switchProjectBtn.setVisibility(View.GONE);
        }
        if (tag == null) {
            currentWaterMarkView = null;
            currentVideoWaterMarkView = null;
        } else {
            currentWaterMarkView = WaterMarkViewFactory.createView(getActivity(), tag);
            currentVideoWaterMarkView = WaterMarkViewFactory.createView(getActivity(), tag);
        }
        setFrameAngle();
    }

    /**
     * 设置项目切换按钮的显示
     */
    public void setswitchProjectBtn() {
        // A tag without multiple options gets the create label; otherwise it gets the switch
        // label.
        if (!WaterMarkTypes.hasMultipleOptions(mWaterMarkTag)) {
            switchProjectBtn.setText(R.string.creat_project);
        } else {
            switchProjectBtn.setText(R.string.switch_project);
        }
    }

    /**
     * Rotates the marks and watermark frames by 360 minus angle. Angle 90 gives 270 and
     * setOrientation270, while angle 0 gives 360 and setOrientation0. The current watermark view
     * is removed and re-added each time, and all three video logos are hidden before the one for
     * the rotation is shown.
     */
    private void setFrameAngle() {
        if (xianchangpaizhaoImg != null && xianchangpaizhaoImg.getVisibility() == View.VISIBLE) {
            // Marks are rotated only while they are visible.
            xianchangpaizhaoImg.setRotation(360 - angle);
        }
        if (videoXCPZImg != null && videoXCPZImg.getVisibility() == View.VISIBLE) {
            videoXCPZImg.setRotation(360 - angle);
        }
        if (mFrameLayout != null) {
            if (currentWaterMarkView == null) {
                // With no watermark the frame is hidden; isVisibleFrame shows it again only once
                // one exists.
                mFrameLayout.setVisibility(View.INVISIBLE);
            } else {
                int rotation = 360 - angle;
                mFrameLayout.removeAllViews();
                mFrameLayout.addView(currentWaterMarkView);
                mFrameLayout.setRotation(rotation);
                if (rotation == 90) {
                    mFrameLayout.setOrientation90();
                } else if (rotation == 270) {
                    mFrameLayout.setOrientation270();
                } else {
                    mFrameLayout.setOrientation0();
                }

                if (videoMyFrameLayout != null && currentVideoWaterMarkView != null) {
                    videoMyFrameLayout.removeAllViews();
                    videoMyFrameLayout.addView(currentVideoWaterMarkView);
                    videoMyFrameLayout.setRotation(rotation);
                    videoLogo.setVisibility(View.GONE);
                    videoLogo90.setVisibility(View.GONE);
                    videoLogo270.setVisibility(View.GONE);
                    if (SettingsUtils.isShowDefaultWatermark()) {
                        if (rotation == 90) {
                            videoLogo270.setVisibility(View.VISIBLE);
                        } else if (rotation == 270) {
                            videoLogo90.setVisibility(View.VISIBLE);
                        } else {
                            videoLogo.setVisibility(View.VISIBLE);
                        }
                    }
                    videoMyFrameLayout.invalidate();
                }

                mFrameLayout.invalidate();
                mSufaceViewRel.invalidate();
            }
        }
        // Watermark data is refreshed after every angle change.
        if (currentWaterMarkView != null) currentWaterMarkView.setData();
        if (currentVideoWaterMarkView != null) currentVideoWaterMarkView.setData();
    }

    public void isVisibleFrame(boolean isVisable) {
        isVisibleFrame = isVisable;
        // The frame shows only when it is requested and a watermark view exists.
        if (isVisibleFrame && currentWaterMarkView != null) {
            mFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void callBack(boolean isSuccess) {
        if (isSuccess) {
            setSyncSuccessBtn();
        }
    }
}
