/*
 * Contract the form calls to fetch business channels and submit feedback, with Destroyable's
 * teardown hook.
 */
package com.ixvoro.android.olddriver.view.my.feed.commit;

import com.ixvoro.android.olddriver.model.request.CommitFeedBackReqModel;

import app.base.ui.Destroyable;

public interface FeedBackCommitPresenter extends Destroyable {

     void submitFeedBack(CommitFeedBackReqModel reqModel);

    //获取业务类型
    void loadChannels();

}
