/*
 * Declares the one request the record list screen makes, plus the Destroyable hook that the
 * activity calls from its onDestroy.
 */
package com.ixvoro.android.olddriver.view.my.feed.recordList;

import com.ixvoro.android.olddriver.model.request.FeedBackListReqModel;

import app.base.ui.Destroyable;

public interface FeedBackRecordListPresenter extends Destroyable {

  void requestFeedBackList(FeedBackListReqModel requestModel);
}
