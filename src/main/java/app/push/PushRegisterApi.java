package app.push;

import com.ixvoro.android.bpush.network.model.BPResponse;
import com.ixvoro.android.bpush.network.model.RegisterRequestModel;

/**
 * The URLs below are fixed when this class first loads, so ServerConfig.setTestMode must run
 * before then.
 */
public class PushRegisterApi {

    //注册
    private static final String registerUrl = ServerConfig.baseUrl + "register";
    //用户登出
    private static final String clearRegistrationIdUrl = ServerConfig.baseUrl + "register/userLogOut";
    //回调
    private static final String pushCallBackUrl = ServerConfig.baseUrl + "callback";

    public static void register(RegisterRequestModel requestModel, ResultCallback<BPResponse<String>> callback) {
        PushHttpClient.getInstance().enqueueRequest(registerUrl, requestModel, callback);
    }
    
}
