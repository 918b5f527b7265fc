/*
 * Adds common headers to every outgoing OkHttp request and reacts to some non-200 responses,
 * passing each response back unchanged. The saved user's id and bearer token go first, then
 * device, OS and app identifiers. After the call, a 401 shows the token-expired dialog on the last
 * activity in the router stack and wipes the stored user info and task id. A 504 shows a network
 * hint toast, a 500 stays silent, and any other code is logged with the request URL.
 */
package api;

import android.os.Build;

import app.analytics.Logger;
import app.base.ui.BaseActivity;
import app.config.AppPreferences;
import app.util.AppUtils;
import util.StringUtils;

import com.ixvoro.android.olddriver.application.BaseApplication;
import com.ixvoro.android.olddriver.model.UserModel;

import connectivity.NetworkInfoProvider;
import router.Router;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WalletNetInterceptor implements Interceptor {

  private static String TAG = "WalletNetInterceptor";

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();
    Request.Builder newRequestBuilder = originalRequest.newBuilder();
    //添加公共参数
    UserModel userModel = AppPreferences.getInstance().getUserInfo();

    // With no saved user the request goes out without X-Auth-User or Authorization; the uid is
    // URL-encoded as UTF-8 so non-ASCII ids fit in a header value.
    if (userModel != null) {
      //请求头部加入用户id
      newRequestBuilder.addHeader("X-Auth-User", URLEncoder.encode(userModel.uid, "UTF-8"))
          .addHeader("Authorization", "Bearer " + userModel.token);
    }
    String macAddress = NetworkInfoProvider.getMacAddress(BaseApplication.getAppContext());
    // The value is the MAC text, ';', then board and brand joined with no separator; e.g. a
    // 17-character MAC with 40 characters of board plus brand gives 58 characters, cut below to
    // the first 50.
    macAddress = StringUtils.orEmpty(macAddress) + ";" + Build.BOARD + Build.BRAND;
    if (macAddress.length() > 50) {
      macAddress = macAddress.substring(0, 50);
    }
    // addHeader appends, so a header of the same name already on the request is kept alongside the
    // new one.
    newRequestBuilder.addHeader("X-MacAddress", macAddress)
        .addHeader("X-SystemType", "android")
        .addHeader("X-SystemVersion", Build.VERSION.SDK_INT + "")
        .addHeader("X-AppVersion", "171")
        .addHeader("X-PackageName", "com.ixvoro.android.youhuodriver")
        .addHeader("User-Agent", Build.MODEL + "  " + Build.TIME)
        .addHeader("X-Auth-Type", "0");

    Request request = newRequestBuilder.method(originalRequest.method(), originalRequest.body()).build();
    Response response = chain.proceed(request);
    // Every code other than 200, including other 2xx codes, enters this branch; a 201 would fall
    // through to the logging case.
    if (response.code() != 200) {
      String message = null;
      if (response.code() == 401) {
        BaseActivity lastActivity = (BaseActivity) Router.getInstance().getStack().getLast();

        if (null != lastActivity) {
          lastActivity.showTokenExpiredDialog();
        }
        AppPreferences.getInstance().clearUserInfo();
        AppPreferences.getInstance().saveTaskId("");
      } else if (response.code() != 500) {
        // 500 不提示
        if (response.code() == 504) {
          message = "请检查你的网络";
        } else {
          Logger.logInfo(TAG, "url = " + request.url() + " sequence ");
        }
      }
      if (null != message) {
        AppUtils.showToast(message);
      }
    }
    return response;
  }
}
