/*
 * Runs the two organization requests for an OrgListView. Each checks connectivity, serializes the
 * request model to JSON, calls the API on the io scheduler and reports back on the main thread. A
 * response with the success flag set goes to showOrgList or onApplySent. Any other response goes
 * to onFail with the server's message, and a transport error goes to onFail with a generic
 * network-error text.
 */
package com.ixvoro.android.olddriver.view.my.organization.list;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel;
import com.ixvoro.android.olddriver.model.request.MyOrgListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyOrgListResModel;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import network.ApiClient;
import app.util.JsonUtils;
import connectivity.NetworkUtils;

/**
 * Keeps the view for its whole lifetime and reports every outcome to it, except list
 * requests still pending at destroy, which are dropped.
 */
final class OrgListPresenterImpl implements OrgListPresenter {

    /**
     * Callbacks reach this view without any check that it is still alive.
     */
    private OrgListView view;
    private final CompositeSubscription orgListSubscriptions = new CompositeSubscription();

    public OrgListPresenterImpl(OrgListView view) {
        this.view = view;
    }

    @Override
    public void handleOrg(HandleOrgReqModel model) {
        // Offline, the view gets a check-your-network failure at once and no request starts.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Results are observed on the main thread, so every view callback runs on the UI thread.
        ApiClient.getService().handleOrg(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> model) {
                        if (model.success) {
                            view.onApplySent();
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void loadOrgList(MyOrgListReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Every load adds one subscription, and finished ones stay in the composite until
        // onDestroy.
        orgListSubscriptions.add(ApiClient.getService().getMyOrgList(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<MyOrgListResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<MyOrgListResModel> model) {
                        if (model.success) {
                            // A null data payload still reaches showOrgList, which then only
                            // closes the waiting indicator.
                            view.showOrgList(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The list requests are kept so that they can be released here; one started later is
        // released at once.
        orgListSubscriptions.unsubscribe();
    }
}
