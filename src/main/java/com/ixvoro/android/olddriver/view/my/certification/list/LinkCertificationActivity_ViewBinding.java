/*
 * Binds the activity's four views by id and sends clicks on the save button to the activity's
 * onClick; unbind undoes all of it. Every lookup is required, so a missing view or a wrong type
 * fails at bind time, and the error names the field.
 */
package com.ixvoro.android.olddriver.view.my.certification.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class LinkCertificationActivity_ViewBinding implements Unbinder {
    private LinkCertificationActivity target;
    /**
     * Kept so unbind can still remove the click listener after the target's field has been
     * cleared.
     */
    private View saveView;

    public LinkCertificationActivity_ViewBinding(final LinkCertificationActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_certification_upload_toolbar, "field 'toolbar'", Toolbar.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_certification_recycleView, "field 'myRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_certification_upload_save, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, R.id.activity_certification_upload_save, "field 'saveBtn'", Button.class);
        saveView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
        // on save reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.saveLl = Utils.findRequiredViewAsType(source, R.id.activity_certification_upload_saveLl, "field 'saveLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LinkCertificationActivity target = this.target;
        // Unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.myRecyclerView = null;
        target.saveBtn = null;
        target.saveLl = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
