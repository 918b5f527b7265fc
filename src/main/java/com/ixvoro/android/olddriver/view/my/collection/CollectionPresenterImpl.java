/*
 * Fetches one page of settlements for a CollectionView. It checks connectivity, sends the request
 * model as JSON to the API on an IO thread, and delivers the outcome on the main thread. A
 * successful response goes to onDataLoaded with its data and last-page flag. A server-side
 * failure, a transport error or a missing network each end in onFail with a message.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import com.ixvoro.android.olddriver.model.request.CollectionSettlementReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CollectionSettlementResModel;

import network.ApiClient;
import connectivity.NetworkUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.util.JsonUtils;

import rx.Subscriber;

import java.util.List;

public class CollectionPresenterImpl implements CollectionPresenter {

    CollectionView view;

    public CollectionPresenterImpl(CollectionView view) {
        this.view = view;
    }

    @Override
    public void requestSettlements(CollectionSettlementReqModel requestModel) {
        // With no network the view is failed at once, so the fragment still dismisses its waiting
        // dialog and rolls back its page.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getCollectionSettlements(JsonUtils.toJson(requestModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<CollectionSettlementResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<CollectionSettlementResModel>> model) {
                        // The response's success flag, not the presence of data, decides which
                        // view callback runs.
                        if (model.success) {
                            view.onDataLoaded(model.data, model.lastPageFlag);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
