/*
 * Fetches one page of fuel or repair records from the server and reports the outcome to a
 * FuelRecordListView. loadFuelRecords checks connectivity, serializes the request model to JSON,
 * runs the call on an IO thread and delivers the reply on the main thread. There, a successful
 * body goes to onListLoaded and any failure to onFail. Every request's subscription is added to
 * one shared CompositeSubscription, which onDestroy unsubscribes.
 */
package com.ixvoro.android.olddriver.view.driverService.commitAndRecord.servicerecordlist;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.FuelRecordListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FuelListAndDetailResModel;

import connectivity.NetworkUtils;

import fuel2.FuelRecordListView;

import java.util.List;

import app.base.ui.Destroyable;

import network.ApiClient;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import app.util.JsonUtils;

class FuelRecordListPresenter implements Destroyable {
    private FuelRecordListView view;
    /**
     * Collects every request this presenter starts; once it is unsubscribed, RxJava unsubscribes
     * anything added later straight away, so a load begun after onDestroy has its result dropped.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public FuelRecordListPresenter(FuelRecordListView view) {
        this.view = view;
    }

    /**
     * A type of 1 asks for fuel records, and any other value, such as 2, asks for repair records;
     * both replies share one element type.
     */
    public void loadFuelRecords(FuelRecordListReqModel reqModel, int type) {
        // When offline, the view gets a fixed prompt at once, and no request is started or
        // tracked.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // the record type picks which list is queried
        subscriptions.add((type == 1 ? ApiClient.getService().getFuelList(JsonUtils.toJson(reqModel)) : ApiClient.getService().getRepairList(JsonUtils.toJson(reqModel)))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<FuelListAndDetailResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors end here; the localized message may be null
                        // when the throwable carries none.
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<List<FuelListAndDetailResModel>> response) {
                        // A reply with success false is a server-side refusal, so the view sees
                        // both kinds of failure through onFail. Data and paging values are passed
                        // on only for a success.
                        if (response.success) {
                            view.onListLoaded(response.data, response.lastPageFlag, response.pageIndex);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Requests still on their way are released, so their answers no longer reach the view.
        subscriptions.unsubscribe();
    }
}
