/* Stand-in for the old Aliyun LOG Android SDK (not on Maven Central): posts a log group as JSON with OkHttp. */
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    private final String errorCode;
    private final String requestId;

    public LogException(String errorCode, String message, Throwable cause, String requestId) {
        super(message, cause);
        this.errorCode = errorCode;
        this.requestId = requestId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getRequestId() {
        return requestId;
    }
}
