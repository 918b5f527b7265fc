/*
 * Loads the freight rows for one location and reports back to AddressListView. With no network it
 * fails at once. Otherwise it sends the request model as JSON, runs the call on the io scheduler
 * and delivers the result on the main thread. A response with its success flag set goes to
 * onFreightListLoaded and anything else to onFail. The subscription of the latest request is kept
 * for onDestroy.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList;

import com.ixvoro.android.olddriver.model.request.FreightListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FreightListInfoResModel;

import app.util.JsonUtils;

import network.ApiClient;

import connectivity.NetworkUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.Subscriber;
import rx.Subscription;

public class AddressListPresenterImpl implements AddressListPresenter {
    private AddressListView view;
    /**
     * Replaced by each call to loadAddressList.
     */
    private Subscription subscription;

    public AddressListPresenterImpl(AddressListView view) {
        this.view = view;
    }

    @Override
    public void loadAddressList(final FreightListReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // observeOn makes the view callbacks run on the main thread, so the activity can update
        // its views directly.
        subscription = ApiClient.getService().getFreightBaseActivities(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<FreightListInfoResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the call is shown as the same general network message.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<FreightListInfoResModel> data) {
                        if (data.success) {
                            // data.data may be null; the activity stores it and returns early in
                            // that case.
                            view.onFreightListLoaded(data.data);
                        } else {
                            view.onFail(data.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The last request is cancelled so the view is no longer called back.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
