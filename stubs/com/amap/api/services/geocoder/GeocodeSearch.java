// Stand-in for AMap's geocode search (a server), over stubs/places.tsv.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Place;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "amap";
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The address here is that of the nearest table place inside the radius, not a lookup of the
     * point itself as AMap's server does.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        List<Place> around = Place.around(query.getPoint(), query.radius);
        List<PoiItem> pois = new ArrayList<>();
        for (Place place : around) pois.add(new PoiItem(place));
        RegeocodeResult result = new RegeocodeResult(query, around.isEmpty() ? null : new RegeocodeAddress(around.get(0), pois));
        main.post(() -> listener.onRegeocodeSearched(result, around.isEmpty() ? AMapException.NO_RESULT : AMapException.CODE_AMAP_SUCCESS));
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        for (Place place : Place.ALL) {
            if (place.point != null && place.matches(query.locationName, query.city)) {
                found.add(new GeocodeAddress(place));
            }
        }
        main.post(() -> listener.onGeocodeSearched(new GeocodeResult(found), AMapException.CODE_AMAP_SUCCESS));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
