/*
 * Fills the five view fields of a WorkDetailListAdapter row holder from the row's inflated layout
 * and clears them again on unbind. Unlike the activity binding, it installs no listeners, because
 * the holder sets its own in its constructor. unbind therefore only nulls fields, and it throws
 * IllegalStateException if called twice.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkDetailListAdapter$WorkDetailListItemHolder_ViewBinding implements Unbinder {
    private WorkDetailListAdapter.WorkDetailListItemHolder target;

    public WorkDetailListAdapter$WorkDetailListItemHolder_ViewBinding(WorkDetailListAdapter.WorkDetailListItemHolder target, View source) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_work_detail_list_name, "field 'nameTv'", TextView.class);
        target.textRecycleView = Utils.findRequiredViewAsType(source, R.id.item_work_detail_list_text, "field 'textRecycleView'", RecyclerView.class);
        // This row lookup uses an id named for the activity layout. That id must still exist
        // inside the row view passed as source, or the lookup fails.
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_more, "field 'moreTv'", TextView.class);
        target.picRecycleView = Utils.findRequiredViewAsType(source, R.id.item_my_work_detail_pic_certificate, "field 'picRecycleView'", RecyclerView.class);
        target.morePicTv = Utils.findRequiredViewAsType(source, R.id.item_my_work_detail_pic_more, "field 'morePicTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkDetailListAdapter.WorkDetailListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.textRecycleView = null;
        target.moreTv = null;
        target.picRecycleView = null;
        target.morePicTv = null;
    }
}
