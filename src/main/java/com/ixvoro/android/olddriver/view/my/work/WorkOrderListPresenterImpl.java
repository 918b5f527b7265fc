/*
 * Loads a page of work orders for a WorkListView. It checks connectivity first, then sends the
 * request model as JSON through the API service. The call runs on the IO scheduler, and results
 * come back on the Android main thread. Each outcome ends in exactly one view callback: either the
 * loaded data with its last-page flag, or onFail with a message.
 */
package com.ixvoro.android.olddriver.view.my.work;

import com.ixvoro.android.olddriver.model.request.WorkOrderListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderListInfoResModel;

import network.ApiClient;
import app.util.JsonUtils;
import connectivity.NetworkUtils;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class WorkOrderListPresenterImpl implements WorkListPresenter {

    WorkListView view;

    public WorkOrderListPresenterImpl(WorkListView view) {
        this.view = view;
    }

    @Override
    public void requestWorkOrders(WorkOrderListReqModel model) {
        // With no network the request is never sent, and the view gets the failure message at
        // once.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .getWorkOrderList(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<WorkOrderListInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<WorkOrderListInfoResModel> response) {
                        // A response that arrives with success false is reported using the
                        // server's own message. Transport errors in onError get a fixed message
                        // instead.
                        if (response.success) {
                            view.onWorkListLoaded(response.data, response.lastPageFlag);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }
}
