/*
 * Fetches a driver's position for a waybill code through ApiClient with RxJava and reports each
 * outcome to the view. No network, a transport error and a server-side failure all end in onFail,
 * and success ends in showDriverPosition.
 */
package com.ixvoro.android.olddriver.view.task.wait.location;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.DriverPositionResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import connectivity.NetworkUtils;
import network.ApiClient;
import app.util.JsonUtils;

import rx.Subscriber;

final class DriverLocationPresenterImpl implements DriverLocationPresenter {
    private DriverLocationView view;

    public DriverLocationPresenterImpl(DriverLocationView view) {
        this.view = view;
    }

    @Override
    public void loadDriverPosition(String waybillCode) {
        // Offline is reported at once, on the calling thread, and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The call runs on the io scheduler and results arrive on the main thread, so view
        // callbacks can touch widgets directly. The code is sent as serialized by
        // JsonUtils.toJson.
        ApiClient.getService().getDriverPosition(JsonUtils.toJson(waybillCode))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<DriverPositionResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<DriverPositionResModel> responseData) {
                        // data is passed on as it is, null included; the activity's
                        // showDriverPosition returns early for null.
                        if (responseData.success) {
                            view.showDriverPosition(responseData.data);
                        } else {
                            view.onFail(responseData.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
