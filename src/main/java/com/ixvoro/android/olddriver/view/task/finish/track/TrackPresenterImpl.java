/*
 * Fetches a task's GPS track for a TrackView. loadTrack fails at once when offline. Otherwise it
 * sends the JSON-encoded id on the io scheduler and handles the reply on the main thread, where
 * success calls showTrack and every other outcome calls onFail. The subscription is stored so
 * onDestroy can cancel it.
 */
package com.ixvoro.android.olddriver.view.task.finish.track;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.GpsTrackingResModel;

import app.util.JsonUtils;

import network.ApiClient;

import connectivity.NetworkUtils;

import rx.Subscriber;
import rx.Subscription;

public class TrackPresenterImpl implements TrackPresenter {
    TrackView view;
    private Subscription subscription;

    public TrackPresenterImpl(TrackView view) {
        this.view = view;
    }

    @Override
    public void loadTrack(String taskId) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The id goes through JsonUtils before it is sent; a later call replaces the stored
        // subscription.
        subscription = ApiClient.getService().getGpsTracking(JsonUtils.toJson(taskId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<GpsTrackingResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the fixed offline text, this shows the exception's own localized
                        // message.
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<GpsTrackingResModel> model) {
                        if (model.success) {
                            view.showTrack(model.data);
                        } else {
                            // A reply with success false passes the server's message through
                            // unchanged.
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the request still in flight so no callback reaches the closed screen.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
