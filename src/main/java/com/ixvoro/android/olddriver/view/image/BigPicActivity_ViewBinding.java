/*
 * Connects each of BigPicActivity's seven annotated view fields to the view with the matching id
 * inside the source view, and clears them again on unbind. Each lookup is required and cast to the
 * field's declared type. A view missing from the layout, or of the wrong class, therefore fails
 * during binding rather than later as a null field.
 */
package com.ixvoro.android.olddriver.view.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BigPicActivity_ViewBinding implements Unbinder {
    private BigPicActivity target;

    public BigPicActivity_ViewBinding(BigPicActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_big_pic_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.activity_big_pic_delete, "field 'tvDelete'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.activity_big_pic_number, "field 'tvNumber'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.activity_big_pic_content, "field 'contentTv'", TextView.class);
        target.abnormalIv = Utils.findRequiredViewAsType(source, R.id.activity_big_pic_abnormal, "field 'abnormalIv'", ImageView.class);
        target.abnormalLl = Utils.findRequiredViewAsType(source, R.id.activity_big_pic_abnormalLl, "field 'abnormalLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running again; after this,
        // every bound view field in the activity is null and must not be touched.
        BigPicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.toolbar = null;
        target.tvDelete = null;
        target.tvNumber = null;
        target.contentTv = null;
        target.abnormalIv = null;
        target.abnormalLl = null;

    }
}
