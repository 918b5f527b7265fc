/*
 * Sends the driver management requests to the server and reports each outcome to a
 * DriverManageView. Each call first checks connectivity, serialises its request model to JSON,
 * runs the call on an IO thread and delivers the result on the main thread. Success goes to the
 * view's data callbacks, and failures go to onFail or onHandleError. No subscription is stored, so
 * the object holds no state besides the view.
 */
package com.ixvoro.android.olddriver.view.my.organization.driver;

import com.ixvoro.android.olddriver.model.request.OrgHandleDriverReqModel;
import com.ixvoro.android.olddriver.model.request.OrgUserManageSoModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverManageResModel;

import network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import app.util.JsonUtils;
import connectivity.NetworkUtils;

import rx.Subscriber;

final class DriverManageRepositoryImpl implements DriverManageRepository {

  /**
   * Receives every callback; it is assigned in the constructor.
   */
  private DriverManageView view;

  public DriverManageRepositoryImpl(DriverManageView view) {
    this.view = view;
  }

  @Override
  public void handleDriver(OrgHandleDriverReqModel reqModel) {
    // When offline, no request is made and the view only gets the check-your-network message.
    if (NetworkUtils.isConnected()) {
      String requestBody = JsonUtils.toJson(reqModel);

      // Results are switched to the main thread so the view can touch its widgets directly.
      ApiClient.getService().orgHandleDriver(requestBody)
              .subscribeOn(Schedulers.io())
              .unsubscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                  // Any transport or parsing error ends here with a fixed network-error text, so
                  // no server message is shown.
                  view.onFail("网络异常");
                }

                @Override
                public void onNext(BaseResModel<Boolean> result) {
                  if (result.success) {
                    // 进行刷新
                    view.onHandleSuccess();
                  } else {
                    // 交给页面根据返回码处理
                    view.onHandleError(result);
                  }
                }
              });
    } else {
      view.onFail("请检查你的网络");
    }
  }

  @Override
  public void loadDriverList(OrgUserManageSoModel reqModel) {
    if (NetworkUtils.isConnected()) {
      String requestBody = JsonUtils.toJson(reqModel);

      ApiClient.getService().getOrgDriverManage(requestBody)
              .subscribeOn(Schedulers.io())
              .unsubscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<BaseResModel<OrgDriverManageResModel>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                  view.onFail("网络异常");
                }

                @Override
                public void onNext(BaseResModel<OrgDriverManageResModel> result) {
                  if (result.success) {
                    view.showDriverList(result.data);
                  } else {
                    // Unlike handleDriver, a failed list load shows the server's own message text.
                    view.onFail(result.message);
                  }
                }
              });
    } else {
      view.onFail("请检查你的网络");
    }
  }

  @Override
  public void onDestroy() {
    // Requests are not kept, so there is nothing to release.
  }
}
