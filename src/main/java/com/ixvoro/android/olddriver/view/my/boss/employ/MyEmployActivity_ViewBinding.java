/*
 * Connects MyEmployActivity's toolbar, tab layout and view pager fields to views found by id in
 * the given source view, and clears them again on unbind. Utils.findRequiredViewAsType throws,
 * naming the field, if a view is missing or has another type.
 */
package com.ixvoro.android.olddriver.view.my.boss.employ;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

public class MyEmployActivity_ViewBinding implements Unbinder {
  private MyEmployActivity target;

  public MyEmployActivity_ViewBinding(MyEmployActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyEmployActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
