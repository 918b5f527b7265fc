/*
 * Connects one exception row's ten views to the holder's fields, and unbind later nulls those
 * fields. The constructor assigns each required view found in source. unbind clears the holder
 * reference first, so a second call throws instead of running again. No click listener is attached
 * here: the delete icon's listener is set in the holder's own constructor, so there is nothing to
 * detach, and unbinding only releases the view references the holder holds.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepThreeAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null marks the bindings as already cleared.
     */
    private AbnormalStepThreeAdapter.PickUpTaskDetailItemHolder holder;

    public AbnormalStepThreeAdapter$PickUpTaskDetailItemHolder_ViewBinding(AbnormalStepThreeAdapter.PickUpTaskDetailItemHolder holder, View source) {
        this.holder = holder;

        // Every lookup throws when its id is missing or the view has a different type, so the row
        // layout must contain all ten views with these types.
        holder.exceptionTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_exception_type, "field 'exceptionTv'", TextView.class);
        holder.exceptionNameTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_exception_reason, "field 'exceptionNameTv'", TextView.class);
        holder.remarkTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_remark, "field 'remarkTv'", TextView.class);
        holder.deleteIv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_delete, "field 'deleteIv'", ImageView.class);
        holder.picRecycleView = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_picrecycle, "field 'picRecycleView'", RecyclerView.class);
        holder.goodRecycleView = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_goods, "field 'goodRecycleView'", RecyclerView.class);
        holder.timeTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_exception_time, "field 'timeTv'", TextView.class);
        // These three layouts are the containers the adapter's bind method shows or hides,
        // depending on whether the reason, remark or picture data is present.
        holder.reasonLl = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_exception_reasonLl, "field 'reasonLl'", LinearLayout.class);
        holder.remarkLl = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_remarkLl, "field 'remarkLl'", LinearLayout.class);
        holder.picLl = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_three_picLl, "field 'picLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AbnormalStepThreeAdapter.PickUpTaskDetailItemHolder target = this.holder;
        // A second unbind fails here, because the holder reference was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Only fields are nulled, since this binding set no listeners.
        target.exceptionTv = null;
        target.exceptionNameTv = null;
        target.remarkTv = null;
        target.deleteIv = null;
        target.picRecycleView = null;
        target.goodRecycleView = null;
        target.timeTv = null;
        target.reasonLl = null;
        target.remarkLl = null;
        target.picLl = null;
    }
}
