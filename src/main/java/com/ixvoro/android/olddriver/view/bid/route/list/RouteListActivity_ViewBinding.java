/*
 * Connects RouteListActivity's annotated view fields and its add-button click to views in the
 * layout, and undoes this on unbind. The constructor looks up each id in source and fails when an
 * id is missing or its view has the wrong type, naming the field in the message. The add view is
 * kept so unbind can remove its listener. unbind clears the target first, so a second call throws
 * instead of clearing the fields again.
 */
package com.ixvoro.android.olddriver.view.bid.route.list;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class RouteListActivity_ViewBinding implements Unbinder {
  private RouteListActivity target;

  private View addView;

  public RouteListActivity_ViewBinding(final RouteListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_route_manage_toolbar, "field 'toolbar'", Toolbar.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.activity_route_manage_number, "field 'numberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_route_manage_add, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.activity_route_manage_add, "field 'addTv'", TextView.class);
    addView = view;
    // A tap that follows another too closely is dropped before it is forwarded to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_route_manage_recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RouteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.numberTv = null;
    target.addTv = null;
    target.recyclerView = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
