/*
 * Looks up the toolbar, tab layout and view pager of the driver-management screen by id. It casts
 * each to its field type and fails with a message naming the field when a view is missing or of
 * another type. unbind nulls the three fields and may run only once.
 */
package com.ixvoro.android.olddriver.view.my.boss.driver;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

public class BossDriverManageActivity_ViewBinding implements Unbinder {
  private BossDriverManageActivity target;

  public BossDriverManageActivity_ViewBinding(BossDriverManageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BossDriverManageActivity target = this.target;
    // Throws when called again after the bindings were cleared, so a double unbind shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
