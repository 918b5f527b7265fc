/*
 * Reports an action's outcome: success, or an error code with message.
 */
package discovery;

/**
 * 操作结果回调.
 */
public interface ActionCallback {
    void onSuccess();
    void onError(int errorCode, String errorMsg);
}
