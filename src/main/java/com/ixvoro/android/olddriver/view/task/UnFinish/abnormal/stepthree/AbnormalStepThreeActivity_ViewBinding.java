/*
 * Connects the step-three screen's fields to its layout. The constructor finds each required view
 * in source, assigns it to the activity's field and wires both buttons to the activity's single
 * onClick. unbind reverses this: it nulls the fields, detaches the two listeners and marks itself
 * cleared, so a second call throws.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepThreeActivity_ViewBinding implements Unbinder {
    private AbnormalStepThreeActivity target;

    /**
     * Both button views are kept so that unbind can remove their click listeners.
     */
    private View completeBtnView;
    private View uploadBtnView;

    public AbnormalStepThreeActivity_ViewBinding(final AbnormalStepThreeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type; the
        // description string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_three_toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_three_recycleView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_abnormal_upload_step_three_uploadBtn, "field 'continueUploadBtn' and method 'onClick'");
        target.continueUploadBtn = Utils.castView(view, R.id.activity_abnormal_upload_step_three_uploadBtn, "field 'continueUploadBtn'", Button.class);
        uploadBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks; both buttons reach the same
        // onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_abnormal_upload_step_three_completeBtn, "field 'completeBtn' and method 'onClick'");
        target.completeBtn = Utils.castView(view, R.id.activity_abnormal_upload_step_three_completeBtn, "field 'completeBtn'", Button.class);
        completeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.btnLl = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_threeLl, "field 'btnLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AbnormalStepThreeActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.continueUploadBtn = null;
        target.completeBtn = null;
        target.btnLl = null;

        // Removing the listeners stops the button views from holding a reference back to the
        // activity.
        uploadBtnView.setOnClickListener(null);
        uploadBtnView = null;
        completeBtnView.setOnClickListener(null);
        completeBtnView = null;
    }
}
