// Stand-in for AMap's Marker; nothing is drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/**
 * Every method here does nothing.
 */
public final class Marker {
    public void remove() {
    }

    public void setFixingPointEnable(boolean enable) {
    }

    public void setPositionByPixels(int x, int y) {
    }

    public void setAnimation(Animation animation) {
    }

    public void startAnimation() {
    }
}
