/*
 * Contract for filling the completed-task detail list: showCompletedTaskDetails receives the row
 * list and the loaded detail model, with failure reporting inherited from FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.response.CompletedTaskDetailsModel;

import java.util.List;

public interface CompletedTaskDetailsPresenter extends FailureCallback<CompletedTaskDetailsView>  {

    /**
     * 显示任务详情
     */
    void showCompletedTaskDetails(List<TaskDetailsItem> taskDetailLists, CompletedTaskDetailsModel completedTaskDetailModel);

}
