/*
 * Fills the seven view fields of a DriverAdapter row holder from the row view, and clears them
 * again in unbind. Each lookup fails at once when its id is missing from the layout or the view
 * has another type; the quoted field names appear only in that failure message.
 */
package com.ixvoro.android.olddriver.view.driverService;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class DriverAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private DriverAdapter.PickUpTaskDetailItemHolder target;

  public DriverAdapter$PickUpTaskDetailItemHolder_ViewBinding(
      DriverAdapter.PickUpTaskDetailItemHolder target, View source) {
    // Stored so unbind can reach the same holder; unbind sets it back to null.
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.addTv, "field 'addTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'distanceTv'", TextView.class);
    target.serviceTypeTv = Utils.findRequiredViewAsType(source, R.id.serviceTypeTv, "field 'serviceTypeTv'", TextView.class);
    target.businessTypeTv = Utils.findRequiredViewAsType(source, R.id.businessTypeTv, "field 'businessTypeTv'", TextView.class);
    target.favorablePriceTv = Utils.findRequiredViewAsType(source, R.id.favorablePriceTv, "field 'favorablePriceTv'", TextView.class);
    target.navigationTv = Utils.findRequiredViewAsType(source, R.id.navigationTv, "field 'navigationTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DriverAdapter.PickUpTaskDetailItemHolder target = this.target;
    // Calling unbind twice throws, since the first call already cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.tvLocation = null;
    target.addTv = null;
    target.distanceTv = null;
    target.serviceTypeTv = null;
    target.businessTypeTv = null;
    target.favorablePriceTv = null;
    target.navigationTv = null;
  }
}
