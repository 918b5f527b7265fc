/*
 * Binds the push activity's splash ImageView by id when constructed and clears that field on
 * unbind. A second unbind throws IllegalStateException because the first one set the target to
 * null.
 */
package com.ixvoro.android.olddriver.view.push;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MipushTestActivity_ViewBinding implements Unbinder {
    private MipushTestActivity target;

    public MipushTestActivity_ViewBinding(MipushTestActivity target, View source) {
        this.target = target;

        target.adPicIv = Utils.findRequiredViewAsType(source, R.id.activity_splash_picture, "field 'adPicIv'",
            ImageView.class);
    }

    @Override
    public void unbind() {
        MipushTestActivity target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.adPicIv = null;
    }
}
