/*
 * Runs the two car-list requests for a view. Each call first checks connectivity and, when
 * offline, reports a fixed message through onFail. Otherwise it serialises its argument to JSON,
 * runs the request on the io scheduler and delivers the result on the main thread. A response with
 * the success flag set goes to onDataLoaded or onUnbindSuccess, a false flag sends the server
 * message to onFail, and a stream error sends a generic network message.
 */
package com.ixvoro.android.olddriver.view.my.boss.car;

import com.ixvoro.android.olddriver.model.request.BoundCarManageReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BoundCarManageResModel;

import app.util.JsonUtils;

import rx.Subscriber;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import network.ApiClient;
import connectivity.NetworkUtils;

final class BossCarManagePresenterImpl implements BossCarManagePresenter {
    /**
     * The view passed to the constructor; every result and failure from both requests goes back to
     * it.
     */
    private BossCarManageView view;

    public BossCarManagePresenterImpl(BossCarManageView view) {
        this.view = view;
    }
    @Override
    public void loadBoundCars(BoundCarManageReqModel reqModel) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            // Returns early so no request starts without a network. The view still gets onFail and
            // can hide its waiting indicator.
            return;
        }

        ApiClient.getService().getBoundCarManage(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<BoundCarManageResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<BoundCarManageResModel> response) {
                        // An answer with success false still arrives through onNext, so both
                        // outcomes are handled here.
                        if(response.success) {
                            view.onDataLoaded(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void unbindCar(String carId) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // Only the car id is sent, serialised as a JSON value.
        ApiClient.getService().deleteBossVehicle(JsonUtils.toJson(carId))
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
                        if(response.success) {
                            // The Boolean payload is not read; only the success flag decides the
                            // outcome.
                            view.onUnbindSuccess();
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
