/*
 * Fetches the current user's info for the hotline screen and reports it to CustomerHotlineView
 * through showUserInfo or onFail. The subscription field links loadUserInfo to onDestroy, which
 * unsubscribes whatever request was last recorded.
 */
package com.ixvoro.android.olddriver.view.my.hotline;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;

import network.ApiClient;
import connectivity.NetworkUtils;
import rx.Subscriber;
import rx.Subscription;

final class CustomerHotlinePresenterImpl implements CustomerHotlinePresenter {

    private CustomerHotlineView view;

    /**
     * Holds only the latest request; each loadUserInfo call replaces it, and the offline path
     * leaves the previous one in place.
     */
    private Subscription subscription;

    public CustomerHotlinePresenterImpl(CustomerHotlineView view) {
        this.view = view;
    }

    @Override
    public void loadUserInfo() {
        // Offline, the view gets a failure at once and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Network work runs on the io scheduler and callbacks come back on the main thread, where
        // the view is touched.
        subscription = ApiClient.getService()
                .getCurrentUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<CurrentUserInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<CurrentUserInfoResModel> response) {
                        // The success flag decides between passing the data on and showing the
                        // server's message.
                        if (response.success) {
                            view.showUserInfo(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // A pending request is released so its callbacks no longer reach the view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
