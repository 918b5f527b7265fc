/*
 * Assigns the eight views of the user details layout to fields on UserDetailsActivity and clears
 * them again on unbind; it installs no click listeners, so it keeps no views of its own.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class UserDetailsActivity_ViewBinding implements Unbinder {
    private UserDetailsActivity target;

    public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
        this.target = target;

        // A missing id or a mismatched type throws during construction, leaving the earlier fields
        // set.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_user_detail_toolbar, "field 'mToolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_user_recycleView, "field 'recyclerView'", RecyclerView.class);
        target.onePicIv = Utils.findRequiredViewAsType(source, R.id.activity_user_detail_step_one_pic, "field 'onePicIv'", ImageView.class);
        target.twoPicIv = Utils.findRequiredViewAsType(source, R.id.activity_user_detail_step_two_pic, "field 'twoPicIv'", ImageView.class);
        target.threePicIv = Utils.findRequiredViewAsType(source, R.id.activity_user_detail_step_three_pic, "field 'threePicIv'", ImageView.class);
        // The two line views are taken as plain View, with no type cast.
        target.oneLineIv = Utils.findRequiredView(source, R.id.activity_user_detail_step_one_line, "field 'oneLineIv'");
        target.twoLineIv = Utils.findRequiredView(source, R.id.activity_user_detail_step_two_line, "field 'twoLineIv'");
        target.detailLl = Utils.findRequiredViewAsType(source, R.id.activity_user_detail, "field 'detailLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and then nulling the field makes a second unbind throw
        // instead of clearing twice.
        UserDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity holds no references into the layout.
        target.mToolbar = null;
        target.recyclerView = null;
        target.onePicIv = null;
        target.twoPicIv = null;
        target.threePicIv = null;
        target.oneLineIv = null;
        target.twoLineIv = null;
        target.detailLl = null;
    }
}
