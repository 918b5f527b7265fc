/*
 * Runs the selection screen's two lookups against the API and hands their results or failures to
 * the view. When offline, each method returns early with a fixed message. Otherwise it serializes
 * its request model to JSON, subscribes on the io scheduler and observes on the main thread. A
 * success flag of true sends the data to showDriverList or showCarList. A false flag sends the
 * server's message to onFail, and a thrown error sends a fixed text to onFail.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage.driver;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.AssignVehicleListReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverManageReqModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;

import connectivity.NetworkUtils;

import network.ApiClient;

import rx.Subscriber;

import rx.schedulers.Schedulers;

import app.util.JsonUtils;

import java.util.List;

final class SelectDriverPresenterImpl implements SelectDriverPresenter {
    /**
     * Every callback to this view is delivered on the main thread.
     */
    private SelectDriverView view;

    public SelectDriverPresenterImpl(SelectDriverView view) {
        this.view = view;
    }

    @Override
    public void queryBoundDrivers(BoundDriverManageReqModel reqModel) {
        // No request goes out here; the view's onFail closes the waiting indicator that the caller
        // opened.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().getBoundDriverManage(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<BoundDriverManageResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on; the view receives only a fixed text.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<BoundDriverManageResModel> response) {
                        if (response.success) {
                            // data is forwarded as it is; showDriverList returns right after
                            // dismissing the indicator when data is null.
                            view.showDriverList(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void queryAssignVehicles(AssignVehicleListReqModel reqModel) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().getAssignVehicleList(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<AssignVehicleListResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<AssignVehicleListResModel>> response) {
                        if (response.success) {
                            // The list goes to showCarList unchanged; that method marks the entry
                            // whose licence matches and installs the car adapter.
                            view.showCarList(response.data);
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
