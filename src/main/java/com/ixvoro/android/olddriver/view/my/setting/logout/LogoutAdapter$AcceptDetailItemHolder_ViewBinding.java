/*
 * Looks up the four views of a logout list row by id, stores them in the holder's fields, and
 * clears those fields again on unbind. findRequiredViewAsType fails with the quoted field name if
 * a view is missing or has another type. The target reference is nulled on unbind, so a second
 * unbind throws instead of passing silently.
 */
package com.ixvoro.android.olddriver.view.my.setting.logout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class LogoutAdapter$AcceptDetailItemHolder_ViewBinding implements Unbinder {
    private LogoutAdapter.AcceptDetailItemHolder target;

    public LogoutAdapter$AcceptDetailItemHolder_ViewBinding(LogoutAdapter.AcceptDetailItemHolder target, View source) {
        this.target = target;
        target.statusIv = Utils.findRequiredViewAsType(source, R.id.item_logout_status, "field 'statusIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_logout_name, "field 'nameTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.item_logout_reason, "field 'reasonTv'", TextView.class);
        target.failTv = Utils.findRequiredViewAsType(source, R.id.item_logout_fail, "field 'failTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LogoutAdapter.AcceptDetailItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusIv = null;
        target.nameTv = null;
        target.reasonTv = null;
        target.failTv = null;
    }
}
