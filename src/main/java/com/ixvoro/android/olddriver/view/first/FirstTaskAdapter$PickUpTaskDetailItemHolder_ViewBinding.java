/*
 * Copies the six row views of a task list item from the inflated row into the holder's fields, and
 * nulls them in unbind. The holder's constructor reaches this through ButterKnife.bind before it
 * attaches a listener to goButton, so goButton must already be set by then. A missing view, or one
 * of another type, makes the lookup throw.
 */
package com.ixvoro.android.olddriver.view.first;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class FirstTaskAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
    private FirstTaskAdapter.PickUpTaskDetailItemHolder target;

    public FirstTaskAdapter$PickUpTaskDetailItemHolder_ViewBinding(FirstTaskAdapter.PickUpTaskDetailItemHolder target, View source) {
        this.target = target;

        target.codeTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_code, "field 'codeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_time, "field 'timeTv'", TextView.class);
        target.startPositionTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_start, "field 'startPositionTv'", TextView.class);
        target.endPositionTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_end, "field 'endPositionTv'", TextView.class);
        target.goButton = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_button, "field 'goButton'", ImageView.class);
        target.timeTypeTv = Utils.findRequiredViewAsType(source, R.id.view_item_first_task_time_type, "field 'timeTypeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FirstTaskAdapter.PickUpTaskDetailItemHolder target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's fields are null, so bind must not be called on it again.
        target.codeTv = null;
        target.timeTv = null;
        target.startPositionTv = null;
        target.endPositionTv = null;
        target.goButton = null;
        target.timeTypeTv = null;
    }
}
