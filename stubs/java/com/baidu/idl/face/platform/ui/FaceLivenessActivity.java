/* Stand-in for Baidu face liveness SDK (vendor SDK with native code, not on Maven Central): no camera, the check passes. */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.LinearLayout;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Shows an empty image area and, once resumed, reports a passed liveness check with one grey
 * JPEG as the best image through onLivenessCompletion, which the subclass overrides.
 */
public class FaceLivenessActivity extends Activity {
    protected LinearLayout mImageLayout;
    protected volatile boolean mIsCompletion = false;
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageLayout = new LinearLayout(this);
        setContentView(mImageLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reported) {
            return;
        }
        reported = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                HashMap<String, String> images = new HashMap<>();
                images.put("bestImage0", greyJpegBase64());
                mIsCompletion = true;
                onLivenessCompletion(FaceStatusEnum.OK, "OK", images);
            }
        });
    }

    private static String greyJpegBase64() {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }
}
