package model;

/**
 * Upload progress of one item, called on the main thread. onSuccess ends a successful upload,
 * onFinish a failed one.
 */
public interface UploadCallback {
    void onStart(UploadItem item);

    void onProgress(UploadItem item, long currentSize, long totalSize);

    void onSuccess(UploadItem item, UploadResult result);

    void onFinish(UploadItem item, UploadResult result);
}
