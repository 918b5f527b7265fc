/*
 * Connects CollectionListActivity's toolbar, tab layout, view pager, search icon and both date
 * text views to views found under the given root, and clears them again on unbind.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

public class CollectionListActivity_ViewBinding implements Unbinder {
  private CollectionListActivity target;

  public CollectionListActivity_ViewBinding(CollectionListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_my_work_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_work_list_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_my_work_list_view_pager, "field 'mViewPager'", ViewPager.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_imageView, "field 'searchIv'", ImageView.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startDateTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endDateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionListActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are nulled, so the
    // activity's views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.searchIv = null;
    target.startDateTv = null;
    target.endDateTv = null;
  }
}
