/*
 * Butter Knife binding for the hotline screen: the constructor looks up the toolbar, list and tip
 * views and attaches a debounced click handler to the phone view that calls the activity's
 * onClick. unbind reverses this once; a second call throws.
 */
package com.ixvoro.android.olddriver.view.my.hotline;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CustomerHotlineActivity_ViewBinding implements Unbinder {
  private CustomerHotlineActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View phoneView;

  public CustomerHotlineActivity_ViewBinding(final CustomerHotlineActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_my_hotline_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_hotline_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.activity_my_hotine, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_hotline_phone_youhuo, "method 'onClick'");
    phoneView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run once
    // more after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerHotlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tipTv = null;


    // Removing the listener drops its reference to the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
