/*
 * Binds the code text and delete icon of a WorkScanCodeAdapter row to its layout, and nulls both
 * on unbind. The holder attaches the delete click listener itself, so unbind has no listener to
 * remove. A second unbind throws IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkScanCodeAdapter$WorkDetailListItemHolder_ViewBinding implements Unbinder {
    private WorkScanCodeAdapter.WorkDetailListItemHolder target;

    public WorkScanCodeAdapter$WorkDetailListItemHolder_ViewBinding(WorkScanCodeAdapter.WorkDetailListItemHolder target, View source) {
        this.target = target;

        target.codeTv = Utils.findRequiredViewAsType(source, R.id.item_work_detail_scan_code, "field 'codeTv'", TextView.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.item_work_detail_scan_delete, "field 'deleteBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkScanCodeAdapter.WorkDetailListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeTv = null;
        target.deleteBtn = null;
    }
}
