/*
 * Connects the toolbar, tab layout and view pager fields of BossCarManageActivity to views in its
 * layout, and nulls them again on unbind. Each lookup throws when the id is missing or the view
 * has the wrong type. A second unbind throws IllegalStateException because the first one clears
 * target.
 */
package com.ixvoro.android.olddriver.view.my.boss.car;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

public class BossCarManageActivity_ViewBinding implements Unbinder {
  private BossCarManageActivity target;

  public BossCarManageActivity_ViewBinding(BossCarManageActivity target, View source) {
    this.target = target;

    // Runs from ButterKnife.bind in onCreate, before setupToolbar and initView read these fields.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BossCarManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
