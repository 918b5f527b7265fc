/*
 * Fetches one page of feedback records and hands it to the list view. The request goes out as JSON
 * on an IO thread, and results return on the main thread. Success goes to showFeedBackList
 * together with the server's last-page flag, and every failure goes to onFail. The running
 * subscription is kept so onDestroy can cancel it.
 */
package com.ixvoro.android.olddriver.view.my.feed.recordList;

import com.ixvoro.android.olddriver.model.request.FeedBackListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FeedBackListResModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import network.ApiClient;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;
import connectivity.NetworkUtils;
import app.util.JsonUtils;

final class FeedBackRecordListPresenterImpl implements FeedBackRecordListPresenter {

  private FeedBackRecordListView view;

  /**
   * Holds only the latest request; a new call overwrites it, so onDestroy cancels just the most
   * recent one.
   */
  private Subscription subscription;

  public FeedBackRecordListPresenterImpl(FeedBackRecordListView view) {
    this.view = view;
  }

  @Override public void requestFeedBackList(FeedBackListReqModel model) {
    // Offline requests fail at once and leave the stored subscription unchanged.
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    subscription = ApiClient.getService()
        .getFeedbackList(JsonUtils.toJson(model))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<List<FeedBackListResModel>>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          @Override public void onNext(BaseResModel<List<FeedBackListResModel>> model) {
            if (model.success) {
              // model.data is passed on directly, and the activity then adds rows to that same
              // list.
              view.showFeedBackList(model.data, model.lastPageFlag);
            } else {
              view.onFail(model.message);
            }
          }
        });
  }

  @Override
  public void onDestroy() {
    // Stop the running request so it no longer calls back into the view.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
