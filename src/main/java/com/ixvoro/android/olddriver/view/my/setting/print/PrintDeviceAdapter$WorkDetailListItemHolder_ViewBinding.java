/*
 * Connects a list row's five TextView fields to views found by id in the row's layout, and later
 * clears them again. The constructor fills the holder's fields at once and fails if any required
 * view is missing. unbind may run only once, because the cleared target makes a second call throw.
 */
package com.ixvoro.android.olddriver.view.my.setting.print;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class PrintDeviceAdapter$WorkDetailListItemHolder_ViewBinding implements Unbinder {
  private PrintDeviceAdapter.WorkDetailListItemHolder target;

  public PrintDeviceAdapter$WorkDetailListItemHolder_ViewBinding(
      PrintDeviceAdapter.WorkDetailListItemHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_print_device_name, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.item_print_device_code, "field 'codeTv'", TextView.class);
    target.defaultBtn = Utils.findRequiredViewAsType(source, R.id.item_select_print_defaultBtn, "field 'defaultBtn'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.item_select_print_deleteBtn, "field 'deleteBtn'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.item_print_device_tip, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PrintDeviceAdapter.WorkDetailListItemHolder target = this.target;
    // A null target means unbind already ran, so a repeat call is reported instead of being
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.codeTv = null;
    target.defaultBtn = null;
    target.deleteBtn = null;
    target.tipTv = null;
  }
}
