/*
 * Attaches the ImageView with id view_completed_task_pic in a picture row to the holder's picIv
 * field, and detaches it again on unbind.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CompletePicAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {

    private CompletePicAdapter.PickUpTaskDetailItemHolder target;

    public CompletePicAdapter$PickUpTaskDetailItemHolder_ViewBinding(CompletePicAdapter.PickUpTaskDetailItemHolder target,
                                                                     View source) {
        this.target = target;

        // If the id is missing from the row, or is not an ImageView, this throws, and the quoted
        // field name appears in the error message.
        target.picIv = Utils.findRequiredViewAsType(source, R.id.view_completed_task_pic, "field 'picIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        CompletePicAdapter.PickUpTaskDetailItemHolder target = this.target;
        // Unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picIv = null;
    }
}
