/*
 * Immutable connection and transfer settings: app id, access keys, tenant, API host,
 * object-storage endpoint, token URL, timeout, retries, concurrency, network policy, part count
 * and merge mode. Instances come from Builder.build(), which requires an app id, fills empty
 * tenant and API host with defaults and then copies the builder's fields. The device and app
 * fields of the builder are read at its creation but are not stored here.
 */
package com.ixvoro.android.bithive;

import android.os.Build;
import android.text.TextUtils;

public final class StsConfig {

    private String appId;
    private String accessKeySecret;
    private String accessKeyId;
    private String tenant;
    private String ossEndpoint;
    private String thirdPartToken;
    private String apiHost;
    private int timeoutMillis;
    private int maxRetries;
    private int maxConcurrency;
    private NetworkPolicy networkPolicy;
    private int maxPartCount;
    private String mergeMode;

    /**
     * Package-private, so instances are made through Builder.build() or from inside this package.
     */
    StsConfig(Builder builder) {
        appId = builder.appId;
        accessKeySecret = builder.accessKeySecret;
        accessKeyId = builder.accessKeyId;
        builder.deviceOsVersion.intValue();
        tenant = builder.tenant;
        ossEndpoint = builder.ossEndpoint;
        thirdPartToken = builder.thirdPartToken;
        apiHost = builder.apiHost;
        timeoutMillis = builder.timeoutMillis;
        maxRetries = builder.maxRetries;
        maxConcurrency = builder.maxConcurrency;
        networkPolicy = builder.networkPolicy;
        maxPartCount = builder.maxPartCount;
        mergeMode = builder.mergeMode;
    }

    public String getAppId() {
        return appId;
    }

    public int getMaxPartCount() {
        return maxPartCount;
    }

    public String getMergeMode() {
        return mergeMode;
    }

    public String getApiHost() {
        return apiHost;
    }

    public String getTenant() {
        return tenant;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getOssEndpoint() {
        return ossEndpoint;
    }

    /**
     * Uses the configured token URL if set, otherwise the STS token endpoint of the API host.
     */
    public String getTokenUrl() {
        if (!TextUtils.isEmpty(thirdPartToken)) {
            return thirdPartToken;
        }
        // When built through build(), apiHost is non-empty here, so the path is always appended to
        // a host.
        return apiHost + "/api/sts/getTokenV2";
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getMaxConcurrency() {
        return maxConcurrency;
    }

    public NetworkPolicy getNetworkPolicy() {
        return networkPolicy;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    /**
     * Builder defaults to ONLY_WIFI.
     */
    public enum NetworkPolicy {
        ONLY_WIFI, WIFI_AND_MOBILE_NETWORK
    }

    /**
     * Fields are package-private and start with defaults: 15000 ms timeout, 2 retries, concurrency
     * 2, Wi-Fi only, 20 parts and merge mode "Merged". setAppId is the only setter, so other
     * fields can be changed only from within this package.
     */
    public static final class Builder {
        String appId = null;
        String accessKeySecret = null;
        String accessKeyId = null;
        String clientId = null;
        /**
         * Device model, brand with manufacturer, SDK level and release codename are read from
         * android.os.Build when the builder is created.
         */
        String deviceModel = android.os.Build.MODEL;
        String deviceOs = android.os.Build.BRAND + " " + android.os.Build.MANUFACTURER;
        Integer deviceOsVersion = android.os.Build.VERSION.SDK_INT;
        String appVersion = android.os.Build.VERSION.CODENAME;
        Integer appVersionCode = null;
        String operatorFromUpgrade = null;
        String operatorType = null;
        String productVariant = null;
        String groupId = null;
        String tenant = null;
        String thirdPartToken = null;
        /**
         * API host and endpoint default to ServerConfig values; build() replaces an empty host.
         */
        String apiHost = app.config.ServerConfig.STORAGE_API_URL;
        String ossEndpoint = app.config.ServerConfig.STORAGE_OSS_ENDPOINT;
        int timeoutMillis = 15000;
        int maxConcurrency = 2;
        int maxRetries = 2;
        NetworkPolicy networkPolicy = NetworkPolicy.ONLY_WIFI;
        int maxPartCount = 20;
        String mergeMode = "Merged";

        public Builder() {
        }

        /**
         * Throws IllegalStateException without an app id. The defaults for tenant and host are
         * written into the builder itself, so a later build() sees them as already set.
         */
        public StsConfig build() {
            if (TextUtils.isEmpty(this.appId)) {
                throw new IllegalStateException("App id haven't set.");
            } else {
                if (TextUtils.isEmpty(this.tenant)) {
                    this.tenant = "appbithive";
                }

                if (TextUtils.isEmpty(this.apiHost)) {
                    // Fixed fallback host used when the ServerConfig default is null or empty.
                    this.apiHost = "https://storage-api.example";
                }

                return new StsConfig(this);
            }
        }

        /**
         * Rejects a null or empty id with IllegalArgumentException, so a stored app id is always
         * non-empty.
         */
        public Builder setAppId(String appId) {
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("App id is empty");
            } else {
                this.appId = appId;
                return this;
            }
        }
    }
}
