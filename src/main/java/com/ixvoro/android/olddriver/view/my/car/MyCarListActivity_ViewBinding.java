/*
 * Binds the toolbar, list and add button of MyCarListActivity, and routes add-button clicks to its
 * onClick through a debouncing listener. unbind nulls the fields and removes that listener, and it
 * may run only once.
 */
package com.ixvoro.android.olddriver.view.my.car;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MyCarListActivity_ViewBinding implements Unbinder {
  private MyCarListActivity target;

  private View addView;

  public MyCarListActivity_ViewBinding(MyCarListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_my_car_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_car_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The add view is looked up once and then cast. It is also kept in addView so unbind can
    // detach its click listener.
    view = Utils.findRequiredView(source, R.id.activity_my_car_add, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.activity_my_car_add, "field 'addTv'", TextView.class);
    addView = view;
    // A debouncing listener drops clicks that arrive straight after one that was just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.addTv = null;

    // The listener is removed so the view no longer calls into the unbound activity.
    addView.setOnClickListener(null);
    addView = null;
  }
}
