package app.http.model;

import java.util.Map;

/**
 * What every parsed response carries: the request id the server gave, the HTTP status and the
 * headers. BaseResponseParser fills them in before the subclass's transform.
 */
public class BaseResponse {
    protected String requestId;
    protected int statusCode;
    protected Map<String, String> headers;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
