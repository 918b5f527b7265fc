package network;

import android.util.Log;

/**
 * A failed request: the HTTP status (0 when no response came back), whether the failure is final
 * (retrying cannot help) and, as cause, the exception that ended the request.
 */
public class RequestException extends Exception {
    public final int statusCode;
    public final boolean fatal;

    public RequestException(String message, Throwable cause, int statusCode, boolean fatal) {
        super(message, cause);
        this.statusCode = statusCode;
        this.fatal = fatal;
    }

    public void logError() {
        Log.e("RequestException", "statusCode=" + statusCode + ", " + getMessage(), getCause());
    }

    public void report() {
        ErrorReporter.report(this);
    }
}
