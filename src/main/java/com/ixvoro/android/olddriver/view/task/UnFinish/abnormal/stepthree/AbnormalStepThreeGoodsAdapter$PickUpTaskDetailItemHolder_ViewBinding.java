/*
 * Wires the two text views of one goods row holder to the views with matching ids in the inflated
 * row layout, and detaches them again. The constructor throws if either view is missing or is not
 * a TextView. unbind nulls the holder's fields and works only once: a second call finds no target
 * and throws.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepThreeGoodsAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private AbnormalStepThreeGoodsAdapter.PickUpTaskDetailItemHolder target;

  public AbnormalStepThreeGoodsAdapter$PickUpTaskDetailItemHolder_ViewBinding(AbnormalStepThreeGoodsAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_goods_name, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_goods_number, "field 'numberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AbnormalStepThreeGoodsAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.numberTv = null;
  }
}
