/* Stand-in for Megvii MegLive face SDK (vendor SDK with native code, not on Maven Central): answers success. */
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
