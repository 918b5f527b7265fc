/*
 * Connects a picture-field row holder to its five views by id and later disconnects them. The
 * lookups run once, in the constructor, and unbind may run only once.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkDetailListEditAdapter$WorkDetailListEditPicItemHolder_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, where null means the bindings are cleared.
     */
    private WorkDetailListEditAdapter.WorkDetailListEditPicItemHolder target;

    /**
     * If an id is absent from the view, or points at a view of another class, the lookup throws
     * with the quoted field name in the message.
     */
    public WorkDetailListEditAdapter$WorkDetailListEditPicItemHolder_ViewBinding(WorkDetailListEditAdapter.WorkDetailListEditPicItemHolder target, View view) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_edit_pic_name, "field 'nameTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_edit_number, "field 'numberTv'", TextView.class);
        target.recyclerViewPic = Utils.findRequiredViewAsType(view, R.id.item_work_detail_edit_pic_recycleView, "field 'recyclerViewPic'", RecyclerView.class);
        // Shares the describe id with every other row holder of this adapter.
        target.describeTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_check_list_describe, "field 'describeTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_pic_reason, "field 'reasonTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkDetailListEditAdapter.WorkDetailListEditPicItemHolder target = this.target;
        // A repeated call throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the holder's view fields so it no longer points at the row's views.
        target.nameTv = null;
        target.numberTv = null;
        target.recyclerViewPic = null;
        target.describeTv = null;
        target.reasonTv = null;
    }
}
