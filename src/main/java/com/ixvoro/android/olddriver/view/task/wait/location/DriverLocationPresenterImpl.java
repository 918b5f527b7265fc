package com.ixvoro.android.olddriver.view.task.wait.location;

import com.ixvoro.android.olddriver.model.request.DriverPositionResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import connectivity.NetworkUtils;
import network.ApiClient;
import app.util.JsonUtils;

import rx.j_2;

final class DriverLocationPresenterImpl implements DriverLocationPresenter {
    private DriverLocationView view;

    public DriverLocationPresenterImpl(DriverLocationView view) {
        this.view = view;
    }

    @Override
    public void loadDriverPosition(String waybillCode) {
        // When offline, this reports failure at once and makes no request.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The id is sent as a JSON body. Transport errors become a generic onFail, and the
        // callback keeps a reference to the view until it fires.
        ApiClient.getApi().getDriverPosition(JsonUtils.toJsonBody(waybillCode))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(new j_2<BaseResModel<DriverPositionResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<DriverPositionResModel> responseData) {
                        // A success flag with null data is still passed on, and showDriverPosition
                        // ignores it. Any other result sends the server message to onFail.
                        if (responseData.success) {
                            view.showDriverPosition(responseData.data);
                        } else {
                            view.onFail(responseData.message);
                        }
                    }
                });
    }
}
