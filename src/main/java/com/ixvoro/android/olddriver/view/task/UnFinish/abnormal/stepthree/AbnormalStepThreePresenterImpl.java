/*
 * Sends the third abnormal step's two server requests and reports each outcome to the view. Each
 * method first checks connectivity and, when offline, reports a failure without sending anything.
 * Otherwise it serializes the request model to JSON, runs the call on the IO scheduler and
 * delivers the result on the main thread. A response flagged success goes to the matching view
 * callback with its data, an unsuccessful one passes its server message to onFail, and a transport
 * error yields a generic network error message.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.ActivityBusinessInfosReqModel;
import com.ixvoro.android.olddriver.model.request.DeleteBatchFreightExceptionReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FreightBaseActivityExceptionsResModel;

import app.util.JsonUtils;

import rx.Subscriber;

import network.ApiClient;
import connectivity.NetworkUtils;

public class AbnormalStepThreePresenterImpl implements AbnormalStepThreePresenter {

    AbnormalStepThreeView view;

    public AbnormalStepThreePresenterImpl(AbnormalStepThreeView abnormalStepThreeView) {
        view = abnormalStepThreeView;
    }

    @Override
    public void queryBusinessInfos(ActivityBusinessInfosReqModel model) {
        // An offline check returns early, so no subscription is created and the view gets only the
        // offline message.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Observing on the main thread means the view callbacks below run on the UI thread, where
        // widgets may be updated.
        ApiClient.getService().getFreightExceptionPool(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<FreightBaseActivityExceptionsResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<FreightBaseActivityExceptionsResModel> resModel) {
                        // The success flag in the body, not the transport result, chooses the
                        // branch; the server's message is shown to the user as it arrives.
                        if (resModel.success) {
                            view.onExceptionsLoaded(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    @Override
    public void deleteBatchFreightException(DeleteBatchFreightExceptionReqModel model) {
        // The offline handling is the same as in queryBusinessInfos: a message to the view and no
        // request.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().deleteBatchFreightException(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean> >() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> resModel) {
                        if (resModel.success) {
                            // The Boolean payload is handed to the view as the outcome of the
                            // delete.
                            view.onDeleteFinished(resModel.data);
                        } else {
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
