/*
 * Sends JSON POST requests for the push service through one lazily created OkHttpClient and
 * reports results through ResultCallback. enqueueRequest serializes the model with Gson, adds
 * serviceId and sign headers from the app config, and runs the call asynchronously. Failures are
 * posted to the main thread here. Successful bodies go to ResultCallback.parseResponse on the
 * OkHttp thread, which posts its own outcome back through postToMainThread. The Handler on the
 * main looper is the only route back to the UI thread for both classes.
 */
package app.push;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.core.AppContextHolder;

import app.utils.GsonUtils;
import app.log.Md5Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

class PushHttpClient {

    private static final String TAG = "h";
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile makes the double-checked locking in getInstance correct, so no thread sees a partly
     * built instance.
     */
    private static volatile PushHttpClient instance;
    private OkHttpClient client;
    private Handler handler = new Handler(Looper.getMainLooper());

    private PushHttpClient() {
        // Connect, read and write each time out after 30 seconds; a timeout reaches onFailure like
        // any other IO error.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static PushHttpClient getInstance() {
        if (instance == null) {
            synchronized (PushHttpClient.class) {
                if (instance == null) {
                    instance = new PushHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * 构造签名
     */
    private String buildSign() {
        // The sign is the MD5 of serviceId followed by a fixed suffix, recomputed for every
        // request from the current config.
        return Md5Util.md5(AppContextHolder.getInstance().getConfig().serviceId + "YOUR_SIGN_SALT");
    }

    private Headers buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // serviceId must be non-null, because Headers.of rejects null values.
        headers.put("serviceId", AppContextHolder.getInstance().getConfig().serviceId);
        headers.put("sign", buildSign());
        Log.d(TAG, "Headers:" + GsonUtils.toJson(headers));
        return Headers.of(headers);
    }

    private RequestBody buildRequestBody(Object requestModel) {
        String content = GsonUtils.toJson(requestModel);
        Log.d(TAG, "RequestBody:" + content);
        // The string is encoded with the media type's charset, here UTF-8.
        return RequestBody.create(JSON_MEDIA_TYPE, content);
    }

    private Request buildRequest(String url, Object requestModel) {
        return new Request.Builder()
                .url(url)
                .headers(buildHeaders())
                .post(buildRequestBody(requestModel))
                .build();
    }

    /**
     * 在主线程执行任务
     */
    void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    void enqueueRequest(String url, Object requestModel, final ResultCallback callback) {
        Request request = buildRequest(url, requestModel);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, e.getMessage(), e);
                // Posted so that this onFailure runs on the main thread, not the worker thread.
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // 999990 marks a transport failure. It is kept apart from HTTP status
                        // codes and from 999991 and 999992, which are used for an empty body and a
                        // body that cannot be parsed.
                        callback.onFailure(e.getMessage(), 999990);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.i(TAG, response.toString());
                // isSuccessful means HTTP 2xx; an app-level error inside a 2xx body is left for
                // ResultCallback to detect from its status field.
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the body fully and closes it. parseResponse then runs on
                        // this OkHttp thread and posts its own result to the main thread.
                        String responseStr = responseBody.string();
                        Log.d(TAG, "ResponseBody:" + responseStr);
                        callback.parseResponse(responseStr);
                    } else {
                        Log.w(TAG, "responseBody is null");
                        postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure("responseBody is null", 999991);
                            }
                        });
                    }
                } else {
                    Log.w(TAG, "request failure:" + response.message());
                    final String failureMessage = "request failure:" + response.message();
                    // For a non-2xx response, the HTTP status code becomes errCode.
                    final int failureCode = response.code();
                    // The body is never read on this path, so closing the response here releases
                    // the connection.
                    response.close();
                    postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(failureMessage, failureCode);
                        }
                    });
                }
            }
        });
    }
}
