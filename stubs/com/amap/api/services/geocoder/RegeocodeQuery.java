// Stand-in for AMap's reverse geocode query.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    /**
     * Ignored in this stub, where POIs are always returned; AMap returns them only when extensions
     * is "all".
     */
    public void setExtensions(String extensions) {
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
