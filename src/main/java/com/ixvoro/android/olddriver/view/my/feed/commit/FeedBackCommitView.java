/*
 * Callbacks through which the presenter returns the channel list and the submit result. Failures
 * arrive through the inherited onFail.
 */
package com.ixvoro.android.olddriver.view.my.feed.commit;

import com.ixvoro.android.olddriver.model.response.FeedBackChannelRes;

import java.util.List;

import app.base.ui.FailureCallback;

public interface FeedBackCommitView extends FailureCallback<FeedBackCommitPresenter> {

    void onSuccess(List<FeedBackChannelRes> data);

    //提交完成反馈成功
    void onCommitSuccess(boolean isSuccess);
}
