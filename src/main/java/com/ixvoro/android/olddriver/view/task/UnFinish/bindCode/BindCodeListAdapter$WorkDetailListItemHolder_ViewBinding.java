/*
 * Fills the two text fields of the adapter's row holder from the row view and clears them on
 * unbind. Both views are required, so a row layout that lacks either id, or has something other
 * than a TextView there, fails when the holder is created. unbind may run only once; a second call
 * throws.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BindCodeListAdapter$WorkDetailListItemHolder_ViewBinding implements Unbinder {
  private BindCodeListAdapter.WorkDetailListItemHolder target;

  public BindCodeListAdapter$WorkDetailListItemHolder_ViewBinding(BindCodeListAdapter.WorkDetailListItemHolder target,
      View source) {
    this.target = target;

    target.addressTv = Utils.findRequiredViewAsType(source, R.id.view_bind_code_list_addressTv, "field 'addressTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.view_bind_code_list_location, "field 'locationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BindCodeListAdapter.WorkDetailListItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.locationTv = null;
  }
}
