/*
 * Connects the row holder of BindCodeOrderListAdapter to its layout: the constructor finds seven
 * views in the row by id and stores each in the matching holder field, and unbind clears those
 * fields again.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BindCodeOrderListAdapter$WorkDetailListItemHolder_ViewBinding implements Unbinder {
  private BindCodeOrderListAdapter.WorkDetailListItemHolder target;

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has another type, so
   * the layout and the holder fields must stay in step.
   */
  public BindCodeOrderListAdapter$WorkDetailListItemHolder_ViewBinding(
      BindCodeOrderListAdapter.WorkDetailListItemHolder target, View source) {
    this.target = target;

    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.view_bind_code_order_list_orderCodeTv, "field 'orderCodeTv'", TextView.class);
    target.customerCodeTv = Utils.findRequiredViewAsType(source, R.id.view_bind_code_order_list_customer_CodeTv, "field 'customerCodeTv'", TextView.class);
    target.poCodeTv = Utils.findRequiredViewAsType(source, R.id.view_bind_code_order_list_po_codeTv, "field 'poCodeTv'", TextView.class);
    target.attrTv = Utils.findRequiredViewAsType(source, R.id.view_bind_code_order_listTv, "field 'attrTv'", TextView.class);
    target.selectCb = Utils.findRequiredViewAsType(source, R.id.view_bind_code_order_list_cb, "field 'selectCb'", CheckBox.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.view_bind_code_order_list_numberTv, "field 'numberTv'", TextView.class);
    target.selectLl = Utils.findRequiredViewAsType(source, R.id.view_bind_code_order_selectLl, "field 'selectLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindCodeOrderListAdapter.WorkDetailListItemHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCodeTv = null;
    target.customerCodeTv = null;
    target.poCodeTv = null;
    target.attrTv = null;
    target.selectCb = null;
    target.numberTv = null;
    target.selectLl = null;
  }
}
