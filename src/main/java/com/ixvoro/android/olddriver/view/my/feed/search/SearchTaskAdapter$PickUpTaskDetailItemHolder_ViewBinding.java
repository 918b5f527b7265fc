/*
 * Butter Knife binding for the search row holder: the constructor assigns outTaskTv from the row
 * view, and unbind clears it, throwing on a second call because target is nulled first.
 */
package com.ixvoro.android.olddriver.view.my.feed.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class SearchTaskAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private SearchTaskAdapter.PickUpTaskDetailItemHolder target;

  public SearchTaskAdapter$PickUpTaskDetailItemHolder_ViewBinding(
      SearchTaskAdapter.PickUpTaskDetailItemHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or that view is not a TextView.
    target.outTaskTv = Utils.findRequiredViewAsType(source, R.id.view_search_task_code, "field 'outTaskTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTaskAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outTaskTv = null;
  }
}
