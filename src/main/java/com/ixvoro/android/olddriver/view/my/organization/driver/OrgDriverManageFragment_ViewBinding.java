/*
 * Binds the fragment's list and add button from its root view and routes debounced clicks on the
 * button to the fragment's onClick. unbind clears those fields and the listener and may be called
 * only once; a second call throws IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.my.organization.driver;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OrgDriverManageFragment_ViewBinding implements Unbinder {
  private OrgDriverManageFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View addDriverView;

  public OrgDriverManageFragment_ViewBinding(final OrgDriverManageFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_employ_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_boss_add_roud, "field 'addDriverBtn' and method 'onClick'");
    target.addDriverBtn = Utils.castView(view, R.id.fragment_boss_add_roud, "field 'addDriverBtn'", TextView.class);
    addDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrgDriverManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.addDriverBtn = null;

    addDriverView.setOnClickListener(null);
    addDriverView = null;
  }
}
