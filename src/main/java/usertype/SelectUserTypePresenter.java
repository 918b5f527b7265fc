/*
 * Sends the chosen user type to the server off the main thread and answers the view on the main
 * thread. A server success stores the type, and anything else shows a message. The subscription is
 * kept so that onDestroy can stop a request that is still running when the screen goes away.
 */
package usertype;

import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.base.ui.Destroyable;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the chosen user type to the server and reports the outcome to the view.
 */
public class SelectUserTypePresenter implements Destroyable {

    private SelectUserTypeView view;

    private Subscription subscription;

    public SelectUserTypePresenter(SelectUserTypeView view) {
        this.view = view;
    }

    public void selectUserType(final int userType) {
        // When offline, no request is made and the view gets a fixed message at once.
        if (NetworkUtils.isNetworkAvailable()) {
            subscription = ApiClient.getService().setUserType(userType)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<Integer>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error from the call ends here with a fixed network message, not
                            // the server's text.
                            view.onFail("网络异常");
                        }

                        @Override
                        public void onNext(BaseResModel<Integer> resModel) {
                            if (resModel.success) {
                                // Stores the value the user chose, captured when selectUserType
                                // was called. The Integer data in the response is not read.
                                view.saveUserType(userType);
                            } else {
                                view.onFail(resModel.message);
                            }
                        }
                    });
        } else {
            view.onFail("请检查你的网络");
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a screen destroyed before any request started, or one that was
        // offline when it tried.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
