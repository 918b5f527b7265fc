/*
 * Connects the row holder of BluePrintListAdapter to its layout by finding four views by id and
 * storing them in the holder fields; unbind clears them again. The selectCb field is an ImageView
 * here, not a CheckBox.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BluePrintListAdapter$WorkDetailListItemHolder_ViewBinding implements Unbinder {
  private BluePrintListAdapter.WorkDetailListItemHolder target;

  public BluePrintListAdapter$WorkDetailListItemHolder_ViewBinding(
      BluePrintListAdapter.WorkDetailListItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_select_print_name, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_select_print_code, "field 'addressTv'", TextView.class);
    target.selectCb = Utils.findRequiredViewAsType(source, R.id.item_select_print_check, "field 'selectCb'", ImageView.class);
    target.printRl = Utils.findRequiredViewAsType(source, R.id.item_select_printRl, "field 'printRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BluePrintListAdapter.WorkDetailListItemHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.addressTv = null;
    target.selectCb = null;
    target.printRl = null;
  }
}
