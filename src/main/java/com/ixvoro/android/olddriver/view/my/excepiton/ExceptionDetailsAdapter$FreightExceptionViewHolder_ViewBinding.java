/*
 * Looks up the twelve views of the freight exception detail layout and stores them in the holder's
 * fields; unbind sets the same twelve fields back to null. ButterKnife.bind in the holder's
 * constructor locates this class by name and runs the constructor once per inflated row. Each
 * lookup therefore happens when the view is created, not on every bind.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ExceptionDetailsAdapter$FreightExceptionViewHolder_ViewBinding implements Unbinder {
  private ExceptionDetailsAdapter.FreightExceptionViewHolder target;

  public ExceptionDetailsAdapter$FreightExceptionViewHolder_ViewBinding(
      ExceptionDetailsAdapter.FreightExceptionViewHolder target, View source) {
    // The holder is kept so unbind can reach it later; a null target afterwards marks the binding
    // as cleared.
    this.target = target;

    target.exceptionTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_exception_type, "field 'exceptionTv'", TextView.class);
    target.exceptionNameTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_exception_reason, "field 'exceptionNameTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_remark, "field 'remarkTv'", TextView.class);
    // The view behind deleteTv must be an ImageView, matching the field's declared type; any other
    // type makes the lookup throw instead of returning.
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_delete, "field 'deleteTv'", ImageView.class);
    target.picRecycleView = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_picrecycle, "field 'picRecycleView'", RecyclerView.class);
    target.goodRecycleView = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_goods, "field 'goodRecycleView'", RecyclerView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_exception_time, "field 'timeTv'", TextView.class);
    target.reasonLl = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_exception_reasonLl, "field 'reasonLl'", LinearLayout.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_remarkLl, "field 'remarkLl'", LinearLayout.class);
    target.picLl = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_picLl, "field 'picLl'", LinearLayout.class);
    // The two spacer views use the untyped lookup because the holder declares them as plain View,
    // but they must still exist in the layout or the lookup throws.
    target.spaceTop = Utils.findRequiredView(source, R.id.space_top, "field 'spaceTop'");
    target.spaceBottom = Utils.findRequiredView(source, R.id.space_bottom, "field 'spaceBottom'");
  }

  @Override
  public void unbind() {
    ExceptionDetailsAdapter.FreightExceptionViewHolder target = this.target;
    // A second unbind fails here instead of quietly nulling the fields again, because the first
    // call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exceptionTv = null;
    target.exceptionNameTv = null;
    target.remarkTv = null;
    target.deleteTv = null;
    target.picRecycleView = null;
    target.goodRecycleView = null;
    target.timeTv = null;
    target.reasonLl = null;
    target.remarkLl = null;
    target.picLl = null;
    target.spaceTop = null;
    target.spaceBottom = null;
  }
}
