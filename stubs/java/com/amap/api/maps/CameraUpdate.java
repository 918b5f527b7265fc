/* Stand-in for the AMap 3D map SDK (map rendering is native code): a plain view that keeps markers and lines in lists. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera move: a new target, and a new zoom when zoom is not NaN. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
