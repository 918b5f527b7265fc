/*
 * Wires the fragment's two annotated views. It looks up the list and the add button by id, failing
 * with a message naming the field when one is missing, and routes add-button clicks through a
 * debouncing listener to onClick. unbind reverses this once and detaches the click listener, so
 * the button no longer reaches the fragment.
 */
package com.ixvoro.android.olddriver.view.my.boss.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BossCarManageFragment_ViewBinding implements Unbinder {
  private BossCarManageFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View addDriverBtnView;

  public BossCarManageFragment_ViewBinding(final BossCarManageFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_employ_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_boss_add_roud, "field 'addDriverBtn' and method 'onClick'");
    target.addDriverBtn = Utils.castView(view, R.id.fragment_boss_add_roud, "field 'addDriverBtn'", TextView.class);
    addDriverBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BossCarManageFragment target = this.target;
    // A second unbind call is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.addDriverBtn = null;

    addDriverBtnView.setOnClickListener(null);
    addDriverBtnView = null;
  }
}
