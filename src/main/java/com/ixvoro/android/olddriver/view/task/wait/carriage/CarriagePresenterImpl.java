/*
 * Sends the two carrier requests for a task, a lookup of carrier info and a change of carrier, and
 * reports each outcome to the view it was built with. Both calls first check connectivity, then
 * serialize the request model to JSON. Each network call runs on the io scheduler and delivers its
 * results on the Android main thread. A reply whose success flag is false ends in view.onFail with
 * the server's message, and a transport error ends in onFail with a fixed text.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.ChangeCarrierReqModel;
import com.ixvoro.android.olddriver.model.request.TaskCarrierInfoReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.TaskCarrierInfoResModel;

import connectivity.NetworkUtils;

import network.ApiClient;

import rx.Subscriber;

import rx.schedulers.Schedulers;

import app.util.JsonUtils;

final class CarriagePresenterImpl implements CarriagePresenter {
    private CarriageView view;

    public CarriagePresenterImpl(CarriageView view) {
        this.view = view;
    }

    @Override
    public void loadCarrierInfo(TaskCarrierInfoReqModel reqModel) {
        // When offline, no request is built or subscribed; the view only gets a fixed message and
        // the method returns.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The service takes the request as a JSON string, not the model object, and unsubscribing
        // also runs on the io scheduler.
        ApiClient.getService().getTaskCarrierInfo(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<TaskCarrierInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport and parsing failures arrive here; the exception detail is dropped
                    // and the view sees only a fixed message.
                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<TaskCarrierInfoResModel> response) {
                        // A reply that arrives is judged only by its success flag; when that is
                        // false, the server's own message is passed to the view as it stands.
                        if (response.success) {
                            view.showCarrierInfo(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void changeCarrier(ChangeCarrierReqModel reqModel) {

        // This is the same offline guard as in loadCarrierInfo, so no request goes out without a
        // connection.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().changeCarrier(JsonUtils.toJson(reqModel))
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
                    public void onNext(BaseResModel<Boolean> response) {
                        // The Boolean payload in data is never read; only the success flag decides
                        // between onChangeSuccess and onFail.
                        if (response.success) {
                            view.onChangeSuccess();
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }



    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
