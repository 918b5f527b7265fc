/*
 * Fills the twenty view fields of WaitTaskAdapter.PickUpTaskDetailItemHolder from an inflated row
 * and sets them to null on unbind. Construction must happen before the holder's bind or click code
 * touches any of these fields, since they start out null. unbind is allowed once per instance.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;

public class WaitTaskAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
    /**
     * The holder under wiring. unbind clears it so that a repeated unbind can be detected.
     */
    private WaitTaskAdapter.PickUpTaskDetailItemHolder target;

    public WaitTaskAdapter$PickUpTaskDetailItemHolder_ViewBinding(WaitTaskAdapter.PickUpTaskDetailItemHolder target, View source) {
        this.target = target;

        // Every lookup resolves the id under source and casts the view to the stated class,
        // failing with the quoted field name if the view is absent or of another type. The row
        // layout must therefore contain all twenty ids.
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_code, "field 'codeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_time, "field 'timeTv'", TextView.class);
        target.startPositionTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_start, "field 'startPositionTv'", TextView.class);
        target.endPositionTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_end, "field 'endPositionTv'", TextView.class);
        target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.view_item_task_reject_accept, "field 'rejectBtn'", Button.class);
        target.selectCarBtn = Utils.findRequiredViewAsType(source, R.id.view_item_task_car, "field 'selectCarBtn'", Button.class);
        target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.view_item_task_acceptBtn, "field 'acceptBtn'", Button.class);
        target.carNameTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_car_name, "field 'carNameTv'", TextView.class);
        target.timeTypeTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_time_type, "field 'timeTypeTv'", TextView.class);
        target.doingLl = Utils.findRequiredViewAsType(source, R.id.view_item_task_doingLl, "field 'doingLl'", LinearLayout.class);
        target.readyLl = Utils.findRequiredViewAsType(source, R.id.view_item_task_readyLl, "field 'readyLl'", LinearLayout.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_order_number, "field 'numberTv'", TextView.class);
        // printBtn and certificationBtn are looked up as TextView, not Button, so their views in
        // the layout only need to be TextViews. The holder declares them with the same type.
        target.printBtn = Utils.findRequiredViewAsType(source, R.id.view_item_task_print, "field 'printBtn'", TextView.class);
        target.certificationLl = Utils.findRequiredViewAsType(source, R.id.view_item_task_cerLl, "field 'certificationLl'", LinearLayout.class);
        target.certificationTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_certificationTv, "field 'certificationTv'", TextView.class);
        target.certificationBtn = Utils.findRequiredViewAsType(source, R.id.view_item_task_certificationBtn, "field 'certificationBtn'", TextView.class);
        target.timeLl = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_timeLl, "field 'timeLl'", LinearLayout.class);
        // The two FlexboxLayout fields come from the flexbox library. During bind they receive the
        // tag chips and the dynamic task buttons.
        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_flex, "field 'flexboxLayout'", FlexboxLayout.class);
        target.buttonFlex = Utils.findRequiredViewAsType(source, R.id.view_item_task_button_flex, "field 'buttonFlex'", FlexboxLayout.class);
        // driverTv is cast to TextView even though its id ends in Ll, so the view behind that id
        // must be a TextView for the cast to pass.
        target.driverTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_driverLl, "field 'driverTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WaitTaskAdapter.PickUpTaskDetailItemHolder target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null drops the holder's references to the row's views once the
        // bindings are released.
        target.codeTv = null;
        target.timeTv = null;
        target.startPositionTv = null;
        target.endPositionTv = null;
        target.rejectBtn = null;
        target.selectCarBtn = null;
        target.acceptBtn = null;
        target.carNameTv = null;
        target.timeTypeTv = null;
        target.doingLl = null;
        target.readyLl = null;
        target.numberTv = null;
        target.printBtn = null;
        target.certificationLl = null;
        target.certificationTv = null;
        target.certificationBtn = null;
        target.timeLl = null;
        target.flexboxLayout = null;
        target.buttonFlex = null;
        target.driverTv = null;
    }
}
