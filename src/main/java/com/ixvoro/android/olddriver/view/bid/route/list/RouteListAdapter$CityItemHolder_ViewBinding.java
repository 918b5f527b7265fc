/*
 * Fills a route row holder's four view fields from its item view and clears them on unbind. Each
 * lookup throws when the id is absent or the view is not of the expected type. No listeners are
 * set here; the holder attaches its own click handlers after binding. unbind nulls target first,
 * so calling it twice throws IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.bid.route.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class RouteListAdapter$CityItemHolder_ViewBinding implements Unbinder {
  private RouteListAdapter.CityItemHolder target;

  public RouteListAdapter$CityItemHolder_ViewBinding(RouteListAdapter.CityItemHolder target,
      View source) {
    this.target = target;

    target.startTv = Utils.findRequiredViewAsType(source, R.id.view_route_manage_list_start, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.view_route_manage_list_end, "field 'endTv'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.view_route_manage_list_edit, "field 'editBtn'", ImageView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.view_route_manage_list_delete, "field 'deleteBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    RouteListAdapter.CityItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.endTv = null;
    target.editBtn = null;
    target.deleteBtn = null;
  }
}
