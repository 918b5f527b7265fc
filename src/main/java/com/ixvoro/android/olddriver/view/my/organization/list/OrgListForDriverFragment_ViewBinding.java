/*
 * Binds the fragment's add button and recycler view from its layout, forwards add-button clicks to
 * onClick, and undoes both on unbind.
 */
package com.ixvoro.android.olddriver.view.my.organization.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OrgListForDriverFragment_ViewBinding implements Unbinder {
  private OrgListForDriverFragment target;

  private View addBtnView;

  public OrgListForDriverFragment_ViewBinding(final OrgListForDriverFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.activity_org_detail_addBtn, "field 'addOrgTv' and method 'onClick'");
    target.addOrgTv = Utils.castView(view, R.id.activity_org_detail_addBtn, "field 'addOrgTv'", TextView.class);
    addBtnView = view;
    // Repeated quick clicks are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrgListForDriverFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addOrgTv = null;
    target.recyclerView = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
