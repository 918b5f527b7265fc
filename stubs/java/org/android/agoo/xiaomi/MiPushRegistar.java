/* Stand-in for the Umeng push vendor channel (not on Maven Central): no vendor push service here, registering only logs. */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "vendor channel xiaomi: no vendor push service, not registered");
    }
}
