package app.core;

import android.content.Context;

import app.push.PushRegisterApi;
import app.push.ResultCallback;
import app.push.ServerConfig;
import app.utils.DeviceIdUtils;

import com.ixvoro.android.bpush.network.model.BPResponse;
import com.ixvoro.android.bpush.network.model.RegisterRequestModel;

import push.PushConfig;

/**
 * Holds the application context and the push configuration for the in-house push client.
 * ContextInitializer stores the context at start-up; init adds the push configuration later.
 */
public class AppContextHolder {

    private static volatile AppContextHolder instance;
    private static Context context;
    private PushConfig config;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Null until ContextInitializer.init or init has run.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Keeps the application context of ctx.
     */
    public static void attach(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * Null until init has run.
     */
    public PushConfig getConfig() {
        return config;
    }

    /**
     * testMode switches the push server to the test address.
     */
    public void init(Context ctx, PushConfig config, boolean testMode) {
        attach(ctx);
        this.config = config;
        ServerConfig.setTestMode(testMode);
    }

    /**
     * Registers the device token with the push server under the user id and alias. The device id
     * comes from DeviceIdUtils, so the request may be sent from a background thread.
     */
    public void bindDeviceToken(final String uid, final String deviceToken, final String alias,
                                final ResultCallback<BPResponse<String>> callback) {
        DeviceIdUtils.getDeviceId(new DeviceIdUtils.DeviceIdCallback() {
            @Override
            public void onDeviceIdReady(String deviceId) {
                RegisterRequestModel requestModel = new RegisterRequestModel();
                requestModel.serviceId = config != null ? config.serviceId : null;
                requestModel.uid = uid;
                requestModel.deviceToken = deviceToken;
                requestModel.alias = alias;
                requestModel.deviceId = deviceId;
                requestModel.platform = "android";
                PushRegisterApi.register(requestModel, callback);
            }
        });
    }
}
