/*
 * Keeps one OSS client per process, built on the first getInstance call. Callers choose an object
 * key with buildObjectKey, upload a Bitmap or a file under it asynchronously, then turn the key
 * into an address with presignUrl. A resize suffix can then be added for thumbnails or large
 * views.
 */
package com.android.project.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.project.api.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 把照片上传到对象存储（OSS）。服务地址与存储桶是设置：系统属性 oss.endpoint（默认与接口同一主机的
 * /oss）和 oss.bucket。
 */
public class OssUploader {

    /**
     * Created once; only the context from the first getInstance call is ever used.
     */
    private static OssUploader instance;
    private final OSS oss;
    private final String bucket = System.getProperty("oss.bucket", "dakacamera");

    private OssUploader(Context context) {
        Uri api = Uri.parse(ApiUrls.primaryBaseUrl);
        // The default keeps only the scheme and authority of primaryBaseUrl, drops its path and
        // appends /oss.
        String endpoint = System.getProperty("oss.endpoint", api.getScheme() + "://" + api.getAuthority() + "/oss");
        // The application context is kept so the singleton never holds on to an Activity.
        oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider("dakacamera", "dakacamera"));
    }

    public static synchronized OssUploader getInstance(Context context) {
        if (instance == null) {
            instance = new OssUploader(context);
        }
        return instance;
    }

    /**
     * 对象名：images/年月日/文件名
     */
    public String buildObjectKey(String localPath) {
        // The day comes from the device clock in its default time zone. Two files with the same
        // name saved on the same day therefore get the same key.
        String day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA).format(new java.util.Date());
        return "images/" + day + "/" + new File(localPath).getName();
    }

    public void uploadBitmap(String objectKey, Bitmap bitmap, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole JPEG, at quality 90, is held in memory as a byte array before the upload
        // starts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        oss.asyncPutObject(new PutObjectRequest(bucket, objectKey, out.toByteArray()), callback);
    }

    public void uploadFile(String objectKey, String localPath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // asyncPutObject returns at once; the callback reports success or failure later.
        oss.asyncPutObject(new PutObjectRequest(bucket, objectKey, localPath), callback);
    }

    /**
     * 上传后对象的访问地址
     */
    public String presignUrl(String objectKey) {
        return oss.presignPublicObjectURL(bucket, objectKey);
    }

    /**
     * 列表里用的缩略图地址
     */
    public static String smallImageUrl(String url) {
        // Appends a query that asks the storage service for a copy 300 pixels wide. url must not
        // already carry a query string of its own.
        return url + "?x-oss-process=image/resize,w_300";
    }

    /**
     * Same as smallImageUrl, but the copy is 1080 pixels wide.
     */
    public static String largeImageUrl(String url) {
        return url + "?x-oss-process=image/resize,w_1080";
    }
}
