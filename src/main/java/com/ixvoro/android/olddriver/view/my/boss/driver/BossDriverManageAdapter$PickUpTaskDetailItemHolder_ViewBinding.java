/*
 * Assigns the five text views of a driver list row to the holder's fields by id: status, license,
 * content and the two action buttons. A missing view or a view of the wrong type fails with a
 * message naming the field. unbind clears all five fields and may run only once.
 */
package com.ixvoro.android.olddriver.view.my.boss.driver;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BossDriverManageAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private BossDriverManageAdapter.PickUpTaskDetailItemHolder target;

  public BossDriverManageAdapter$PickUpTaskDetailItemHolder_ViewBinding(
      BossDriverManageAdapter.PickUpTaskDetailItemHolder target, View source) {
    this.target = target;

    target.stausTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_status, "field 'stausTv'", TextView.class);
    target.licenseTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_license, "field 'licenseTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_content, "field 'contentTv'", TextView.class);
    target.oneBtn = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_oneBtn, "field 'oneBtn'", TextView.class);
    target.twoBtn = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_twoBtn, "field 'twoBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BossDriverManageAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind take the exception path above.
    this.target = null;

    target.stausTv = null;
    target.licenseTv = null;
    target.contentTv = null;
    target.oneBtn = null;
    target.twoBtn = null;
  }
}
