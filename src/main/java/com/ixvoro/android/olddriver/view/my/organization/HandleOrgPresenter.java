/*
 * Sends a driver's organization-handling request and reports the outcome to a HandleOrgView.
 * handleOrg first checks connectivity, then sends the request model as JSON through the API
 * service. The call runs on the io scheduler and its results arrive on the Android main thread, so
 * view callbacks can touch widgets. A reply with success set goes to onHandleSuccess, any other
 * reply goes to onHandleError, and an error in the stream goes to onFail.
 */
package com.ixvoro.android.olddriver.view.my.organization;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.base.ui.Destroyable;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Subscriber;
import connectivity.NetworkUtils;

final class HandleOrgPresenter implements Destroyable {

    private HandleOrgView view;

    public HandleOrgPresenter(HandleOrgView view) {
        this.view = view;
    }

    public void handleOrg(HandleOrgReqModel reqModel) {
        // Without a network the request is never sent, and the view gets only the offline message.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService()
                .driverHandleOrg(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable emits ends here with the same generic
                        // network-error text, and the Throwable itself is dropped.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> resModel) {
                        if (resModel.success) {
                            view.onHandleSuccess(resModel.data);
                        } else {
                            // A server refusal is passed up as the whole response model, so the
                            // view can read its fields rather than just a message.
                            view.onHandleError(resModel);
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
