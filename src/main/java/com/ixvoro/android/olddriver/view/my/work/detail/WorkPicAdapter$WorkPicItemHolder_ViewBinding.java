/*
 * Binds the picture and abnormal-marker image views of a WorkPicAdapter cell to its layout, and
 * nulls both on unbind. The holder reference is cleared first, so a repeated unbind throws
 * IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WorkPicAdapter$WorkPicItemHolder_ViewBinding implements Unbinder {
    private WorkPicAdapter.WorkPicItemHolder target;

    public WorkPicAdapter$WorkPicItemHolder_ViewBinding(WorkPicAdapter.WorkPicItemHolder target, View source) {
        this.target = target;

        target.picIv = Utils.findRequiredViewAsType(source, R.id.view_work_order_pic, "field 'picIv'", ImageView.class);
        target.abnormalIv = Utils.findRequiredViewAsType(source, R.id.view_work_order_abnormal, "field 'abnormalIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkPicAdapter.WorkPicItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picIv = null;
        target.abnormalIv = null;
    }
}
