/*
 * With nothing overridden, both chains end in empty methods and the result is dropped. Overriding
 * an earlier name stops the call from reaching the later ones unless the override calls super.
 */
package com.android.project.net.callback;

/**
 * 请求结果，在主线程回调。成功时 bean 是已解析的应答（是否业务成功看它的 success），code 是
 * HTTP 状态码；失败（网络、HTTP 错误或应答无法解析）时给出错误码和说明。
 * 调用者按习惯覆盖 onSuccess、onComplete 或 onResult 之一，以及 onFailure、onError 或
 * onInternError 之一：前一个名字默认转给后一个。
 */
public abstract class RequestCallback {

    public void onSuccess(Object bean, int code, String msg) {
        onComplete(bean, code, msg);
    }

    public void onComplete(Object bean, int code, String msg) {
        onResult(bean, code, msg);
    }

    public void onResult(Object bean, int code, String msg) {
    }

    public void onFailure(int code, String msg) {
        onError(code, msg);
    }

    public void onError(int code, String msg) {
        onInternError(code, msg);
    }

    public void onInternError(int code, String msg) {
    }
}
