// Stand-in for AMap's TranslateAnimation.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    /**
     * Ignores the target.
     */
    public TranslateAnimation(LatLng target) {
    }
}
