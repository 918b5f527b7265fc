/*
 * Holds one process-wide instance that stores the application context and an Options snapshot of
 * install and device facts. initializeApp must run first. It switches to the application context,
 * atomically marks the instance initialized, reads or creates an installation UUID kept in private
 * preferences, and builds Options. Each getter calls ensureInitialized and throws
 * IllegalStateException until that setup has succeeded.
 */
package com.ixvoro.android.zview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用管理类
 */
public final class ZViewApp {
    private static final String DEFAULT_APP_NAME = "com.ixvoro.android.zview";
    public static final String PREF_KEY_INSTALLATION_ID = "zview.installation.id";

    public static final class InstanceHolder {
        public static final ZViewApp INSTANCE = new ZViewApp();
    }

    /**
     * Flipped by compareAndSet in initializeApp so that only the first caller runs setup; it is
     * reset to false if setup throws, so a later call can retry.
     */
    public final AtomicBoolean initialized = new AtomicBoolean();

    public Context context;
    public Options options;

    /**
     * 获取应用的单例对象
     *
     * @return 应用的单例对象
     */
    public static ZViewApp getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 存放全局数据的数据示例
     */
    public static class Options {

        /**
         * 安装的Android客户端的uuid
         */
        public final String zviewUid;
        /**
         * 安装应用包名
         */
        public final String appPackage;
        /**
         * 安装应用版本
         */
        public final String appVersion;
        /**
         * Android系统版本
         */
        public final String systemVersion;
        /**
         * 设备品牌
         */
        public final String deviceBrand;
        /**
         * 设备名称
         */
        public final String deviceName;
        /**
         * zview版本
         */

        public final String zviewVersionName;

        public Options(Context context, String zviewUid) {
            this.zviewUid = zviewUid;
            appPackage = context.getPackageName();this.zviewVersionName = "2.4.0-alpha2";
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            // Joins the version name and code, e.g. versionName 1.2 with versionCode 5 gives
            // 1.2(5); empty when the package lookup failed.
            appVersion = info != null ? (info.versionName + "(" + info.versionCode + ")") : "";

            systemVersion = "" + Build.VERSION.SDK_INT;

            String brand = Build.BRAND;
            // An empty brand becomes UNKNOWN; any other brand is upper-cased, e.g. acme gives
            // ACME.
            deviceBrand = TextUtils.isEmpty(brand) ? "UNKNOWN" : brand.toUpperCase();

            deviceName = getDeviceName();
        }

        public static String getDeviceName() {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // The check is case-sensitive and avoids a repeated prefix. For example, manufacturer
            // acme with model acme x1 gives Acme X1, while model X1 gives Acme X1 by the else
            // branch, where only the manufacturer is capitalized.
            if (model.startsWith(manufacturer)) {
                return capitalizeWords(model);
            } else {
                return capitalizeWords(manufacturer) + " " + model;
            }
        }

        /**
         * Upper-cases the first letter that follows the start or any whitespace and keeps other
         * characters as they are. The flag waits past non-letters, so hello 2nd gives Hello 2Nd.
         * Null or empty input is returned unchanged.
         */
        public static String capitalizeWords(String text) {
            if (TextUtils.isEmpty(text)) {
                return text;
            }
            char[] arr = text.toCharArray();
            boolean capitalizeNext = true;
            String phrase = "";
            for (char c : arr) {
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase += Character.toUpperCase(c);
                    capitalizeNext = false;
                    continue;
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase += c;
            }
            return phrase;
        }
    }

    public static boolean initializeApp(Context context) {
        // Keeping the application context rather than the caller's context stops the singleton
        // from holding a short-lived one.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        ZViewApp app = getInstance();
        // Any concurrent or later call returns true at once, even while the first caller is still
        // running setup.
        if (!app.initialized.compareAndSet(false, true)) {
            return true;
        }
        try {
            app.context = context;
            // app初始化的同时，生成zviewUid
            SharedPreferences pref = context.getSharedPreferences(DEFAULT_APP_NAME,
                    Context.MODE_PRIVATE);
            String installationId = pref.getString(PREF_KEY_INSTALLATION_ID, null);
            // A missing or blank stored id is replaced by a new lower-case random UUID, saved with
            // apply, so later launches reuse the same id.
            if (installationId == null || installationId.trim().isEmpty()) {
                installationId = UUID.randomUUID().toString().toLowerCase();
                pref.edit().putString(PREF_KEY_INSTALLATION_ID, installationId).apply();
            }
            app.options = new Options(context, installationId);

        } catch (Exception e) {
            // Clearing the flag lets a later initializeApp retry, though context may keep the
            // value set above.
            app.initialized.set(false);
            return false;
        }
        return true;
    }

    /**
     * Guards each getter so that it cannot hand out a null context or options before setup.
     */
    public final void ensureInitialized() {
        if (!initialized.get()) {
            throw new IllegalStateException("ZViewApp is not initialized.");
        }
    }

    /**
     * 返回应用程序的context
     *
     * @return 返回应用程序的context
     */
    public Context getApplicationContext() {
        ensureInitialized();
        return context;
    }

    /**
     * 返回应用程序的全局数据
     *
     * @return 返回应用程序的全局数据
     */
    public Options getOptions() {
        ensureInitialized();
        return options;
    }

    /**
     * 返回获取默认的sharedpreferience对象
     *
     * @return 返回获取默认的sharedpreferience对象
     */
    public SharedPreferences getPreferences() {
        ensureInitialized();
        // Opens the same private preferences file that holds the installation id.
        return context.getSharedPreferences(DEFAULT_APP_NAME,
                Context.MODE_PRIVATE);
    }
}
