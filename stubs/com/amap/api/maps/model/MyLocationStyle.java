// Stand-in for AMap's MyLocationStyle.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    /**
     * Ignores the type.
     */
    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
