/*
 * Builds the SDK User-Agent from the SDK version and the system http.agent property. When that
 * property is empty it falls back to the OS name, Android release, model and build ID.
 */
package aliyun.log.util;

import android.os.Build;
import android.text.TextUtils;

public class UserAgent {
    private static String cachedUserAgent;

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "(" + System.getProperty("os.name") + "/Android " + Build.VERSION.RELEASE
                    + "/" + Build.MODEL + "/" + Build.ID + ")";
        }
        // Non-ASCII characters become '?' so the value stays ASCII for an HTTP header.
        return agent.replaceAll("[^\\p{ASCII}]", "?");
    }

    public static String getSdkUserAgent() {
        // Built once and reused, so later changes to http.agent are not picked up.
        if (cachedUserAgent == null) {
            cachedUserAgent = "aliyun-log-sdk-android/" + getVersion() + "/" + getUserAgent();
        }
        return cachedUserAgent;
    }

    public static String getVersion() {
        return "0.4.0";
    }
}
