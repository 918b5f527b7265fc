/*
 * Fills the five TextView fields of OtherCertifitionAdapter's item holder from an item view, and
 * clears them again on unbind. Each lookup throws when the id is missing or the view is not a
 * TextView. unbind can run only once and throws IllegalStateException after that.
 */
package com.ixvoro.android.olddriver.view.my.organization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OtherCertifitionAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private OtherCertifitionAdapter.PickUpTaskDetailItemHolder target;

  public OtherCertifitionAdapter$PickUpTaskDetailItemHolder_ViewBinding(
      OtherCertifitionAdapter.PickUpTaskDetailItemHolder target, View source) {
    this.target = target;

    // The holder attaches click listeners to upload and getFileTv right after binding, so these
    // lookups must succeed before that happens.
    target.stausTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_status, "field 'stausTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_tip, "field 'tipTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving, "field 'nameTv'", TextView.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_upload, "field 'upload'", TextView.class);
    target.getFileTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_get_file, "field 'getFileTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which is what marks
    // the binding as released.
    OtherCertifitionAdapter.PickUpTaskDetailItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stausTv = null;
    target.tipTv = null;
    target.nameTv = null;
    target.upload = null;
    target.getFileTv = null;
  }
}
