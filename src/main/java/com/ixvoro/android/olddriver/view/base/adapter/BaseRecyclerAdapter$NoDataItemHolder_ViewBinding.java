/*
 * ButterKnife binder for the adapter's empty-list holder: the constructor looks up the tip text
 * and picture views in the item view and assigns them to the holder's fields, and unbind clears
 * those fields and the target.
 */
package com.ixvoro.android.olddriver.view.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BaseRecyclerAdapter$NoDataItemHolder_ViewBinding implements Unbinder {
  private BaseRecyclerAdapter.NoDataItemHolder target;

  public BaseRecyclerAdapter$NoDataItemHolder_ViewBinding(BaseRecyclerAdapter.NoDataItemHolder target,
      View source) {
    this.target = target;

    target.tipTv = Utils.findRequiredViewAsType(source, R.id.view_no_data_tip, "field 'tipTv'", TextView.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.view_no_data_pic, "field 'picIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerAdapter.NoDataItemHolder target = this.target;
    // A second unbind call throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.picIv = null;
  }
}
