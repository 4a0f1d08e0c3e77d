// Stand-in for AMap's reverse geocoded address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Place;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Fields come from one table row; AMap's adds township, street, codes.
 */
public class RegeocodeAddress {
    private final Place nearest;
    private final List<PoiItem> pois;

    RegeocodeAddress(Place nearest, List<PoiItem> pois) {
        this.nearest = nearest;
        this.pois = pois;
    }

    public String getProvince() {
        return nearest.province;
    }

    public String getCity() {
        return nearest.city;
    }

    public String getDistrict() {
        return nearest.district;
    }

    public String getFormatAddress() {
        return nearest.formatAddress();
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
