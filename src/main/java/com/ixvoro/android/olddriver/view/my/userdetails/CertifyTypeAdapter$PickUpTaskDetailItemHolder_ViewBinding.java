/*
 * Connects the two TextViews of one certification-status row to the fields of CertifyTypeAdapter's
 * row holder, and clears those fields on unbind.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CertifyTypeAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private CertifyTypeAdapter.PickUpTaskDetailItemHolder target;

  public CertifyTypeAdapter$PickUpTaskDetailItemHolder_ViewBinding(CertifyTypeAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    // The id lookups require both views to exist under source with TextView type; otherwise the
    // constructor throws.
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_user_detail_top_name, "field 'nameTv'", TextView.class);
    target.roundTv = Utils.findRequiredViewAsType(source, R.id.item_user_detail_top_round, "field 'roundTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CertifyTypeAdapter.PickUpTaskDetailItemHolder target = this.target;
    // The holder reference is cleared at the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.roundTv = null;
  }
}
