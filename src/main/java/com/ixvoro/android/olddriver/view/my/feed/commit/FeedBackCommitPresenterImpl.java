/*
 * Implements the presenter with RxJava 1 calls through ApiClient. Both methods first check
 * connectivity and report the offline case through view.onFail. Otherwise the request runs on the
 * io scheduler and its result is delivered on the Android main thread. A response flagged success
 * passes its data to the view, an unsuccessful one passes its message to onFail, and any transport
 * error becomes a generic network-error message. Subscriptions are not kept, which is why
 * onDestroy has nothing to release.
 */
package com.ixvoro.android.olddriver.view.my.feed.commit;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.CommitFeedBackReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FeedBackChannelRes;

import java.util.List;

import network.ApiClient;
import connectivity.NetworkUtils;
import app.util.JsonUtils;
import rx.Subscriber;
import rx.schedulers.Schedulers;

final class FeedBackCommitPresenterImpl implements FeedBackCommitPresenter {


    public FeedBackCommitPresenterImpl(FeedBackCommitView callback) {
        view = callback;
    }

    /**
     * Set by the constructor. Every outcome of both requests is reported to it.
     */
    private FeedBackCommitView view;

    @Override
    public void submitFeedBack(CommitFeedBackReqModel reqModel) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request model is serialized to a JSON string before being sent.
        ApiClient.getService().commitFeedback(JsonUtils.toJson(reqModel)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResModel<Boolean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any thrown error is shown with the same fixed message, and the error itself is
                // not passed on.
                view.onFail("网络异常");
            }

            @Override
            public void onNext(BaseResModel<Boolean> res) {
                if (res.success) {
                    // Passes the server's boolean result on to the view.
                    view.onCommitSuccess(res.data);
                } else {
                    view.onFail(res.message);
                }
            }
        });
    }

    @Override
    public void loadChannels() {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getFeedbackChannels().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResModel<List<FeedBackChannelRes>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onFail("网络异常");
            }

            @Override
            public void onNext(BaseResModel<List<FeedBackChannelRes>> res) {
                if (res.success) {
                    // Hands the channel list to the view, which loads it into the channel adapter.
                    view.onSuccess(res.data);
                } else {
                    view.onFail(res.message);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
