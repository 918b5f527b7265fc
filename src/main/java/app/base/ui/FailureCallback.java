package app.base.ui;

/**
 * Receives a failure message. T must implement Destroyable.
 */
public interface FailureCallback<T extends Destroyable> {
    void onFail(String errorMessage);
}
