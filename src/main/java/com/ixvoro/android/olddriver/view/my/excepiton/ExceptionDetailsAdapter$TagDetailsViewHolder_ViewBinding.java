/*
 * Binds the time and task code text views of the top tag row, found under the ids tv_time and
 * tv_code, and unbind releases both.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ExceptionDetailsAdapter$TagDetailsViewHolder_ViewBinding implements Unbinder {
  private ExceptionDetailsAdapter.TagDetailsViewHolder target;

  public ExceptionDetailsAdapter$TagDetailsViewHolder_ViewBinding(
      ExceptionDetailsAdapter.TagDetailsViewHolder target, View source) {
    this.target = target;

    // tv_time is also an id in the line exception layout; each lookup searches only inside its own
    // row's source view, so the shared id does not collide.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ExceptionDetailsAdapter.TagDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvCode = null;
  }
}
