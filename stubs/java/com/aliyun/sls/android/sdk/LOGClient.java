/* Stand-in for the old Aliyun LOG Android SDK (not on Maven Central): posts a log group as JSON with OkHttp. */
package com.aliyun.sls.android.sdk;

import com.aliyun.sls.android.sdk.core.auth.CredentialProvider;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the log group of a request as JSON to {endpoint}/logstores/{logstore}/shards/lb, with the
 * project and the STS token in headers, and reports the HTTP answer to the callback.
 */
public class LOGClient {
    private static final MediaType JSON = MediaType.parse("application/json");

    private final String endpoint;
    private final CredentialProvider credentialProvider;
    private final OkHttpClient http;

    public LOGClient(String endpoint, CredentialProvider credentialProvider, ClientConfiguration conf) {
        String e = endpoint.trim();
        if (!e.startsWith("http://") && !e.startsWith("https://")) {
            e = "https://" + e;
        }
        while (e.endsWith("/")) {
            e = e.substring(0, e.length() - 1);
        }
        this.endpoint = e;
        this.credentialProvider = credentialProvider;
        ClientConfiguration c = conf == null ? new ClientConfiguration() : conf;
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(c.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(c.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(c.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(c.getMaxErrorRetry() > 0);
        http = b.build();
        http.dispatcher().setMaxRequests(Math.max(1, c.getMaxConcurrentRequest()));
    }

    public Call asyncPostLog(final PostLogRequest request, final CompletedCallback<PostLogRequest, PostLogResult> callback) {
        String body = request.mLogGroup.LogGroupToJsonString();
        Request.Builder rb = new Request.Builder()
                .url(endpoint + "/logstores/" + request.mLogStoreName + "/shards/lb")
                .header("x-log-project", request.mProject)
                .header("x-log-apiversion", "0.6.0")
                .header("x-log-bodyrawsize", String.valueOf(body.getBytes().length))
                .post(RequestBody.create(JSON, body));
        // The Aliyun LOG SDK signs each request with the access key secret and sends the signature
        // in an Authorization header. This stub sends no signature: only the STS token and the
        // access key id go into headers, and the secret is never read.
        if (credentialProvider instanceof StsTokenCredentialProvider) {
            StsTokenCredentialProvider sts = (StsTokenCredentialProvider) credentialProvider;
            rb.header("x-acs-security-token", String.valueOf(sts.getSecurityToken()));
            rb.header("x-log-accesskeyid", String.valueOf(sts.getAccessKeyId()));
        }
        Call call = http.newCall(rb.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(request, new LogException("LogRequestError", String.valueOf(e.getMessage()), e, ""));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String requestId = response.header("x-log-requestid", "");
                int code = response.code();
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(request, new PostLogResult(code, requestId));
                } else {
                    callback.onFailure(request, new LogException(String.valueOf(code), text, null, requestId));
                }
            }
        });
        return call;
    }
}
