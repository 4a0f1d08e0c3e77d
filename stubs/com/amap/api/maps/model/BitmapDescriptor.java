// Stand-in for AMap's BitmapDescriptor.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
