/*
 * Connects the option row holder to its radio button found by id when a row view is created, and
 * clears that field again when unbind is called.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.R;

public class WorkCheckListOptionAdapter$WorkDetailListItemHolder_ViewBinding implements Unbinder {
  private WorkCheckListOptionAdapter.WorkDetailListItemHolder target;

  public WorkCheckListOptionAdapter$WorkDetailListItemHolder_ViewBinding(WorkCheckListOptionAdapter.WorkDetailListItemHolder target,
      View source) {
    this.target = target;

    // Stops with an exception if the row layout has no view with this id or the view is not a
    // RadioButton.
    target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.item_work_detail_check_option, "field 'chooseBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    WorkCheckListOptionAdapter.WorkDetailListItemHolder target = this.target;
    // A second unbind is refused, because the stored target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseBtn = null;
  }
}
