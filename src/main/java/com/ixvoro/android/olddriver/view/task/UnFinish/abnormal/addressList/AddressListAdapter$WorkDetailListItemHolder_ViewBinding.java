/*
 * Fills a WorkDetailListItemHolder's checkbox and three text fields from the row view by id, and
 * unbind sets them back to null.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AddressListAdapter$WorkDetailListItemHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.WorkDetailListItemHolder target;

  public AddressListAdapter$WorkDetailListItemHolder_ViewBinding(AddressListAdapter.WorkDetailListItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the given field, if the row layout lacks the id or the view has
    // another type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_pick_deliver_list_cb, "field 'checkBox'", CheckBox.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_pick_deliver_list_address, "field 'addressTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.item_pick_deliver_list_code, "field 'codeTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.item_pick_deliver_list_number, "field 'numberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressListAdapter.WorkDetailListItemHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.addressTv = null;
    target.codeTv = null;
    target.numberTv = null;
  }
}
