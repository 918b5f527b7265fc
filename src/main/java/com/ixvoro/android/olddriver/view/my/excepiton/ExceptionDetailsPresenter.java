/*
 * Loads the details of one exception record for a given task id and hands the result to a view.
 * The constructor receives the view. loadDetails starts an asynchronous request and keeps its
 * subscription. The success and error handlers check the view field before calling it, so results
 * arriving after onDestroy are dropped. onDestroy cancels the request and clears that field.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import rx.Subscription;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionDetailsResModel;

import app.base.ui.Destroyable;
import network.ApiClient;
import app.util.JsonUtils;

/**
 * Description:异常信息详情页
 */
final  class ExceptionDetailsPresenter  implements Destroyable {
    /**
     * Set in the constructor and cleared in onDestroy. Every callback reads it again and skips the
     * view when it is null.
     */
    private ExceptionDetailsView view;
    /**
     * Only the latest request is held. A second loadDetails call overwrites it, so onDestroy
     * cancels just that newest one.
     */
    private Subscription subscription;

     ExceptionDetailsPresenter(ExceptionDetailsView view) {
        this.view = view;
    }

    /**
     * 获取数据/加载数据
     *
     * @param taskId 运单ID
     */
    public void loadDetails(String taskId) {
        // Sends taskId as JSON. Success goes to showDetails with the response data,
        // and a server failure goes to onFail with the server message.
        subscription = ApiClient
                .getService()
                .getMyExceptionDetails(JsonUtils.toJson(taskId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<ExceptionDetailsResModel>>() {
                            @Override
                            public void call(BaseResModel<ExceptionDetailsResModel> resultModel) {
                                // A response may already be on its way to the main thread when the
                                // screen is destroyed. This check keeps it from reaching a view
                                // that has gone.
                                if (view == null) {
                                    return;
                                }
                                if (resultModel.success) {
                                    //展示异常详情信息
                                    view.showDetails(resultModel.data);
                                } else {
                                    //获取数据失败
                                    view.onFail(resultModel.message);
                                }
                            }
                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                //网络异常
                                if (view != null) {
                                    // The text shown is whatever message the throwable carries,
                                    // which can differ between network and parsing errors.
                                    view.onFail(throwable.getMessage());
                                }
                            }
                        });
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request and drops the view reference.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Clearing the reference lets the destroyed screen be collected even if the request object
        // is still alive.
        view = null;
    }
}
