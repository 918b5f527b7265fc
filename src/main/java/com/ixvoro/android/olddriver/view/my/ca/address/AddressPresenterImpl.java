/*
 * Fetches the area list for the address screen and passes the result or an error to the view. The
 * network is checked first. The request runs on an IO thread and reports on the main thread.
 */
package com.ixvoro.android.olddriver.view.my.ca.address;

import com.ixvoro.android.olddriver.model.response.AreaResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import java.util.List;

import network.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import connectivity.NetworkUtils;

import rx.Subscriber;

public final class AddressPresenterImpl implements AddressContract.AddressPresenter {
    private AddressContract.AddressSetView view;

    public AddressPresenterImpl(AddressContract.AddressSetView view) {
        this.view = view;
    }

    /**
     * When offline, the view gets a message and no request is sent. A reply with success false
     * or without data reaches the view as an error with the server's message.
     */
    @Override
    public void requestAreas() {
        // Offline: the view gets a check-your-network message and no request is made.
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }
        // Subscribing on IO and observing on the main thread means every view callback runs on the
        // UI thread.
        ApiClient.getService().getLawSuitAreas().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<AreaResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure, whatever its cause, reaches the view as the same generic
                        // network-error text.
                        view.showError("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<AreaResModel>> resModel) {
                        // Only a successful reply that carries data is passed on. Otherwise the
                        // server's message, possibly null, is shown as the error.
                        if (resModel.success && resModel.data != null) {
                            view.onAreasLoaded(resModel.data);
                        } else {
                            view.showError(resModel.message);
                        }
                    }
                });
    }
}
