/*
 * Fills the row holder's four text fields from the row layout and clears them on unbind; the
 * holder sets the button listener itself, so no clicks are wired here.
 */
package com.ixvoro.android.olddriver.view.my.organization.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OrgListForDriverAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private OrgListForDriverAdapter.PickUpTaskDetailItemHolder target;

  public OrgListForDriverAdapter$PickUpTaskDetailItemHolder_ViewBinding(OrgListForDriverAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    this.target = target;

    // Every field is required: a missing id or a view that isn't a TextView throws with the field
    // name in the message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_org_list_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_org_list_time, "field 'timeTv'", TextView.class);
    target.oneBtn = Utils.findRequiredViewAsType(source, R.id.item_org_list_quitBtn, "field 'oneBtn'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.item_org_list_status, "field 'statusTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrgListForDriverAdapter.PickUpTaskDetailItemHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.timeTv = null;
    target.oneBtn = null;
    target.statusTv = null;
  }
}
