/*
 * Binds an OilSelectAdapter row holder's name TextView to item_task_select_name and clears it in
 * unbind. The lookup fails immediately if the view is missing or not a TextView.
 */
package com.ixvoro.android.olddriver.view.driverService;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OilSelectAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private OilSelectAdapter.PickUpTaskDetailItemHolder target;

  public OilSelectAdapter$PickUpTaskDetailItemHolder_ViewBinding(
      OilSelectAdapter.PickUpTaskDetailItemHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_task_select_name, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OilSelectAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field, so a repeated unbind reaches the check and throws.
    this.target = null;

    target.nameTv = null;
  }
}
