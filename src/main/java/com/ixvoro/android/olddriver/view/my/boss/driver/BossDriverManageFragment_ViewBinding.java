/*
 * Binds the fragment's RecyclerView and add-driver TextView from the inflated layout and routes
 * clicks on that TextView to the fragment's onClick through a debouncing listener. unbind clears
 * the fields and listener; the fragment reference is nulled first, so a second call throws.
 */
package com.ixvoro.android.olddriver.view.my.boss.driver;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BossDriverManageFragment_ViewBinding implements Unbinder {
  private BossDriverManageFragment fragment;

  private View addDriverView;

  public BossDriverManageFragment_ViewBinding(final BossDriverManageFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_employ_list, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_boss_add_roud, "field 'addDriverBtn' and method 'onClick'");
    fragment.addDriverBtn = Utils.castView(view, R.id.fragment_boss_add_roud, "field 'addDriverBtn'", TextView.class);
    // Kept so unbind can remove the click listener after the fragment's field is cleared.
    addDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BossDriverManageFragment fragment = this.fragment;
    // Guards against unbinding twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecyclerView = null;
    fragment.addDriverBtn = null;
    addDriverView.setOnClickListener(null);
    addDriverView = null;
  }
}
