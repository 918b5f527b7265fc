/*
 * These are immutable values made only through success or failure. The flag tells which one, and
 * the other field is always null.
 */
package model;

/**
 * Outcome of an upload: the OSS object key on success, the reason on failure.
 */
public class UploadResult {
    private final boolean success;
    private final String ossObjectKey;
    private final String failureReason;

    /**
     * The constructor is private, so the two factories are the only way to make a result.
     */
    private UploadResult(boolean success, String ossObjectKey, String failureReason) {
        this.success = success;
        this.ossObjectKey = ossObjectKey;
        this.failureReason = failureReason;
    }

    public static UploadResult success(String ossObjectKey) {
        return new UploadResult(true, ossObjectKey, null);
    }

    public static UploadResult failure(String failureReason) {
        return new UploadResult(false, null, failureReason);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOssObjectKey() {
        return ossObjectKey;
    }

    public String getFailureReason() {
        return failureReason;
    }
}
