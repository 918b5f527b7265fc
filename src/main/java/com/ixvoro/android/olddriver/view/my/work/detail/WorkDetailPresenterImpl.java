/*
 * Sends work-order detail, commit and save requests to the server and reports each outcome to the
 * callback object held in view. Each request method first checks connectivity and fails at once
 * without sending anything. Otherwise it serializes its model to JSON, runs the call on the io
 * scheduler and delivers the result on the Android main thread. A set success flag routes to a
 * method-specific callback, a cleared flag forwards the server's message to onFail, and any stream
 * error reports a fixed network-error text. No subscription is stored.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.WorkOrderDetailReqModel;
import com.ixvoro.android.olddriver.model.request.WorkOrderHandleReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderDetailResModel;

import connectivity.NetworkUtils;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WorkDetailPresenterImpl implements WorkDetailView {
    /**
     * Receives every outcome; it is set once in the constructor and used without a null check, so
     * callers must pass a live callback.
     */
    WorkDetailPresenter view;

    public WorkDetailPresenterImpl(WorkDetailPresenter view) {
        this.view = view;
    }

    @Override
    public void loadDetail(WorkOrderDetailReqModel model) {
        // With no connection the fixed no-network message reaches onFail synchronously, before
        // this method returns, and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The body is the request model as a JSON string; subscribeOn and observeOn keep the
        // network work off the main thread and bring callbacks back to it, which the view needs in
        // order to touch widgets.
        ApiClient.getService().getWorkOrderDetail(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<WorkOrderDetailResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                          // Transport and parsing failures all collapse into one fixed message, so
                          // the view cannot tell them apart.
                          view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<WorkOrderDetailResModel> model) {
                        // A successful response hands model.data to showDetail as it is; a failed
                        // one passes the server's own message to onFail.
                        if (model.success) {
                            view.showDetail(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void commitOrder(WorkOrderHandleReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Same pipeline as loadDetail; the Boolean payload is ignored and only the success flag
        // decides between onOrderCommitted and onFail.
        ApiClient.getService().submitWorkOrder(JsonUtils.toJson(model))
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
                    public void onNext(BaseResModel<Boolean> resModel) {
                        if (resModel.success){
                            view.onOrderCommitted();
                        }else{
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    @Override
    public void saveOrder(WorkOrderHandleReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Identical to commitOrder except that it calls saveWorkOrder and reports onOrderSaved on
        // success.
        ApiClient.getService().saveWorkOrder(JsonUtils.toJson(model))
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
                    public void onNext(BaseResModel<Boolean> resModel) {
                        if (resModel.success){
                            view.onOrderSaved();
                        }else{
                            view.onFail(resModel.message);
                        }
                    }
                });

    }


    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
