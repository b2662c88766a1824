/*
 * onBefore runs on the caller's thread, and onAfter always comes last, even after a failure.
 */
package com.android.project.net.callback;

/**
 * 文件下载的进度，在主线程回调
 */
public interface ApiCallback {

    void onBefore();

    /**
     * @param progress 0 到 1
     * @param networkSpeed 每秒字节数
     */
    void onProgress(long totalBytes, long remainingBytes, float progress, long networkSpeed);

    void onAfter();
}
