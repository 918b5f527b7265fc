/*
 * Base class for push-service responses. parseResponse turns the JSON body into T, using the type
 * argument declared by the concrete subclass. On the main thread it then calls onSuccess for
 * status 200 and onFailure for anything else. Parse errors are reported with code 999992.
 */
package app.push;

import com.ixvoro.android.bpush.network.model.BPResponse;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.utils.GsonUtils;

public abstract class ResultCallback<T extends BPResponse> {
    
    private Type parseResultType(Class<?> clazz) {
        // T is read from the direct superclass's generic signature. A raw subclass has a plain
        // Class here, so the cast throws; parseResponse catches that and reports it as a parse
        // failure.
        ParameterizedType types = (ParameterizedType) clazz.getGenericSuperclass();
        if (types == null) {
            return null;
        }
        //获取泛型参数类型
        return $Gson$Types.canonicalize(types.getActualTypeArguments()[0]);
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String errMsg, int errCode);

    void postFailure(final String errMsg, final int errorType) {
        // Always hops to the main thread, so onFailure never runs on the OkHttp worker.
        PushHttpClient.getInstance().postToMainThread(() -> dispatchFailure(errMsg, errorType));
    }

    private void dispatchFailure(String errMsg, int errorType) {
        onFailure(errMsg, errorType);
    }

    @SuppressWarnings("unchecked")
    void parseResponse(String json) {
        try {
            final T result = (T) GsonUtils.fromJsonType(json, parseResultType(getClass()));
            // Only parsing happens on the calling thread; the status check and the callbacks run
            // on the main thread.
            PushHttpClient.getInstance().postToMainThread(() -> handleResponse(result));
        } catch (Exception e) {
            e.printStackTrace();
            postFailure("Json解析失败", 999992);
        }
    }

    private void handleResponse(BPResponse response) {
        if (response == null) {
            // A null result is reported as a parse failure; because this already runs on the main
            // thread, the extra post just delays it by one message.
            postFailure("Json解析失败", 999992);
        } else {
            int status = response.status;
            if (status == 200) {
                //成功
                onSuccess((T) response);
            } else {
                // Non-200 statuses pass the server's message and status through as errMsg and
                // errCode.
                postFailure(response.message, status);
            }
        }
    }
}
