/*
 * Connects a text-field row holder to its five views and later disconnects them: label, editable
 * content, description, reason and delete icon. The lookups run once in the constructor, and
 * unbind can run once.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkDetailListEditAdapter$WorkDetailListEditTextItemHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null as the cleared marker.
     */
    private WorkDetailListEditAdapter.WorkDetailListEditTextItemHolder target;

    public WorkDetailListEditAdapter$WorkDetailListEditTextItemHolder_ViewBinding(WorkDetailListEditAdapter.WorkDetailListEditTextItemHolder target, View view) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_edit_name, "field 'nameTv'", TextView.class);
        // Requested as an EditText, so the content view in the row layout must be one or the
        // lookup throws.
        target.contentTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_edit_content, "field 'contentTv'", EditText.class);
        target.describeTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_check_list_describe, "field 'describeTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_reason, "field 'reasonTv'", TextView.class);
        target.deleteBtn = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_edit_delete, "field 'deleteBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkDetailListEditAdapter.WorkDetailListEditTextItemHolder target = this.target;
        // Thrown on the second call, since the first has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder keeps no views of the row.
        target.nameTv = null;
        target.contentTv = null;
        target.describeTv = null;
        target.reasonTv = null;
        target.deleteBtn = null;
    }
}
