/*
 * Wires the five view fields of a SearchDriverAdapter item holder from an inflated row and clears
 * them again; the constructor runs once before unbind, and unbind may run only once.
 */
package com.ixvoro.android.olddriver.view.bid.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class SearchDriverAdapter$FirstPageItemHolder_ViewBinding implements Unbinder {
    private SearchDriverAdapter.FirstPageItemHolder target;

    public SearchDriverAdapter$FirstPageItemHolder_ViewBinding(SearchDriverAdapter.FirstPageItemHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view has
        // another type, so layout and holder must agree.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_select_driver_name, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.item_select_driver_phone, "field 'phoneTv'", TextView.class);
        target.idCardTv = Utils.findRequiredViewAsType(source, R.id.item_select_idCard_status, "field 'idCardTv'", TextView.class);
        target.driverTv = Utils.findRequiredViewAsType(source, R.id.item_select_driver_status, "field 'driverTv'", TextView.class);
        target.bidLl = Utils.findRequiredViewAsType(source, R.id.item_select_driver_task_Ll, "field 'bidLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchDriverAdapter.FirstPageItemHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.phoneTv = null;
        target.idCardTv = null;
        target.driverTv = null;
        target.bidLl = null;
    }
}
