/*
 * Callbacks the search presenter uses to deliver a page of tasks, together with whether it is the
 * last page, or a failure message through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.feed.search;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.request.FeedBackTaskReqModel;

import java.util.List;

public interface SearchTaskView extends FailureCallback<SearchTaskPresenter> {

    /**
     * 显示获取的任务列表
     */
    void showTasks(List<FeedBackTaskReqModel> tasks,boolean isLastPage);

}
