/*
 * Serves the three freight requests and reports each outcome to the view on the main thread. Lists
 * go to onFreightListLoaded, successful confirms to onBatchConfirmSuccess or
 * onSingleConfirmSuccess, server rejections of a confirm to onConfirmFailed, and offline or
 * transport errors to onFail.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight;

import com.ixvoro.android.olddriver.model.request.FreightBatchConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.FreightListReqModel;
import com.ixvoro.android.olddriver.model.request.FreightSingleConfirmReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FreightListInfoResModel;

import connectivity.NetworkUtils;
import rx.android.schedulers.AndroidSchedulers;
import network.ApiClient;
import rx.schedulers.Schedulers;
import app.util.JsonUtils;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Each call checks connectivity first, sends the model as JSON, then routes the response to the
 * view, unless onDestroy came first.
 */
public class AbnormalFreightPresenterImpl implements AbnormalFreightPresenter {

  private AbnormalFreightView view;
  /**
   * Holds every request in flight; once unsubscribed, RxJava unsubscribes anything added later at
   * once, so requests after onDestroy never reach the view.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  public AbnormalFreightPresenterImpl(AbnormalFreightView view) {
    this.view = view;
  }

  @Override
  public void queryFreightList(FreightListReqModel model) {
    // Offline calls fail at once with a network message and send nothing.
    if (!NetworkUtils.isConnected()) {
      view.onFail("请检查你的网络");
      return;
    }
    // The request runs on the io scheduler and its result is delivered on the main thread, so the
    // view can update widgets directly.
    subscriptions.add(ApiClient.getService().getFreightBaseActivities(JsonUtils.toJson(model))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<FreightListInfoResModel>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // Every transport or parse error gives the same generic message; the cause is dropped.
            view.onFail("网络异常");
          }

          @Override
          public void onNext(BaseResModel<FreightListInfoResModel> model) {
            // A reply can arrive yet be rejected: success false passes the server's message to
            // onFail instead of data.
            if (model.success) {
              view.onFreightListLoaded(model.data);
            } else {
              view.onFail(model.message);
            }
          }
        }));
  }

  @Override
  public void batchConfirm(FreightBatchConfirmReqModel model) {
    if (!NetworkUtils.isConnected()) {
      view.onFail("请检查你的网络");
      return;
    }
    subscriptions.add(ApiClient.getService().confirmFreightBatch(JsonUtils.toJson(model))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<Boolean>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          @Override
          public void onNext(BaseResModel<Boolean> model) {
            if (model.success) {
              view.onBatchConfirmSuccess();
            } else {
              // The whole response goes to the view, so it can read the server's message and data
              // itself.
              view.onConfirmFailed(model);
            }
          }
        }));
  }

  @Override
  public void singleConfirm(FreightSingleConfirmReqModel model) {
    if (!NetworkUtils.isConnected()) {
      view.onFail("请检查你的网络");
      return;
    }
    // Same flow as batchConfirm; only the endpoint and the success callback differ.
    subscriptions.add(ApiClient.getService().confirmFreightSingle(JsonUtils.toJson(model))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<Boolean>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          @Override
          public void onNext(BaseResModel<Boolean> model) {
            if (model.success) {
              view.onSingleConfirmSuccess();
            } else {
              view.onConfirmFailed(model);
            }
          }
        }));
  }

  @Override
  public void onDestroy() {
    // Requests still pending are released, so the view gets no callback after it is gone.
    subscriptions.unsubscribe();
  }
}
