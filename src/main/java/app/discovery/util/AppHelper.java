/*
 * Builds request URLs, images, location points and per-user preferences from the shared
 * DiscoveryManager singleton. Each helper is static and keeps no state of its own: every call
 * reads the token, context, host set or SharedPreferences from DiscoveryManager at that moment.
 * The menu-request-time helpers share one preferences file, "app_preferences", while the
 * input-method and int helpers write to a file named after the URL-encoded user id. Helpers that
 * read settings or preferences mostly catch their own exceptions and fall back to a default, such
 * as false, 0 or the caller's value.
 */
package app.discovery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import discovery.DiscoveryManager;
import discovery.HeaderProvider;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class AppHelper {
	
	/**
	 * Returns a null or empty url unchanged. Otherwise the query gains the token, then app_version
	 * and package_name when a context exists, then each entry of the provider's map.
	 * appendQueryParameter adds and does not replace, so a key already in the url appears twice.
	 */
	public static String addCommonQueryParams(String url){
		if (!TextUtils.isEmpty(url)) {
			
			Uri uri = Uri.parse(url);
			Uri.Builder uriBuilder = uri.buildUpon();
            DiscoveryManager mManager = DiscoveryManager.getInstance();
		 
			uriBuilder
			.appendQueryParameter("token", mManager.getToken());
			
			Context context = mManager.getContext();

			HeaderProvider paramsProvider = mManager.getParamsProvider();

			// A NameNotFoundException only drops app_version and package_name; the token and the
			// provider entries are still appended.
			if (context != null) {
				try {
					PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
					int version = info.versionCode;
					String packageName = info.packageName;
					uriBuilder.appendQueryParameter("app_version", version + "").appendQueryParameter("package_name", packageName);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			// The provider's header map is sent here as query parameters, not as HTTP headers. Map
			// order decides parameter order.
			if (paramsProvider != null) {
				Map<String, String> parameters = paramsProvider.getHeaders();
				if (parameters != null && !parameters.isEmpty()) {
					Iterator<String> iterator = parameters.keySet().iterator();
					while (iterator.hasNext()) {
						String key = iterator.next();
						String value = parameters.get(key);
						uriBuilder.appendQueryParameter(key, value);
					}
				}
			}
			url = uriBuilder.toString();
		}
		return url;
	}
	
	
	public static byte[] bitmapToPng(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream ops = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 has no effect. Compression must happen before
		// recycle, because a recycled bitmap can no longer be read.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, ops);
		if (recycle) {
			bitmap.recycle();
		}
		byte[] byteArray = ops.toByteArray();
		try {
			ops.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteArray;

	}


	/**
	 * A null host set means no restriction and allows every url. An empty set, or a url with no
	 * host, returns false.
	 */
	public static boolean isWhitelistedHost(String url) {
		boolean isWhitelisted = false;
		String host = Uri.parse(url).getHost();
		Set<String> hostWhitelist = DiscoveryManager.getInstance().getHostWhitelist();

		if (hostWhitelist == null) {
			isWhitelisted = true;
		} else {
			for (String domain : hostWhitelist) {
				if (!TextUtils.isEmpty(host) && hostMatches(host, domain)) {
					isWhitelisted = true;
					break;
				}
			}
		}

		return isWhitelisted;
	}

	/**
	 * A domain with a leading dot matches its subdomains and the bare name: ".host" accepts
	 * "img.host" and "host". A domain without the dot matches itself and any name ending in a dot
	 * plus that domain, so "host" accepts "img.host" but not "myhost". Both sides are lowercased
	 * with Locale.US, so the compare ignores case the same way on any device locale.
	 */
	private static boolean hostMatches(String host, String domain) {
		if (TextUtils.isEmpty(domain)) {
			return false;
		}
		String h = host.toLowerCase(Locale.US);
		String d = domain.toLowerCase(Locale.US);
		if (d.startsWith(".")) {
			return h.endsWith(d) || h.equals(d.substring(1));
		}
		return h.equals(d) || h.endsWith("." + d);
	}


	//转化经纬度对象
	public static LatLng toLatLng(LatLonPoint mLatLonPoint) {
		// Converts between the map model's point type and the search service's point type, copying
		// only latitude and longitude. A null argument throws NullPointerException.
		return new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude());
	}

	public static LatLonPoint toLatLonPoint(LatLng mLatLng) {
		return new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
	}

	//检查当前网络状态
	public static boolean isNetworkAvailable() {
		// Mobile is checked first. If it is connected the result is true. If it is not, the result
		// depends on wifi. Any exception, such as a null context, is logged and gives false.
		boolean isWIFIConnected = false;
		boolean isMobileConnected = false;
		try {
			DiscoveryManager instance = DiscoveryManager.getInstance();
			Context mContext = instance.getContext();
			ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity == null) {
				return false;
			}
			NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mobileInfo != null && mobileInfo.isConnected()) {
				isMobileConnected = true;
			} else if (wifiInfo == null || !wifiInfo.isConnected()) {
				return isWIFIConnected || isMobileConnected;
			} else {
				isWIFIConnected = true;
			}
		} catch (Exception e) {
			Log.w("", "connect to mobile and wifi.failed:" + e);
			return false;
		}
		return isWIFIConnected || isMobileConnected;
	}


	/**
	 * Only the first character is tested, against ASCII letters only, so "Abc" is true and "1bc"
	 * or "Éa" is false. A null or empty string throws inside substring, and the catch turns that
	 * into false.
	 */
	public static boolean startsWithLetter(String sequence) {
		try {
			String pattern = "[a-zA-Z]+";
			String start = sequence.substring(0, 1);
			return Pattern.compile(pattern).matcher(start).matches();
		} catch (Exception e) {
			return false;
		}
	}


	/**
	 * The key is "MenuRequestTime" joined with plat, so each plat keeps its own timestamp. A null
	 * plat becomes the literal text "null" in the key. A missing key, missing preferences or any
	 * exception returns preDefault.
	 */
	public static long getMenuRequestTime(String plat ,long preDefault) {
		try {
			DiscoveryManager instance = DiscoveryManager.getInstance();
			SharedPreferences preferences = instance.getSharedPreferences("app_preferences");

			if (preferences != null) {
				return preferences.getLong("MenuRequestTime"+plat, preDefault);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return preDefault;
	}

	public static void putMenuRequestTime(String plat ,long requestTime) {
		DiscoveryManager instance = DiscoveryManager.getInstance();
		SharedPreferences preferences = instance.getSharedPreferences("app_preferences");
		if (preferences != null) {
			// apply() updates the in-memory value at once and writes to disk in the background, so
			// a read that follows in the same process already sees the new time.
			preferences.edit().putLong("MenuRequestTime"+plat, requestTime).apply();
		}
	}

	/**
	 * The preferences file is named after the URL-encoded user id, so each user's values stay
	 * apart. Nothing is written when the raw user id is empty.
	 */
	public static void putInputMethod(String method) {
		try {
			DiscoveryManager app = DiscoveryManager.getInstance();
			String userId = DiscoveryManager.getInstance().getUserId();
			userId= URLEncoder.encode(userId,"UTF-8");
			SharedPreferences preferences = app.getSharedPreferences(userId);
			if (preferences != null && !TextUtils.isEmpty(DiscoveryManager.getInstance().getUserId())) {
				preferences.edit().putString("inputMethod", method).apply();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 both for a missing key and when there is no user id, so a caller cannot tell a
	 * stored 0 from an absent one.
	 */
	public static int getIntPref(String key){
		try {
			DiscoveryManager app = DiscoveryManager.getInstance();
			String userId = DiscoveryManager.getInstance().getUserId();
			userId= URLEncoder.encode(userId,"UTF-8");
			SharedPreferences preferences = app.getSharedPreferences(userId);
			if (preferences != null && !TextUtils.isEmpty(DiscoveryManager.getInstance().getUserId())) {
				return preferences.getInt(key, 0);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void putIntPref(String key, int value) {
		try {
			DiscoveryManager app = DiscoveryManager.getInstance();
			String userId = DiscoveryManager.getInstance().getUserId();
			userId= URLEncoder.encode(userId,"UTF-8");
			SharedPreferences preferences = app.getSharedPreferences(userId);
			if (preferences != null && !TextUtils.isEmpty(DiscoveryManager.getInstance().getUserId())) {
				preferences.edit().putInt(key, value).apply();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
