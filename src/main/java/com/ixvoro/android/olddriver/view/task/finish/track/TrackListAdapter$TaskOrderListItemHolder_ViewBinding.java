/*
 * ButterKnife binding for the track list row: the constructor finds the time TextView in the row
 * and assigns it to the holder, and unbind clears that reference. Unbind may run only once,
 * because target is nulled on the first call.
 */
package com.ixvoro.android.olddriver.view.task.finish.track;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class TrackListAdapter$TaskOrderListItemHolder_ViewBinding implements Unbinder {
  private TrackListAdapter.TaskOrderListItemHolder target;

  public TrackListAdapter$TaskOrderListItemHolder_ViewBinding(
      TrackListAdapter.TaskOrderListItemHolder target, View source) {
    this.target = target;

    // Throws when the view with this id is missing or is not a TextView.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_track_list_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackListAdapter.TaskOrderListItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
  }
}
