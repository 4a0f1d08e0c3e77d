// Stand-in for AMap's geocoded address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Place;

/**
 * Exposes no getters, unlike AMap's GeocodeAddress, which returns the point and the formatted
 * address.
 */
public class GeocodeAddress {
    private final Place place;

    GeocodeAddress(Place place) {
        this.place = place;
    }
}
