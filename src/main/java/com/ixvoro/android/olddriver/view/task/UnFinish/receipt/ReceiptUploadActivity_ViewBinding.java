/*
 * Binds the ReceiptUploadActivity fields to views found in the source view and wires the submit
 * button to the activity's onClick. Each lookup fails if its view is missing or has the wrong
 * type. unbind clears every field and the click listener, and it can run only once.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ReceiptUploadActivity_ViewBinding implements Unbinder {
    private ReceiptUploadActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the submit button.
     */
    private View submitView;

    public ReceiptUploadActivity_ViewBinding(final ReceiptUploadActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_new_receipt_detail_toolbar, "field 'toolbar'", Toolbar.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.activity_new_receipt_detail_date, "field 'dateTv'", TextView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_new_receipt_detail_location, "field 'locationTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.activity_new_receipt_detail_number, "field 'numberTv'", TextView.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_new_receipt_detail_recycleView, "field 'myRecyclerView'", RecyclerView.class);
        // The submit button is looked up once and serves both as the bound field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.activity_new_receipt_detail_submit, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.activity_new_receipt_detail_submit, "field 'submitBtn'", Button.class);
        submitView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps do
        // not start two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.activity_new_receipt_detail_address, "field 'addressTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ReceiptUploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.dateTv = null;
        target.locationTv = null;
        target.numberTv = null;
        target.myRecyclerView = null;
        target.submitBtn = null;
        target.addressTv = null;

        // Removing the listener stops the button from referring to the activity through this
        // binding.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
