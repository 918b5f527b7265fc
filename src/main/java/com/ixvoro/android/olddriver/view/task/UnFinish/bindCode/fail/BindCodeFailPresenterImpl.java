/*
 * Sends the unbind and receiver-list requests as JSON through ApiClient and turns each reply into
 * one call on BindCodeFailView. Both methods check the network first, run the call on the IO
 * scheduler and deliver the reply on the main thread. Both register their subscription in one
 * shared CompositeSubscription that onDestroy releases. The activity chains them: after
 * unbindPickupCode succeeds, it calls fetchReceiverInfo.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.fail;

import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.UnBindPickupCodeReqModel;
import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import app.util.JsonUtils;
import connectivity.NetworkUtils;
import network.ApiClient;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs the two requests of the fail screen. Each outcome before onDestroy reaches the view as a
 * success callback, the server's message, or a fixed error text.
 */
public class BindCodeFailPresenterImpl implements BindCodeFailPresenter {
    private BindCodeFailView view;
    /**
     * Shared by both requests. Once it is unsubscribed in onDestroy, RxJava also unsubscribes any
     * subscription added later, so requests started after that get no reply.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BindCodeFailPresenterImpl(BindCodeFailView view) {
        this.view = view;
    }

    @Override
    public void fetchReceiverInfo(AllPickupReceiverReqModel receiverReqModel) {
        // With no network, the view is told synchronously and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        subscriptions.add(ApiClient.getService().getAllPickupReceivers(JsonUtils.toJson(receiverReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<AllPickupReceiverResModel>>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every transport or parsing error maps to the same fixed text; the
                        // throwable itself is dropped.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AllPickupReceiverResModel> model) {
                        // A reply that arrives with success false is passed on with the server's
                        // own message.
                        if (model.success) {
                            view.onReceiverInfoLoaded(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                }));
    }

    @Override
    public void unbindPickupCode(UnBindPickupCodeReqModel pickupCodeReqModel) {
        // Same early exit as fetchReceiverInfo.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        subscriptions.add(ApiClient.getService().unbindPickupCode(JsonUtils.toJson(pickupCodeReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    // Nothing to do here, because each outcome is already reported from onNext or
                    // onError.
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
                            view.onUnbindSuccess(model.data);
                        } else {
                            view.onFail(model.message);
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
