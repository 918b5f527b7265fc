/*
 * Fills the holder's name text view from the item layout when the holder is bound, and sets it
 * back to null on unbind.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OrderSelectAdapter$AcceptDetailItemHolder_ViewBinding implements Unbinder {
  private OrderSelectAdapter.AcceptDetailItemHolder holder;

  public OrderSelectAdapter$AcceptDetailItemHolder_ViewBinding(
      OrderSelectAdapter.AcceptDetailItemHolder holder,
      View source) {
    this.holder = holder;

    // Throws if the item layout lacks this id or the view found is not a TextView.
    holder.nameTv = Utils.findRequiredViewAsType(source, R.id.item_task_select_name, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSelectAdapter.AcceptDetailItemHolder holder = this.holder;
    // Unbinding twice throws, since the first call cleared the holder reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.nameTv = null;
  }
}
