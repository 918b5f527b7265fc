package com.ixvoro.android.olddriver.view.my.feed.recordList;

import com.ixvoro.android.olddriver.model.request.FeedBackListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FeedBackListResModel;

import java.util.List;

import gh.a_2;
import network.ApiClient;
import schedulers.IoScheduler;
import rx.j_2;
import connectivity.NetworkUtils;
import json.JsonUtils;

/**
 * Fetches one page of records and forwards it together with the server's last-page flag.
 */
final class FeedBackRecordListPresenterImpl implements FeedBackRecordListPresenter {

  private FeedBackRecordListView view;

  public FeedBackRecordListPresenterImpl(FeedBackRecordListView view) {
    this.view = view;
  }

  @Override public void requestFeedBackList(FeedBackListReqModel model) {
    // When offline, this fails at once without a request, so the activity still dismisses its
    // waiting dialog.
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    ApiClient.getService()
        .getFeedBackList(JsonUtils.toJson(model))
        .F(IoScheduler.get())
        .O(IoScheduler.get())
        .w(a_2.b())
        .D(new j_2<BaseResModel<List<FeedBackListResModel>>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          @Override public void onNext(BaseResModel<List<FeedBackListResModel>> model) {
            if (model.success) {
              // The end of the list comes from lastPageFlag in the response, not from the size of
              // the page.
              view.showFeedBackList(model.data, model.lastPageFlag);
            } else {
              view.onFail(model.message);
            }
          }
        });
  }
}
