/*
 * Shares messages to WeChat through the WeChat open SDK, using the app id from DiscoveryManager.
 * checkAndRegister must run first: it creates the shared IWXAPI, checks that WeChat is installed
 * and supports the chosen scene, and registers the app. sendMessage then sends through that same
 * API object.
 */
package app.discovery.util;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import discovery.DiscoveryManager;

public class WeChatShare {

    static IWXAPI api;

    static boolean isWxInstalled() {
        // Relies on api having been set by checkAndRegister.
        return api.isWXAppInstalled();
    }

    public static boolean checkAndRegister(Context context, int scene) {
        // A fresh API object replaces any earlier one on every call.
        api = WXAPIFactory.createWXAPI(context, DiscoveryManager.getInstance().getWeiXinAppId(), false);
        if (!isWxInstalled()) {
            ToastUtils.showToast(context, "未检测到微信");
            return false;
        }
        // Timeline sharing also needs a WeChat build whose supported API level reaches
        // TIMELINE_SUPPORTED_SDK_INT; other scenes skip this check.
        if (SendMessageToWX.Req.WXSceneTimeline == scene &&
                api.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {
            ToastUtils.showToast(context, "微信版本不支持发送朋友圈");
            return false;
        }
        return registerApp();
    }

    static boolean registerApp() {
        return api.registerApp(DiscoveryManager.getInstance().getWeiXinAppId());
    }

    /**
     * Share to moment/session of WeChat
     * @param scene scene of SendMessageToWX.Req
     * @param msg object of WXMediaMessage
     */
    public static void sendMessage(int scene, WXMediaMessage msg) {
        if (msg == null) return;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is made unique per millisecond from the current time.
        req.transaction = "discovery_chat" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // Before checkAndRegister has run, api is null and the request is dropped without notice.
        if (null != api) {
            api.sendReq(req);
        }
    }
}
