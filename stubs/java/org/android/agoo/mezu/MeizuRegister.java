/* Stand-in for the Umeng push vendor channel (not on Maven Central): no vendor push service here, registering only logs. */
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "vendor channel mezu: no vendor push service, not registered");
    }
}
