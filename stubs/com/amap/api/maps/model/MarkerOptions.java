// Stand-in for AMap's MarkerOptions; nothing is drawn.
package com.amap.api.maps.model;

public final class MarkerOptions {
    /**
     * Stores nothing, unlike AMap's MarkerOptions.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }
}
