package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import app.base.ui.Destroyable;

/**
 * Requests from the finished-task detail screen to its presenter. The Destroyable lifecycle comes
 * from the parent interface.
 */
public interface CompletedTaskDetailsView extends Destroyable {

    /**
     * Loads the completed-task details for taskId.
     */
    void loadTaskDetails(String taskId);
}
