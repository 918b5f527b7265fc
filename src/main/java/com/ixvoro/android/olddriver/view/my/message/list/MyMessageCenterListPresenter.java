/*
 * Sends two kinds of message-center request, one for the message list and one to change a read
 * flag, and reports each outcome to the MessageListView passed to the constructor. Both request
 * methods work the same way. First a connectivity check fails fast with a fixed message. Otherwise
 * the request model is turned into JSON, the call runs on the io scheduler, and its result is
 * delivered on the Android main thread. The response's success flag then chooses between the
 * view's success callback and onFail with the server's message, while a transport error gives
 * onFail with a fixed message.
 */
package com.ixvoro.android.olddriver.view.my.message.list;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import connectivity.NetworkUtils;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Subscriber;

import com.ixvoro.android.olddriver.model.request.ChangeReadFlagReqModel;
import com.ixvoro.android.olddriver.model.request.MyMessageCenterListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyMessageCenterListResModel;

import java.util.List;

final class MyMessageCenterListPresenter implements MessageListPresenter {

    /**
     * Held for the presenter's lifetime and called from each request's subscriber on the main
     * thread.
     */
    private MessageListView view;

    public MyMessageCenterListPresenter(MessageListView view) {
        this.view = view;
    }

    @Override
    public void fetchMessageList(MyMessageCenterListReqModel model) {
        // With no connectivity no call is made, and onFail runs at once on the caller's thread
        // instead of arriving later through the subscriber.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // observeOn the main thread is what lets the callbacks below touch the view directly, and
        // unsubscribeOn keeps disposal on io.
        ApiClient.getService().getMyMessageCenterList(JsonUtils.toJson(model)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResModel<List<MyMessageCenterListResModel>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onFail("网络异常");
            }

            @Override
            public void onNext(BaseResModel<List<MyMessageCenterListResModel>> listBaseResModel) {
                // A response that arrives but is not marked successful still ends in onFail, with
                // the server's message, so the view has one failure path. On success, lastPageFlag
                // is passed along with the data for paging.
                if (listBaseResModel.success) {
                    view.showMessages(listBaseResModel.data, listBaseResModel.lastPageFlag);
                } else {
                    view.onFail(listBaseResModel.message);
                }
            }

        });
    }

    @Override
    public void changeReadFlag(ChangeReadFlagReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().changeReadFlag(JsonUtils.toJson(model)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResModel<Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onFail("网络异常");
            }

            @Override
            public void onNext(BaseResModel<Boolean> resModel) {
                // Only the success flag is read here, and the Boolean carried in data is not
                // looked at.
                if (resModel.success) {
                    // The change succeeded, so the view closes its loading state with no failure.
                    view.dismissLoading(false);
                } else {
                    view.onFail(resModel.message);
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
