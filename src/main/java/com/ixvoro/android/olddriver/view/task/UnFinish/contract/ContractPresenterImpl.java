/*
 * Sends each contract or freight request to the server and reports the outcome to a ContractView.
 * Every public method first checks connectivity and then serializes its request model to JSON. It
 * then calls the matching ApiClient service, running the call on the io scheduler and delivering
 * results on the Android main thread. A response whose success flag is set goes to that method's
 * success callback; otherwise its message, or the whole response, goes to a failure callback. All
 * calls share one CompositeSubscription, which onDestroy clears.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.contract;

import com.ixvoro.android.olddriver.model.request.FreightBatchConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.FreightSingleConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.LawSuitContractReqModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.LawSuitContractResModel;

import network.ApiClient;

import rx.android.schedulers.AndroidSchedulers;

import connectivity.NetworkUtils;

import rx.Subscriber;

import rx.schedulers.Schedulers;

import rx.subscriptions.CompositeSubscription;

import app.util.JsonUtils;

public class ContractPresenterImpl implements ContractPresenter {
  private ContractView view;
  /**
   * Holds every in-flight call. Once it is unsubscribed, any subscription added later is
   * unsubscribed at once, so the presenter cannot be used after onDestroy.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  public ContractPresenterImpl(ContractView view) {
    this.view = view;
  }

  @Override
  public void requestContract(LawSuitContractReqModel model) {
    // With no network the request is never sent and the view gets onFail right away, which also
    // clears the waiting indicator the activity may have shown.
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    subscriptions.add(ApiClient.getService().getLawSuitContract(JsonUtils.toJson(model))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<LawSuitContractResModel>>() {
          @Override public void onCompleted() {

          }

          // Transport or parsing errors show a fixed message, not the exception text.
          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          // The server's success flag decides the outcome, not the HTTP call itself: a false flag
          // sends the server's message to onFail.
          @Override public void onNext(BaseResModel<LawSuitContractResModel> resModel) {
            if (resModel.success) {
              view.onContractLoaded(resModel.data);
            } else {
              view.onFail(resModel.message);
            }
          }
        }));
  }

  @Override
  public void acceptOrder(LocationAcceptReqModel reqModel) {
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    subscriptions.add(ApiClient.getService().acceptTask(JsonUtils.toJson(reqModel))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<String>>() {
          @Override public void onCompleted() {

          }

          // Unlike the other requests, this one shows the exception's own localized message.
          @Override public void onError(Throwable e) {
            view.onFail(e.getLocalizedMessage());
          }

          @Override public void onNext(BaseResModel<String> resModel) {
            if (resModel.success) {
              view.onAcceptSuccess(resModel.data);
            } else {
              view.onFail(resModel.message);
            }
          }
        }));
  }

  @Override
  public void confirmBatch(FreightBatchConfirmReqModel reqModel) {
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    subscriptions.add(ApiClient.getService().confirmFreightBatch(JsonUtils.toJson(reqModel))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<Boolean>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          // The Boolean payload is never read; only the success flag matters. On failure the whole
          // response is passed on, so the view can inspect its code.
          @Override public void onNext(BaseResModel<Boolean> resModel) {
            if (resModel.success) {
              view.onBatchConfirmed();
            } else {
              view.onConfirmFailed(resModel);
            }
          }
        }));
  }

  @Override
  public void confirmSingle(FreightSingleConfirmReqModel reqModel) {
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    subscriptions.add(ApiClient.getService().confirmFreightSingle(JsonUtils.toJson(reqModel))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<Boolean>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          // Mirrors confirmBatch and differs only in the endpoint and the success callback.
          @Override public void onNext(BaseResModel<Boolean> resModel) {
            if (resModel.success) {
              view.onSingleConfirmed();
            } else {
              view.onConfirmFailed(resModel);
            }
          }
        }));
  }

  @Override
  public void onDestroy() {
    // Requests still on their way are released, so their answers no longer reach the view.
    subscriptions.unsubscribe();
  }
}
