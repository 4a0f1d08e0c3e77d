/*
 * Lets the user pick a place on an AMap map and sends it back to the Flutter side. Start
 * coordinates come from the intent extras, and a one-shot location fix only supplies the city for
 * searches and centres the map on those extras. Each time the camera stops, a reverse geocode of
 * the centre refills the shared POI list and the address fields. Tapping a row or submitting a
 * search moves the camera and sets skipGeocode, so the stop that follows does not overwrite that
 * choice. The confirm button posts the current fields over the plugin channel as selectLocation,
 * then closes the page.
 */
package cn.com.zaltarex.trailer.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zaltarex.trailer.BCPlugins;
import cn.com.zaltarex.trailer.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import io.flutter.embedding.android.FlutterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高德地图页面
 */
public class MapActivity extends FlutterActivity implements AMapLocationListener, SearchView.OnQueryTextListener, GeocodeSearch.OnGeocodeSearchListener {
    private AMap aMap;
    private MapView mMapView;
    private AMapLocationClient mLocationClient = null;
    private TextView tvMap;
    private Marker marker;
    private GeocodeSearch geocoderSearch;
    private TextView goBackView;
    private TextView queDingView;
    private MapAdapter poiAdapter;
    private final List<Bean> beanList = new ArrayList<>();
    /**
     * Set just before a camera move made by a list tap or a search result. The next
     * onCameraChangeFinish reads it and clears it, so that one move skips the reverse geocode.
     */
    private boolean skipGeocode = false;
    /**
     * The pick as strings: reverse geocodes and list taps rewrite them, and the confirm button
     * reads them. Coordinates are kept as text and parsed back with Double.parseDouble. city comes
     * only from the location fix and scopes the tip and geocode queries.
     */
    private String longitude, latitude, address, cityName, name, city, district, provName;
    private Bean selectBean;
    private SearchView searchView;
    /**
     * True until the first reverse geocode, which queries the intent coordinates instead of the
     * camera target.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        mMapView = findViewById(R.id.mapView);
        ListView listView = findViewById(R.id.listView);
        tvMap = findViewById(R.id.tvMap);

        searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(this);
        mMapView.onCreate(savedInstanceState);
        goBackView = findViewById(R.id.goback);
        queDingView = findViewById(R.id.queding);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            longitude = bundle.getString("longitude");
            latitude = bundle.getString("latitude");
        }
        Log.e("接受的longitude",longitude);
        Log.e("接受的llatitude",latitude);
        queDingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("lisiming", provName + "----" + cityName + "-----" +
                        district + "-----" + address + "------" + name);
                Map<String, Object> message = new HashMap<>();
                message.put("longitude", longitude);
                message.put("latitude", latitude);
                // address is left out of the message when it is null or empty; the other keys are
                // always put, even when their values are null.
                if(!TextUtils.isEmpty(address)){
                    message.put("address", address);
                }
                message.put("cityName", cityName);
                message.put("name", name);
                message.put("provName", provName);
                // The pick reaches Dart as a selectLocation method call on the shared static
                // channel, and only then does the page close.
                BCPlugins.channel.invokeMethod("selectLocation", message);
                finish();
            }
        });

        goBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        aMap = mMapView.getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            // Unless skipGeocode is set, each stop of the map rebuilds the list from a reverse
            // geocode of the new centre and scrolls it back to the top.
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (!skipGeocode) {
                    if (poiAdapter != null) {
                        poiAdapter.setSelectPosition(0);
                    }
                    try {
                        reverseGeocode(cameraPosition.target);
                        // The request above is asynchronous, so the marker moves to the new centre
                        // before onRegeocodeSearched refills the list.
                        setMapCenter(cameraPosition.target);
                    } catch (AMapException e) {
                        // A geocoder setup failure is rethrown unchecked out of the camera
                        // callback.
                        throw new RuntimeException(e);
                    }
                    //滚动到顶部
                    listView.smoothScrollToPosition(0);
                }
                // Cleared on every stop, so a single set of the flag skips exactly one stop.
                skipGeocode = false;
            }
        });
        initLocation();
        startLocation();
        // The adapter holds this same beanList, so the clear-and-fill in the search and geocode
        // callbacks shows up once notifyDataSetChanged runs.
        poiAdapter = new MapAdapter(beanList, this);
        listView.setAdapter(poiAdapter);
        // A tapped POI replaces the selection and the coordinates. skipGeocode keeps the next
        // camera stop from geocoding over them.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                poiAdapter.setSelectPosition(position);
                poiAdapter.notifyDataSetChanged();
                selectBean = beanList.get(position);
                address = selectBean.getAddress();
                name = selectBean.getName();
                longitude = String.valueOf(selectBean.getLongitude());
                latitude = String.valueOf(selectBean.getLatitude());
                tvMap.setText("当前:" + name + address);
                skipGeocode = true;
                runOnUiThread(() -> {
                    tvMap.setText("当前：" + name + address);
                    // This move ends in a camera stop that sees skipGeocode true, so the tapped
                    // POI's fields survive; LatLng takes latitude first.
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(selectBean.getLatitude(), selectBean.getLongitude())));
                });
            }
        });
    }

    /**
     * 模糊搜索地址信息
     */
    private void showTip(String newText) {
        // Tips are scoped by city, which is the city of the location fix.
        InputtipsQuery inputTipsQuery = new InputtipsQuery(newText, city);
        Inputtips inputTips = new Inputtips(this, inputTipsQuery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {

            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                // An empty result returns early and keeps the current list.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (tipList.size() == 0) return;
                    beanList.clear();
                    for (Tip tip : tipList) {
                        // Tips without a point are dropped, since every row needs coordinates to
                        // move the camera.
                        if (tip.getPoint() != null) {
                            beanList.add(new Bean(tip.getName(), tip.getAddress(), tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
                        }
                    }
                    if (beanList.isEmpty()) {
                        //未找到结果
                    } else {
                        runOnUiThread(() -> {
                            poiAdapter.notifyDataSetChanged();
                            LatLng mapTarget = new LatLng(beanList.get(0).getLatitude(), beanList.get(0).getLongitude());
                            // Only the list and camera change here; name, address and the
                            // coordinates keep their old values until a row is tapped or a later
                            // reverse geocode runs.
                            skipGeocode = true;
                            aMap.animateCamera(CameraUpdateFactory.newLatLng(mapTarget));
                        });
                    }
                } else {
                    // A failed request shows only the raw result code.
                    Toast.makeText(MapActivity.this, String.valueOf(rCode), Toast.LENGTH_SHORT).show();
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Sets up the map view only: zoom level 15, the zoom, my-location and scale controls hidden,
     * and the logo moved down by a negative bottom margin.
     */
    private void initLocation() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false); //设置放大缩小按钮不可见
        settings.setMyLocationButtonEnabled(false); //设置我的位置按钮不可见
        aMap.setMyLocationEnabled(false);
        settings.setScaleControlsEnabled(false); //设置比例尺是否可见
        settings.setLogoBottomMargin(-100);
    }

    // 开始地图定位
    private void startLocation() {
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocation(true);
        // A single fix, preferring the latest one; onLocationChanged stops and destroys the client
        // after the first successful fix.
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // The map is centred on the intent coordinates, not on the device fix; the fix only
            // supplies city.
            LatLng mapTarget = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            setMapCenter(mapTarget);
            city = aMapLocation.getCity();
            aMap.animateCamera(CameraUpdateFactory.newLatLng(mapTarget));
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private void setMapCenter(LatLng mapTarget) {
        //屏幕中间加坐标点
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.common_location_lonlat)))
                .position(mapTarget);
        if (marker != null) {
            marker.remove();
        }
        marker = aMap.addMarker(markerOptions);
        Point markerPoint = aMap.getProjection().toScreenLocation(mapTarget);
        // The marker is pinned to its screen pixel, so it stays at the screen centre while the map
        // is dragged under it.
        marker.setFixingPointEnable(true);
        marker.setPositionByPixels(markerPoint.x, markerPoint.y);
        // Takes the point 30 dp above the marker on screen and converts it back to a LatLng; a 300
        // ms linear translate animation moves the marker toward it.
        Point p = aMap.getProjection().toScreenLocation(mapTarget);
        p.y -= dip2px(this);
        LatLng target = aMap.getProjection().fromScreenLocation(p);
        Animation animation = new TranslateAnimation(target);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        marker.setAnimation(animation);
        marker.startAnimation();
    }

    /**
     * Converts a fixed 30 dp to pixels, rounded to nearest; at density 2.75 it gives (int)(82.5 +
     * 0.5) = 83.
     */
    private static int dip2px(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (30.0f * scale + 0.5f);
    }

    /**
     * 逆地理编码查询
     */
    private void reverseGeocode(LatLng latLng) throws AMapException {
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        // The first query ignores latLng and uses the intent coordinates; later ones use the
        // camera target. Both ask for results within a radius of 500 with extensions "all", which
        // is what fills getPois in the result.
        if (isFirst) {
            isFirst = false;
            LatLonPoint lp = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
            RegeocodeQuery query = new RegeocodeQuery(lp, 500f, GeocodeSearch.AMAP);
            query.setExtensions("all");
            geocoderSearch.getFromLocationAsyn(query);
        } else {
            LatLonPoint lp = new LatLonPoint(latLng.latitude, latLng.longitude);
            RegeocodeQuery query = new RegeocodeQuery(lp, 500f, GeocodeSearch.AMAP);
            query.setExtensions("all");
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Forward geocode of an address, scoped by city. It shares the lazily created GeocodeSearch
     * and listener with reverseGeocode, so its result arrives in onGeocodeSearched.
     */
    private void searchLocation(String address) throws AMapException {
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        GeocodeQuery query = new GeocodeQuery(address, city);
        geocoderSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
    }

    /**
     * Failed results are ignored, and the previous list and fields stay as they were.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS) return;
        beanList.clear();
        List<PoiItem> poiItemList = regeocodeResult.getRegeocodeAddress().getPois();
        address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        cityName = regeocodeResult.getRegeocodeAddress().getCity();
        provName = regeocodeResult.getRegeocodeAddress().getProvince();
        district = regeocodeResult.getRegeocodeAddress().getDistrict();
        // name is the title of the nearest POI, if any, while address is the formatted address of
        // the queried point.
        name = poiItemList.isEmpty() ? null : poiItemList.get(0).getTitle();
        // The coordinates are those of the queried point, not of the nearest POI, so confirming
        // without a tap sends the map centre, or the intent point after the first query.
        longitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        latitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
        tvMap.setText("当前:" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
        // The list is cleared again and refilled inside the posted block; each row shows the POI's
        // snippet as its address.
        runOnUiThread(() -> {
            tvMap.setText("当前:" + address);
            //添加定位到的位置
            beanList.clear();
            for (PoiItem poi : poiItemList) {
                Bean bean = new Bean(poi.getTitle(), poi.getSnippet(), poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
                beanList.add(bean);
            }
            poiAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        Log.e("lisiming", "啊哈哈哈哈哈哈");
        // Returns early on an empty result and takes the first address, but leaves the map, list
        // and fields unchanged.
        if (geocodeResult != null) {
            List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
            if (geocodeAddressList == null || geocodeAddressList.size() == 0) {
                //搜索失败
                return;
            }
            GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView lifecycle calls follow the activity's, so the map pauses and resumes with
        // the page.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The location client is destroyed and dropped, the geocoder reference is released, and
        // isFirst goes back to true.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (geocoderSearch != null) {
            geocoderSearch = null;
        }
        isFirst = true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only a non-empty submit fetches tips; returning false leaves the SearchView's default
        // submit handling in place.
        if (!TextUtils.isEmpty(query)) {
            showTip(query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing fetches nothing; tips are requested only on submit.
        return false;
    }
}
