/*
 * Fills the eight view fields of the car row holder from an inflated row, and nulls them again on
 * unbind. Each binding instance serves one holder, and unbind may run only once.
 */
package com.ixvoro.android.olddriver.view.my.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MyCarAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private MyCarAdapter.PickUpTaskDetailItemHolder target;

  public MyCarAdapter$PickUpTaskDetailItemHolder_ViewBinding(MyCarAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.myCarLl = Utils.findRequiredViewAsType(source, R.id.item_my_car_list_Ll, "field 'myCarLl'", LinearLayout.class);
    target.ivGroupPhoto = Utils.findRequiredViewAsType(source, R.id.item_my_car_pic, "field 'ivGroupPhoto'", ImageView.class);
    target.tvDriverLicense = Utils.findRequiredViewAsType(source, R.id.item_my_car_license, "field 'tvDriverLicense'", TextView.class);
    target.tvDriverState = Utils.findRequiredViewAsType(source, R.id.item_my_car_status, "field 'tvDriverState'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.item_my_car_type, "field 'tvCarType'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.item_my_car_length, "field 'tvLength'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.item_my_car_weight, "field 'tvWeight'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.item_my_car_delete, "field 'deleteBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCarAdapter.PickUpTaskDetailItemHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is detached before its fields are cleared, so this binding holds no reference to the
    // holder afterwards.
    this.target = null;

    target.myCarLl = null;
    target.ivGroupPhoto = null;
    target.tvDriverLicense = null;
    target.tvDriverState = null;
    target.tvCarType = null;
    target.tvLength = null;
    target.tvWeight = null;
    target.deleteBtn = null;
  }
}
