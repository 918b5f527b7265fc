/*
 * Binds the three views of OrgDriverManageActivity by resource id from a source view and clears
 * them on unbind. Each lookup throws if the layout lacks the id or holds a view of another type.
 * unbind may run only once.
 */
package com.ixvoro.android.olddriver.view.my.organization.driver;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

public class OrgDriverManageActivity_ViewBinding implements Unbinder {
    private OrgDriverManageActivity target;

    public OrgDriverManageActivity_ViewBinding(OrgDriverManageActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrgDriverManageActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
