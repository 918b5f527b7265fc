/*
 * Presenter contract: load a driver position for a task, and be destroyable.
 */
package com.ixvoro.android.olddriver.view.task.wait.location;

import app.base.ui.Destroyable;

public interface DriverLocationPresenter extends Destroyable {
    void loadDriverPosition(String taskId);
}
