/*
 * Runs the abnormal-route screen's three network calls and reports their outcomes to the view.
 * Each method first checks connectivity and fails early. It then serializes its argument to JSON,
 * sends it through the ApiClient service and subscribes once. A response with success set passes
 * its data to the matching show method. A response without it passes the server message to onFail,
 * and a transport error passes a fixed network-error text. The presenter keeps only the view
 * reference given to its constructor.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.route;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.ExceptionReportReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionTypeReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionRouteResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionTypeResModel;

import app.util.JsonUtils;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;

import java.util.List;

public class AbnormalRoutePresenterImpl implements AbnormalRoutePresenter {
    /**
     * Set once in the constructor; all results and failures are delivered to this view.
     */
    AbnormalRouteView view;

    public AbnormalRoutePresenterImpl(AbnormalRouteView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void queryExceptionRoutes(String masterOrderGuid) {
        // When offline, the view is told at once and no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // request runs on the io scheduler, result is delivered on the main thread
        ApiClient.getService().getNewExceptionRoutes(JsonUtils.toJson(masterOrderGuid)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<ExceptionRouteResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends here with a fixed message, and onNext is not
                        // called for it.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<ExceptionRouteResModel>> listBaseResModel) {
                        // The success flag decides between showing data and reporting the server's
                        // message. For example, success false with message "x" calls onFail("x"),
                        // and data is ignored.
                        if (listBaseResModel.success) {
                            view.showExceptionRoutes(listBaseResModel.data);
                        } else {
                            view.onFail(listBaseResModel.message);
                        }
                    }
                });

    }

    @Override
    public void reportException(ExceptionReportReqModel reportReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The whole report model is sent as one JSON string. The Boolean in the response data
        // becomes the report result.
        ApiClient.getService().uploadExceptionReport(JsonUtils.toJson(reportReqModel)).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if (booleanBaseResModel.success) {
                            // The Boolean data is unboxed into the boolean parameter of
                            // showReportResult.
                            view.showReportResult(booleanBaseResModel.data);
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });

    }

    @Override
    public void queryExceptionTypes(ExceptionTypeReqModel typeReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Follows the same flow as queryExceptionRoutes, with the type request model as the body
        // and a single ExceptionTypeResModel as the result.
        ApiClient.getService().getExceptionTypes(JsonUtils.toJson(typeReqModel)).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseResModel<ExceptionTypeResModel> resModelBaseResModel) {
                        if (resModelBaseResModel.success) {
                            view.showExceptionTypes(resModelBaseResModel.data);
                        } else {
                            view.onFail(resModelBaseResModel.message);
                        }
                    }
                });
    }
}
