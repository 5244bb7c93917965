/*
 * Shows a Baidu map during a GPS run, turns location fixes into a speed-coloured route and reports
 * progress to a host Handler. The LocationClient started in setLocationOption calls
 * onReceiveLocation about every 2000 ms with GCJ-02 coordinates. Each fix may be smoothed by
 * Algorithm; accurate GPS fixes then pass the startFilter gate into drawLine, which adds a
 * coloured segment, a recorded LocationDataEntity, distance and km markers. Drawn overlays are
 * placed at BD-09LL points from convertGcj02ToBd09ll, while recorded points keep GCJ-02 values.
 * The host calls startGPSRunning, may call pauseGPSRunning, then calls stopGPSRunning, which fits
 * the map, adds the end marker and sends the point list as what=101 after the what=100 progress
 * messages; setLocationDataArray replays a saved route through drawLines and seeds the totals.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.entity.LocationDataEntity;
import com.jalmerel.shoespedometer.gpsnew.smartshoes.GpsAndSmartshoesRunningActivity;
import com.jalmerel.shoespedometer.planintegralnew.GPSTrainingActivity;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MapFragmentNew extends Fragment implements View.OnClickListener, BDLocationListener {
    
    private static final String TAG = MapFragmentNew.class.getSimpleName();
    
    /**
     * Default zoom level, and also the cap that onReceiveLocation applies when the saved map state
     * is 1 (satellite in setMapType).
     */
    private static final float ZOOM_MAP = 18;
    
    // 定位精度20以内提示
    private static final int minAccuracy = 20;
    
    /**
     * Interval in milliseconds passed to setScanSpan, so fixes and what=100 progress messages
     * arrive roughly every two seconds.
     */
    public static final int SPAN = 2000;
    
    /**
     * Location type code treated as a GPS fix: only this code can draw the route, and it selects
     * arg2 = 1 in the progress message; code 161 is accepted only to move the map and the location
     * dot.
     */
    private static final int locationType = 61;
    
    /**
     * Coordinate type names used by the Baidu SDK; setLocationOption passes the GCJ-02 string as a
     * literal.
     */
    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09LL = "bd09ll";
    public static final String CoorType_BD09MC = "bd09";
    /**
     * Set to null in onDestroy, which makes onReceiveLocation ignore any fix that arrives
     * afterwards.
     */
    private MapView mMapView;
    
    private BaiduMap mBaiduMap;
    
    private LocationClient mLocationClient;
    
    /**
     * Receiver of progress messages (what=100) and the final route (what=101); chosen by
     * setHandler or, if still null at onCreate, the running activity's static handler.
     */
    private Handler handler;
    
    /**
     * latlng keeps the GCJ-02 position of the latest accepted fix, used for recorded points and
     * distances; latlng_baidu is the same point in BD-09LL, used for the dot, recentring and live
     * km markers.
     */
    private LatLng latlng, latlng_baidu;
    
    /**
     * -1 until the first accepted fix copies the current map zoom, so showLocation keeps a zoom
     * the user chose instead of snapping back to ZOOM_MAP.
     */
    private float zoom = -1;
    
    private Date startTime;
    
    private Date endTime;
    
    private ImageView iv_location_button;
    
    private ImageView iv_show_or_hide_map;
    
    private ImageView iv_show_or_hide_every_km_mark;
    
    private boolean isShowGroundOverlay = true;

    /**
     * Current visibility applied to every km marker in markerList by showOrHideMarker.
     */
    private boolean isShowMarker = true;
    
    /**
     * isStart lets accepted GPS fixes start the route and isPause keeps them out of drawLine;
     * startGPSRunning, pauseGPSRunning and stopGPSRunning set both together.
     */
    public boolean isPause = false;
    
    public boolean isStart = false;
    
    private View view_right_pull_button;
    
    /**
     * Weights for Algorithm, indexed by position in locationList: the oldest of up to five stored
     * fixes counts 0.1 and the newest 0.8. The length of five matches the cap Algorithm keeps on
     * that list.
     */
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f}; // 推算计算权重
    

    
    /**
     * Corners of the route box, built only in stopGPSRunning and then used to fit the map.
     */
    private LatLng maxLatlng;
    
    private LatLng minLatlng;
    
    /**
     * Once 0 it stays 0: drawLine and isException only ever set it to 0, and it goes out as arg1
     * in both message kinds.
     */
    private int isException = 1;// 是否异常 1正常 0异常
    
    /**
     * Falls back to the running activity's static handler only if setHandler was not called before
     * onCreate; a later setHandler call replaces whichever handler is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handler == null) {
            this.handler = GPSRunningActivity.h;
        }
    }
    
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
    
    /**
     * Inflated once and reused, so the map, listeners and the location client are set up only on
     * the first onCreateView call.
     */
    private View rootView;
    
    /**
     * On the first call builds the map view: hides zoom and scale controls, applies the saved map
     * type, installs a custom location icon and a touch listener, then starts location updates.
     * Later calls only detach the cached view from its old parent before returning it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_map_new, null);
            
            iv_location_button = (ImageView)rootView.findViewById(R.id.iv_location_button);
            iv_location_button.setOnClickListener(this);
            
            iv_show_or_hide_map = (ImageView)rootView.findViewById(R.id.iv_show_or_hide_map);
            iv_show_or_hide_map.setOnClickListener(this);
            // The map and km-marker toggles stay hidden until stopGPSRunning shows them.
            iv_show_or_hide_map.setVisibility(View.INVISIBLE);
            
            iv_show_or_hide_every_km_mark = (ImageView)rootView.findViewById(R.id.iv_show_or_hide_every_km_mark);
            iv_show_or_hide_every_km_mark.setOnClickListener(this);
            iv_show_or_hide_every_km_mark.setVisibility(View.INVISIBLE);
            
            view_right_pull_button = rootView.findViewById(R.id.view_right_pull_button);
            view_right_pull_button.setOnClickListener(this);
            
            mMapView = (MapView)rootView.findViewById(R.id.mapView_running);
            mMapView.showZoomControls(false);// 取消掉放大缩小按钮
            mMapView.showScaleControl(false);
            mMapView.setLogoPosition(LogoPosition.logoPostionRightTop);// 百度logo开始显示的位置
            if (mBaiduMap == null) {
                mBaiduMap = mMapView.getMap();
            }
            // MyApp.obj holds the saved map settings; without it the map type is left as the
            // MapView created it.
            if (MyApp.obj != null) {
                setMapType(((MapShowAndVoiceTipsEntity)MyApp.obj).getMapState());
            }
            
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.gps_location_icon_a, null);
            // NORMAL mode does not make the map follow the fix, so recentring is done by
            // showLocation; false turns off the direction arrow, and both accuracy-circle colours
            // use gps_background.
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromView(view1);
            // 自定义定位图标
            MyLocationConfiguration config =
                    new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, mCurrentMarker,
                            getResources().getColor(R.color.gps_background),
                            getResources().getColor(R.color.gps_background));
            mBaiduMap.setMyLocationConfigeration(config);
            
            // While a finger is down or moving on the map, the first host ViewPager found
            // non-null, checked in the order shown, is told not to intercept, so dragging pans the
            // map instead of switching pages; up or cancel hands the touch back.
            mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
                
                @Override
                public void onTouch(MotionEvent arg0) {
                    if (arg0.getAction() == MotionEvent.ACTION_DOWN || arg0.getAction() == MotionEvent.ACTION_MOVE) {
                        if (GPSRunningActivity.viewPager != null) {
                            GPSRunningActivity.viewPager.requestDisallowInterceptTouchEvent(true);
                        } else if (GPSTrainingActivity.viewPager != null) {
                            GPSTrainingActivity.viewPager.requestDisallowInterceptTouchEvent(true);
                        } else if (GpsAndSmartshoesRunningActivity.viewPager != null) {
                            GpsAndSmartshoesRunningActivity.viewPager.requestDisallowInterceptTouchEvent(true);
                        }
                    } else if (arg0.getAction() == MotionEvent.ACTION_UP || arg0.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (GPSRunningActivity.viewPager != null) {
                            GPSRunningActivity.viewPager.requestDisallowInterceptTouchEvent(false);
                        } else if (GPSTrainingActivity.viewPager != null) {
                            GPSTrainingActivity.viewPager.requestDisallowInterceptTouchEvent(false);
                        } else if (GpsAndSmartshoesRunningActivity.viewPager != null) {
                            GpsAndSmartshoesRunningActivity.viewPager.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            });
            // Must come after mBaiduMap is set, since it zooms the map and enables the location
            // layer before starting the client.
            this.setLocationOption();
            
        }
        
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        
        return rootView;
    }
    
    /**
     * Zooms to ZOOM_MAP, enables the location layer and starts a high-accuracy GPS client that
     * reports GCJ-02 fixes every SPAN ms to onReceiveLocation. It is reached only from the first
     * onCreateView, so each fragment creates a single client; isStop is cleared so stopLocation
     * and onDestroy know it is running.
     */
    private void setLocationOption() {
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(ZOOM_MAP));// 放大地图的级别
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(MyApp.getContext());// 声明LocationClient类
        
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        // Recorded points and distances stay in this system; drawn overlays go through
        // convertGcj02ToBd09ll first.
        option.setCoorType("gcj02");// 国测局加密
        option.setScanSpan(SPAN);// 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(false);// 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);// 可选，默认false,设置是否使用gps
        option.setLocationNotify(false);// 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(false);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(false);// 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);// 注册监听函数
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        isStop = false;
    }
    
    // 国测局加密坐标系转百度经纬度坐标系
    private LatLng convertGcj02ToBd09ll(double lat, double lng) {
        // Returns the BD-09LL equivalent of a GCJ-02 point, which the SDK calls COMMON; a new
        // converter is built on each call, and drawLines makes two calls per stored segment.
        LatLng sourceLatLng = new LatLng(lat, lng);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(sourceLatLng);
        return converter.convert();
    }
    
    /**
     * Runs for each fix from the client. Only types 61 and 161 move the map: the fix is first
     * smoothed by Algorithm, then kept in both coordinate systems, and the location dot and map
     * centre are updated. Only type 61 with a radius under minAccuracy can draw: the first such
     * fix is discarded to raise startFilter to 1, the next one after startGPSRunning shows the
     * start toast and marker, and each later one while not paused goes to drawLine and widens the
     * bounds. A progress message follows every non-null fix, even of a rejected type.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && mMapView != null) {
            if (location.hasRadius()) {// 误差
                accuracy = location.getRadius();
            } else {
                // With no radius the fix counts as 100 m, which fails the minAccuracy test and
                // shows a wide circle.
                accuracy = 100;
            }
            int locationCode = location.getLocType();
            if (locationCode == locationType || locationCode == 161) {// 161网络
                // Algorithm may overwrite the fix's coordinates with a midpoint, so it must run
                // before latlng and latlng_baidu are read.
                Algorithm(location);
                latlng = new LatLng(location.getLatitude(), location.getLongitude());
                latlng_baidu = convertGcj02ToBd09ll(location.getLatitude(), location.getLongitude());
                // Reading the live zoom keeps a zoom the user chose by pinching; when the saved
                // map state is 1 the zoom is capped at ZOOM_MAP.
                zoom = mBaiduMap.getMapStatus().zoom;
                if (MyApp.obj != null) {
                    if (((MapShowAndVoiceTipsEntity)MyApp.obj).getMapState().intValue() == 1) {
                        if (zoom > ZOOM_MAP) {
                            zoom = ZOOM_MAP;
                        }
                    }
                }
                if (locationCode == locationType) {
                    Log.e(TAG, "GPS定位：" + locationCode);
                    
                    if (accuracy < minAccuracy) {
                        // startFilter 0 means no accurate GPS fix yet: that first fix only raises
                        // it to 1 and is not drawn, whether or not the run has started.
                        if (startFilter > 0) {
                            if (isStart) {
                                // startFilter equals 1 only for the first accepted fix after
                                // start; raising it to 2 makes this block run once per fragment.
                                if (startFilter == 1) {
                                    ToastUtil.show(getActivity(), "开始绘制行走路线！", "");
                                    
                                    // When a saved route was loaded through setLocationDataArray,
                                    // the start marker and bounds came from drawLines, so they are
                                    // not reset here.
                                    if (locationDataLists == null) {
                                        drawMarker(1, latlng_baidu);
                                        
                                        // The bounds start at this point so the 0 values that
                                        // stopGPSRunning treats as unset are replaced.
                                        minLat = latlng_baidu.latitude;
                                        maxLat = latlng_baidu.latitude;
                                        minLon = latlng_baidu.longitude;
                                        maxLon = latlng_baidu.longitude;
                                    }
                                    startFilter++;
                                    startTime = new Date(System.currentTimeMillis());
                                }
                                // While paused nothing is drawn or counted, and latDataA keeps the
                                // last point before the pause, so the first point after resuming
                                // is joined to it.
                                if (!isPause) {
                                    // latDataB takes the GCJ-02 point and drawLine pairs it with
                                    // latDataA; the first call after start has no previous point,
                                    // so it only records this one.
                                    latDataB = new LatLngDataEntity(System.currentTimeMillis(), latlng);
                                    drawLine();
                                    
                                    if (latlng_baidu.latitude < minLat) {
                                        minLat = latlng_baidu.latitude;
                                    }
                                    if (latlng_baidu.latitude > maxLat) {
                                        maxLat = latlng_baidu.latitude;
                                    }
                                    if (latlng_baidu.longitude < minLon) {
                                        minLon = latlng_baidu.longitude;
                                    }
                                    if (latlng_baidu.longitude > maxLon) {
                                        maxLon = latlng_baidu.longitude;
                                    }
                                }
                            }
                        } else {
                            startFilter++;
                        }
                    }
                } else {
                    Log.e(TAG, "网络定位：" + locationCode);
                }
                // The dot uses BD-09LL coordinates and the reported radius, for GPS and network
                // fixes alike.
                MyLocationData locData =
                        new MyLocationData.Builder().accuracy(accuracy).latitude(latlng_baidu.latitude)
                                .longitude(latlng_baidu.longitude).build();
                mBaiduMap.setMyLocationData(locData);
                showLocation();
            } else {
                Log.e(TAG, "locationCode=" + locationCode);
            }
            // arg2 is 1 only for type 61; network fixes and rejected codes both send 2. obj holds
            // the live locationDataList itself rather than a copy, and distance is the running
            // total in metres.
            if (handler != null) {
                Message m = handler.obtainMessage();
                m.obj = new MapDataEntity(distance, accuracy, locationDataList);
                m.arg1 = isException;
                m.arg2 = locationCode == locationType ? 1 : 2;// 1GpS 2network
                m.what = 100;
                handler.sendMessage(m);
            }
        }
    }
    
    /**
     * Keeps recent fixes in locationList and, once at least two are stored, scores the new fix
     * against each with the term distance / elapsed ms / 1000 weighted by EARTH_WEIGHT. If the
     * weighted sum lies between 0.00000999 and 0.00005, the fix is moved to the midpoint between
     * itself and the newest stored fix. Either way the possibly moved fix is then stored. Example:
     * one stored fix 20 m away and 2000 ms old gives 20 / 2000 / 1000 = 0.00001 before weighting.
     */
    private void Algorithm(BDLocation location) {
        if (!locationList.isEmpty() && locationList.size() >= 2) {
            // Trimming before the loop keeps at most five entries in it, matching EARTH_WEIGHT: a
            // list of five grows to six on add and is cut back to five on the next call.
            if (locationList.size() > 5)
                locationList.removeFirst();
            double Speed = 0;
            for (int i = 0; i < locationList.size(); i++) {
                LatLng lastPoint = new LatLng(locationList.get(i).location.getLatitude(),
                        locationList.get(i).location.getLongitude());
                LatLng curPoint = new LatLng(location.getLatitude(), location.getLongitude());
                double distance = DistanceUtil.getDistance(lastPoint, curPoint);
                double curSpeed = distance / (System.currentTimeMillis() - locationList.get(i).time) / 1000;
                Speed += curSpeed * EARTH_WEIGHT[i];
            }
            // The location object is changed in place, so the stored entry and the caller both see
            // the averaged coordinates.
            if (Speed > 0.00000999 && Speed < 0.00005) {
                location.setLongitude(
                        (locationList.get(locationList.size() - 1).location.getLongitude() + location.getLongitude()) / 2.0);
                location.setLatitude(
                        (locationList.get(locationList.size() - 1).location.getLatitude() + location.getLatitude()) / 2.0);
            }
            LocationEntity newLocation = new LocationEntity();
            newLocation.location = location;
            newLocation.time = System.currentTimeMillis();
            locationList.add(newLocation);
        } else {
            LocationEntity temp = new LocationEntity();
            temp.location = location;
            temp.time = System.currentTimeMillis();
            locationList.add(temp);
        }
    }
    
    /**
     * A fix paired with the wall-clock time it was stored, from which Algorithm works out elapsed
     * time.
     */
    class LocationEntity {
        BDLocation location;
        
        long time;
    }
    
    /**
     * Animates the map to centre on the latest BD-09LL point at the stored zoom; it runs on every
     * accepted fix and from the location button, so a manual pan lasts only until the next fix.
     * Does nothing before the first fix.
     */
    private void showLocation() {
        if (latlng_baidu != null) {
            // 定义地图状态
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latlng_baidu).zoom(zoom);
            // 改变地图状态
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
    
    /**
     * 0 selects the normal map and 1 satellite; any other value leaves the map type unchanged.
     */
    private void setMapType(int type) {
        if (type == 0) {
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        } else if (type == 1) {
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        }
    }
    
    private void showKmAndMapshowButton() {
        iv_show_or_hide_map.setVisibility(View.VISIBLE);
        iv_show_or_hide_every_km_mark.setVisibility(View.VISIBLE);
    }
    
    /**
     * Loads a saved route: the total distance is replaced by dis, each stored point is appended to
     * locationDataList so later live points and the final message continue from it, and drawLines
     * redraws it. It needs the map from onCreateView; once the array is set, onReceiveLocation
     * skips its own start marker and bounds seeding.
     */
    public void setLocationDataArray(LocationDataEntity[] locationDataLists, float dis) {
        this.distance = dis;
        this.locationDataLists = locationDataLists;
        for (int i = 0; i < locationDataLists.length; i++) {
            locationDataList.add(locationDataLists[i]);
        }
        
        drawLines();
    }
    
    /**
     * Lets the next accepted GPS fix begin or resume the route.
     */
    public void startGPSRunning() {
        this.isPause = false;
        this.isStart = true;
    }
    
    /**
     * Keeps isStart true; isPause alone keeps fixes out of drawLine while location updates
     * continue.
     */
    public void pauseGPSRunning() {
        this.isPause = true;
        this.isStart = true;
    }
    
    /**
     * Ends the run: fits the map to the route box, adds the end marker at the last recorded point,
     * stops the client, sends what=101 with the full point list and the abnormal flag, then blocks
     * further drawing and shows the toggles. It calls stop on mLocationClient directly, so
     * setLocationOption must have run.
     */
    public void stopGPSRunning() {
        
        // 调整全局缩放比例，并居中显示
        if (minLat != 0 && maxLat != 0 && minLon != 0 && maxLon != 0) {
            // Zero is the unset value for the bounds, so the box is built only when all four were
            // set by live points or drawLines.
            minLatlng = new LatLng(minLat, minLon);
            maxLatlng = new LatLng(maxLat, maxLon);
        }
        if (minLatlng != null && maxLatlng != null) {
            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            latLngBoundsBuilder.include(minLatlng);
            latLngBoundsBuilder.include(maxLatlng);
            MapStatusUpdate mapStatusUpdate =
                    MapStatusUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build());
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }
        
        endTime = new Date(System.currentTimeMillis());
        // The end marker uses the last recorded GCJ-02 point converted for display, not the last
        // received fix.
        if (locationDataList.size() > 0) {
            drawMarker(2,
                    convertGcj02ToBd09ll(locationDataList.get(locationDataList.size() - 1).latitude,
                            locationDataList.get(locationDataList.size() - 1).longitude));
        }
        mLocationClient.stop();
        isStop = true;
        if (handler != null) {
            Message m = handler.obtainMessage();
            m.obj = locationDataList;
            m.what = 101;
            m.arg1 = isException;
            handler.sendMessage(m);
        }
        
        // isStart false with isPause true keeps any further fixes from being drawn.
        isPause = true;
        isStart = false;
        showKmAndMapshowButton();
    }
    
    /**
     * Forwards the host lifecycle to the MapView, which needs these calls to save its state and to
     * resume and pause its rendering.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }
    
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }
    
    /**
     * Stops the client unless it is already stopped, turns off the location layer and destroys the
     * map. Setting mMapView to null before unregistering makes any fix still delivered fall
     * through the null check in onReceiveLocation.
     */
    @Override
    public void onDestroy() {
        if (!isStop) {
            mLocationClient.stop();
            isStop = true;
        }
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        mLocationClient.unRegisterLocationListener(this);
        super.onDestroy();
    }
    
    /**
     * True once the client is stopped, so stopLocation and onDestroy do not stop it twice;
     * setLocationOption clears it when it starts the client.
     */
    private boolean isStop = false;
    
    /**
     * Stops location updates without the end marker, map fit or what=101 message that
     * stopGPSRunning adds; does nothing if the client was never created or is already stopped.
     */
    public void stopLocation() {
        if (mLocationClient != null && !isStop) {
            mLocationClient.stop();
            isStop = true;
        }
    }
    
    /**
     * The location button recentres on the last fix; the two toggles, shown only after stop,
     * switch the map-button image and the km-marker visibility.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_location_button) {
            showLocation();
        } else if (v.getId() == R.id.iv_show_or_hide_map) {
            showOrHideMap();
        } else if (v.getId() == R.id.iv_show_or_hide_every_km_mark) {
            showOrHideMarker();
        }
    }
    
    /**
     * Encodes the bitmap as PNG into a new byte array; PNG is lossless, so the quality argument
     * 100 has no effect.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    
    /**
     * Swaps the button image between hide and show and flips isShowGroundOverlay.
     */
    private void showOrHideMap() {
        if (isShowGroundOverlay) {
            iv_show_or_hide_map.setBackgroundResource(R.drawable.inc_gps_hide_map);
            isShowGroundOverlay = false;
        } else {
            iv_show_or_hide_map.setBackgroundResource(R.drawable.inc_gps_show_map);
            isShowGroundOverlay = true;
        }
    }
    
    /**
     * Flips isShowMarker, updates the button image, then applies the new visibility to every km
     * marker drawn so far, live or replayed; start and end markers are not in markerList and stay
     * visible.
     */
    private void showOrHideMarker() {
        if (isShowMarker) {
            isShowMarker = false;
            iv_show_or_hide_every_km_mark.setBackgroundResource(R.drawable.inc_gps_hide_every_km_mark);
        } else {
            isShowMarker = true;
            iv_show_or_hide_every_km_mark.setBackgroundResource(R.drawable.inc_gps_show_every_km_mark);
        }
        for (int i = 0; i < markerList.size(); i++) {
            markerList.get(i).setVisible(isShowMarker);
        }
    }
    
    /**
     * Adds a km label at the latest BD-09LL fix, so latlng_baidu must already be set; the marker
     * goes into markerList for showOrHideMarker. zIndex 4 sits above live route lines at 2 and
     * start/end markers at 3.
     */
    private void drawKMMarker(int km) {
        // 定义Maker坐标点
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions options = new MarkerOptions();
        // x 0.5 centres the icon horizontally; y 0.84 places the position 84% of the way down the
        // view, so a point near its bottom rests on the fix.
        options.anchor(0.5f, 0.84f);// 对位当前经纬度点
        options.animateType(MarkerOptions.MarkerAnimateType.grow);// 加入动画效果
        options.position(latlng_baidu);// 设置定位图标的位置，必传。
        // 从布局文件中获取标注视图
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_marker_km, null);
        TextView tv_km = (TextView)view.findViewById(R.id.tv_km);
        tv_km.setText(km + "");
        options.icon(BitmapDescriptorFactory.fromView(view));
        options.zIndex(4);
        Marker kmMarker = (Marker)mBaiduMap.addOverlay(options);
        markerList.add(kmMarker);
    }
    
    /**
     * Type 1 draws the start icon and type 2 the end icon, both centred on the point at zIndex 3;
     * a null point or any other type draws nothing. These markers are not kept, so
     * showOrHideMarker does not affect them.
     */
    private void drawMarker(int type, LatLng latLng) {
        if (latLng != null) {
            if (type == 1) {
                // 定义Maker坐标点
                // 构建MarkerOption，用于在地图上添加Marker
                MarkerOptions options = new MarkerOptions();
                options.anchor(0.5f, 0.5f);// 对位当前经纬度点
                options.animateType(MarkerOptions.MarkerAnimateType.grow);// 加入动画效果
                options.position(new LatLng(latLng.latitude, latLng.longitude));// 设置定位图标的位置，必传。
                // 从布局文件中获取标注视图
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_location_icon_b, null);
                ImageView iv_icon = (ImageView)view.findViewById(R.id.iv_icon);
                iv_icon.setImageResource(R.drawable.gps_start);
                options.icon(BitmapDescriptorFactory.fromView(view));
                options.zIndex(3);
                mBaiduMap.addOverlay(options);
            } else if (type == 2) {
                // 定义Maker坐标点
                // 构建MarkerOption，用于在地图上添加Marker
                MarkerOptions options = new MarkerOptions();
                options.anchor(0.5f, 0.5f);// 对位当前经纬度点
                options.animateType(MarkerOptions.MarkerAnimateType.grow);// 加入动画效果
                options.position(new LatLng(latLng.latitude, latLng.longitude));// 设置定位图标的位置，必传。
                // 从布局文件中获取标注视图
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_location_icon_b, null);
                ImageView iv_icon = (ImageView)view.findViewById(R.id.iv_icon);
                iv_icon.setImageResource(R.drawable.gps_end);
                options.icon(BitmapDescriptorFactory.fromView(view));
                options.zIndex(3);
                mBaiduMap.addOverlay(options);
            }
        }
    }
    
    /**
     * Turns the step from latDataA to latDataB into one coloured segment, one recorded
     * LocationDataEntity and added distance. Distance is measured on the GCJ-02 points, the line
     * is drawn between their BD-09LL conversions stretched by getMoreLatLng, and speed in km/h
     * selects the colour. latDataB always becomes latDataA, so the first call after start only
     * stores its point.
     */
    private void drawLine() {
        if (latDataA != null && latDataB != null) {
            float distance_lastTime =
                    (float)DistanceUtil.getDistance(latDataA.latLng, latDataB.latLng);
            
            long time = latDataB.time - latDataA.time;
            // Metres over seconds times 3.6 gives km/h: 5 m in 2000 ms is 2.5 m/s, so 9 km/h.
            float speed_now = distance_lastTime / (time / 1000f) * 3.6f;
            
            LatLng lat1 =
                    convertGcj02ToBd09ll(latDataA.latLng.latitude, latDataA.latLng.longitude);
            LatLng lat2 =
                    convertGcj02ToBd09ll(latDataB.latLng.latitude, latDataB.latLng.longitude);
            LatLng[] l = getMoreLatLng(lat1, lat2, distance_lastTime);
            // 构建Polyline覆盖物选项实例
            PolylineOptions polylineOptions = new PolylineOptions();
            // Colours are ARGB hex strings. Below 9 km/h green stays ff while red rises as speed
            // falls: 4.5 km/h gives percent 0.5, red 127, ff7fff00. From 9 to 12 red is ff and
            // green falls from ff to about 7f. From 12 to 20 green rises from 00 toward 7f: 16
            // km/h gives percent 0.5, green 63, ffff3f00. From 20 upward the line is ffff0000.
            int color;
            String strColor;
            // 设置折线的属性
            if (speed_now < 9) {
                float percent = (9 - speed_now) / 9f;
                strColor =
                        "ff" + String.format("%02x", (int)(255 * percent)) + "ff00";
                // The eight-digit string is parsed as a Long because values such as ffff0000
                // exceed int range; the mask with the int literal -1 keeps every bit, and the cast
                // keeps the low 32 bits as the ARGB int.
                color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
            } else if (speed_now < 12) {
                float percent = (speed_now - 9f) / 3f;
                // Here the value stays between 127 and 255, so toHexString yields two digits just
                // like the %02x branches.
                strColor =
                        "ffff" + Integer.toHexString((int)(255 * (0.5 + 0.5 * (1 - percent))))
                                + "00";
                color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
            } else if (speed_now < 20) {
                float percent = (20 - speed_now) / 8f;
                strColor =
                        "ffff" + String.format("%02x", (int)(255 * (0.5 * (1 - percent))))
                                + "00";
                color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
            } else {
                strColor = "ffff0000";
                color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
            }
            // Runs before the gap test so sustained high speed can set the flag first; once the
            // flag is 0 the gap test below is skipped.
            isException(speed_now);
            // The first jump of at least 200 m in under 20 s while the flag is still 1 marks the
            // run abnormal and draws that step as a dotted line in 002fb700, whose alpha byte is
            // 00; later jumps keep their speed colour, and the step's distance is still added.
            if (isException == 1 && distance_lastTime >= 200 && time < 20 * 1000) {
                isException = 0;
                polylineOptions.dottedLine(true);// 设置虚线
                strColor = "002fb700";
                color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
            }
            
            polylineOptions.color(color);
            
            List<LatLng> latLngList = new ArrayList<LatLng>();
            latLngList.add(l[0]);
            latLngList.add(l[1]);
            polylineOptions.points(latLngList);
            polylineOptions.width((int)getResources().getDimension(R.dimen.dimen_5_dip));
            polylineOptions.zIndex(2);
            mBaiduMap.addOverlay(polylineOptions);
            
            // The recorded point keeps GCJ-02 coordinates, the step distance and km/h speed,
            // stamped with latDataB's time; drawLines reads these same fields when replaying.
            LocationDataEntity locationData =
                    new LocationDataEntity(TimeUtils.format.format(new Date(latDataB.time)),
                            latDataB.latLng.latitude, latDataB.latLng.longitude,
                            distance_lastTime, speed_now);
            
            locationDataList.add(locationData);
            distance += distance_lastTime;
            
            // kmIndex is the next whole km to mark. At 2150 m, 2 >= 1 so a marker labelled 2 is
            // drawn and kmIndex becomes 3; a jump across several km draws one marker, for the
            // highest.
            if (((int)(distance / 1000)) >= kmIndex) {
                kmIndex = (int)(distance / 1000) + 1;
                drawKMMarker((int)(distance / 1000));
            }
        }
        latDataA = latDataB;
    }
    
    /**
     * Returns the two end points pushed apart along the segment by half of distance's per-unit
     * step, so adjacent segments overlap slightly; with distance in metres that is about half a
     * metre at each end. Each branch picks signs so that both ends move outward. Example: a
     * latitude difference of 0.0001 over 10 m gives everyLat = 0.0001 / 10 / 2 = 0.000005 on each
     * side. Identical points or zero distance are returned unchanged.
     */
    private LatLng[] getMoreLatLng(LatLng latLng1, LatLng latLng2, double distance) {
        LatLng[] latLng = new LatLng[2];
        
        if (latLng1.equals(latLng2) || distance == 0) {
            latLng[0] = latLng1;
            latLng[1] = latLng2;
            return latLng;
        }
        
        double lat = latLng1.latitude - latLng2.latitude;
        double lon = latLng1.longitude - latLng2.longitude;
        double everyLat = Math.abs(lat / distance / 2);
        double everyLon = Math.abs(lon / distance / 2);
        
        if (lat > 0) {
            if (lon > 0) {
                latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude + everyLon);
                latLng[1] = new LatLng(latLng2.latitude - everyLat, latLng2.longitude - everyLon);
            } else if (lon < 0) {
                latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude - everyLon);
                latLng[1] = new LatLng(latLng2.latitude - everyLat, latLng2.longitude + everyLon);
            } else {
                latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude + everyLon);
                latLng[1] = new LatLng(latLng2.latitude - everyLat, latLng2.longitude + everyLon);
            }
        } else if (lat < 0) {
            if (lon < 0) {
                latLng[0] = new LatLng(latLng1.latitude - everyLat, latLng1.longitude - everyLon);
                latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude + everyLon);
            } else if (lon > 0) {
                latLng[0] = new LatLng(latLng1.latitude - everyLat, latLng1.longitude + everyLon);
                latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude - everyLon);
            } else {
                latLng[0] = new LatLng(latLng1.latitude - everyLat, latLng1.longitude + everyLon);
                latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude + everyLon);
            }
        } else {
            if (lon < 0) {
                latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude - everyLon);
                latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude + everyLon);
            } else if (lon > 0) {
                latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude + everyLon);
                latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude - everyLon);
            }
        }
        
        return latLng;
    }
    
    /**
     * Tracks how long speed has stayed at or above six km/h thresholds, each with its own timer:
     * 20 for 2 h, 23 for 26 min, 25 for 10 min, 27 for 8 min, 29 for 100 s and 37 for 10 s. A
     * timer starts on the first step at or above its threshold and sets the flag to 0 when a later
     * step finds it old enough; a step below a threshold resets that timer and all higher ones.
     * Example: steps at 38 km/h every 2 s trip the flag about 10 s in, via the 37 timer.
     */
    private void isException(float speed) {
        // Once the flag is 0 this test fails on every call, so the outer else keeps all timers at
        // 0.
        if (speed >= 20 && isException == 1) {
            if (time_20 == 0) {
                time_20 = System.currentTimeMillis();
            } else {
                if ((System.currentTimeMillis() - time_20) >= 2 * 60 * 60 * 1000) {
                    isException = 0;
                }
            }
            if (speed >= 23 && isException == 1) {
                if (time_23 == 0) {
                    time_23 = System.currentTimeMillis();
                } else {
                    if ((System.currentTimeMillis() - time_23) >= 26 * 60 * 1000) {
                        isException = 0;
                    }
                }
                if (speed >= 25 && isException == 1) {
                    if (time_25 == 0) {
                        time_25 = System.currentTimeMillis();
                    } else {
                        if ((System.currentTimeMillis() - time_25) >= 10 * 60 * 1000) {
                            isException = 0;
                        }
                    }
                    if (speed >= 27 && isException == 1) {
                        if (time_27 == 0) {
                            time_27 = System.currentTimeMillis();
                        } else {
                            if ((System.currentTimeMillis() - time_27) >= 8 * 60 * 1000) {
                                isException = 0;
                            }
                        }
                        if (speed >= 29 && isException == 1) {
                            if (time_29 == 0) {
                                time_29 = System.currentTimeMillis();
                            } else {
                                if ((System.currentTimeMillis() - time_29) >= 100 * 1000) {
                                    isException = 0;
                                }
                            }
                            if (speed >= 37 && isException == 1) {
                                if (time_37 == 0) {
                                    time_37 = System.currentTimeMillis();
                                } else {
                                    if ((System.currentTimeMillis() - time_37) >= 10 * 1000) {
                                        isException = 0;
                                    }
                                }
                            } else {
                                time_37 = 0;
                            }
                        } else {
                            time_29 = 0;
                            time_37 = 0;
                        }
                    } else {
                        time_27 = 0;
                        time_29 = 0;
                        time_37 = 0;
                    }
                } else {
                    time_25 = 0;
                    time_27 = 0;
                    time_29 = 0;
                    time_37 = 0;
                }
            } else {
                time_23 = 0;
                time_25 = 0;
                time_27 = 0;
                time_29 = 0;
                time_37 = 0;
            }
        } else {
            time_20 = 0;
            time_23 = 0;
            time_25 = 0;
            time_27 = 0;
            time_29 = 0;
            time_37 = 0;
        }
    }
    
    /**
     * Replays locationDataLists: a start marker at the first point, bounds from the stored
     * coordinates, and for each later point a segment from the previous one using its stored
     * distance and speed with the same colour ramp as drawLine. The running total in dis feeds km
     * markers through the shared kmIndex, so live km markers continue the numbering. Does nothing
     * for an empty array.
     */
    private void drawLines() {
        if (locationDataLists != null && locationDataLists.length > 0) {
            drawMarker(1,
                    convertGcj02ToBd09ll(locationDataLists[0].latitude, locationDataLists[0].longitude));
            for (int i = 0; i < locationDataLists.length; i++) {
                if (locationDataLists[i].latitude < minLat) {
                    minLat = locationDataLists[i].latitude;
                }
                if (locationDataLists[i].latitude > maxLat) {
                    maxLat = locationDataLists[i].latitude;
                }
                if (locationDataLists[i].longitude < minLon) {
                    minLon = locationDataLists[i].longitude;
                }
                if (locationDataLists[i].longitude > maxLon) {
                    maxLon = locationDataLists[i].longitude;
                }
                if (i > 0) {
                    double distance = locationDataLists[i].distance;
                    dis += distance;
                    if (((int)(dis / 1000)) >= kmIndex) {
                        kmIndex = (int)(dis / 1000) + 1;
                        drawKMMarker((int)(dis / 1000), convertGcj02ToBd09ll(locationDataLists[i].latitude,
                                locationDataLists[i].longitude));
                    }
                    
                    float speed_now = locationDataLists[i].speed;
                    
                    LatLng[] l =
                            getMoreLatLng(convertGcj02ToBd09ll(locationDataLists[i - 1].latitude, locationDataLists[i - 1].longitude),
                                    convertGcj02ToBd09ll(locationDataLists[i].latitude, locationDataLists[i].longitude),
                                    distance);
                    // 构建Polyline覆盖物选项实例
                    PolylineOptions polylineOptions = new PolylineOptions();
                    int color;
                    String strColor;
                    // 设置折线的属性
                    if (speed_now < 9) {
                        float percent = (9 - speed_now) / 9f;
                        strColor =
                                "ff" + String.format("%02x", (int)(255 * percent)) + "ff00";
                        color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
                    } else if (speed_now < 12) {
                        float percent = (speed_now - 9f) / 3f;
                        strColor =
                                "ffff" + Integer.toHexString((int)(255 * (0.5 + 0.5 * (1 - percent))))
                                        + "00";
                        color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
                    } else if (speed_now < 20) {
                        float percent = (20 - speed_now) / 8f;
                        strColor =
                                "ffff" + String.format("%02x", (int)(255 * (0.5 * (1 - percent))))
                                        + "00";
                        color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
                    } else {
                        strColor = "ffff0000";
                        color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
                    }
                    // A stored step of 200 m or more is always dotted here, with no time or flag
                    // test, unlike drawLine.
                    if (distance >= 200) {
                        polylineOptions.dottedLine(true);// 设置虚线
                        strColor = "002fb700";
                        color = (int)(Long.valueOf(strColor, 16) & 0xffffffff);
                    }
                    polylineOptions.color(color);
                    
                    List<LatLng> latLngList = new ArrayList<LatLng>();
                    latLngList.add(l[0]);
                    latLngList.add(l[1]);
                    polylineOptions.points(latLngList);
                    polylineOptions.width((int)getResources().getDimension(R.dimen.dimen_5_dip));
                    // zIndex 10 places replayed lines above every other overlay this class adds,
                    // while live lines use 2.
                    polylineOptions.zIndex(10);
                    mBaiduMap.addOverlay(polylineOptions);
                }
            }
        }
    }
    
    /**
     * Same label as drawKMMarker(int) but at a given point; drawLines uses it for stored points.
     */
    private void drawKMMarker(int km, LatLng latlng) {
        // 定义Maker坐标点
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions options = new MarkerOptions();
        options.anchor(0.5f, 0.84f);// 对位当前经纬度点
        options.animateType(MarkerOptions.MarkerAnimateType.grow);// 加入动画效果
        options.position(latlng);// 设置定位图标的位置，必传。
        // 从布局文件中获取标注视图
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_marker_km, null);
        TextView tv_km = (TextView)view.findViewById(R.id.tv_km);
        tv_km.setText(km + "");
        options.icon(BitmapDescriptorFactory.fromView(view));
        options.zIndex(4);
        Marker kmMarker = (Marker)mBaiduMap.addOverlay(options);
        markerList.add(kmMarker);
    }
    
    /**
     * Running metre total read and written only by drawLines; the live total is distance, which
     * setLocationDataArray sets from its dis argument.
     */
    private double dis = 0;
    
    /**
     * Payload of the what=100 message: running distance in metres, the latest radius and the live
     * point list.
     */
    public class MapDataEntity {
        
        public float distance;
        
        public float accuracy;
        
        public List<LocationDataEntity> locationDataList;
        
        public MapDataEntity(float distance, float accuracy, List<LocationDataEntity> locationDataList) {
            this.distance = distance;
            this.accuracy = accuracy;
            this.locationDataList = locationDataList;
        }
    }
    
    /**
     * A GCJ-02 point with the millisecond time it was taken, as held by latDataA and latDataB.
     */
    public class LatLngDataEntity {
        
        public long time;
        
        public LatLng latLng;
        
        public LatLngDataEntity() {
            super();
        }
        
        public LatLngDataEntity(long time, LatLng latLng) {
            super();
            this.time = time;
            this.latLng = latLng;
        }
    }
    
    /**
     * Radius in metres of the latest fix, or 100 when it had none.
     */
    private float accuracy = 0;
    
    /**
     * Total route length in metres, grown by drawLine and seeded by setLocationDataArray.
     */
    private float distance = 0;
    
    /**
     * 0 before any accurate GPS fix, 1 after the first one is discarded, 2 once the route has
     * started.
     */
    private int startFilter = 0;
    
    /**
     * Route bounds; 0 means not yet set, which stopGPSRunning tests before building the box.
     */
    private double minLat = 0;
    
    private double maxLat = 0;
    
    private double minLon = 0;
    
    private double maxLon = 0;
    
    /**
     * Previous and current route points for drawLine; latDataA carries across pauses.
     */
    private LatLngDataEntity latDataA;
    
    private LatLngDataEntity latDataB;
    
    /**
     * Recent fixes for Algorithm, oldest first, trimmed to five before scoring.
     */
    private LinkedList<LocationEntity> locationList = new LinkedList<LocationEntity>();
    
    /**
     * Every km marker drawn, so showOrHideMarker can toggle them together.
     */
    private List<Marker> markerList = new ArrayList<Marker>();
    
    /**
     * Next whole km that earns a marker, starting at 1 and shared by live drawing and replay.
     */
    private int kmIndex = 1;
    
    /**
     * All recorded points, replayed ones first; sent by reference in every what=100 message and as
     * the what=101 payload.
     */
    private List<LocationDataEntity> locationDataList = new ArrayList<LocationDataEntity>();
    
    /**
     * Start times of the runs of high speed tracked by isException; 0 means that run is not in
     * progress.
     */
    private long time_20 = 0, time_23 = 0, time_25 = 0, time_27 = 0, time_29 = 0, time_37 = 0;
    
    /**
     * Saved route set by setLocationDataArray; being non-null also tells onReceiveLocation not to
     * draw a new start marker.
     */
    private LocationDataEntity[] locationDataLists = null;
}
