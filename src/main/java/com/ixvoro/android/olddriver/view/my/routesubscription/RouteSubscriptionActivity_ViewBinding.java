/*
 * Connects RouteSubscriptionActivity's annotated fields to views in the given source view and
 * forwards add-button clicks to its onClick. The constructor does all lookups and unbind undoes
 * them. Unbind can run only once.
 */
package com.ixvoro.android.olddriver.view.my.routesubscription;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class RouteSubscriptionActivity_ViewBinding implements Unbinder {
  private RouteSubscriptionActivity target;

  private View addLineBtnView;

  public RouteSubscriptionActivity_ViewBinding(final RouteSubscriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or has the wrong type, and the quoted field
    // names appear in that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.route_subscription_ll, "field 'rootView'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.route_subscription_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.route_subscription_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.route_subscription_add_btn, "field 'addLineBtn' and method 'onClick'");
    target.addLineBtn = Utils.castView(view, R.id.route_subscription_add_btn, "field 'addLineBtn'", Button.class);
    // Kept so unbind can remove the click listener.
    addLineBtnView = view;
    // The debouncing listener ignores rapid repeated taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RouteSubscriptionActivity target = this.target;
    // A second unbind fails, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.addLineBtn = null;

    addLineBtnView.setOnClickListener(null);
    addLineBtnView = null;
  }
}
