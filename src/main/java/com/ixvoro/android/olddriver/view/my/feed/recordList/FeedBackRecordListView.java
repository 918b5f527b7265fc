/*
 * Callback the list presenter uses to deliver one page of feedback records, along with the flag
 * that tells the activity whether more pages exist; failures arrive through the inherited onFail.
 */
package com.ixvoro.android.olddriver.view.my.feed.recordList;

import com.ixvoro.android.olddriver.model.response.FeedBackListResModel;

import java.util.List;

import app.base.ui.FailureCallback;

public interface FeedBackRecordListView extends FailureCallback<FeedBackRecordListPresenter> {

  void showFeedBackList(List<FeedBackListResModel> list, boolean lastPage);
}
