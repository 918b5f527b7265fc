/*
 * Looks up each of the popup's ten annotated views in the inflated filter layout and assigns it to
 * the matching field; on unbind it clears those fields and the target reference. Both scroll areas
 * and all five option grids are resolved whatever the select type, so the layout must contain
 * every id.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OrderSelectFragment_ViewBinding implements Unbinder {
  private OrderSelectFragment target;

  public OrderSelectFragment_ViewBinding(OrderSelectFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class, and the quoted
    // field description appears in the message.
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.fragment_task_select_reset, "field 'resetTv'", TextView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.fragment_task_select_sure, "field 'sureTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_task_select_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.timeRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_task_select_time_recycleView, "field 'timeRecycleView'", RecyclerView.class);
    target.sortRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_task_select_order_by_recycleView, "field 'sortRecycleView'", RecyclerView.class);
    target.personalLl = Utils.findRequiredViewAsType(source, R.id.fragment_task_select_person, "field 'personalLl'", LinearLayout.class);
    target.taskNv = Utils.findRequiredViewAsType(source, R.id.fragment_task_nv, "field 'taskNv'", NestedScrollView.class);
    target.bidNv = Utils.findRequiredViewAsType(source, R.id.fragment_bid_nv, "field 'bidNv'", NestedScrollView.class);
    target.bidRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_bid_type_recycleView, "field 'bidRecyclerView'", RecyclerView.class);
    target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_bid_good_type_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSelectFragment target = this.target;
    // Calling unbind a second time throws because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the popup's view fields are null, so the popup must not use them again.
    target.resetTv = null;
    target.sureTv = null;
    target.recyclerView = null;
    target.timeRecycleView = null;
    target.sortRecycleView = null;
    target.personalLl = null;
    target.taskNv = null;
    target.bidNv = null;
    target.bidRecyclerView = null;
    target.goodsRecycleView = null;
  }
}
