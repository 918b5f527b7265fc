/*
 * Connects the activity's toolbar and details list fields to views found in the given source view,
 * and sets those fields back to null when unbind is called.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ExceptionDetailsActivity_ViewBinding implements Unbinder {
    private ExceptionDetailsActivity target;

    public ExceptionDetailsActivity_ViewBinding(ExceptionDetailsActivity target, View source) {
        this.target = target;

        // The required lookup fails with an exception if the id is absent or the view has another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvDetails = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExceptionDetailsActivity target = this.target;
        // Calling unbind a second time throws. Clearing target first is what marks the binding as
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.rvDetails = null;
    }
}
