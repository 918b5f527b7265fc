/*
 * Fills the seven view fields of WaitTaskAdapter.FinishTaskListItemHolder from an inflated row
 * view and sets them back to null on unbind. The constructor must receive that row as source, and
 * unbind may run only once per instance.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WaitTaskAdapter$FinishTaskListItemHolder_ViewBinding implements Unbinder {
    /**
     * The holder being wired. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private WaitTaskAdapter.FinishTaskListItemHolder target;

    public WaitTaskAdapter$FinishTaskListItemHolder_ViewBinding(WaitTaskAdapter.FinishTaskListItemHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. The
        // quoted field name only labels the failure raised when the id is missing or the view has
        // another type.
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_finish_code, "field 'codeTv'", TextView.class);
        target.carNameTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_finish_car_name, "field 'carNameTv'", TextView.class);
        target.startPositionTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_finish_start, "field 'startPositionTv'", TextView.class);
        target.endPositionTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_finish_end, "field 'endPositionTv'", TextView.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_finish_start_time, "field 'startTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_finish_end_time, "field 'endTimeTv'", TextView.class);
        target.statusIv = Utils.findRequiredViewAsType(source, R.id.view_item_task_finish_status, "field 'statusIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        WaitTaskAdapter.FinishTaskListItemHolder target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeTv = null;
        target.carNameTv = null;
        target.startPositionTv = null;
        target.endPositionTv = null;
        target.startTimeTv = null;
        target.endTimeTv = null;
        target.statusIv = null;
    }
}
