/*
 * Fetches the current user's info for a certification list view and routes the outcome to it. It
 * checks connectivity first, then runs an RxJava request on the io scheduler and delivers results
 * on the Android main thread. The subscription is kept in a field so onDestroy can cancel it, so
 * call loadCurrentUserInfo after construction and onDestroy when the screen goes away.
 */
package com.ixvoro.android.olddriver.view.my.ca.CACertificationList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;

import app.base.ui.Destroyable;

import rx.Subscriber;
import rx.Subscription;

import connectivity.NetworkUtils;

import network.ApiClient;

import certificationlist.CertificationListView;

final class CaCertificationPresenter implements Destroyable {
    private CertificationListView view;
    /**
     * Holds only the latest request; a second loadCurrentUserInfo call overwrites it, so onDestroy
     * can cancel only that one.
     */
    private Subscription subscription;

    public CaCertificationPresenter(CertificationListView view) {
        this.view = view;
    }

    public void loadCurrentUserInfo() {
        // Without a connection the view gets a failure message at once and no request is made, so
        // subscription stays as it was (null if nothing was ever loaded).
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        subscription = ApiClient.getService().getCurrentUserInfo()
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
                    public void onNext(BaseResModel<CurrentUserInfoResModel> baseResModel) {
                        // A response whose success flag is false still arrives here, and its
                        // server message goes to onFail; transport errors go through onError with
                        // a fixed message instead.
                        if (baseResModel.success) {
                            view.onUserInfoLoaded(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Release the pending request so it no longer calls back into the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
