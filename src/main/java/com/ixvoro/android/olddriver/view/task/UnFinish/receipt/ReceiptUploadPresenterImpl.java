/*
 * Runs the receipt upload requests for a ReceiptUploadView. All three methods follow the same
 * steps. When offline, each reports a fixed message through onFail and returns without sending
 * anything. Otherwise the argument is turned into JSON and the matching ApiClient service call is
 * made. The work runs on the io scheduler and results come back on the Android main thread, so
 * view callbacks can touch the UI. A reply with success set passes its data on, a failed reply
 * passes the server's message to onFail, and any stream error gives a generic network message.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.receipt;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.BatchSubmitPhotoActivityReqModel;
import com.ixvoro.android.olddriver.model.request.SubmitPhotoReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.PhotoActivityDetailsResModel;

import app.util.JsonUtils;

import network.ApiClient;

import rx.Subscriber;

import connectivity.NetworkUtils;

public class ReceiptUploadPresenterImpl implements ReceiptUploadPresenter {
    /**
     * This is the only output channel, and every result or failure goes to this view.
     */
    ReceiptUploadView view;

    public ReceiptUploadPresenterImpl(ReceiptUploadView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void submitBatch(BatchSubmitPhotoActivityReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Observing on the main thread is what lets the callbacks below update the view directly.
        ApiClient.getService().batchSubmitPhotoActivity(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so timeouts and parse errors all show the same
                        // message.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> model) {
                        // A reply that reached the server but failed shows the server's own
                        // message, not the generic one.
                        if (model.success) {
                            view.onSubmitResult(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void submitPhoto(SubmitPhotoReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Works the same way as submitBatch, except that it calls the single-photo endpoint.
        ApiClient.getService().submitPhotoActivity(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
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
                            view.onSubmitResult(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void loadActivityDetails(String activityId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The plain id string goes through JsonUtils.toJson just as the request models do, and its
        // result goes to showActivityDetails.
        ApiClient.getService().getPhotoActivityDetails(JsonUtils.toJson(activityId))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<PhotoActivityDetailsResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<PhotoActivityDetailsResModel> model) {
                        if (model.success) {
                            view.showActivityDetails(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }
}
