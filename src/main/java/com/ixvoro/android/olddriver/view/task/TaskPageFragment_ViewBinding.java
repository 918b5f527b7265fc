/*
 * Binds the fragment's TabLayout, ViewPager and FlexboxLayout fields from the given root view. It
 * also sends clicks on the scan, search and filter buttons to target.onClick through debouncing
 * listeners. unbind clears the three fields, removes the three listeners, and throws if it is
 * called a second time.
 */
package com.ixvoro.android.olddriver.view.task;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

public class TaskPageFragment_ViewBinding implements Unbinder {
  private TaskPageFragment target;

  /**
   * The button views are kept only so that unbind can remove their listeners; the fragment has no
   * fields for them.
   */
  private View scanView;

  private View searchView;

  private View selectView;

  public TaskPageFragment_ViewBinding(final TaskPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_first_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_first_view_pager, "field 'mViewPager'", ViewPager.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.fragment_first_select_flex, "field 'flexboxLayout'", FlexboxLayout.class);
    // The scan button only gets a click handler; the description in the error message names the
    // method instead of a field.
    view = Utils.findRequiredView(source, R.id.fragment_first_scan, "method 'onClick'");
    scanView = view;
    // Quick repeated clicks are ignored until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_first_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_first_select, "method 'onClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskPageFragment target = this.target;
    // The target is cleared just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.flexboxLayout = null;

    // Removing the listeners stops these views from keeping the fragment alive through the click
    // callbacks.
    scanView.setOnClickListener(null);
    scanView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
