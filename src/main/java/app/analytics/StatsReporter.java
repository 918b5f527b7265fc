/*
 * Feeds network and usage telemetry into LogManager. initAnalytics must run first: it initialises
 * LogManager, picks STS credentials from the stored user, sets a one-minute upload timeout and
 * attaches two listeners to ApiClient's interceptors. Each listener, like reportUsage, builds a
 * LogItem with a store name and a user id and queues it through LogManager.add. The user is read
 * again from AppPreferences for every item, so user ids follow logins and logouts.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;

import app.config.AppPreferences;
import app.config.ServerConfig;
import log.LogItem;
import log.LogManager;
import util.StringUtils;
import app.util.AppUtils;

import com.ixvoro.android.olddriver.model.UserModel;

import netmonitor.NetMonitorListener;
import netmonitor.NetTrackListener;

import network.ApiClient;

import sts.StsCredentialFetcher;

import tuple.NetRecord;
import tuple.NetTrackRecord;

public class StatsReporter {
    /**
     * Called for each record from ApiClient.errorInterceptor; copies the NetRecord fields into a
     * netmonitorstore item, numbers as strings, plus the device fingerprint, SDK level and a fixed
     * version label.
     */
    private final static NetMonitorListener netMonitorListener = new NetMonitorListener() {
        @Override
        public void onRecord(NetRecord record) {
            LogItem item = new LogItem();
            UserModel userInfo = new UserModel();
            UserModel userModel = AppPreferences.getInstance().getUserInfo();
            item.store = "netmonitorstore";

            // A signed-in user is keyed by uuid and also sends a phone; with no stored user the id
            // is the literal "login".
            if (userModel != null) {
                item.userId = userModel.uuid + "";
                item.put("phone", userModel.phone);
            } else {
                item.userId = "login";
            }
            item.put("host", record.host);
            item.put("url", record.url);
            item.put("protocol", record.protocol);
            item.put("method", record.method);
            item.put("clientIp", record.clientIp);
            item.put("serverIp", record.serverIp);
            item.put("status", String.valueOf(record.status));
            item.put("requestTime", Long.toString(record.requestTime));
            item.put("responseTime", Long.toString(record.responseTime));
            item.put("requestLength", Long.toString(record.requestLength));
            item.put("responseLength", Long.toString(record.responseLength));
            item.put("costTime", String.valueOf(record.costTime));
            item.put("sequence", record.sequence);
            item.put("device", Build.FINGERPRINT);
            item.put("ver", "Android-171");
            item.put("path", record.path);
            item.put("linkId", record.linkId);
            item.put("sdkint", Build.VERSION.SDK_INT + "");

            LogManager.getInstance().add(item);
        }
    };

    /**
     * Called for each record from ApiClient.tokenInterceptor; stores request and response detail
     * in nettrackstore.
     */
    private final static NetTrackListener trackListener = new NetTrackListener() {
        @Override
        public void onRecord(NetTrackRecord record) {
            // Null records are ignored; the path test is an exact match, so only that one path is
            // filtered.
            if (record == null) {
                return;
            }
            if ("t8/location/accept".equals(record.path)) {//过滤发送位置信息
                return;
            }
            LogItem item = new LogItem();
            item.store = "nettrackstore";
            UserModel userInfo = new UserModel();
            UserModel userModel = AppPreferences.getInstance().getUserInfo();

            // No phone is added here, unlike in the monitor listener.
            if (userModel != null) {
                item.userId = userModel.uuid + "";
            } else {
                item.userId = "login";
            }

            item.put("linkId", record.linkId);
            item.put("path", record.path);
            item.put("requestBody", record.requestBody);
            // The headers go without the Authorization line: the login token stays on the device.
            item.put("requestHeader", record.requestHeader == null ? null
                    : record.requestHeader.replaceAll("(?im)^Authorization:.*\n?", ""));
            item.put("responseBody", record.responseBody);
            item.put("status", record.status);
            item.put("model", Build.BOARD);

            LogManager.getInstance().add(item);
        }
    };

    /**
     * LogManager.init runs before the listeners are attached, so no record reaches LogManager
     * before it is initialised.
     */
    public static void initAnalytics(Context context) {
        LogManager.getInstance().init(context);
        UserModel userModel = AppPreferences.getInstance().getUserInfo();
        StsCredentialFetcher fetcher;
        // The fetcher is chosen once; a later login keeps the guest credentials until
        // initAnalytics runs again.
        if (userModel != null) {
            // Signed-in users get STS credentials tied to their uuid and token;
            // otherwise one shared guest identity is used.
            fetcher = new StsCredentialFetcher(ServerConfig.STS_REGISTRY_URL, "fnsj", StringUtils.orEmpty(userModel.uuid), userModel.token);
            LogManager.getInstance().setCredentials(ServerConfig.LOG_ENDPOINT, "fnsj", fetcher);
        } else {
            fetcher = new StsCredentialFetcher(ServerConfig.STS_REGISTRY_URL, "fnsj", "999997-guest001", "aaaaaaa");
            LogManager.getInstance().setCredentials(ServerConfig.LOG_ENDPOINT, "fnsj", fetcher);
        }
        //上传时长，1分钟
        LogManager.getInstance().setTimeout(1 * 60 * 1000);
        ApiClient.errorInterceptor.setNetMonitorListener(netMonitorListener);
        ApiClient.tokenInterceptor.setNetTrackListener(trackListener);
    }

    /**
     * Both durations are divided by 1000 with integer division, so 65400 gives "65" and anything
     * under 1000 gives "0".
     */
    public static void reportUsage(String certifyType, long useTime, long selectPicTime) {
        LogItem item = new LogItem();
        item.store = "usetimestore";
        UserModel userModel = AppPreferences.getInstance().getUserInfo();

        // Only signed-in users get the extra userid field; otherwise userId is "android".
        if (userModel != null) {
            item.userId = userModel.uuid + "";
            item.put("userid", userModel.uuid + "");
        } else {
            item.userId = "android";
        }
        item.put("version", "Android-171");
        item.put("source", "android");
        item.put("createtime", AppUtils.getCurrentDateTime() + "");
        item.put("certifytype", certifyType);
        item.put("usetime", (useTime / 1000) + "");
        item.put("selectpictime", (selectPicTime / 1000) + "");
        LogManager.getInstance().add(item);
    }
}
