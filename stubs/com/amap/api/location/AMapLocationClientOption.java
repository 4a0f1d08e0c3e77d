// Stand-in for AMap's location options.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * These setters keep nothing in this stub, unlike AMap's option object.
     */
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean once) {
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
