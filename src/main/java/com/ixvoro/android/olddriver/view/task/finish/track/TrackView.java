/*
 * Screen callbacks for the track: showTrack receives loaded data, and failures arrive through
 * FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.finish.track;

import com.ixvoro.android.olddriver.model.response.GpsTrackingResModel;

import app.base.ui.FailureCallback;

public interface TrackView extends FailureCallback<TrackPresenter> {
    void showTrack(GpsTrackingResModel model);
}
