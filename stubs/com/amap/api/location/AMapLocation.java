// Stand-in for AMap's AMapLocation.
package com.amap.api.location;

/**
 * Holds only an error code and city.
 */
public class AMapLocation {
    private final int errorCode;
    private final String city;

    AMapLocation(int errorCode, String city) {
        this.errorCode = errorCode;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}
