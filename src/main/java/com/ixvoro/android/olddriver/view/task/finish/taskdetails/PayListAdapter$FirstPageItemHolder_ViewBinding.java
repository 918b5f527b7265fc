/*
 * Looks up the four TextViews of a payment row in the given source view and stores them in a
 * FirstPageItemHolder; unbind clears them again. findRequiredViewAsType fails, naming the quoted
 * field, when a view is absent or of another type. unbind may run only once: the holder reference
 * is cleared first, so a second call throws IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class PayListAdapter$FirstPageItemHolder_ViewBinding implements Unbinder {
  private PayListAdapter.FirstPageItemHolder holder;

  public PayListAdapter$FirstPageItemHolder_ViewBinding(PayListAdapter.FirstPageItemHolder holder,
      View source) {
    this.holder = holder;

    holder.nameTv = Utils.findRequiredViewAsType(source, R.id.completed_task_detail_pay_item_name, "field 'nameTv'", TextView.class);
    holder.countTv = Utils.findRequiredViewAsType(source, R.id.completed_task_detail_pay_item_count, "field 'countTv'", TextView.class);
    holder.timeTv = Utils.findRequiredViewAsType(source, R.id.completed_task_detail_pay_item_time, "field 'timeTv'", TextView.class);
    holder.codeTv = Utils.findRequiredViewAsType(source, R.id.completed_task_detail_pay_item_code, "field 'codeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PayListAdapter.FirstPageItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.nameTv = null;
    holder.countTv = null;
    holder.timeTv = null;
    holder.codeTv = null;
  }
}
