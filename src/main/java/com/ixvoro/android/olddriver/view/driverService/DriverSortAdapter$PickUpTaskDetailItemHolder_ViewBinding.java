/*
 * Binds a DriverSortAdapter row holder's name text and selection icon to the views with ids
 * sort_name and selectIv, and clears both in unbind. Each lookup fails immediately if its view is
 * missing or of another type.
 */
package com.ixvoro.android.olddriver.view.driverService;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class DriverSortAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private DriverSortAdapter.PickUpTaskDetailItemHolder target;

  public DriverSortAdapter$PickUpTaskDetailItemHolder_ViewBinding(
      DriverSortAdapter.PickUpTaskDetailItemHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sort_name, "field 'nameTv'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.selectIv, "field 'selectIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DriverSortAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.nameTv = null;
    target.selectIv = null;
  }
}
