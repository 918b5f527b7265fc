/*
 * Connects the scan-code row holder to its nine views and later disconnects them: the nested code
 * list, code input, scan and add icons, the row holding the input, label, tip, description and
 * reason. The lookups run once in the constructor, before the holder attaches its own listeners to
 * these views. unbind clears the nine fields and can run only once.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkDetailListEditAdapter$WorkDetailMutiTextItemHolder_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and the single unbind call.
     */
    private WorkDetailListEditAdapter.WorkDetailMutiTextItemHolder target;

    public WorkDetailListEditAdapter$WorkDetailMutiTextItemHolder_ViewBinding(WorkDetailListEditAdapter.WorkDetailMutiTextItemHolder target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.activity_work_detail_recycleView, "field 'recyclerView'", RecyclerView.class);
        // Requested as an EditText, so a different view class under this id makes the lookup
        // throw.
        target.codeEt = Utils.findRequiredViewAsType(view, R.id.activity_work_detail_search, "field 'codeEt'", EditText.class);
        target.scanIv = Utils.findRequiredViewAsType(view, R.id.activity_work_detail_scan, "field 'scanIv'", ImageView.class);
        // Requested as a LinearLayout, which the holder shows or hides as a whole.
        target.searchLl = Utils.findRequiredViewAsType(view, R.id.activity_work_detail_searchLl, "field 'searchLl'", LinearLayout.class);
        target.scanNameTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_scan, "field 'scanNameTv'", TextView.class);
        target.addBtn = Utils.findRequiredViewAsType(view, R.id.activity_work_detail_add, "field 'addBtn'", ImageView.class);
        target.tipTv = Utils.findRequiredViewAsType(view, R.id.activity_work_detail_tip, "field 'tipTv'", TextView.class);
        // The same describe id that the other holders use.
        target.describeTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_check_list_describe, "field 'describeTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(view, R.id.item_work_detail_list_scan_reason, "field 'reasonTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkDetailListEditAdapter.WorkDetailMutiTextItemHolder target = this.target;
        // Thrown when unbind runs a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same nine fields the constructor filled.
        target.recyclerView = null;
        target.codeEt = null;
        target.scanIv = null;
        target.searchLl = null;
        target.scanNameTv = null;
        target.addBtn = null;
        target.tipTv = null;
        target.describeTv = null;
        target.reasonTv = null;
    }
}
