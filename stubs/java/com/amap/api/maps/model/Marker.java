/* Stand-in for the AMap 3D map SDK (map rendering is native code): a plain view that keeps markers and lines in lists. */
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
