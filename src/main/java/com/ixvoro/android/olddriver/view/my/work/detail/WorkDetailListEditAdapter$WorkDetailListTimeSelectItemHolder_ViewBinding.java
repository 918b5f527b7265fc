/*
 * Connects a date-and-hour row holder to its five views by id and later disconnects them. The
 * constructor does all the lookups once, and unbind clears them and cannot be repeated.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkDetailListEditAdapter$WorkDetailListTimeSelectItemHolder_ViewBinding implements Unbinder {

    /**
     * Null only after unbind has run.
     */
    private WorkDetailListEditAdapter.WorkDetailListTimeSelectItemHolder target;

    /**
     * Each required lookup throws, naming the quoted field, if the id is missing or the view has
     * another class.
     */
    public WorkDetailListEditAdapter$WorkDetailListTimeSelectItemHolder_ViewBinding(WorkDetailListEditAdapter.WorkDetailListTimeSelectItemHolder target, View view) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_time_select_name, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_time_select_time, "field 'timeTv'", TextView.class);
        // The hour view is a separate TextView from the date view, so the row layout needs both
        // ids.
        target.hourTimeTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_time_select_hour, "field 'hourTimeTv'", TextView.class);
        target.describeTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_check_list_describe, "field 'describeTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_time_reason, "field 'reasonTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkDetailListEditAdapter.WorkDetailListTimeSelectItemHolder target = this.target;
        // A repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all five fields that the constructor set.
        target.nameTv = null;
        target.timeTv = null;
        target.hourTimeTv = null;
        target.describeTv = null;
        target.reasonTv = null;
    }
}
