/*
 * Receives the outcome of a credential request: an error message or the parsed credentials.
 */
package sts;

import com.ixvoro.android.bslog.core.model.StsCredentials;

public interface StsCallback {

    void onFail(String msg);

    void onCredentials(StsCredentials credentials);
}
