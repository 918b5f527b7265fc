/*
 * Assigns the three view fields of a WaitingPopupWindow from views looked up by id in the inflated
 * source. unbind nulls those fields again, and it may be called only once.
 */
package com.ixvoro.android.olddriver.view.widget.waiting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public final class WaitingPopupWindow_ViewBinding implements Unbinder {
    private WaitingPopupWindow target;

    public WaitingPopupWindow_ViewBinding(WaitingPopupWindow target, View source) {
        this.target = target;

        // ButterKnife throws if the id is absent or the view has another type; the quoted field
        // name goes into that error message.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_contect, "field 'contentTv'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.dialog_pic, "field 'mImageView'", ImageView.class);
        target.viewLl = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'viewLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WaitingPopupWindow target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTv = null;
        target.mImageView = null;
        target.viewLl = null;
    }
}
