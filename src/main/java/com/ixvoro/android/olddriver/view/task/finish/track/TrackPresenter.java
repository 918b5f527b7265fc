/*
 * Contract for loading a task's GPS track, with teardown through Destroyable.
 */
package com.ixvoro.android.olddriver.view.task.finish.track;

import app.base.ui.Destroyable;

public interface TrackPresenter extends Destroyable {
    void loadTrack(String taskId);
}
