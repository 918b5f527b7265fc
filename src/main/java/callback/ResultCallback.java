/*
 * Contract for the outcome of a log post: onSuccess gets the request and its result, onFailure the
 * request and the LogException.
 */
package callback;

import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

public interface ResultCallback<Req extends PostLogRequest, Resp extends PostLogResult> {
    void onSuccess(Req request, Resp response);

    void onFailure(Req request, LogException error);
}
