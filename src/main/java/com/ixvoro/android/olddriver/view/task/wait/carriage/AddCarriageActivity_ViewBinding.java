/*
 * Wires AddCarriageActivity to its layout. The constructor finds six required views by id and
 * assigns them to the activity's fields, then attaches click listeners to the confirm button and
 * to the driver and vehicle rows. Each listener calls the activity's single onClick, which tells
 * them apart by view id. unbind clears the fields and detaches the listeners, and it throws if run
 * twice.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;

public class AddCarriageActivity_ViewBinding implements Unbinder {
    private AddCarriageActivity target;

    /**
     * Kept only so unbind can remove the listeners it attached.
     */
    private View sureView;
    private View carLayoutView;
    private View driverLayoutView;

    public AddCarriageActivity_ViewBinding(final AddCarriageActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_add_carriage_toolbar, "field 'toolbar'", Toolbar.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_add_carriage_driver_name, "field 'nameTv'", TextView.class);
        target.carTv = Utils.findRequiredViewAsType(source, R.id.activity_add_carriage_car, "field 'carTv'", TextView.class);
        target.driverFlex = Utils.findRequiredViewAsType(source, R.id.activity_add_carriage_flex_driver, "field 'driverFlex'", FlexboxLayout.class);
        target.carFlex = Utils.findRequiredViewAsType(source, R.id.activity_add_carriage_flex_car, "field 'carFlex'", FlexboxLayout.class);
        // The confirm view is looked up once and serves both as the sureBtn field, after a checked
        // cast to TextView, and as a click target.
        view = Utils.findRequiredView(source, R.id.activity_add_carriage_sure, "field 'sureBtn' and method 'onClick'");
        target.sureBtn = Utils.castView(view, R.id.activity_add_carriage_sure, "field 'sureBtn'", TextView.class);
        sureView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely,
        // so a fast double tap on confirm does not send two change requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two rows have no field of their own; only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.activity_add_carriage_carLl, "method 'onClick'");
        carLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_add_carriage_driverLl, "method 'onClick'");
        driverLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddCarriageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.nameTv = null;
        target.carTv = null;
        target.driverFlex = null;
        target.carFlex = null;
        target.sureBtn = null;

        // Listeners are removed before the saved views are dropped, so the views no longer hold a
        // reference back to the activity.
        sureView.setOnClickListener(null);
        sureView = null;
        carLayoutView.setOnClickListener(null);
        carLayoutView = null;
        driverLayoutView.setOnClickListener(null);
        driverLayoutView = null;
    }
}
