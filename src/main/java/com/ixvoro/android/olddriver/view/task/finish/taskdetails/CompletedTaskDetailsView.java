package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import app.base.ui.Destroyable;

/**
 * Callbacks from the presenter to the finished-task detail screen. The Destroyable lifecycle comes
 * from the parent interface.
 */
public interface CompletedTaskDetailsView extends Destroyable {

    /**
     * Shows msg to the user.
     */
    void showErrorMessage(String msg);
}
