/*
 * Receives camera callbacks and turns captured images into saved photos, with or without a
 * watermark. It is registered both as a CameraListener for picture and video events and as a
 * FrameProcessor for preview frames. The constructor starts a background HandlerThread for frame
 * conversion, and release() ends it. Bitmaps go through saveWatermarkedBitmap, which rotates,
 * saves and records them, then either shows them or hands them with a snapshot of the fragment's
 * watermark view to WatermarkManager. savePhotoAs renames files using photoPath, originalPhotoPath
 * and recordId, which the save paths set, so it belongs after a save. bindCameraView must come
 * before configureSizes, takeSnapshot or any callback, because they use cameraView.
 */
package com.android.project.ui.main.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.application.BaseApplication;
import com.android.project.database.dao.ImageRecorder;
import com.android.project.ui.main.CameraFragment;
import com.android.project.util.ScreenUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.android.project.util.BitmapUtil;
import com.android.project.util.TaskExecutor;
import com.android.project.util.SettingsUtils;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.file.GalleryUtils;
import com.android.project.util.camera.WatermarkManager;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraCapture extends CameraListener implements FrameProcessor {
    private CameraView cameraView;
    private CameraFragment fragment;
    /**
     * Computed once in the constructor from the display rotation at that moment; getCameraAngle
     * derives its result from it.
     */
    private int displayRotation;
    /**
     * Id of the latest watermark-work record. It stays -1 until the first watermark save, and
     * savePhotoAs uses it as the customNames key.
     */
    private long recordId = -1;
    /**
     * Posts to handlerThread's looper, so JPEG encoding and decoding of preview frames runs off
     * the frame callback.
     */
    private Handler handler;
    private HandlerThread handlerThread = new HandlerThread("dakacamera");
    public String filePath;
    /**
     * A one-shot flag: process() clears it before doing anything else, so at most one frame is
     * converted each time it is set.
     */
    private boolean capturePending;

    private String photoPath;
    /**
     * Written on the executor thread in onPictureTaken and read later by savePhotoAs.
     */
    private String originalPhotoPath;


    /**
     * The fragment must already be attached, because getActivity() feeds computeCameraRotation.
     */
    public CameraCapture(CameraFragment fragment) {
        this.fragment = fragment;
        this.displayRotation = computeCameraRotation(fragment.getActivity());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Ends the frame thread; the screen calls this when it is destroyed.
     */
    public void release() {
        handlerThread.quitSafely();
    }

    public void bindCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
        this.cameraView.setPreviewFrameRateExact(true);
        // Registers this object so process() receives preview frames.
        this.cameraView.addFrameProcessor(this);
    }

    /**
     * Each selector returns one size whose height/width equals 4:3, or 16:9 when
     * CameraFragment.ratio is 1, and whose width is at least the screen width. Otherwise it
     * returns 720x1280. The picture scan runs from the last entry backwards and the preview scan
     * from the first, so each takes the first match in its own order.
     */
    public void configureSizes() {
        //set picture ratio
        final int screenWidth = ScreenUtil.getScreenWidth();
        cameraView.setPictureSize(new SizeSelector() {
            @NonNull
            @Override
            public List<Size> select(@NonNull List<Size> list) {
                float ratio = 0;
                for (int i = list.size() - 1; i >= 0; i--) {
                    ratio = list.get(i).getHeight() * 1.0f / list.get(i).getWidth();
                    float targetRatio = 4.0f / 3;
                    if (CameraFragment.ratio == 1) {
                        targetRatio = 16.0f / 9;
                    }
                    // The match is exact float equality. Example: with screen width 1080 and ratio
                    // 0, the size 1080x1440 gives 1440/1080 = 4/3 and is chosen, while 1440x1080
                    // gives 0.75 and is skipped.
                    if (list.get(i).getWidth() >= screenWidth && ratio == targetRatio) {
                        List<Size> sizes = new ArrayList<>();
                        Size size = new Size(list.get(i).getWidth(), list.get(i).getHeight());
                        sizes.add(size);
                        return sizes;
                    }
                }
                List<Size> sizes = new ArrayList<>();
                Size size = new Size(720, 1280);
                sizes.add(size);
                return sizes;
            }
        });
        cameraView.setPreviewStreamSize(new SizeSelector() {
            @Override
            public List<Size> select(List<Size> list) {
                for (int i = 0; i < list.size(); i++) {
                    float ratio = list.get(i).getHeight() * 1.0f / list.get(i).getWidth();
                    float targetRatio = 4.0f / 3;
                    if (CameraFragment.ratio == 1) {
                        targetRatio = 16.0f / 9;
                    }
                    if (list.get(i).getWidth() >= screenWidth && ratio == targetRatio) {
                        List<Size> sizes = new ArrayList<>();
                        Size size = new Size(list.get(i).getWidth(), list.get(i).getHeight());
                        sizes.add(size);
                        return sizes;
                    }
                }
                List<Size> sizes = new ArrayList<>();
                Size size = new Size(720, 1280);
                sizes.add(size);
                return sizes;
            }
        });
    }


    /**
     * Does nothing while a video is being taken or unless the preview is GL_SURFACE. filePath is
     * left public so callers can find the snapshot file.
     */
    public void takeSnapshot(String resolution) {
        if (cameraView.isTakingVideo()) return;
        if (cameraView.getPreview() != Preview.GL_SURFACE) return;
        filePath = GalleryUtils.getSnapshotPath(resolution);
        cameraView.takeVideoSnapshot(new File(filePath));
    }

    public void stopVideoRecording() {
        cameraView.stopVideo();
    }

    @Override
    public void onCameraOpened(@NonNull CameraOptions options) {
        Log.e("CameraViewUtil", "onCameraOpened: ");
    }

    @Override
    public void onCameraError(@NonNull CameraException exception) {
        super.onCameraError(exception);
        ToastUtil.show("请开启相机权限");

    }

    /**
     * Ignored while video is being taken. Decoding and saving run on the shared executor rather
     * than the callback thread.
     */
    @Override
    public void onPictureTaken(@NonNull final PictureResult result) {
        super.onPictureTaken(result);
        if (cameraView.isTakingVideo()) return;


        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeByteArray(result.getData(), 0, result.getData().length);

                // The full-size original is saved only when definition is 0. With custom filenames
                // on, it is neither recorded nor shown here, and savePhotoAs does that after
                // renaming.
                if (SettingsUtils.getDefinition() == 0) {
                    originalPhotoPath = BitmapSaver.saveBitmap(bitmap, GalleryUtils.getOriginalPhotoPath(null));
                    //只有拍照原图保存后才显示图片
                    if (!SettingsUtils.isCustomFilename()) {
                        ImageRecorder.addRecord(originalPhotoPath, -1);
                        // Called from the executor thread, not the main thread.
                        fragment.showPicture(originalPhotoPath);
                        GalleryUtils.notifyGallery(BaseApplication.getAppContext(), false, originalPhotoPath);
                    }
                }
            }
        });

        Log.e("CameraViewUtil", "onPictureTaken: ");

    }

    @Override
    public void onVideoTaken(@NonNull VideoResult result) {
        super.onVideoTaken(result);
        Log.e("CameraViewUtil", "onVideoTaken: ");
    }

    @Override
    public void onVideoRecordingStart() {
        super.onVideoRecordingStart();
        Log.e("CameraViewUtil", "onVideoRecordingStart: ");
    }

    @Override
    public void onVideoRecordingEnd() {
        super.onVideoRecordingEnd();
        Log.e("CameraViewUtil", "onVideoRecordingEnd: ");
    }

    @Override
    public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
        super.onExposureCorrectionChanged(newValue, bounds, fingers);
        Log.e("CameraViewUtil", "onExposureCorrectionChanged: " + newValue);
    }

    @Override
    public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
        super.onZoomChanged(newValue, bounds, fingers);
        Log.e("CameraViewUtil", "onZoomChanged: " + newValue);
    }

    /**
     * Returns immediately unless a capture is pending. The flag is cleared before the format
     * check, so a frame that is not NV21 in a byte array still uses up the request without saving
     * anything.
     */
    @Override
    public void process(@NonNull Frame frame) {
        if (!capturePending) return;
        capturePending = false;

        if (frame.getFormat() == ImageFormat.NV21 && frame.getDataClass() == byte[].class) {
            // Frame data and size are copied into final locals so the posted task holds no
            // reference to the frame.
            final byte[] data = frame.getData();
            final int format = frame.getFormat();
            final int width = frame.getSize().getWidth();
            final int height = frame.getSize().getHeight();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    YuvImage image = new YuvImage(data, format, width, height, null);

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Encodes the whole frame at quality 100, then decodes it to ARGB_8888.
                    // copy(..., true) gives a mutable bitmap for the later rotation and
                    // watermarking.
                    image.compressToJpeg(new Rect(0, 0, width, height), 100, out);
                    byte[] imageBytes = out.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options)
                            .copy(Bitmap.Config.ARGB_8888, true);

                    saveWatermarkedBitmap(bitmap);
                }
            });
        }

    }


    /**
     * Rotates by the fragment's angle, saves the result to photoPath, then picks the plain or the
     * watermark path. When the fragment is null, degrees and marginTop stay 0 and the watermark is
     * null.
     */
    public void saveWatermarkedBitmap(Bitmap bitmap) {

        //生效的水印view
        final Bitmap watermark;

        // Camera index from preferences, defaulting to 0, passed to rotate.
        final int cameraId = (int) PreferenceUtil.getInstance().getLong(CameraFragment.KEY_CAMERA_INDEX, 0);
        int degrees = 0;
        int marginTop = 0;
        if (fragment != null) {
            //设置当前水印标签到Manager
            WatermarkManager.getInstance().setWaterMarkTag(fragment.mWaterMarkTag);
            degrees = fragment.angle;
            if (degrees == 0) {
                // The margin is taken only at angle 0; for any other angle marginTop stays 0.
                marginTop = Math.abs(fragment.waterMarkBottomMargin);
            }
            // Snapshots the on-screen watermark container on the calling thread, before any work
            // is queued.
            watermark = BitmapUtil.captureView(fragment.watermarkContainRel);
        } else {
            watermark = null;
        }

        Bitmap rotatedBitmap = bitmap;
        // At angle 0 the bitmap is turned by getCameraAngle(); at 90 it is turned 180. Any other
        // angle saves it unrotated.
        if (degrees == 0) {
            rotatedBitmap = BitmapUtil.rotate(bitmap, getCameraAngle(), true, cameraId);
        } else if (degrees == 90) {
            rotatedBitmap = BitmapUtil.rotate(bitmap, 180, true, cameraId);
        }
        photoPath = BitmapSaver.saveBitmap(rotatedBitmap, GalleryUtils.getPhotoPath(null));

        // In watermark mode the work, not the plain copy, becomes the last picture (createWorks).
        String lastPath = photoPath;
        //不显示水印
        if (SettingsUtils.getDefinition() == 0 || (watermark == null && !SettingsUtils.isShowDefaultWatermark())) {
            if (!SettingsUtils.isCustomFilename()) {
                ImageRecorder.addRecord(photoPath, -1);
                GalleryUtils.notifyGallery(BaseApplication.getAppContext(), false, photoPath);
            }
        } else {
            // In watermark mode, the plain copy is added to the records and the gallery only when
            // save-origin is on and custom filenames are off.
            if (SettingsUtils.isSaveOriginPicture() && !SettingsUtils.isCustomFilename()) {
                ImageRecorder.addRecord(photoPath, -1);
                GalleryUtils.notifyGallery(BaseApplication.getAppContext(), false, photoPath);
            }

            lastPath = null;
            final Bitmap photo = rotatedBitmap;
            final int photoDegrees = degrees;
            final int photoMarginTop = marginTop;
            // The task may run after a later save has replaced photoPath.
            final String savedPhotoPath = photoPath;

            // A record with an empty path is inserted first to obtain recordId; savePhotoAs()
            // later uses this field as the key for customNames, so it is set before this returns.
            recordId = ImageRecorder.addRecord("", -1);
            final long workRecordId = recordId;
            TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    WatermarkManager.getInstance().createWorks(workRecordId, savedPhotoPath, photo, watermark, photoDegrees, photoMarginTop);
                }
            });
        }

        if (fragment != null) {
            fragment.showPicture(lastPath);
        }
    }


    /**
     * 处理原图和高精度图保存 之后的重命名
     *
     * @param filename
     */
    public void savePhotoAs(String filename) {
        // Renames the rotated copy only when save-origin is on and a save has set photoPath. The
        // old file is deleted, and the new path is recorded, announced to the gallery and shown.
        if (SettingsUtils.isSaveOriginPicture() && !TextUtils.isEmpty(photoPath)) {
            String renamedPath = BitmapSaver.renamePhoto(photoPath, filename);
            BitmapSaver.deleteFile(photoPath);
            ImageRecorder.addRecord(renamedPath, -1);
            GalleryUtils.notifyGallery(BaseApplication.getAppContext(), false, renamedPath);
            fragment.showPicture(renamedPath);
        }
        // When definition is 0 the original from onPictureTaken is renamed. Otherwise the name is
        // stored under recordId, which is still -1 if no watermark save has run, and the manager
        // saves the cached image.
        if (SettingsUtils.getDefinition() == 0) {
            if (!TextUtils.isEmpty(originalPhotoPath)) {
                String renamedPath = BitmapSaver.renamePhoto(originalPhotoPath, filename);
                BitmapSaver.deleteFile(originalPhotoPath);
                ImageRecorder.addRecord(renamedPath, -1);
                GalleryUtils.notifyGallery(BaseApplication.getAppContext(), false, renamedPath);
                fragment.showPicture(renamedPath);
            }
        } else {
            WatermarkManager.getInstance().customNames.put(recordId, filename);
            WatermarkManager.getInstance().saveCachedImage(recordId);
        }
    }


    /**
     * 获取相机角度
     *
     * @return
     */
    public int getCameraAngle() {
        if (fragment.cameraId == 0) {
            return displayRotation;
        } else {
            return 360 - displayRotation;
        }
    }

    /**
     * Always reads the info for camera 0 and combines its mount orientation with the display
     * rotation. Example: back camera at 90 with ROTATION_0 gives (90 - 0 + 360) % 360 = 90; front
     * camera at 270 gives 270, then mirrored (360 - 270) % 360 = 90.
     */
    private int computeCameraRotation(Activity activity) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(0, info);
        int degrees = 0;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        // front or back
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            // compensate mirror effect
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

}
