/*
 * Finds a list row's three required text views and stores them in the holder's fields. Unbind
 * clears those fields and works only once: a second call throws because target is already null.
 */
package com.ixvoro.android.olddriver.view.my.certification.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class LinkCertifitionAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
    private LinkCertifitionAdapter.PickUpTaskDetailItemHolder target;

    public LinkCertifitionAdapter$PickUpTaskDetailItemHolder_ViewBinding(LinkCertifitionAdapter.PickUpTaskDetailItemHolder target, View source) {
        this.target = target;

        // The quoted field names go into the error thrown when a view is missing or has the wrong
        // type.
        target.stausTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_status, "field 'stausTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_tip, "field 'tipTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving, "field 'nameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LinkCertifitionAdapter.PickUpTaskDetailItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stausTv = null;
        target.tipTv = null;
        target.nameTv = null;

    }
}
