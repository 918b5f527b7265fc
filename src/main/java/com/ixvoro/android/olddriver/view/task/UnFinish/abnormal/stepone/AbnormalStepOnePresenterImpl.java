/*
 * Sends two kinds of request for the exception-upload step, a batch save of freight exceptions and
 * a lookup of exception types, and reports each outcome to the view passed to the constructor.
 * Both methods follow the same path. They check connectivity, serialize the request model to JSON,
 * run the call on the IO scheduler and deliver the result on the main thread. A response with
 * success set goes to a specific view callback, while a response without it and any stream error
 * both go to onFail. The two calls share no state besides the view, and they need no particular
 * order.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone;

import com.ixvoro.android.olddriver.model.request.BatchSaveFreightExceptionReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionTypeReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionTypeResModel;

import app.util.JsonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import network.ApiClient;

import connectivity.NetworkUtils;

import rx.Subscriber;

public class AbnormalStepOnePresenterImpl implements AbnormalStepOnePresenter {

    /**
     * Receives every outcome from both requests; it is set once in the constructor and never
     * replaced.
     */
    AbnormalStepOneView view;

    public AbnormalStepOnePresenterImpl(AbnormalStepOneView view) {
        this.view = view;
    }

    @Override
    public void submitExceptionRequest(BatchSaveFreightExceptionReqModel requestModel) {
        // The check runs before any request is built, so with no network the view gets a fixed
        // message through onFail and no call is made.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Observing on the main thread lets the view callbacks touch UI widgets directly.
        ApiClient.getService().batchSaveFreightException(JsonUtils.toJson(requestModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the stream reports becomes one fixed message, and the
                        // throwable's detail is not passed on.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> baseListResModel) {
                        // The Boolean data is unboxed into onSaveSuccess's boolean parameter only
                        // when the server marks the response as successful.
                        if (baseListResModel.success) {
                            view.onSaveSuccess(baseListResModel.data);
                        } else {
                            // An unsuccessful response passes the server's own message through
                            // unchanged.
                            view.onFail(baseListResModel.message);
                        }
                    }
                });
    }

    @Override
    public void fetchExceptionTypes(ExceptionTypeReqModel request) {
        // Same connectivity guard as the save request: with no network, only onFail is called.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getExceptionTypes(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ExceptionTypeResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<ExceptionTypeResModel> baseListResModel) {
                        // On success, the ExceptionTypeResModel goes to the view as received.
                        if (baseListResModel.success) {
                            view.onExceptionTypesLoaded(baseListResModel.data);
                        } else {
                            view.onFail(baseListResModel.message);
                        }
                    }
                });
    }

    /**
     * Has no body: subscriptions are not kept, so a call already running still reports to the
     * view.
     */
    @Override
    public void onDestroy() {

    }
}
