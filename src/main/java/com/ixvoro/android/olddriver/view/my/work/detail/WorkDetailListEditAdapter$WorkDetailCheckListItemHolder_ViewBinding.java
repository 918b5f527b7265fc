/*
 * Connects a check-list row holder to the views of its inflated row and later disconnects them.
 * The constructor fills the holder's six view fields by id, and unbind clears the same six and can
 * run only once per binding object.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkDetailListEditAdapter$WorkDetailCheckListItemHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields are filled. unbind sets this to null, which marks the binding as
     * spent.
     */
    private WorkDetailListEditAdapter.WorkDetailCheckListItemHolder target;

    /**
     * Each lookup throws if the id is missing from the row or the view has another class, and the
     * quoted string names the field in that error.
     */
    public WorkDetailListEditAdapter$WorkDetailCheckListItemHolder_ViewBinding(WorkDetailListEditAdapter.WorkDetailCheckListItemHolder target, View view) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_check_list_name, "field 'nameTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.item_work_detail_check_list_recycleview, "field 'recyclerView'", RecyclerView.class);
        target.remarkTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_check_list_remark, "field 'remarkTv'", TextView.class);
        target.selectTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_check_list_describe_context, "field 'selectTv'", TextView.class);
        // Uses the same describe id as the other holders' bindings, so every row layout must
        // contain a view with that id.
        target.describeTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_check_list_describe, "field 'describeTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_check_reason, "field 'reasonTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkDetailListEditAdapter.WorkDetailCheckListItemHolder target = this.target;
        // A second call throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the holder's references to the row's views.
        target.nameTv = null;
        target.recyclerView = null;
        target.remarkTv = null;
        target.selectTv = null;
        target.describeTv = null;
        target.reasonTv = null;
    }
}
