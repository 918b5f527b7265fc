/*
 * Fetches one page of exception records for a request model and reports the outcome to a list
 * view. It first checks connectivity and fails at once when offline. Otherwise it sends the
 * request as JSON on an IO thread and delivers to the view on the main thread. A success flag
 * chooses showList; a false flag or a stream error goes to onFail. onDestroy cancels the last
 * stored subscription.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.ExceptionListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionListResModel;

import app.util.JsonUtils;
import network.ApiClient;
import connectivity.NetworkUtils;

import java.util.ArrayList;

/**
 * Description:异常信息列表
 */
public class ExceptionListPresenterImpl implements ExceptionListPresenter {
    /**
     * The view is held for the presenter's whole life and is not cleared in onDestroy. Callbacks
     * reach it only while the subscription is active.
     */
    ExceptionListView view;

    /**
     * Each loadList call overwrites this field. Only the most recent request can be cancelled in
     * onDestroy.
     */
    private rx.Subscription subscription;

    public ExceptionListPresenterImpl(ExceptionListView view) {
        this.view = view;
    }

    /**
     * 查询异常信息列表
     *
     * @param requestModel ExceptionListReqModel
     */
    @Override
    public void loadList(ExceptionListReqModel requestModel) {
        //检查网络
        if(!NetworkUtils.isConnected()){
            // When offline the view gets onFail at once, on the caller's thread. The activity then
            // dismisses its waiting indicator and rolls back pageNo.
            view.onFail("请检查你的网络");
            return;
        }
        subscription = ApiClient.getService()
                .getMyExceptionList(JsonUtils.toJson(requestModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<ArrayList<ExceptionListResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error, network or parsing, is shown with the same fixed
                        // message rather than the throwable's text.
                        view.onFail("网络异常");
                    }


                    @Override
                    public void onNext(BaseResModel<ArrayList<ExceptionListResModel>> resultModel) {
                        // The server's lastPageFlag goes straight to the activity, which uses it
                        // to block further load-more calls.
                        if (resultModel.success) {
                            //展示异常信息列表
                            view.showList(resultModel.data, resultModel.lastPageFlag);
                        } else {
                            //获取数据失败
                            view.onFail(resultModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Release the pending list request so its callbacks no longer reach the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            // The check on isUnsubscribed skips a subscription that has already finished or been
            // cancelled.
            subscription.unsubscribe();
        }
    }
}
