/*
 * Finds the holder's eleven TextView fields in an inflated item row by id and assigns them, then
 * clears them again on unbind. All lookups happen in the constructor, so a missing or wrongly
 * typed view fails when the binding is created, not later in bind. unbind() nulls every field and
 * the stored target, so it can succeed only once per binding.
 */
package com.ixvoro.android.olddriver.view.my.certification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CarCertifitionAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind() can reach the holder; a null value marks the binding as already cleared.
     */
    private CarCertifitionAdapter.PickUpTaskDetailItemHolder target;

    public CarCertifitionAdapter$PickUpTaskDetailItemHolder_ViewBinding(CarCertifitionAdapter.PickUpTaskDetailItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not a
        // TextView; the quoted text names the field in that error.
        target.drivingStausTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_status, "field 'drivingStausTv'", TextView.class);
        target.drivingTipTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_tip, "field 'drivingTipTv'", TextView.class);
        target.drivingUupLoadTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_upload, "field 'drivingUupLoadTv'", TextView.class);

        target.roadStausTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_road_status, "field 'roadStausTv'", TextView.class);
        target.roadTipTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_road_tip, "field 'roadTipTv'", TextView.class);
        target.roadUupLoadTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_road_upload, "field 'roadUupLoadTv'", TextView.class);

        target.transportStausTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_road_transport_status, "field 'transportStausTv'", TextView.class);
        target.transportTipTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_road_transport_tip, "field 'transportTipTv'", TextView.class);
        target.transportUupLoadTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_road_transport_upload, "field 'transportUupLoadTv'", TextView.class);

        target.quickTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_car_quickBtn, "field 'quickTv'", TextView.class);
        target.carNameTv = Utils.findRequiredViewAsType(source, R.id.item_my_upload_driving_car_name, "field 'carNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CarCertifitionAdapter.PickUpTaskDetailItemHolder target = this.target;
        // A second unbind() throws instead of doing nothing; the target is copied to a local first
        // so the field can be cleared before the views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Dropping these references means the holder no longer keeps the row's views reachable.
        target.drivingStausTv = null;
        target.drivingTipTv = null;
        target.drivingUupLoadTv = null;

        target.roadStausTv = null;
        target.roadTipTv = null;
        target.roadUupLoadTv = null;

        target.transportStausTv = null;
        target.transportTipTv = null;
        target.transportUupLoadTv = null;

        target.quickTv = null;
        target.carNameTv = null;

    }
}
