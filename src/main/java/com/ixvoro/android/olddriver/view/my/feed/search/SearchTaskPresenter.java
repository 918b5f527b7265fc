/*
 * Contract for the task search request; the activity builds the request model and receives results
 * through SearchTaskView.
 */
package com.ixvoro.android.olddriver.view.my.feed.search;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.FeedBackTaskReqModel;

public interface SearchTaskPresenter extends Destroyable {

    /**
     * 查询任务列表
     */
    void queryTasks(FeedBackTaskReqModel requestModel);

}
