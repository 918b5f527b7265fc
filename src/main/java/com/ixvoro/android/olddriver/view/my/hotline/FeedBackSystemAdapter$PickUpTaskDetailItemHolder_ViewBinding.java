/*
 * Butter Knife binding for the feedback entry holder: assigns nameTv from the row view and clears
 * it on unbind, which may run only once.
 */
package com.ixvoro.android.olddriver.view.my.hotline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class FeedBackSystemAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private FeedBackSystemAdapter.PickUpTaskDetailItemHolder target;

  public FeedBackSystemAdapter$PickUpTaskDetailItemHolder_ViewBinding(
      FeedBackSystemAdapter.PickUpTaskDetailItemHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or that view is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_feed_back_system_name, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackSystemAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
