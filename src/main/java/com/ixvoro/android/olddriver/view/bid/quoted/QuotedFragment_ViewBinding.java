/*
 * Connects the four view fields of a QuotedFragment to the views found by id under a source view,
 * and clears them again on unbind. Each lookup is required, so a missing id or a view of another
 * type fails when binding runs, not later when the field is used.
 */
package com.ixvoro.android.olddriver.view.bid.quoted;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class QuotedFragment_ViewBinding implements Unbinder {
    private QuotedFragment target;

    public QuotedFragment_ViewBinding(QuotedFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_finish_bid_recycle, "field 'recyclerView'", MyRecyclerView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.fragment_bid_goods_status, "field 'tvStatus'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.fragment_bid_goods_order, "field 'tvOrder'", TextView.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuotedFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding may be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.tvStatus = null;
        target.tvOrder = null;
        target.llSelect = null;
    }
}
