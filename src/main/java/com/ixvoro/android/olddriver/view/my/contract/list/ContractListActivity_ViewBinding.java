/*
 * Looks up the activity's recycler view, toolbar and date label by id and assigns them to its
 * fields; unbind nulls those fields and throws if it is called a second time.
 */
package com.ixvoro.android.olddriver.view.my.contract.list;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ContractListActivity_ViewBinding implements Unbinder {
    private ContractListActivity target;

    public ContractListActivity_ViewBinding(ContractListActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the view is missing or is not of the given
        // class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_contact_management_recycleView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_contact_management_toolbar, "field 'toolbar'", Toolbar.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_contract_item_title_date, "field 'dateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ContractListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that the next unbind call fails.
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.dateTv = null;
    }
}
