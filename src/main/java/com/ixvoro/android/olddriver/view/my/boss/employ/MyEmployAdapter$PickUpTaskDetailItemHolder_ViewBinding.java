/*
 * Fills the six TextView fields of MyEmployAdapter.PickUpTaskDetailItemHolder from one
 * item_boss_car_list row view, and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor runs this before that constructor attaches click listeners to oneBtn and twoBtn, so
 * those fields are set by then.
 */
package com.ixvoro.android.olddriver.view.my.boss.employ;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MyEmployAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private MyEmployAdapter.PickUpTaskDetailItemHolder target;

  public MyEmployAdapter$PickUpTaskDetailItemHolder_ViewBinding(MyEmployAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the quoted field
    // name in the message.
    target.stausTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_status, "field 'stausTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_date, "field 'dateTv'", TextView.class);
    target.licenseTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_license, "field 'licenseTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_content, "field 'contentTv'", TextView.class);
    target.oneBtn = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_oneBtn, "field 'oneBtn'", TextView.class);
    target.twoBtn = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_twoBtn, "field 'twoBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEmployAdapter.PickUpTaskDetailItemHolder target = this.target;
    // A second unbind throws, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stausTv = null;
    target.dateTv = null;
    target.licenseTv = null;
    target.contentTv = null;
    target.oneBtn = null;
    target.twoBtn = null;
  }
}
