/* Stand-in for the Umeng push vendor channel (not on Maven Central): no vendor push service here, registering only logs. */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.i("VivoRegister", "vendor channel vivo: no vendor push service, not registered");
    }
}
