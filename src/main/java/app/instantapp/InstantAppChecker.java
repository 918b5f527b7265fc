/*
 * Answers whether the app runs as an instant app, caching one answer per application context. On
 * Android O and later it asks PackageManager.isInstantApp(); on earlier versions it probes for the
 * instant apps runtime class. The method is static synchronized, so the two cache fields change
 * together.
 */
package app.instantapp;

import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;

public class InstantAppChecker {
	private static Boolean cachedInstantApp = null;

	private static Context cachedContext = null;

	/**
	 * 判断是否是即时应用，使用了缓存策略
	 *
	 * @param context
	 *            上下文
	 * @return 是即时应用返回true
	 */
	public static synchronized boolean isInstantApp(Context context) {
        Context c = context.getApplicationContext();
		// A different application context replaces the single cached entry.
		if (cachedContext != null && cachedInstantApp != null && cachedContext == c) {
			return cachedInstantApp;
		}

		cachedInstantApp = null;

		if (PlatformVersion.isAtLeastO()) {
			cachedInstantApp = c.getPackageManager().isInstantApp();
		} else {
			try {
				final ClassLoader cl = context.getClassLoader();
				cl.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");

				cachedInstantApp = Boolean.TRUE;
			} catch (ClassNotFoundException e) {
				cachedInstantApp = Boolean.FALSE;
			}
		}

		cachedContext = c;

		return cachedInstantApp;
	}
}
