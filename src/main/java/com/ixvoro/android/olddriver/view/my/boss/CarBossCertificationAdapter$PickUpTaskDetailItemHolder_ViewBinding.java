/*
 * Connects the four TextView fields of a certification row holder to views in the row layout, and
 * nulls them again on unbind. Each lookup throws if the id is absent or the view is not a
 * TextView, and the quoted field name goes into the error message.
 */
package com.ixvoro.android.olddriver.view.my.boss;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CarBossCertificationAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private CarBossCertificationAdapter.PickUpTaskDetailItemHolder target;

  public CarBossCertificationAdapter$PickUpTaskDetailItemHolder_ViewBinding(CarBossCertificationAdapter.PickUpTaskDetailItemHolder target, View source) {
    this.target = target;

    target.stausTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_status, "field 'stausTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_tip, "field 'tipTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving, "field 'nameTv'", TextView.class);
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_upload, "field 'uploadBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CarBossCertificationAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.stausTv = null;
    target.tipTv = null;
    target.nameTv = null;
    target.uploadBtn = null;
  }
}
