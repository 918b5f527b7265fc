/* Stand-in for the old Aliyun LOG Android SDK (not on Maven Central): posts a log group as JSON with OkHttp. */
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
    private final int statusCode;
    private final String requestId;

    public PostLogResult(int statusCode, String requestId) {
        this.statusCode = statusCode;
        this.requestId = requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestId() {
        return requestId;
    }
}
