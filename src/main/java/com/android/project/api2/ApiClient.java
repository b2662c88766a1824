/*
 * get and post build a request and newRequest attaches the stored token. execute then queues it on
 * the shared HttpClientManager client, parses the body on OkHttp's worker thread and posts one
 * RequestCallback call to the main thread. request takes the same route for downloads but streams
 * the body into a file, posting a progress call for each chunk read and a final onAfter. Every
 * method returns before any network work starts.
 */
package com.android.project.api2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.project.api.ApiUrls;
import com.android.project.net.HttpClientManager;
import com.android.project.net.callback.ApiCallback;
import com.android.project.net.callback.RequestCallback;
import com.android.project.pro.bean.BaseBean;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.util.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用与服务器之间的请求。相对路径接在 ApiUrls.currentBaseUrl 后面，完整地址原样使用；每个请求
 * 在 token 头中带上登录令牌；应答用 fastjson 解析成给定的类，回调在主线程执行。
 */
public class ApiClient {

    /**
     * Shared by every call. OkHttp delivers results on its own worker threads, so each callback is
     * posted through this Handler to run on the main thread, in the order it was posted.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, Map<String, String> params, Class<?> clazz, RequestCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed address, on the caller's
        // thread, before anything is queued.
        HttpUrl.Builder builder = HttpUrl.get(fullUrl(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each entry becomes an encoded query parameter; a null map sends the URL
                // unchanged.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        execute(newRequest(builder.build().toString()).get().build(), clazz, callback);
    }

    public static void post(String url, Map<String, String> params, Class<?> clazz, RequestCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field instead of being passed on to FormBody.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // Sent as a form-urlencoded body; a null or empty map posts an empty form.
        execute(newRequest(fullUrl(url)).post(body.build()).build(), clazz, callback);
    }

    /**
     * 下载文件到 dir/fileName，并报告进度
     */
    public static void request(String url, File dir, String fileName, ApiCallback callback) {
        // Runs on the caller's thread before the call is queued; every later callback comes from
        // the main thread.
        callback.onBefore();
        HttpClientManager.getInstance().getClient().newCall(newRequest(fullUrl(url)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only posts onAfter; no progress call or error value reaches
                // the callback.
                mainHandler.post(callback::onAfter);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    // A non-2xx response writes no file, yet the finally block still posts
                    // onAfter.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length. In that case
                    // remainingBytes goes negative and progress stays 0 because of the total > 0
                    // check.
                    long total = body.contentLength();
                    long done = 0;
                    long start = SystemClock.elapsedRealtime();
                    byte[] buffer = new byte[8192];
                    // An existing file with this name is overwritten. Both streams close when the
                    // loop ends or a read throws.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Kept at 1 ms or more, so a first chunk that arrives in the same
                            // millisecond as start cannot cause a division by zero.
                            long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                            final long written = done;
                            // Average bytes per second since start. For example, 409600 bytes
                            // after 200 ms gives 409600 * 1000 / 200 = 2048000.
                            final long speed = written * 1000 / elapsed;
                            // One post for each read of up to 8192 bytes. written and speed are
                            // copied into finals so each posted lambda keeps its own values.
                            mainHandler.post(() -> callback.onProgress(total, total - written,
                                    total > 0 ? (float) written / total : 0, speed));
                        }
                    }
                } finally {
                    // Posted after every progress post of this download, so through the same
                    // Handler it reaches the callback last, whether the copy finished or threw.
                    mainHandler.post(callback::onAfter);
                }
            }
        });
    }

    private static String fullUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : ApiUrls.currentBaseUrl + url;
    }

    private static Request.Builder newRequest(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // Read on every request, so a token that is saved or cleared takes effect on the next
        // call.
        String token = PreferenceUtil.getInstance().getString(UserSession.TOKEN_KEY);
        // A null or empty token sends no token header at all.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder;
    }

    private static void execute(Request request, Class<?> clazz, RequestCallback callback) {
        HttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellations arrive here and are reported with
                // code -1 and the exception's message.
                mainHandler.post(() -> callback.onFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Captured once so the HTTP status can go to both the success path and the
                // parse-failure path.
                int code = response.code();
                try (ResponseBody body = response.body()) {
                    // For a non-2xx status the callback gets the status code and reason phrase,
                    // and the body is never parsed.
                    if (!response.isSuccessful()) {
                        mainHandler.post(() -> callback.onFailure(code, response.message()));
                        return;
                    }
                    // Parsing happens here on the OkHttp thread, so only the finished bean is
                    // handed to the main thread.
                    Object bean = JSON.parseObject(body.string(), clazz);
                    // Only subclasses of BaseBean supply a message; any other class gives null.
                    String msg = bean instanceof BaseBean ? ((BaseBean) bean).message : null;
                    mainHandler.post(() -> callback.onSuccess(bean, code, msg));
                } catch (IOException | RuntimeException e) {
                    // A body that cannot be read or parsed is reported as a failure carrying the
                    // HTTP code, for example 200 with the parser's message.
                    mainHandler.post(() -> callback.onFailure(code, e.getMessage()));
                }
            }
        });
    }
}
