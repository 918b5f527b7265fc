/*
 * Runs the task search: it checks connectivity, posts the JSON-serialized request model, and
 * reports the outcome to SearchTaskView through showTasks or onFail. The activity relies on those
 * callbacks to dismiss its waiting indicator and to adjust its page counter.
 */
package com.ixvoro.android.olddriver.view.my.feed.search;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.FeedBackTaskReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import network.ApiClient;
import app.util.JsonUtils;
import connectivity.NetworkUtils;
import rx.Subscriber;

import java.util.List;

final class SearchTaskPresenterImpl implements SearchTaskPresenter {

    private SearchTaskView view;

    public SearchTaskPresenterImpl(SearchTaskView view) {
        this.view = view;
    }

    @Override
    public void queryTasks(FeedBackTaskReqModel requestModel) {
        // Without a network the request is skipped and the failure is reported at once.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The call runs on the io scheduler and results are delivered on the main thread, since
        // both view callbacks change views.
        ApiClient.getService()
                .getFeedbackTaskList(JsonUtils.toJson(requestModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<FeedBackTaskReqModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<FeedBackTaskReqModel>> response) {
                        // A response with success set forwards its rows and lastPageFlag;
                        // otherwise the server's message is shown.
                        if (response.success) {
                            view.showTasks(response.data,response.lastPageFlag);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
