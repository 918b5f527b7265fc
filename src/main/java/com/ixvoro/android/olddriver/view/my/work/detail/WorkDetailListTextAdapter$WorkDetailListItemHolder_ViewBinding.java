/*
 * Connects the single text field of a WorkDetailListTextAdapter row holder to its view in the row
 * layout, and nulls it on unbind. The holder reference is cleared first, so a second unbind throws
 * IllegalStateException instead of running again.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkDetailListTextAdapter$WorkDetailListItemHolder_ViewBinding implements Unbinder {
    private WorkDetailListTextAdapter.WorkDetailListItemHolder target;

    public WorkDetailListTextAdapter$WorkDetailListItemHolder_ViewBinding(WorkDetailListTextAdapter.WorkDetailListItemHolder target, View source) {
        this.target = target;

        target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_work_detail_list_content, "field 'contentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkDetailListTextAdapter.WorkDetailListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTv = null;
    }
}
