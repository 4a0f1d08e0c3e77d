/*
 * Immutable value pairing a name and an address with a point; every field is set once in the
 * constructor. The constructor takes latitude before longitude, so swapping the two double
 * arguments still compiles and silently moves the point.
 */
package cn.com.zaltarex.trailer.map;

/**
 * 地图列表中的一个地点
 */
public class Bean {
    private final String name;
    private final String address;
    private final double latitude;
    private final double longitude;

    public Bean(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
