/* Stand-in for the Umeng push vendor channel (not on Maven Central): no vendor push service here, registering only logs. */
package org.android.agoo.huawei;

import android.util.Log;

public class HuaWeiRegister {
    public static void register(android.app.Application application) {
        Log.i("HuaWeiRegister", "vendor channel huawei: no vendor push service, not registered");
    }
}
