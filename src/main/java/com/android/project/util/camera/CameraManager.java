/*
 * Wraps the legacy android.hardware.Camera API in one shared instance. openCamera sets the focus
 * mode, JPEG output and preview and picture sizes for a 4:3 or 16:9 ratio, and stores the display
 * orientation; setPreviewTexture then starts the preview. The size targets are static fields
 * rewritten on every open from the definition setting, so pickSize always sees the values from the
 * latest open. Focus requests come from the FocusManager listener or from callers through
 * autoFocus, and the focusing flag plus the manager's lock keep only one request active until 500
 * ms after its callback. takePicture decodes the JPEG on the TaskExecutor and restarts the
 * preview; release must run before opening again, as restartCamera and reopenCamera do.
 */
package com.android.project.util.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;
import com.android.project.util.SettingsUtils;
import com.android.project.util.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraManager {

    /**
     * Defaults for the size targets; openCamera overwrites all four on every call. pickBestSize
     * compares only width times height, so the video pair being height-first does not change which
     * size wins.
     */
    private static int previewWidth = 2592;
    private static int previewHeight = 1944;
    private static int videoWidth = 2160;
    private static int videoHeight = 3840;
    /**
     * Assigned by openCamera as soon as Camera.open succeeds, and set back to null by release.
     */
    public Camera camera;

    /**
     * Read by getPreviewLayoutParams as the image aspect; nothing in this class assigns them, so
     * they must be set before that call.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Computed by getDisplayOrientation during openCamera; this class does not pass it to the
     * camera itself.
     */
    public int displayOrientation;
    /**
     * True from the start of a focus request until 500 ms after its callback; also cleared when
     * the request throws and by release.
     */
    private boolean focusing;
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, since
     * the instance is built during class initialization.
     */
    private Handler handler = new Handler();

    private static final CameraManager instance = new CameraManager();

    public static CameraManager getInstance() {
        return instance;
    }

    /**
     * Runs whether or not focus succeeded. The flag and the FocusManager lock stay set for another
     * 500 ms, so autoFocus calls in that window return false.
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusing = false;
                    if (focusManager != null) {
                        focusManager.unlock();
                    }
                }
            }, 500);
        }
    };
    private FocusManager focusManager;

    /**
     * When FocusManager reports a finished movement and is not locked, a full-frame focus (null
     * region) is requested, and the manager is locked only if that request was actually issued.
     */
    private CameraManager() {
        focusManager = FocusManager.getInstance();
        focusManager.setFocusListener(new FocusManager.FocusListener() {
            @Override
            public void onFocusFinished() {
                if (!focusManager.isLocked() && autoFocus(null)) {
                    focusManager.lock();
                }
            }
        });
    }

    /**
     * ratioType 0 selects 4:3 sizes and 1 selects 16:9, matching the ratios in pickBestSize. Any
     * exception along the way makes this return null.
     */
    public Camera openCamera(Activity activity, int index, int ratioType) {
        try {
            if (focusManager != null) {
                focusManager.start();
            }
            int cameraCount = Camera.getNumberOfCameras();
            // With one camera or none, any requested index falls back to 0.
            if (cameraCount <= 1)
                index = 0;

            // Definition 2 derives targets from the screen width: for width 1080 the photo target
            // is 1080x1440 and the video target 1080x1920.
            if (SettingsUtils.getDefinition() == 2) {
                previewWidth = ScreenUtil.getScreenWidth();
                previewHeight = ScreenUtil.getScreenWidth() * 4 / 3;

                videoWidth = ScreenUtil.getScreenWidth();
                videoHeight = ScreenUtil.getScreenWidth() * 16 / 9;

            } else {
                previewWidth = 2592;
                previewHeight = 1944;

                videoWidth = 2160;
                videoHeight = 3840;
            }


            camera = Camera.open(index);

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.canDisableShutterSound)
                camera.enableShutterSound(false);

            Camera.Parameters parameters = camera.getParameters();
            // Auto is set first and then replaced by a continuous mode when one is supported, so
            // it only remains when neither continuous mode exists. autoFocus switches back to auto
            // later.
            if (parameters.getSupportedFocusModes().contains("auto")) {
                parameters.setFocusMode("auto");// 优先选择自动
            }

            if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
                parameters.setFocusMode("continuous-picture");
            } else if (parameters.getSupportedFocusModes().contains("continuous-video")) {
                parameters.setFocusMode("continuous-video");
            }

            if (parameters.getSupportedPictureFormats().contains(ImageFormat.JPEG)) {
                parameters.setPictureFormat(ImageFormat.JPEG);
            }

            // The preview always uses the largest supported size of the chosen ratio, whatever the
            // targets are.
            Camera.Size previewSize = pickMaxSize(parameters.getSupportedPreviewSizes(), ratioType);
            parameters.setPreviewSize(previewSize.width, previewSize.height);

            Camera.Size pictureSize;
            // One device model gets the largest picture size; all others get the size closest to
            // the target from pickSize.
            if (Build.MODEL.equals("MI 5s Plus")) {
                pictureSize = pickMaxSize(parameters.getSupportedPictureSizes(), ratioType);
            } else {
                pictureSize = pickSize(parameters.getSupportedPictureSizes(), ratioType);
            }

            parameters.setPictureSize(pictureSize.width, pictureSize.height);

            // The orientation is computed before setParameters, so if setParameters throws the
            // method still returns null.
            displayOrientation = getDisplayOrientation(activity, index);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return camera;
    }

    /**
     * Any ratioType other than 0 uses the video target.
     */
    private Camera.Size pickSize(List<Camera.Size> sizes, int ratioType) {
        int width;
        int height;
        if (ratioType == 0) {
            width = previewWidth;
            height = previewHeight;
        } else {
            width = videoWidth;
            height = videoHeight;
        }
        return pickBestSize(sizes, width, height, ratioType);
    }

    /**
     * Returns the narrowest size of the right ratio whose area reaches the target, else the size
     * nearest in area. Target 2592x1944 has area 5,038,848; from 1920x1440, 2592x1944 and
     * 4000x3000 the last two reach it, and sorting by width picks 2592x1944.
     */
    private Camera.Size pickBestSize(List<Camera.Size> sizes, int expectWidth, int expectHeight, int ratioType) {
        ArrayList<Camera.Size> sizeRange = new ArrayList<Camera.Size>();
        for (Camera.Size size : sizes) {
            double ratio = (double) (size.height) / size.width;

            // Ratio is height over width: 0.75 is 4:3 and 0.5625 is 16:9, so 1920x1080 gives
            // exactly 0.5625 and passes the 0.002 tolerance.
            if (ratioType == 0 && Math.abs(ratio - 0.75) <= 0.001) {
                sizeRange.add(size);

            } else if (ratioType == 1 && Math.abs(ratio - 0.5625) <= 0.002) {
                sizeRange.add(size);
            }
        }
        Collections.sort(sizeRange, new SizeComparator());

        ArrayList<Camera.Size> largerSizeRange = new ArrayList<>();
        int minDelta = Integer.MAX_VALUE; // 最小的差值，初始值应该设置大点保证之后的计算中会被重置

        // An empty filtered list throws here; openCamera catches it and returns null.
        Camera.Size targetSize = sizeRange.get(0);
        for (int i = 0; i < sizeRange.size(); i++) {
            Camera.Size size = sizeRange.get(i);
            if (Math.abs(size.width * size.height - expectWidth * expectHeight) < minDelta) {
                minDelta = Math.abs(size.width * size.height - expectWidth * expectHeight);
                targetSize = size;
            }
            if (size.width * size.height - expectWidth * expectHeight >= 0) {
                largerSizeRange.add(size);
            }
        }

        // Any size that reaches the target area wins over the closest-in-area choice made in the
        // loop above.
        if (largerSizeRange.size() > 0) {
            Collections.sort(largerSizeRange, new SizeComparator());
            targetSize = largerSizeRange.get(0);
        }
        return targetSize;
    }


    /**
     * Unlike pickBestSize, the ratio must match exactly; 1440/1920 is exactly 0.75 in double. With
     * no match Collections.max throws, which openCamera turns into null.
     */
    private Camera.Size pickMaxSize(List<Camera.Size> sizes, int ratioType) {
        ArrayList<Camera.Size> sizeRange = new ArrayList<Camera.Size>();
        for (Camera.Size size : sizes) {
            double ratio = (double) (size.height) / size.width;

            if (ratioType == 0 && ratio == 0.75) {
                sizeRange.add(size);
            } else if (ratioType == 1 && ratio == 0.5625) {
                sizeRange.add(size);
            }
        }
        return Collections.max(sizeRange, new SizeComparator());
    }

    /**
     * Portrait screen: width is the screen width and height follows the image aspect, so screen
     * 1080 and image 1440x1080 give 1080x1440. On a landscape or square screen the height is the
     * screen height and the width is derived from it instead.
     */
    public RelativeLayout.LayoutParams getPreviewLayoutParams() {
        int width;
        int height;
        float ratio = 1.f * imageWidth / imageHeight;

        width = ScreenUtil.getScreenWidth();
        height = (int) (width * ratio);

        if (ScreenUtil.getScreenWidth() >= ScreenUtil.getScreenHeight()) {
            height = ScreenUtil.getScreenHeight();
            width = (int) (height / ratio);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    /**
     * No-op without an open camera; exceptions from the camera are printed and swallowed.
     */
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            try {
                camera.setPreviewCallback(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the preview as soon as the texture is attached; a null camera or texture does
     * nothing.
     */
    public void setPreviewTexture(SurfaceTexture texture) {
        if (camera != null && texture != null) {
            try {
                camera.setPreviewTexture(texture);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The preview callback is cleared before stopping so no frame reaches it after release; the
     * field is nulled so later calls see no camera. A focus still running ends with the camera.
     */
    public void release() {
        // Cleared here so the next camera's autoFocus can proceed even if the delayed reset from
        // the callback has not run yet.
        focusing = false;

        if (focusManager != null) {
            focusManager.stop();
        }

        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 计算照相机显示方向
     */
    public int getDisplayOrientation(Activity activity, int cameraId) {
        // Converts screen rotation to degrees and combines it with the sensor orientation. Back
        // camera with orientation 90 at rotation 0 gives 90; front camera with orientation 270 at
        // rotation 90 gives (270+90)%360 = 0, then (360-0)%360 = 0.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {  // compensate the mirror
            return (360 - (cameraInfo.orientation + degree) % 360) % 360;
        } else {  // back-facing
            return (cameraInfo.orientation - degree + 360) % 360;
        }
    }

    /**
     * Release must come first because Camera.open fails while this process still holds a camera.
     * The result is only available through the camera field.
     */
    public void restartCamera(Activity activity, int cameraId, int ratioType) {
        release();
        openCamera(activity, cameraId, ratioType);
    }

    /**
     * Same steps as restartCamera.
     */
    public void reopenCamera(Activity activity, int cameraId, int ratioType) {
        release();
        openCamera(activity, cameraId, ratioType);
    }

    /**
     * Only the JPEG callback is given. The camera stops previewing after a capture, which is why
     * handlePicture restarts it.
     */
    public void takePicture(PictureCallback callback) {
        if (camera != null) {
            camera.takePicture(null, null,
                    (data, camera) -> handlePicture(callback, data, camera));
        }
    }

    private static void handlePicture(PictureCallback callback, byte[] data,
                                      Camera camera) {
        // Decoding runs on the executor, while the preview restart happens right away on the
        // callback thread without waiting for it.
        TaskExecutor.getInstance().getExecutor().execute(() -> decodePicture(data, callback));
        try {
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void decodePicture(byte[] data, PictureCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The decoded bitmap is copied into a mutable ARGB_8888 bitmap so a Canvas can draw
        // watermarks onto it.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }
    }

    public interface PictureCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Each flash method reads and writes the full parameter set; any exception, such as an
     * unsupported mode, is swallowed and leaves the previous mode in place.
     */
    public void flashTorch() {
        try {
            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) return;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (Exception e) {

        }
    }

    public void flashOn() {
        try {
            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) return;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            camera.setParameters(parameters);
        } catch (Exception e) {

        }
    }

    public void flashOff() {
        try {
            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) return;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {

        }
    }

    /**
     * Returns true only when a focus request was issued. Requests are made only while the stored
     * key_camera_index preference is 0 and no request is active.
     */
    public boolean autoFocus(FocusRegion region) {
        if (focusing) {
            return false;
        }
        int cameraIndex = (int) PreferenceUtil.getInstance().getLong("key_camera_index", 0L);
        if (camera != null && cameraIndex == 0) {
            focusing = true;
            try {
                // Any focus in progress is cancelled before the areas and mode are changed.
                camera.cancelAutoFocus();
                Camera.Parameters parameters = camera.getParameters();
                if (region != null) {
                    Rect focusRect = region.getFocusRect();
                    Rect meteringRect = region.getMeteringRect();

                    if (parameters.getMaxNumMeteringAreas() > 0) { // 检查是否支持测光区域
                        ArrayList<Camera.Area> meteringAreas = new ArrayList<>();
                        int max = parameters.getMaxNumMeteringAreas();
                        // The list holds as many copies of the same metering rectangle as the
                        // camera allows, each at weight 1000.
                        for (int i = 0; i < max; i++) {
                            meteringAreas.add(new Camera.Area(meteringRect, 1000)); // 设置测光区域
                        }
                        parameters.setMeteringAreas(meteringAreas);
                    }

                    if (parameters.getMaxNumFocusAreas() > 0) { // 检查是否支持最大聚焦区域
                        ArrayList<Camera.Area> focusAreas = new ArrayList<>();
                        focusAreas.add(new Camera.Area(focusRect, 1000)); // 设置聚焦区域
                        parameters.setFocusAreas(focusAreas);
                    }
                }

                // Forces auto mode for this request, replacing the continuous mode chosen in
                // openCamera; it stays in auto afterwards.
                if (parameters.getSupportedFocusModes().contains("auto")) {
                    parameters.setFocusMode("auto");// 优先选择自动
                }

                camera.setParameters(parameters);

                camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                // The flag is reset on failure so later requests are not blocked.
                focusing = false;
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Orders sizes by width alone, so two sizes with equal width compare equal regardless of
     * height.
     */
    public class SizeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            Camera.Size l = (Camera.Size) lhs;
            Camera.Size r = (Camera.Size) rhs;
            return compareSizes(l, r);
        }

        public int compareSizes(Camera.Size l, Camera.Size r) {
            if (l.width == r.width) {
                return 0;
            }
            if (l.width > r.width) {
                return 1;
            }
            return -1;
        }
    }
}
