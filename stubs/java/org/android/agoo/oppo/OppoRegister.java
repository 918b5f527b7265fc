/* Stand-in for the Umeng push vendor channel (not on Maven Central): no vendor push service here, registering only logs. */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "vendor channel oppo: no vendor push service, not registered");
    }
}
