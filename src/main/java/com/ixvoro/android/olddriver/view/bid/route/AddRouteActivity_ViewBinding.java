/*
 * Binds the toolbar, both city grids and the submit button of an AddRouteActivity, and passes
 * submit clicks to its onClick. unbind clears the fields and detaches the click listener; it may
 * run only once, because a second call finds target null and throws.
 */
package com.ixvoro.android.olddriver.view.bid.route;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AddRouteActivity_ViewBinding implements Unbinder {
    private AddRouteActivity target;
    private View submitView;

    public AddRouteActivity_ViewBinding(final AddRouteActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_add_route_toolbar, "field 'toolbar'", Toolbar.class);
        target.startRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_add_route_start_recycle, "field 'startRecycleView'", RecyclerView.class);
        target.endRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_add_route_end_recycle, "field 'endRecycleView'", RecyclerView.class);
        // One lookup serves both the submitBtn field and the click handler, and the view is kept
        // so that unbind can remove the listener.
        submitView = Utils.findRequiredView(source, R.id.activity_add_route_submit, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(submitView, R.id.activity_add_route_submit, "field 'submitBtn'", Button.class);
        // The debouncing listener lets a rapid repeat click be ignored instead of calling onClick
        // twice.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddRouteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.startRecycleView = null;
        target.endRecycleView = null;
        target.submitBtn = null;

        // Detaching the listener stops a late click from calling onClick on the released activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
