/*
 * Turns connectivity changes into start or stop calls on the upload manager. A listener added once
 * per instance calls onNetworkChanged on each event, and that method checks canUpload against the
 * live connection and the config's network policy. The manager also calls canUpload directly each
 * time it queues a job.
 */
package app.upload;

import android.content.Context;

import com.ixvoro.android.bithive.StsConfig;

import connectivity.NetworkUtils;

import connectivity.NetworkChangeListener;

class NetworkWatcher {

    private UploadManager manager;
    private StsConfig config;
    private boolean registered = false;

    private NetworkChangeListener listener = new NetworkChangeListener() {
        @Override
        public void onEvent(String event) {
            onNetworkChanged();
        }
    };

    NetworkWatcher(UploadManager manager, StsConfig config) {
        this.manager = manager;
        this.config = config;
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }

    private boolean isWifi() {
        return NetworkUtils.isWifiConnected();
    }

    private void onNetworkChanged() {
        if (canUpload()) {
            manager.startUploading();
        } else {
            manager.stopUploading();
        }
    }

    /**
     * The flag is checked again under the lock, so repeated or concurrent calls add the listener
     * only once. After the first call, the context argument is ignored.
     */
    void register(Context context) {
        if (!registered) {
            synchronized (this) {
                if (!registered) {
                    registered = true;
                    NetworkUtils.registerListener(context, listener);
                }
            }
        }
    }

    /**
     * Example: with policy ONLY_WIFI on mobile data this gives false; with any other policy, any
     * connection gives true.
     */
    boolean canUpload() {
        return isNetworkAvailable() && (config.getNetworkPolicy() != StsConfig.NetworkPolicy.ONLY_WIFI || isWifi());
    }

}
