// Stand-in for AMap's MapView (a renderer): draws nothing, pans on a drag.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final AMap aMap = new AMap(this);
    private float downX, downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return aMap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Pans once, on release, by the whole drag, and ignores moves; AMap's view follows the
            // finger and also zooms on a pinch.
            Point centre = new Point(Math.round(getWidth() / 2 + downX - event.getX()), Math.round(getHeight() / 2 + downY - event.getY()));
            aMap.moveCamera(CameraUpdateFactory.newLatLng(aMap.getProjection().fromScreenLocation(centre)));
        }
        return true;
    }
}
