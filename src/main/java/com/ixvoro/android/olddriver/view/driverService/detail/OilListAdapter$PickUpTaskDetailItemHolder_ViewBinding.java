/*
 * Copies the name and price TextViews of an oil list row from the inflated row into the holder's
 * fields, and clears them again on unbind. A missing view, or one of another type, makes the
 * lookup throw.
 */
package com.ixvoro.android.olddriver.view.driverService.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OilListAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
    private OilListAdapter.PickUpTaskDetailItemHolder target;

    public OilListAdapter$PickUpTaskDetailItemHolder_ViewBinding(OilListAdapter.PickUpTaskDetailItemHolder target, View source) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    }

    @Override
    public void unbind() {
        OilListAdapter.PickUpTaskDetailItemHolder target = this.target;
        // unbind may run only once, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.priceTv = null;
    }
}
