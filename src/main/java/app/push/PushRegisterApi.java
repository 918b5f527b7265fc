/*
 * Entry point for push registration: register posts the request model to the register endpoint
 * through PushHttpClient. The callback receives a BPResponse<String> on the main thread.
 */
package app.push;

import com.ixvoro.android.bpush.network.model.BPResponse;
import com.ixvoro.android.bpush.network.model.RegisterRequestModel;

/**
 * The URLs below are built from ServerConfig at each call.
 */
public class PushRegisterApi {

    //注册
    private static String registerUrl() {
        return ServerConfig.url("register");
    }
    //用户登出
    private static String clearRegistrationIdUrl() {
        return ServerConfig.url("register/userLogOut");
    }
    //回调
    private static String pushCallBackUrl() {
        return ServerConfig.url("callback");
    }

    public static void register(RegisterRequestModel requestModel, ResultCallback<BPResponse<String>> callback) {
        // The callback's class must directly extend ResultCallback with BPResponse<String> as its
        // type argument, because the response type is read from that declaration.
        PushHttpClient.getInstance().enqueueRequest(registerUrl(), requestModel, callback);
    }
    
}
