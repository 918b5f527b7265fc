/*
 * Fetches axle and specification data and hands each result to an AxleSpecificationView. Both load
 * methods follow one path. When NetworkUtils.isConnected is false they return early with a fixed
 * message through onFail. Otherwise they run the ApiClient call on the IO scheduler and deliver
 * its response on the Android main thread. A response with its success flag set sends data to the
 * matching show method, any other response sends its message to onFail, and a transport error
 * sends a fixed message to onFail; every request joins the one CompositeSubscription that
 * onDestroy releases.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import rx.android.schedulers.AndroidSchedulers;
import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.response.AxleAndSpecificationListResModel;
import com.ixvoro.android.olddriver.model.response.AxleAndSpecificationResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import connectivity.NetworkUtils;
import network.ApiClient;
import app.util.JsonUtils;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AxleSpecificationPresenter implements Destroyable {
    /**
     * Not null-checked: each callback calls it directly once the response arrives on the main
     * thread.
     */
    AxleSpecificationView view;
    /**
     * Collects each request started here; once onDestroy unsubscribes it, any subscription added
     * later is unsubscribed at once, so a load called after onDestroy never reaches the view.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public AxleSpecificationPresenter(AxleSpecificationView view) {
        this.view = view;
    }

    public void loadAxleList() {
        // Without a connection no request is made and nothing is added to subscriptions; onFail
        // runs synchronously on the caller's thread.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        subscriptions.add(ApiClient.getService().getAxleAndSpecConfig()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<AxleAndSpecificationListResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AxleAndSpecificationListResModel> axleAndSpecificationListResModelBaseResModel) {
                        // Only onNext reaches a show method; onCompleted is empty, so a stream
                        // that completes without emitting leaves the view with no callback at all.
                        if (axleAndSpecificationListResModelBaseResModel.success) {
                            view.showAxleList(axleAndSpecificationListResModelBaseResModel.data);
                        } else {
                            view.onFail(axleAndSpecificationListResModelBaseResModel.message);
                        }
                    }
                }));
    }

    public void loadAxleSpecification(String id) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The id is passed through JsonUtils.convert before it is sent.
        subscriptions.add(ApiClient.getService().getAxleAndSpecification(JsonUtils.convert(id))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<AxleAndSpecificationResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AxleAndSpecificationResModel> axleAndSpecificationResModelBaseResModel) {
                        if (axleAndSpecificationResModelBaseResModel.success) {
                            view.showAxleSpecification(axleAndSpecificationResModelBaseResModel.data);
                        } else {
                            view.onFail(axleAndSpecificationResModelBaseResModel.message);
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
