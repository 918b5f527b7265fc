/*
 * Wires one business group row holder to its code text view and its nested RecyclerView, both
 * looked up by id in the inflated row. The constructor throws if a view is missing or has the
 * wrong type. unbind nulls both fields and throws on a second call, because the target is already
 * cleared by then.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepThreeGoodsListAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private AbnormalStepThreeGoodsListAdapter.PickUpTaskDetailItemHolder target;

  public AbnormalStepThreeGoodsListAdapter$PickUpTaskDetailItemHolder_ViewBinding(AbnormalStepThreeGoodsListAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_goods_code, "field 'nameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_goods_RecycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbnormalStepThreeGoodsListAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.recyclerView = null;
  }
}
