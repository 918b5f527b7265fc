/*
 * Binds the five TextViews of one exception-list row from the row's root view into the holder's
 * fields. unbind sets those fields back to null and throws if it is called a second time.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ExceptionListAdapter$ExceptionListItemHolder_ViewBinding implements Unbinder {
  private ExceptionListAdapter.ExceptionListItemHolder target;

  public ExceptionListAdapter$ExceptionListItemHolder_ViewBinding(ExceptionListAdapter.ExceptionListItemHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all five ids or binding fails while
    // the holder is constructed.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'dateTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.view_exception_list_item_start_point, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.view_exception_list_item_end_point, "field 'endTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.view_exception_list_item_count, "field 'countTv'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ExceptionListAdapter.ExceptionListItemHolder target = this.target;
    // The stored target is cleared right after this check, so only the first unbind clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.startTv = null;
    target.endTv = null;
    target.countTv = null;
    target.tvCode = null;
  }
}
