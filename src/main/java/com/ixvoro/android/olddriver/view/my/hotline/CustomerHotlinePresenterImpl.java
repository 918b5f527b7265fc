package com.ixvoro.android.olddriver.view.my.hotline;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;

import network.ApiClient;
import net.NetworkUtils;
import rx.j_2;

/**
 * Every path ends in a view callback: offline, error or refusal go to onFail, so the view can
 * clear its waiting state.
 */
final class CustomerHotlinePresenterImpl implements CustomerHotlinePresenter {

    private CustomerHotlineView view;

    public CustomerHotlinePresenterImpl(CustomerHotlineView view) {
        this.view = view;
    }

    @Override
    public void loadUserInfo() {
        // Checked first, so no request is sent while offline.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .getCurrentUserInfo()
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(new j_2<BaseResModel<CurrentUserInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<CurrentUserInfoResModel> response) {
                        // A refusal passes the server's own message through.
                        if (response.success) {
                            view.showUserInfo(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }
}
