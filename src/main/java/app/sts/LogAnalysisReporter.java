/*
 * Sends app log messages and caught exceptions to a remote log service once enable has been
 * called. logInfo and logError hand each message to a background executor, where sendLog or
 * sendException builds a log group tagged with device details and passes it to performAnalysis.
 * performAnalysis gets a client from refreshClient, which caches an STS token and LOGClient and
 * fetches new credentials only when the cached token has expired. Failures along the way are
 * written to the Android log and the message is dropped.
 */
package app.sts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import com.ixvoro.android.zview.ZViewApp;

import app.config.ServerConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class LogAnalysisReporter implements LogSink {
    private static final String TAG = "LogAnalysis";
    /**
     * Cached pool shared by all instances; threads are created on demand and named LogAnalysis-IO,
     * so network work stays off the caller's thread.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool(r -> new Thread(r, TAG + "-IO"));
    public boolean enabled = false;
    /**
     * Last token accepted by refreshClient; together with client it forms the cache reused while
     * the token has not expired.
     */
    public StsToken stsToken = null;
    public LOGClient client;
    /**
     * sendLog and sendException return early while this is null, including the window after
     * enabled flips but before enable assigns it.
     */
    public ZViewApp.Options options;

    private void sendLog(String message) {
        if (options == null)
            return;
        // The catch-all below keeps errors from building or sending the group inside the executor
        // task instead of letting them escape it.
        try {
            LogGroup group = new LogGroup("log", options.zviewUid);
            com.aliyun.sls.android.sdk.model.Log entry = new com.aliyun.sls.android.sdk.model.Log();
            entry.PutContent("message", message);
            group.PutLog(entry);
            addDeviceInfo(entry, options);

            performAnalysis(group);
        } catch (Exception e) {
            Log.w(TAG, "logException error:", e);
        }
    }

    private void sendException(Throwable throwable, String message) {
        if (options == null)
            return;
        try {
            LogGroup group = new LogGroup("exception", options.zviewUid);
            com.aliyun.sls.android.sdk.model.Log entry = new com.aliyun.sls.android.sdk.model.Log();
            StringWriter writer = new StringWriter();
            // The full stack trace is rendered to text and appended after the message on a new
            // line.
            throwable.printStackTrace(new PrintWriter(writer));
            entry.PutContent("message", message + "\n" + writer.toString());
            group.PutLog(entry);
            addDeviceInfo(entry, options);

            performAnalysis(group);
        } catch (Exception e) {
            Log.w(TAG, "logException error:", e);
        }
    }

    public static void addDeviceInfo(com.aliyun.sls.android.sdk.model.Log entry, ZViewApp.Options options) {
        entry.PutContent("zview", options.zviewVersionName);
        entry.PutContent("appPackage", options.appPackage);
        entry.PutContent("appVersion", options.appVersion);
        entry.PutContent("system", options.systemVersion);
        entry.PutContent("deviceBrand", options.deviceBrand);
        entry.PutContent("deviceName", options.deviceName);
    }

    /**
     * Returns the lower-case hex MD5 of the string's default-charset bytes, or an empty string for
     * null or empty input or when MD5 is unavailable.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff gives the unsigned value, so -1 becomes 255 and prints as ff;
                // a byte 0x0a prints as a, which the check below pads to 0a, keeping 32 hex digits
                // in all.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(temp);
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.w(TAG, "can not find MD5 method");
        }
        return "";
    }

    /**
     * Synchronized so concurrent executor tasks share one token fetch and see a consistent
     * stsToken and client pair.
     */
    public synchronized LOGClient refreshClient() {
        // A cached token with no expiration counts as never expiring; otherwise it is reused only
        // while its expiration lies in the future.
        if (stsToken != null && (stsToken.expiration == null || stsToken.expiration.after(new Date()))) {
            return client;
        }
        StsToken token = null;
        // If the configured URL does not parse, token stays null and the method falls through to
        // return null.
        HttpUrl httpUrl = HttpUrl.parse(ServerConfig.LOG_STS_REGISTRY_URL);
        String data = "statistics";
        if (httpUrl != null) {
            // Request signature: md5(project + uid + md5(data))
            String key = md5("zview2zview2" + md5(data));
            HttpUrl url = httpUrl.newBuilder()
                    .addQueryParameter("project", "zview2")
                    .addQueryParameter("uid", "zview2")
                    .addQueryParameter("data", data)
                    .addQueryParameter("key", key)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            try {
                // This local OkHttpClient shadows the LOGClient field; the request runs
                // synchronously on the calling thread.
                OkHttpClient client = new OkHttpClient();
                ResponseBody body = client.newCall(request).execute().body();
                if (body == null) {
                    Log.w(TAG, "request sts token error: body is null");
                } else {
                    try {
                        // Parsing throws when code or data is missing, which lands in the catch
                        // below and is logged as an unexpected body.
                        StsToken.StsResponse2 response = StsToken.parseResponse(body.byteStream());
                        if (response.code == 200)
                            token = response.credentials;
                        else
                            Log.w(TAG, "request sts token error: response code " + response.code + "\n" + response.message);
                    } catch (Exception e) {
                        Log.w(TAG, "request sts token error: unexpected body");
                    } finally {
                        body.close();
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "request sts token error", e);
            }
        }
        // A fetched token that is already expired is discarded; the old stsToken and client then
        // stay as they were, and because stsToken is still expired the next call tries the fetch
        // again.
        if (token != null && (token.expiration == null || token.expiration.after(new Date()))) {
            stsToken = token;
            StsTokenCredentialProvider credentials = new StsTokenCredentialProvider(
                    token.accessKeyId,
                    token.accessKeySecret,
                    token.securityToken);
            // Fifteen-second connection and socket timeouts, at most five concurrent requests and
            // an error-retry limit of two.
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            client = new LOGClient(ServerConfig.LOG_ENDPOINT, credentials, conf);
            return client;
        } else {
            // Returning null makes performAnalysis drop the group without sending it.
            Log.w(TAG, "can not get STS token");
            return null;
        }
    }

    public void enable(Context context) {
        // Only the first call proceeds; later calls return while holding the lock, so options is
        // fetched once.
        synchronized (this) {
            if (enabled)
                return;
            enabled = true;
        }
        options = ZViewApp.getInstance().getOptions();
    }

    @Override
    public void logError(String message, Throwable throwable) {
        // Because enabled is checked before queuing, a message logged before enable is dropped,
        // not kept for later.
        if (!enabled)
            return;
        executor.execute(() -> sendException(throwable, message));
    }

    @Override
    public void logInfo(String message) {
        if (!enabled)
            return;
        executor.execute(() -> sendLog(message));
    }

    /**
     * Runs on executor threads from sendLog and sendException, where refreshClient may block on a
     * token fetch.
     */
    public final void performAnalysis(LogGroup group) {
        try {
            LOGClient client = refreshClient();
            if (client == null)
                return;
            // Posts to project zview2, logstore log; the callbacks only write to the Android log,
            // so nothing here resends a failed upload.
            client.asyncPostLog(new PostLogRequest("zview2", "log", group), new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onFailure(PostLogRequest request, LogException e) {
                    PostLogRequest req = request;
                    Log.w(TAG, "log analysis failed", e);
                }

                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    PostLogRequest req = request;
                    PostLogResult resp = result;
                    Log.d(TAG, "log analysis success");
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "performLogAnalysis error", e);
        }
    }
}
