package sts;

/**
 * Fetches log-service credentials and reports them, or the failure, to the callback.
 */
public interface StsCredentialProvider {

    void requestCredentials(StsCallback callback);
}
