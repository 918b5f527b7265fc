/*
 * Wires the work-detail screen's layout to WorkDetailActivity. The constructor looks up each
 * required view in source and stores it in a field of the activity. It routes clicks on the save
 * button, the commit button and the call view into the activity's single onClick(View). The three
 * clicked views are also kept here so that unbind can detach their listeners. unbind is meant to
 * run once after construction: it clears the activity's view fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. It is set to null in unbind, which is how a
     * repeated unbind is detected.
     */
    private WorkDetailActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners. Each is
     * set in the constructor and cleared in unbind.
     */
    private View saveBtnView;
    private View commitBtnView;
    private View callView;

    public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup's description string names the field. ButterKnife puts that string into its
        // exception message when the id is missing or the view has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_toolbar, "field 'mToolbar'", Toolbar.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_status, "field 'statusTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_reason, "field 'reasonTv'", TextView.class);
        target.dealTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_deal_time, "field 'dealTimeTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_address, "field 'addressTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_content, "field 'contentTv'", TextView.class);
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_code, "field 'codeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_time, "field 'timeTv'", TextView.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_remark, "field 'remarkTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_name, "field 'nameTv'", TextView.class);
        target.uploadNumberTv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_pic_number, "field 'uploadNumberTv'", TextView.class);
        target.contentRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_content_recycleView, "field 'contentRecycleView'", RecyclerView.class);
        target.editRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_pic_upload, "field 'editRecycleView'", RecyclerView.class);
        // The save button needs both a field and a listener. So the view is found once as a plain
        // View, cast separately for the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.activity_my_work_detail_saveBtn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, R.id.activity_my_work_detail_saveBtn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap reaches onClick once. All three listeners pass the clicked view v, so the
        // shared handler receives which source fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_work_detail_commit, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = Utils.castView(view, R.id.activity_my_work_detail_commit, "field 'commitBtn'", Button.class);
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.btnLl = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_btn, "field 'btnLl'", LinearLayout.class);
        target.picStatusIv = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_status_pic, "field 'picStatusIv'", ImageView.class);
        target.phoneRl = Utils.findRequiredViewAsType(source, R.id.activity_my_work_detail_phoneRl, "field 'phoneRl'", RelativeLayout.class);
        // The call view has no field in the activity. It is looked up only to attach its listener
        // and is kept in callView.
        view = Utils.findRequiredView(source, R.id.activity_my_work_detail_call, "method 'onClick'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WorkDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.mToolbar = null;
        target.statusTv = null;
        target.reasonTv = null;
        target.dealTimeTv = null;
        target.addressTv = null;
        target.contentTv = null;
        target.codeTv = null;
        target.timeTv = null;
        target.remarkTv = null;
        target.nameTv = null;
        target.uploadNumberTv = null;
        target.contentRecycleView = null;
        target.editRecycleView = null;
        target.saveBtn = null;
        target.commitBtn = null;
        target.btnLl = null;
        target.picStatusIv = null;
        target.phoneRl = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
