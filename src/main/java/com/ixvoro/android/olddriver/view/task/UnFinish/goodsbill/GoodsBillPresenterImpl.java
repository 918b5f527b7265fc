/*
 * Loads the ship units of an activity for a GoodsBillView and reports the outcome back through it.
 * loadShipUnits first checks connectivity, then sends the request model as a JSON body. The call
 * runs on the io scheduler and delivers results on the Android main thread, so the view callbacks
 * can update widgets directly. The subscription is kept so that onDestroy can stop delivery.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.ActivityShipUnitsReqModel;
import com.ixvoro.android.olddriver.model.response.ActivityShipUnitsResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.util.JsonUtils;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;
import rx.Subscription;

public class GoodsBillPresenterImpl implements GoodsBillPresenter {

    private GoodsBillView view;

    private Subscription subscription;

    public GoodsBillPresenterImpl(GoodsBillView view) {
        this.view = view;
    }

    @Override
    public void loadShipUnits(ActivityShipUnitsReqModel requestModel) {
        // With no connection the view gets a fixed message at once and no request is sent.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
        } else {
            // Each call replaces the stored subscription, so onDestroy acts on the most recent
            // request.
            subscription = ApiClient.getService().getActivityShipUnits(JsonUtils.toRequestBody(requestModel))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<ActivityShipUnitsResModel>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every transport or parsing error becomes one fixed message; the
                            // throwable's own text is not shown.
                            view.onFail("网络异常");
                        }

                        @Override
                        public void onNext(BaseResModel<ActivityShipUnitsResModel> baseResModel) {
                            // A reply that arrives but is marked unsuccessful passes the server's
                            // message to onFail. On success, data is passed as is, and
                            // showShipUnits checks it for null.
                            if (baseResModel.success) {
                                view.showShipUnits(baseResModel.data);

                            } else {
                                view.onFail(baseResModel.message);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // The running request, if any, is released so it no longer reaches the view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
