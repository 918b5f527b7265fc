/*
 * Binds the two views of the sign-success popup from its inflated layout and clears them again on
 * unbind.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public final class SignSuccessPopupWindow_ViewBinding implements Unbinder {
    private SignSuccessPopupWindow target;

    public SignSuccessPopupWindow_ViewBinding(SignSuccessPopupWindow target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a wrong view type throws instead of leaving
        // a null field.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_task_sign_success_content, "field 'contentTv'", TextView.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.dialog_task_sign_success_sure, "field 'sureBtn'", Button.class);
    }

    @Override
    public void unbind() {
        SignSuccessPopupWindow target = this.target;
        // A second unbind throws, since the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.contentTv = null;
        target.sureBtn = null;
    }
}
