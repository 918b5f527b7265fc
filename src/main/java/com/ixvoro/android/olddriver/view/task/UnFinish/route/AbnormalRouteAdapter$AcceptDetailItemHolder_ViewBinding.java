/*
 * Binds the two image views of a picture row to the holder's fields and later clears them. The
 * constructor looks up each view by id in the inflated row. unbind drops the references and may
 * run only once.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.route;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalRouteAdapter$AcceptDetailItemHolder_ViewBinding implements Unbinder {
  private AbnormalRouteAdapter.AcceptDetailItemHolder target;

  public AbnormalRouteAdapter$AcceptDetailItemHolder_ViewBinding(
      AbnormalRouteAdapter.AcceptDetailItemHolder target, View source) {
    this.target = target;

    target.uploadIv = Utils.findRequiredViewAsType(source, R.id.upload_pic, "field 'uploadIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AbnormalRouteAdapter.AcceptDetailItemHolder target = this.target;
    // A second unbind call fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadIv = null;
    target.deleteIv = null;
  }
}
