/*
 * Authenticates the location SDK through LocationOpenApi.auth, using one of two credential pairs
 * chosen by department code, and logs the outcome.
 */
package location;

import android.content.Context;
import android.util.Log;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.List;

public class LocationAuthenticator {

    /**
     * Any code other than the one matched, including null, gets the default pair. Calling equals
     * on the constant avoids a null check.
     */
    public static void authenticate(String deptCode, Context context, AuthCallback callback) {
        String appKey;
        String appId;
        // the department code selects which credentials are used
        if ("BEST_UCARGO_ANQING".equals(deptCode)) {
            appId = "YOUR_ANQING_APP_ID";
            appKey = "YOUR_ANQING_APP_KEY";
        } else {
            appId = "YOUR_APP_ID";
            appKey = "YOUR_APP_KEY";
        }

        // The callback is optional. Failures are only logged, and on success the data goes to the
        // callback when one was given.
        LocationOpenApi.auth(context, "com.ixvoro.android.youhuodriver", appKey, appId, "release", new OnResultListener() {

            @Override
            public void onFailure(String code, String message) {
                Log.e("GJ_TAG", "LocationOpenApi init fail" + message + code);
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> data) {
                Log.e("GJ_TAG", "LocationOpenApi init success");
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }
}
