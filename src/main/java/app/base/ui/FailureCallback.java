package app.base.ui;

/**
 * Receives a failure message.
 */
public interface FailureCallback<T> {
    void onFail(String errorMessage);
}
