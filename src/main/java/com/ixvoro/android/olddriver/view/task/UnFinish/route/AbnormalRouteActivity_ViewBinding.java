/*
 * Wires the activity's view fields and click handling to a root view. The constructor looks up
 * each id, casts the view to the field's type and stores it on the activity. The route, type,
 * reason and submit views also get click listeners that forward to the activity's onClick.
 * References to those four are kept so unbind can remove their listeners and null every field.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.route;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalRouteActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private AbnormalRouteActivity target;

    /**
     * The four clickable views are kept only so unbind can detach their listeners.
     */
    private View startPlaceView;
    private View typeView;
    private View reasonView;
    private View submitView;

    /**
     * Each "required" lookup fails with an exception that names the given field if the id is
     * missing or the view has the wrong type.
     */
    public AbnormalRouteActivity_ViewBinding(final AbnormalRouteActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_route_toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_new_abnormal_route_recycleView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_abnormal_route_start, "field 'startPlaceTv' and method 'onClick'");
        target.startPlaceTv = Utils.castView(view, R.id.activity_abnormal_route_start, "field 'startPlaceTv'", TextView.class);
        startPlaceView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens a dialog or
        // submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_new_abnormal_route_type, "field 'typeTv' and method 'onClick'");
        target.typeTv = Utils.castView(view, R.id.activity_new_abnormal_route_type, "field 'typeTv'", TextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.typeName = Utils.findRequiredViewAsType(source, R.id.activity_new_abnormal_route_type_name, "field 'typeName'", TextView.class);
        target.reasonLl = Utils.findRequiredViewAsType(source, R.id.activity_new_abnormal_route_reasonLl, "field 'reasonLl'", LinearLayout.class);
        target.reasonNameTv = Utils.findRequiredViewAsType(source, R.id.activity_new_abnormal_route_reason_name, "field 'reasonNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_new_abnormal_route_reason, "field 'reasonTv' and method 'onClick'");
        target.reasonTv = Utils.castView(view, R.id.activity_new_abnormal_route_reason, "field 'reasonTv'", TextView.class);
        reasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.activity_new_abnormal_route_remarks, "field 'remarkTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_new_abnormal_route_sureBtn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.activity_new_abnormal_route_sureBtn, "field 'submitBtn'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View, with no cast, matching the field's type.
        target.lineTv = Utils.findRequiredView(source, R.id.activity_new_abnormal_route_type_line, "field 'lineTv'");
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.activity_new_abnormal_route_number_tv, "field 'numberTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AbnormalRouteActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.startPlaceTv = null;
        target.typeTv = null;
        target.typeName = null;
        target.reasonLl = null;
        target.reasonNameTv = null;
        target.reasonTv = null;
        target.remarkTv = null;
        target.submitBtn = null;
        target.lineTv = null;
        target.numberTv = null;

        startPlaceView.setOnClickListener(null);
        startPlaceView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        reasonView.setOnClickListener(null);
        reasonView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
