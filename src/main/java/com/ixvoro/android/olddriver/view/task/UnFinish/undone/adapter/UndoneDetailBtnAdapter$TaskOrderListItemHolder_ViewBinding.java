/*
 * Attaches the label TextView and its container LinearLayout in a task button row to the holder's
 * nameTv and sureLl fields, and clears them on unbind.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class UndoneDetailBtnAdapter$TaskOrderListItemHolder_ViewBinding implements Unbinder {

    private UndoneDetailBtnAdapter.TaskOrderListItemHolder target;

    public UndoneDetailBtnAdapter$TaskOrderListItemHolder_ViewBinding(UndoneDetailBtnAdapter.TaskOrderListItemHolder target,
                                                                      View source) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_sureBtn, "field 'nameTv'", TextView.class);
        // Each lookup throws if its id is absent from the row or has a different view type. The
        // quoted field name is used in that message.
        target.sureLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_sureLl, "field 'sureLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UndoneDetailBtnAdapter.TaskOrderListItemHolder target = this.target;
        // The target is cleared before the fields are, so any later unbind call throws instead of
        // running on a detached holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.sureLl = null;
    }
}
