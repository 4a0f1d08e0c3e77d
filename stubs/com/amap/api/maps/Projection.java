// Stand-in for AMap's Projection: Web Mercator, the camera target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final double scale, left, top;

    /**
     * Unlike AMap's projection, this one ignores bearing and tilt and uses only target and zoom.
     */
    Projection(CameraPosition camera, int width, int height) {
        scale = 256 * Math.pow(2, camera.zoom);
        left = x(camera.target.longitude) - width / 2;
        top = y(camera.target.latitude) - height / 2;
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * scale;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(x(latLng.longitude) - left), (int) Math.round(y(latLng.latitude) - top));
    }

    public LatLng fromScreenLocation(Point point) {
        double y = (top + point.y) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), (left + point.x) / scale * 360 - 180);
    }
}
