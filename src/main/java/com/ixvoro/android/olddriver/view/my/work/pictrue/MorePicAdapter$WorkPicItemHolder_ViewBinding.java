/*
 * Connects the picture holder's image and abnormal-marker fields to the views inside one grid
 * cell, and nulls them on unbind. A missing or wrongly typed view makes binding fail with the
 * quoted field name.
 */
package com.ixvoro.android.olddriver.view.my.work.pictrue;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MorePicAdapter$WorkPicItemHolder_ViewBinding implements Unbinder {
  private MorePicAdapter.WorkPicItemHolder target;

  public MorePicAdapter$WorkPicItemHolder_ViewBinding(MorePicAdapter.WorkPicItemHolder target,
      View source) {
    this.target = target;

    target.picIv = Utils.findRequiredViewAsType(source, R.id.view_work_order_pic, "field 'picIv'", ImageView.class);
    target.abnormalIv = Utils.findRequiredViewAsType(source, R.id.view_work_order_abnormal, "field 'abnormalIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MorePicAdapter.WorkPicItemHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.abnormalIv = null;
  }
}
