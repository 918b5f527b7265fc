/*
 * Runs a fuzzy work-order search on the server and reports the outcome to a WorkSearchView. The
 * check for a missing connection comes first and fails at once without a request. Otherwise the
 * model is sent as JSON on the io scheduler and the answer is handled on the main thread. A
 * successful response passes the list and its lastPageFlag to showSearchResult, a failed flag
 * forwards the server's message, and any stream error reports a fixed network text.
 */
package com.ixvoro.android.olddriver.view.my.work.search;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.FuzzySearchWorkOrderReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderListResModel;

import java.util.List;

import connectivity.NetworkUtils;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WorkSearchPresenterImpl implements WorkSearchPresenter {
    WorkSearchView view;

    public WorkSearchPresenterImpl(WorkSearchView view) {
        this.view = view;
    }

    @Override
    public void search(FuzzySearchWorkOrderReqModel model) {
        // Reporting the no-network message synchronously means the activity's onFail can run
        // before search returns.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().searchWorkOrders(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<WorkOrderListResModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<WorkOrderListResModel>> resModel) {
                        // lastPageFlag travels with the data so the activity can stop further
                        // load-more requests.
                        if (resModel.success) {
                            view.showSearchResult(resModel.data, resModel.lastPageFlag);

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
