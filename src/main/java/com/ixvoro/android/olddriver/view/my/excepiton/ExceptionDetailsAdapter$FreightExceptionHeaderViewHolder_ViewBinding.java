/*
 * Wires the freight header row's location text and arrow icon into its holder. ButterKnife.bind in
 * the holder's constructor finds this class by its name and calls the constructor. unbind later
 * clears the same two fields.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ExceptionDetailsAdapter$FreightExceptionHeaderViewHolder_ViewBinding implements Unbinder {
  private ExceptionDetailsAdapter.FreightExceptionHeaderViewHolder target;

  public ExceptionDetailsAdapter$FreightExceptionHeaderViewHolder_ViewBinding(ExceptionDetailsAdapter.FreightExceptionHeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or if the view found there has
    // another type, so the header layout must contain both ids with matching view types.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.imArrow = Utils.findRequiredViewAsType(source, R.id.im_arrow, "field 'imArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExceptionDetailsAdapter.FreightExceptionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.imArrow = null;
  }
}
