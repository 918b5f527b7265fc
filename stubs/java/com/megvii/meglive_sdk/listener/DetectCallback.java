/* Stand-in for Megvii MegLive face SDK (vendor SDK with native code, not on Maven Central): answers success. */
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
