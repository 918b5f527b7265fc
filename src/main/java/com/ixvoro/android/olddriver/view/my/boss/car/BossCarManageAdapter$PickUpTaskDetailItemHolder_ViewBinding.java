/*
 * Connects the six TextView fields of a bound-car row holder to views in the row layout, and nulls
 * them on unbind. findRequiredViewAsType throws if an id is absent or the view is not a TextView,
 * and the quoted field name goes into the error message.
 */
package com.ixvoro.android.olddriver.view.my.boss.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BossCarManageAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private BossCarManageAdapter.PickUpTaskDetailItemHolder target;

  public BossCarManageAdapter$PickUpTaskDetailItemHolder_ViewBinding(BossCarManageAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    // The holder's constructor adds click listeners to oneBtn and twoBtn right after this binding
    // runs, so both views must be found here.
    this.target = target;

    target.stausTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_status, "field 'stausTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_date, "field 'dateTv'", TextView.class);
    target.licenseTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_license, "field 'licenseTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_content, "field 'contentTv'", TextView.class);
    target.oneBtn = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_oneBtn, "field 'oneBtn'", TextView.class);
    target.twoBtn = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_twoBtn, "field 'twoBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BossCarManageAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.stausTv = null;
    target.dateTv = null;
    target.licenseTv = null;
    target.contentTv = null;
    target.oneBtn = null;
    target.twoBtn = null;
  }
}
