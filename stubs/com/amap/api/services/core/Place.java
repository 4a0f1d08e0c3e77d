// The table of places (stubs/places.tsv) that stands in for AMap's search server.
package com.amap.api.services.core;

import android.location.Location;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Place {
    public static final List<Place> ALL = new ArrayList<>();
    public final String name, address, province, city, district;
    /** Null for a row that is only a tip. */
    public final LatLonPoint point;

    static {
        try {
            String table = new String(Place.class.getResourceAsStream("/places.tsv").readAllBytes(), StandardCharsets.UTF_8);
            for (String line : table.split("\n")) ALL.add(new Place(line.split("\t", -1)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Place(String[] row) {
        name = row[0];
        address = row[1];
        province = row[2];
        city = row[3];
        district = row[4];
        point = row[5].isEmpty() ? null : new LatLonPoint(Double.parseDouble(row[5]), Double.parseDouble(row[6]));
    }

    public float distanceTo(LatLonPoint other) {
        float[] metres = new float[1];
        Location.distanceBetween(point.getLatitude(), point.getLongitude(), other.getLatitude(), other.getLongitude(), metres);
        return metres[0];
    }

    /** Nearest first. */
    public static List<Place> around(LatLonPoint centre, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place place : ALL) {
            if (place.point != null && place.distanceTo(centre) <= radius) found.add(place);
        }
        found.sort((a, b) -> Float.compare(a.distanceTo(centre), b.distanceTo(centre)));
        return found;
    }

    public String formatAddress() {
        return province + (city.equals(province) ? "" : city) + district + address;
    }

    public boolean matches(String text, String inCity) {
        return name.contains(text) && (inCity == null || inCity.isEmpty() || inCity.equals(city));
    }
}
