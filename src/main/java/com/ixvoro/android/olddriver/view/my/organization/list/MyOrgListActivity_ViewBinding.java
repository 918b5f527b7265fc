/*
 * Connects MyOrgListActivity's annotated fields to views in the inflated layout and routes the add
 * button's clicks to its onClick; unbind undoes both and may run only once.
 */
package com.ixvoro.android.olddriver.view.my.organization.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

public class MyOrgListActivity_ViewBinding implements Unbinder {
  private MyOrgListActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View carAddView;

  public MyOrgListActivity_ViewBinding(final MyOrgListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_boss_driver_list_view_pager, "field 'mViewPager'", ViewPager.class);
    target.addOrgLl = Utils.findRequiredViewAsType(source, R.id.activity_org_listLl, "field 'addOrgLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_my_car_add, "method 'onClick'");
    carAddView = view;
    // Repeated clicks fired in quick succession are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrgListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.addOrgLl = null;

    carAddView.setOnClickListener(null);
    carAddView = null;
  }
}
