/*
 * Fetches drivers or cars from the network API and hands the result to a SearchView2. Each load
 * first checks connectivity and fails at once when offline; otherwise it serialises the request to
 * JSON, runs the call on the IO scheduler and delivers results on the main thread, so the view is
 * touched only from the UI thread. Both loads produce lists of OrgDriverListResModel and report
 * them through showDriverList, with failures going to onFail.
 */
package com.ixvoro.android.olddriver.view.bid.search;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.OrgCarListReqModel;
import com.ixvoro.android.olddriver.model.request.OrgDriverListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverListResModel;

import network.ApiClient;
import connectivity.NetworkUtils;
import app.util.JsonUtils;

import java.util.List;

import rx.Subscriber;

public class SearchPresenterImpl implements SearchPresenter {

    /**
     * Set once in the constructor; every callback writes to it, so it must be non-null.
     */
    SearchView2 view;

    public SearchPresenterImpl(SearchView2 view) {
        this.view = view;
    }

    @Override
    public void loadDriverList(OrgDriverListReqModel param) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The request model is passed as one JSON string.
        ApiClient.getService()
                .getQuoteOrgDrivers(JsonUtils.toJson(param))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<OrgDriverListResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<OrgDriverListResModel>> resModelBaseResModel) {
                        // The server's success flag decides the outcome: data goes to the list
                        // view, otherwise the server's own message is shown; transport errors
                        // arrive in onError with a fixed text instead.
                        if (resModelBaseResModel.success) {
                            view.showDriverList(resModelBaseResModel.data);
                        } else {
                            view.onFail(resModelBaseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void loadCarList(OrgCarListReqModel param) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // Same flow as loadDriverList against the car endpoint; the response is typed with the
        // same element class and shown through the same view method.
        ApiClient.getService()
                .getOrgCarList(JsonUtils.toJson(param))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<OrgDriverListResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<OrgDriverListResModel>> resModelBaseResModel) {
                        if (resModelBaseResModel.success) {
                            view.showDriverList(resModelBaseResModel.data);
                        } else {
                            view.onFail(resModelBaseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
