/*
 * Attaches the activity's toolbar and map view fields to the views with matching ids in source,
 * and unbind clears them again.
 */
package com.ixvoro.android.olddriver.view.task.wait.location;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixvoro.android.youhuodriver.R;

public class DriverLocationActivity_ViewBinding implements Unbinder {
  private DriverLocationActivity target;

  public DriverLocationActivity_ViewBinding(DriverLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_driver_location_toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.activity_driver_location_map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    DriverLocationActivity target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mapView = null;
  }
}
