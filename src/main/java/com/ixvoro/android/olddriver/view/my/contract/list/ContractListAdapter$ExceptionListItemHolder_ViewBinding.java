/*
 * Assigns the four text views of a contract list row to ExceptionListItemHolder's fields and fails
 * with a descriptive message if an id is missing. unbind releases the fields once and rejects a
 * second call with IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.my.contract.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ContractListAdapter$ExceptionListItemHolder_ViewBinding implements Unbinder {
    private ContractListAdapter.ExceptionListItemHolder target;

    public ContractListAdapter$ExceptionListItemHolder_ViewBinding(ContractListAdapter.ExceptionListItemHolder target,
                                                                   View source) {
        this.target = target;

        // The quoted description names the field in the error thrown when the id is absent or the
        // view has the wrong type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_contract_item_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_contract_item_date, "field 'tvDate'", TextView.class);
        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_contract_item_name_type, "field 'tvNameType'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_contract_item_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        ContractListAdapter.ExceptionListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDate = null;
        target.tvNameType = null;
        target.tvStatus = null;
    }
}
