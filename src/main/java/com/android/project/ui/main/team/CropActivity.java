/*
 * Lets the user pick a gallery photo or take a camera shot, crop it in a ClipViewLayout, upload
 * the crop to object storage and set its presigned URL as the user's portrait. start launches the
 * page for a result, with pictureType 0 for the gallery or 1 for the camera. initViewsAndEvents
 * opens the chosen picker right away, and onActivityResult loads the returned path into the crop
 * view. The confirm button saves, uploads and updates the profile on a background executor, then
 * the page finishes. onResume closes the page when a picker returns with no image.
 */
package com.android.project.ui.main.team;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.common.OssUploader;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.paths.StoragePaths;
import com.android.project.pro.bean.user.LogonBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.helper.UriPathUtil;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.ui.main.view.ClipViewLayout;
import com.android.project.util.TaskExecutor;
import com.android.project.util.ToastUtil;
import com.android.project.util.file.BitmapSaver;

import java.io.File;
import java.util.HashMap;

/**
 * 从相册选择或拍摄照片，裁剪后上传为头像
 */
public class CropActivity extends BaseActivity {
    /**
     * Uses request code 1000 for the caller's onActivityResult; a pictureType other than 0 or 1
     * opens no picker at all.
     */
    public static void start(Activity activity, int pictureType) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("pictureType",pictureType);
        activity.startActivityForResult(intent, 1000);
    }

    @BindView(R.id.activity_crop_clipViewLayout)
    ClipViewLayout clipViewLayout;
    @BindView(R.id.activity_crop_progressRel)
    RelativeLayout progressRel;

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_crop;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    private boolean resultPending;            // 首次 onResume 前为 true，之后若没有图片则关闭页面
    @Override
    protected void initViewsAndEvents() {
        // Set before the picker is launched, so the first onResume after creation only clears it
        // instead of closing the page for lack of an image.
        resultPending = true;
        int pictureType = getIntent().getIntExtra("pictureType", 0);
        if (pictureType==0){
            openGallery();
        }else if (pictureType==1){
            openCamera();
        }
    }

    /**
     * 打开图片选择
     */
    private static final int SELECT_PHOTO = 901;
    /**
     * GET_CONTENT with the openable category limits results to content that can be opened as a
     * stream; getPathFromIntent later turns the returned URI into a file path.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");  //任意格式的图片
        startActivityForResult(intent, SELECT_PHOTO);
    }
    /**
     * 获取 从相册选择的照片地址 操作
     */
    public String getPathFromIntent(Intent data) {
        // Needs a non-null data intent; it is only reached for a RESULT_OK gallery result.
        return UriPathUtil.getPath(this, data.getData());
    }

    // 选择或拍摄的图片路径
    private String imagePath = null;

    /**
     * 打开照相机
     */
    private File outputFile;
    private Uri outputUri;
    public void openCamera() {
        // 以应用存储路径作为输出图片地址
        outputFile = new File(StoragePaths.tempDir + "/" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = FileProvider.getUriForFile(this, "Markshot.recordcamera.timecamera.markcamera.fileProvider", outputFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予读取权限
        } else {
            outputUri = Uri.fromFile(outputFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

        // Request code 900 marks a camera result in onActivityResult.
        startActivityForResult(intent, 900);
    }
    public String getCapturePath() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(outputFile) : outputUri.getEncodedPath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from a picker, onActivityResult runs before onResume, so a successful pick has
        // already set imagePath; an empty path here means the pick was cancelled, and the page
        // closes.
        if (!resultPending && TextUtils.isEmpty(imagePath)) {
            exit();
            return;
        }
        if (resultPending) {
            resultPending = false;
        }
        Log.e("ceshi", "onResume: " );

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("ceshi", "onActivityResult: " );
        // A cancelled or failed pick leaves imagePath null, and the next onResume takes that as
        // the signal to close.
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                case SELECT_PHOTO://相册
                    imagePath = getPathFromIntent(data);
                    clipViewLayout.setImageSrc(imagePath);
                    break;
                case 900://拍照
                    imagePath = getCapturePath();
                    clipViewLayout.setImageSrc(imagePath);
                    break;
            }
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
    @OnClick({R.id.activity_crop_back, R.id.activity_crop_sure})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_crop_back:
                exit();
                break;
            case R.id.activity_crop_sure:
                // A null crop returns before the dialog is shown, so nothing is left spinning.
                final Bitmap bitmap = clipViewLayout.clip();
                if (bitmap==null) return;
                progressDialogShow();

                // Saving the bitmap and starting the upload run off the main thread. The progress
                // dialog stays up until an upload failure, a profile error or the final response
                // dismisses it.
                TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        final String savedPath = BitmapSaver.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
                        // The same object key is kept so the presigned URL can be built for it
                        // after the upload succeeds.
                        final String objectKey = OssUploader.getInstance(CropActivity.this).buildObjectKey(savedPath);
                        OssUploader.getInstance(CropActivity.this).uploadFile(objectKey, savedPath, new OSSCompletedCallback() {
                            @Override
                            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                                uploadFailed((PutObjectRequest) request,clientException,serviceException);
                            }

                            @Override
                            public void onSuccess(OSSRequest request, OSSResult result) {
                                uploadSucceeded((PutObjectRequest) request, (PutObjectResult) result);
                            }

                            public void uploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // The uploader calls back on its own thread: the dialog and the
                                // toast belong to the main thread.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDismiss();
                                        ToastUtil.show("照片上传失败，请重新上传");
                                    }
                                });
                            }

                            public void uploadSucceeded(PutObjectRequest request, PutObjectResult result) {
                                // Runs on the uploader's callback thread; uploadPortrait's own
                                // callbacks take care of the dialog from here.
                                String url = OssUploader.getInstance(CropActivity.this).presignUrl(objectKey);
                                uploadPortrait(url);
                            }
                        });
                    }
                });


                break;
        }
    }


    /**
     * 将上传后的头像地址提交到用户资料
     * 参数：portrait
     */
    private void uploadPortrait(String url) {
        // Sends the URL under the "portrait" key. On success the response's user content replaces
        // the stored session user, and the page closes through a post to the main thread.
        HashMap<String,String> map = new HashMap<>();
        map.put("portrait",url);
        ApiClient.post(ApiUrls.userPortraitUrl, map, LogonBean.class, new RequestCallback() {
            @Override
            public void onResult(Object bean, int code, String msg) {
                progressDismiss();
                // A null bean only dismisses the dialog and leaves the page open.
                if (bean!=null){
                    LogonBean logonBean = (LogonBean) bean;
                    if (isRequestSuccess(logonBean.success)){
                        UserSession.getInstance().saveUser(logonBean.content);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                exit();
                            }
                        });
                    }else{
                        ToastUtil.show(logonBean.message);
                    }

                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                progressDismiss();
                ToastUtil.show(msg);
            }
        });
    }


    /**
     * Both the back button and a cancelled picker leave through here; no result intent is set
     * before finishing.
     */
    private void exit() {
        finish();
    }
}
