/*
 * Composes a captured photo with watermarks, saves it, registers the file, and uploads a reduced
 * copy. createWorks draws the caller's watermark at a vertical offset and, when enabled, a bundled
 * default mark at the bottom-right corner, both scaled from screen-width units to the photo size.
 * Without custom filenames the saved file is recorded at once; with them, the saved path and a
 * name placed in customNames meet in saveCachedImage, keyed by record id. For logged-in users
 * uploadImage sends a 1080-wide copy through OssUploader, then reportWatermark posts its link,
 * size, location and address and signals resultCallback on success.
 */
package com.android.project.util.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.application.BaseApplication;
import com.android.project.common.OssUploader;
import com.android.project.database.dao.ImageRecorder;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.paths.StoragePaths;
import com.android.project.pro.bean.BaseBean;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.ui.main.util.ExifWriter;
import com.android.project.util.TaskExecutor;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.AssetUtil;
import com.android.project.util.BitmapUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;
import com.android.project.util.SettingsUtils;
import com.android.project.util.ToastUtil;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.file.GalleryUtils;

import java.util.HashMap;

public class WatermarkManager {

    private static final WatermarkManager instance = new WatermarkManager();
    /**
     * Written into the EXIF data of each work recorded by createWorks or saveCachedImage; null
     * until set.
     */
    private String waterMarkTag;
    /**
     * Record id to chosen file name. The key being present, even with an empty name, tells
     * saveCachedImage the name is decided.
     */
    public HashMap<Long, String> customNames = new HashMap<>();
    /**
     * Record id to the path of a saved work that is still waiting for its custom name.
     */
    private HashMap<Long, String> pendingPaths = new HashMap<>();
    private DoneListener doneListener;
    private ResultCallback resultCallback;

    public static WatermarkManager getInstance() {
        return instance;
    }

    private WatermarkManager() {
    }

    public void setWaterMarkTag(String waterMarkTag) {
        this.waterMarkTag = waterMarkTag;
    }

    //baseBitmap原图，waterBitmap水印
    public String createWorks(long recordId, String oriPicturePath, Bitmap baseBitmap, Bitmap waterBitmap, int degrees, int waterMarkBottomMargin) {
        // degrees is the photo's rotation; only 0, 90 and 270 get scaling, so other values draw
        // both watermarks unscaled. baseBitmap must be mutable because it is drawn on in place.
        if (null == baseBitmap) {
            return null;
        }

        Matrix matrix = new Matrix();
        int width = baseBitmap.getWidth();
        int height = baseBitmap.getHeight();
        int screenWidth = ScreenUtil.getScreenWidth();

        Bitmap defaultWatermarkBitmap = null;
        if (SettingsUtils.isShowDefaultWatermark()) {
            defaultWatermarkBitmap = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(),
                    R.drawable.watermark_default).copy(Bitmap.Config.ARGB_8888, true);
            if (degrees == 0) {
                // Watermarks are laid out in screen-width units; a 3024-wide photo on a 1080-wide
                // screen gives scale 2.8.
                float scale = (float) (width * 1.0 / screenWidth);
                if (scale != 1.0f) {
                    matrix.setScale(scale, scale);
                    defaultWatermarkBitmap = Bitmap.createBitmap(defaultWatermarkBitmap, 0, 0,
                            defaultWatermarkBitmap.getWidth(), defaultWatermarkBitmap.getHeight(),
                            matrix, true);
                }
            }

            if (degrees == 90 || degrees == 270) {
                // For 90 and 270 the photo's height runs across the screen, so height sets the
                // scale. The default mark is scaled here but not rotated.
                float scale = (float) (height * 1.0 / screenWidth);
                if (scale != 1.f) {
                    matrix.setScale(scale, scale);
                    defaultWatermarkBitmap = Bitmap.createBitmap(defaultWatermarkBitmap, 0, 0,
                            defaultWatermarkBitmap.getWidth(), defaultWatermarkBitmap.getHeight(),
                            matrix, true);
                }
            }
        }

        Canvas canvas = new Canvas(baseBitmap);
        if (null != waterBitmap) {
            if (degrees == 0) {
                float scale = (float) (width * 1.0 / screenWidth);
                Log.e("ceshi", "createWorks: waterMarkBottomMargin == " + waterMarkBottomMargin + ", " + scale);
                // In this branch the margin is scaled too: a margin of 100 at scale 2.8 becomes
                // 280.
                waterMarkBottomMargin = (int) (waterMarkBottomMargin * scale);
                if (scale != 1.f) {
                    matrix.setScale(scale, scale);
                    waterBitmap = Bitmap.createBitmap(waterBitmap, 0, 0, waterBitmap.getWidth(), waterBitmap.getHeight(),
                            matrix, true);
                }
            } else if (degrees == 90 || degrees == 270) {
                // The caller's watermark is rotated to match the photo before scaling.
                waterBitmap = BitmapUtil.rotate(waterBitmap, degrees);
                float scale = (float) (height * 1.0 / screenWidth);
                if (scale != 1.f) {
                    matrix.setScale(scale, scale);
                    waterBitmap = Bitmap.createBitmap(waterBitmap, 0, 0, waterBitmap.getWidth(), waterBitmap.getHeight(),
                            matrix, true);
                }
            }

            Log.e("ceshi", "createWorks: waterMarkBottomMargin11111 == " + waterMarkBottomMargin + ", ");
            // Drawn at the left edge, offset downward by the margin.
            canvas.drawBitmap(waterBitmap, 0, waterMarkBottomMargin, null);
        }

        if (null != defaultWatermarkBitmap) {
            // Placed so its bottom-right corner meets the photo's bottom-right corner.
            canvas.drawBitmap(defaultWatermarkBitmap, baseBitmap.getWidth() - defaultWatermarkBitmap.getWidth(),
                    baseBitmap.getHeight() - defaultWatermarkBitmap.getHeight(), null);
        }

        // An empty path means saving failed; then nothing is recorded or uploaded.
        String path = BitmapSaver.saveBitmap(baseBitmap, GalleryUtils.createFileName(null));
        if (!TextUtils.isEmpty(path)) {
            // With custom filenames the file is only parked in pendingPaths; saveCachedImage
            // renames it using any name in customNames for the same recordId.
            if (!SettingsUtils.isCustomFilename()) {
                PreferenceUtil.getInstance().putString("key_lastimg", path);
                ImageRecorder.addRecord(path, recordId);
                GalleryUtils.notifyGallery(BaseApplication.getAppContext(), false, path);
                ExifWriter.writeExif(path, waterMarkTag);
            } else {
                pendingPaths.put(recordId, path);
                saveCachedImage(recordId);
            }
            // 上传bitmap图片
            uploadImage(path, baseBitmap);
        }

        // A work that could not be saved keeps its original.
        if (!SettingsUtils.isSaveOriginPicture() && !TextUtils.isEmpty(path)) {
            // The original is deleted only after a successful save and only when originals are not
            // kept.
            BitmapSaver.deleteFile(oriPicturePath);  // 删除原图
        }

        // Fires whether or not the save succeeded.
        if (null != doneListener) {
            doneListener.onDone();
        }

        return path;
    }

    /**
     * Only the scaled watermark is drawn, at the top-left corner. The caller passes the final file
     * name, so the saved file is always recorded and announced to the gallery.
     */
    public String createWorkFromFile(String path, Bitmap watermarkBitmap, String filename) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (watermarkBitmap == null) {
            return null;
        }

        // decodeFile returns null for a missing or undecodable file, which ends here with null.
        Bitmap baseBitmap = BitmapFactory.decodeFile(path);
        if (baseBitmap == null) {
            return null;
        }
        // Copied to a mutable bitmap so the Canvas below can draw on it.
        baseBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(baseBitmap);

        Matrix matrix = new Matrix();

        int width = baseBitmap.getWidth();
        int screenWidth = ScreenUtil.getScreenWidth();

        // Same screen-width scaling as createWorks: photo 2160 wide on a 1080-wide screen gives
        // 2.0.
        float scale = (float) (width * 1.0 / screenWidth);
        if (scale != 1.0f) {
            matrix.setScale(scale, scale);
            watermarkBitmap = Bitmap.createBitmap(watermarkBitmap, 0, 0, watermarkBitmap.getWidth(), watermarkBitmap.getHeight(),
                    matrix, true);
        }

        canvas.drawBitmap(watermarkBitmap, 0, 0, null);

        path = BitmapSaver.saveBitmap(baseBitmap, filename);
        if (!TextUtils.isEmpty(path)) {
            PreferenceUtil.getInstance().putString("key_lastimg", path);
            // -1 marks a record with no capture id.
            ImageRecorder.addRecord(path, -1L);
            GalleryUtils.notifyGallery(BaseApplication.getAppContext(), false, path);
        }

        return path;
    }

    /**
     * Does nothing until both the saved file and the chosen name are there for this recordId, so
     * whichever of createWorks and savePhotoAs comes second does the work. An empty name keeps
     * the file as saved; otherwise the old file is deleted after the rename.
     */
    public synchronized void saveCachedImage(long recordId) {
        String customName = customNames.get(recordId);
        String localCachePath = pendingPaths.get(recordId);
        // containsKey rather than the fetched value, so an empty custom name still counts as
        // decided.
        if (TextUtils.isEmpty(localCachePath) || !customNames.containsKey(recordId)) {
            return;
        }
        // Both entries are removed before any file work, so a repeated call for this id returns
        // early.
        pendingPaths.remove(recordId);
        customNames.remove(recordId);
        String newPath = localCachePath;
        if (!TextUtils.isEmpty(customName)) {
            newPath = BitmapSaver.renameFile(localCachePath, customName);
            BitmapSaver.deleteFile(localCachePath);
        }
        ImageRecorder.addRecord(newPath, recordId);
        PreferenceUtil.getInstance().putString("key_lastimg", newPath);
        GalleryUtils.notifyGallery(BaseApplication.getAppContext(), false, newPath);
        ExifWriter.writeExif(newPath, waterMarkTag);
    }

    // 上传照片
    public void uploadImage(String localPath, Bitmap bitmap) {
        // Nothing is uploaded for logged-out users.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        // Scales to 1080 pixels wide: a 4320-wide photo uses factor 0.25.
        final Bitmap scaled = BitmapUtil.scale(bitmap, 1080.0f / bitmap.getWidth());
        // The object key is derived from the local path.
        final String objectKey = OssUploader.getInstance(BaseApplication.getAppContext()).buildObjectKey(localPath);
        OssUploader.getInstance(BaseApplication.getAppContext()).uploadBitmap(objectKey, scaled, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                handleSuccess((PutObjectRequest) request, (PutObjectResult) result);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure((PutObjectRequest) request, clientException, serviceException);
            }

            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                // The reported link is a presigned URL for the uploaded object.
                String downloadUrl = OssUploader.getInstance(BaseApplication.getAppContext()).presignUrl(objectKey);
                Log.e("ceshi", "onSuccess: downloadUrl == " + downloadUrl);

                reportWatermark(downloadUrl, scaled.getWidth(), scaled.getHeight());
            }

            // Upload failures are ignored; nothing is reported.
            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            }
        });
    }

    private void reportWatermark(String downloadUrl, int width, int height) {
        // 上报后台
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("image", downloadUrl);
        valueMap.put("high", height + "");
        valueMap.put("width", width + "");
        valueMap.put("latiLongitude", LocationUtil.getInstance().getLatiLongitude());
        String position = BaseWaterMarkView.getFullCityStreet();
        // A null address is sent as an empty string.
        if (TextUtils.isEmpty(position)) {
            position = "";
        }
        // An address containing this fixed string is also sent as empty.
        if (position.contains("\u672a\u5b9a\u4f4d\u5230\u5730\u5740\uff0c\u70b9\u51fb\u6c34\u5370\u6dfb\u52a0\u5730\u5740")) {
            position = "";
        }
        valueMap.put("position", position);
        ApiClient.post(ApiUrls.imageSyncUrl, valueMap, BaseBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object data, int statusCode, String message) {
                // Success needs non-null data and a code accepted by isSuccessCode; otherwise the
                // server's message is shown as a toast.
                if (data != null) {
                    BaseBean baseBean = (BaseBean) data;
                    if (isSuccessCode(baseBean.success)) {
                        if (null != resultCallback) {
                            resultCallback.callBack(true);
                        }
                    } else {
                        ToastUtil.show(baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
            }
        });
    }

    public boolean isSuccessCode(String code) {
        // Accepts any non-empty code of at most two characters: "1" and "0" both pass, "false"
        // does not.
        if (TextUtils.isEmpty(code)) {
            return false;
        } else {
            return code.length() <= 2;
        }
    }

    public static void saveBitmapAsync(Bitmap bitmap, String name) {
        // Skipped when AssetUtil is disabled or when StoragePaths.defaultMode is 1.
        if (!AssetUtil.isEnabled()) {
            return;
        }

        if (StoragePaths.defaultMode == 1) {
            return;
        }

        try {
            // The catch covers only handing the task to the executor; the upload itself runs with
            // no callback, so its outcome is not observed.
            TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null) {
                        OssUploader.getInstance(BaseApplication.getAppContext()).uploadBitmap(OssUploader.getInstance(BaseApplication.getAppContext()).buildObjectKey(name), bitmap, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDoneListener(DoneListener doneListener) {
        // Only one listener is kept; setting another replaces it, and null turns it off.
        this.doneListener = doneListener;
    }

    public interface DoneListener {
        void onDone();
    }

    public void setResultCallback(ResultCallback resultCallback) {
        // Only one callback is kept; it is called only after a successful report.
        this.resultCallback = resultCallback;
    }

    public interface ResultCallback {
        void callBack(boolean isSuccess);
    }
}
