/*
 * Runs the two network calls of the feedback detail screen and reports their outcome to a
 * FeedBackView. Each method checks connectivity first, then sends its request model as JSON and
 * subscribes on an IO thread, with results delivered on the main thread. A response with success
 * set goes to the matching success callback with its data. An unsuccessful response, a thrown
 * error or a missing network goes to onFail.
 */
package com.ixvoro.android.olddriver.view.my.feed.detail;

import com.ixvoro.android.olddriver.model.request.AdditionEvaluationReqModel;
import com.ixvoro.android.olddriver.model.request.FeedBackRecordReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FeedBackRecordResModel;

import app.feedback.FeedBackPresenter;
import app.feedback.FeedBackView;

import rx.android.schedulers.AndroidSchedulers;
import network.ApiClient;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import connectivity.NetworkUtils;
import app.util.JsonUtils;

final class FeedBackDetailPresenterImpl implements FeedBackPresenter {

  private FeedBackView view;

  public FeedBackDetailPresenterImpl(FeedBackView view) {
    this.view = view;
  }

  @Override public void loadFeedbackRecord(FeedBackRecordReqModel model) {
    // This check comes before the call is built, so offline requests fail at once and never reach
    // ApiClient.
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    ApiClient.getService()
        .getFeedbackRecord(JsonUtils.toJson(model))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<FeedBackRecordResModel>>() {
          @Override public void onCompleted() {

          }

          // Every error, whatever its cause, is reported with the same generic network message.
          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          @Override public void onNext(BaseResModel<FeedBackRecordResModel> model) {
            // On failure the server's message is passed on unchanged.
            if (model.success) {
              view.onFeedbackRecordsLoaded(model.data);
            } else {
              view.onFail(model.message);
            }
          }
        });
  }

  @Override public void submitEvaluation(AdditionEvaluationReqModel model) {
    // Same connectivity rule as the load call; the submit button's waiting indicator is dismissed
    // by onFail.
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    ApiClient.getService()
        .addEvaluation(JsonUtils.toJson(model))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<Boolean>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          @Override public void onNext(BaseResModel<Boolean> model) {
            if (model.success) {
              view.onSubmitResult(model.data);
            } else {
              view.onFail(model.message);
            }
          }
        });
  }

  @Override
  public void onDestroy() {
    // Requests are not kept, so there is nothing to release.
  }
}
