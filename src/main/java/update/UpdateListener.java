package update;

/**
 * Outcome of an update check (AppUpdateManager) and of the download it may start.
 */
public interface UpdateListener {
    void onCheckResult(boolean hasNewVersion);

    void onCheckError(String msg, Throwable e);

    void onDownloadStart();

    void onDownloadSuccess();

    void onDownloadError(String msg, Throwable e);

    void onDownloadProgress(long count);

    /** The update dialog was closed. */
    void onDismiss();
}
