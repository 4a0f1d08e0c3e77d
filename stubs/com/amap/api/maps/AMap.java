// Stand-in for AMap's map (a renderer): keeps the camera, draws nothing.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private static final long ANIMATION_MILLIS = 250;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MapView mapView;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 10;
    private OnCameraChangeListener listener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition position = apply(update);
        main.post(() -> finish(position));
    }

    public void animateCamera(CameraUpdate update) {
        // In this stub, an animation is only a fixed 250 ms delay before the target and zoom
        // change and the finish fires; AMap moves the camera gradually.
        main.postDelayed(() -> finish(apply(update)), ANIMATION_MILLIS);
    }

    private CameraPosition apply(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = update.zoom;
        return getCameraPosition();
    }

    private void finish(CameraPosition position) {
        if (listener != null) listener.onCameraChangeFinish(position);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(getCameraPosition(), mapView.getWidth(), mapView.getHeight());
    }

    /**
     * The returned marker is attached to nothing and draws nothing, unlike AMap's addMarker.
     */
    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public UiSettings getUiSettings() {
        return new UiSettings();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCameraChangeListener {
        void onCameraChangeFinish(CameraPosition position);
    }
}
