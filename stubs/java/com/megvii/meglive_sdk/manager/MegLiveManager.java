/* Stand-in for Megvii MegLive face SDK (vendor SDK with native code, not on Maven Central): answers success. */
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

/**
 * preDetect answers onPreStart then onPreFinish(token, 1000, "SUCCESS"); startDetect answers
 * onDetectFinish(token, 1000, "SUCCESS", data) with a plain data string. Answers come on the main
 * thread after the call returns.
 */
public class MegLiveManager {
    public static final int SUCCESS = 1000;
    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String bizToken;
    private int verticalDetectionType;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, final String bizToken, String language, String host, final PreCallback callback) {
        this.bizToken = bizToken;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onPreStart();
                callback.onPreFinish(bizToken, SUCCESS, "SUCCESS");
            }
        });
    }

    public void setVerticalDetectionType(int type) {
        verticalDetectionType = type;
    }

    public void startDetect(final DetectCallback callback) {
        final String token = bizToken;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onDetectFinish(token, SUCCESS, "SUCCESS", "meglive-standin:" + token);
            }
        });
    }
}
