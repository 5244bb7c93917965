/*
 * Shows one recorded route on a Baidu map, with its distance, time and pace above it. The host
 * calls setDatas and setLocationDataArray, ideally before the view is inflated.
 * setLocationDataArray converts each point in place to Baidu coordinates, and its non-null array
 * is what the map-loaded timer waits for. Once the map has loaded, a 50 ms timer polls for that
 * array and then posts drawing to the main thread. Drawing adds a background overlay, start and
 * end markers, one speed-coloured polyline per segment and kilometre markers, then fits the camera
 * to the route's extremes. Two buttons hide the map under a cover overlay or hide the kilometre
 * markers, and lifecycle calls are forwarded to the MapView.
 */
package com.jalmerel.shoespedometer.gpsnew.smartshoes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.entity.LocationDataEntity;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener for the two toggle buttons and OnMapLoadedCallback so drawing waits
 * until the map can take overlays.
 */
public class MapDetailOfGpsAndSmartShoesFragment extends Fragment implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {
    private final static String TAG = MapDetailOfGpsAndSmartShoesFragment.class.getSimpleName();
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationDataEntity[] locationDataList;
    private ImageView iv_location_button;
    private View view_right_pull_button;
    private ImageView iv_show_or_hide_every_km_mark;
    private ImageView iv_show_or_hide_map;

    private TextView tv_distance;
    private TextView tv_used_time;
    private TextView tv_peisu;
    private Timer timer;
    /**
     * The extremes start reversed, so the first point replaces all four. showLocationDataArray
     * never resets them, so a redraw keeps the extremes of every pass.
     */
    private double minLat = 90;
    private double maxLat = -90;
    private double minLon = 180;
    private double maxLon = -180;
    /**
     * Corners of the fitted area, set by showMapBounds; while they are null the locate button does
     * nothing.
     */
    private LatLng minLatlng;
    private LatLng maxLatlng;
    /** 是否显示每公里标记 */
    private boolean isShowMarker = true;
    /** 地图类型 0：正常模式 1：卫星模式 */
    private int mapType = 0;
    /** 总距离 */
    private double dis = 0.0;
    /** 公里索引，表示第几公里 */
    private int kmIndex = 1;

    /**
     * Shown by showData: mileage with two decimals, and exerciseTime and avgPace treated as whole
     * seconds.
     */
    private float mileage;
    private int exerciseTime;
    private int avgPace;
    private View rootView;

    /** 是否显示ground */
    private boolean isShowGroundOverlay = true;

    /**
     * Holds only the kilometre markers; start and end markers are never added, so the marker
     * toggle leaves them visible.
     */
    private List<Marker> markerList = new ArrayList<Marker>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Splits seconds with integer division, e.g. exerciseTime 3725 gives 01:02:05, and avgPace 385
     * gives 06'25".
     */
    private void showData() {
        tv_distance.setText(String.format("%.2f", mileage));
        tv_used_time.setText(String.format("%02d:%02d:%02d", exerciseTime / 3600,
                (exerciseTime % 3600) / 60, exerciseTime % 60));
        tv_peisu.setText(String.format("%02d\'%02d\"", avgPace / 60, avgPace % 60));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is cached in rootView, so a later call reuses it along with its map
        // and listeners instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_map_detail_of_gps_and_smart_shoes, null);
            mMapView = (MapView) rootView.findViewById(R.id.mapView_detail);
            mBaiduMap = mMapView.getMap();
            mMapView.showZoomControls(false);
            mMapView.showScaleControl(true);
            setMapType(mapType);

            mBaiduMap.setOnMapLoadedCallback(this);
            // While a finger is down or moving, the activity's static viewPager is told not to
            // intercept, so dragging the map does not swipe pages; the block is lifted on up or
            // cancel.
            mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

                @Override
                public void onTouch(final MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (GpsAndSmartshoesRunningDetailActivity.viewPager != null) {
                            // 当手指按下的时候
                            GpsAndSmartshoesRunningDetailActivity.viewPager.requestDisallowInterceptTouchEvent(true);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (GpsAndSmartshoesRunningDetailActivity.viewPager != null) {
                            GpsAndSmartshoesRunningDetailActivity.viewPager.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            });

            iv_location_button = (ImageView) rootView.findViewById(R.id.iv_location_button);
            iv_location_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View arg0) {
                    // Re-fits the camera to the route's stored corners after the user has panned
                    // or zoomed away.
                    if (minLatlng != null && maxLatlng != null) {
                        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
                        latLngBoundsBuilder.include(minLatlng);
                        latLngBoundsBuilder.include(maxLatlng);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBoundsBuilder
                                .build());
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    }
                }
            });

            iv_show_or_hide_map = (ImageView) rootView.findViewById(R.id.iv_show_or_hide_map);
            iv_show_or_hide_map.setOnClickListener(this);

            iv_show_or_hide_every_km_mark = (ImageView) rootView.findViewById(R.id.iv_show_or_hide_every_km_mark);
            iv_show_or_hide_every_km_mark.setOnClickListener(this);

            view_right_pull_button = rootView.findViewById(R.id.view_right_pull_button);
            // Setting even an empty listener makes the view clickable, so taps on it are consumed
            // there.
            view_right_pull_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View arg0) {
                }
            });

            tv_distance = (TextView) rootView.findViewById(R.id.tv_distance);
            tv_used_time = (TextView) rootView.findViewById(R.id.tv_used_time);
            tv_peisu = (TextView) rootView.findViewById(R.id.tv_peisu);
            // showData runs only on this first inflation, so values passed to setDatas afterwards
            // are not shown.
            showData();
        }

        // A cached view may still sit in an earlier container; it is detached because a view can
        // have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /** 设置地图类型 地图类型 0：正常模式 1：卫星模式 */
    private void setMapType(final int mapType) {
        // Only 0 and 1 change the map type; any other value leaves the map's current type.
        if (mapType == 0) {// 0：正常模式
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        } else if (mapType == 1) {// 卫星模式
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.iv_show_or_hide_map) {
            showOrHideMap();
        } else if (v.getId() == R.id.iv_show_or_hide_every_km_mark) {
            showOrHideMarker();
        }
    }

    /**
     * Any earlier timer is cancelled first, so repeated load callbacks leave only one polling
     * task.
     */
    @Override
    public void onMapLoaded() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Starts with no delay and repeats every 50 ms on the timer's own thread until
        // locationDataList has been set.
        timer = new Timer();
        // 2.安排指定的任务在指定的时间开始进行重复的固定延迟执行
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 3.停止线程
                if (locationDataList != null) {
                    // Stops only this task, so no further tick posts a second draw; the Timer
                    // itself is cancelled inside the posted runnable.
                    cancel();
                    // The route is drawn on the main thread, where the map, its views and the
                    // timer field are used; a timer cancelled meanwhile (onDestroy) draws nothing.
                    mMapView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                // 4.显示数据
                                showLocationDataArray();
                                showMapBounds();
                            }
                        }
                    });
                }
            }
        }, 0, 50);

    }

    /** 显示数据 */
    private void showLocationDataArray() {
        // Resets the running distance and next kilometre number, so a redraw after the map is
        // cleared numbers markers from 1 again.
        dis = 0.0;
        kmIndex = 1;
        // The background overlay is added on every draw, including one with an empty array, which
        // draws nothing else.
        addBackgroundOverlay();
        if (locationDataList != null && locationDataList.length != 0) {

            // 画起点
            drawMarker(1, new LatLng(locationDataList[0].latitude, locationDataList[0].longitude));
            // 画终点
            drawMarker(2, new LatLng(locationDataList[locationDataList.length - 1].latitude, locationDataList[locationDataList.length - 1].longitude));

            // 画线
            for (int i = 0; i < locationDataList.length; i++) {
                // Tracks the route's extremes for showMapBounds; every point counts, including the
                // first, which has no segment.
                if (locationDataList[i].latitude < minLat) {
                    minLat = locationDataList[i].latitude;
                }

                if (locationDataList[i].latitude > maxLat) {
                    maxLat = locationDataList[i].latitude;
                }

                if (locationDataList[i].longitude < minLon) {
                    minLon = locationDataList[i].longitude;
                }

                if (locationDataList[i].longitude > maxLon) {
                    maxLon = locationDataList[i].longitude;
                }

                /**
                 * 每一次画线的时候都需要获取一次距离，这里有两种情况
                 * 1、线的距离大于设定值，画一段虚线
                 * 2、线的距离小于设定值，画一段连续的线
                 */

                if (i > 0) {
                    // Each point's distance is summed as metres covered since the previous point,
                    // and it also drives the dotted-line and extension rules below.
                    double distance = locationDataList[i].distance;
                    dis += distance;
                    // 画每公里标志
                    if ((int) (dis / 1000.0) >= kmIndex) {
                        // One marker per crossing, labelled with the whole km reached. E.g. dis
                        // 950 → 1030 gives marker 1 and kmIndex 2. A jump from 1900 to 3100 gives
                        // only marker 3 and kmIndex 4, so km 2 gets no marker.
                        kmIndex = (int) (dis / 1000.0) + 1;
                        // 画每公里标记
                        drawKMMarker((int) (dis / 1000.0), new LatLng(locationDataList[i].latitude, locationDataList[i].longitude));
                    }

                    // The segment takes the speed recorded at its end point.
                    float speed_now = locationDataList[i].speed;

                    // Each segment is lengthened slightly at both ends, so neighbouring polylines
                    // overlap at shared points.
                    LatLng[] endPoints = getMoreLatLng(new LatLng(
                            locationDataList[i - 1].latitude,
                            locationDataList[i - 1].longitude),
                            new LatLng(locationDataList[i].latitude,
                                    locationDataList[i].longitude), distance);

                    PolylineOptions polylineOptions = new PolylineOptions();
                    // 颜色按速度分段，以ARGB十六进制字符串拼出
                    int color;
                    // The colour is built as an ARGB hex string with alpha ff, and one channel
                    // varies with speed. E.g. speed 4.5 gives percent 0.5 and red byte 7f, so
                    // "ff7fff00"; the int cast keeps the 32 bits Android uses for a colour.
                    if (speed_now < 9) {
                        float percent = (9 - speed_now) / 9;
                        String colorStr = "ff" + String.format("%02x", (int) (255 * percent)) + "ff00";
                        color = (int) (Long.valueOf(colorStr, 16) & 0xFFFFFFFF);
                    } else if (speed_now < 12) {
                        // From 9 to 12 the green byte falls from ff (speed 9) to 7f (just under
                        // 12), with red at ff.
                        float percent = (speed_now - 9) / 3;
                        String colorStr = "ffff" + String.format("%02x", (int) (255 * (0.5 + 0.5 * (1 - percent)))) + "00";
                        color = (int) (Long.valueOf(colorStr, 16) & 0xFFFFFFFF);
                    } else if (speed_now < 20) {
                        // From 12 to 20 percent falls from 1 to 0, so the green byte rises from 00
                        // at speed 12 to 7f just under 20.
                        float percent = (20 - speed_now) / 8;
                        String colorStr = "ffff" + String.format("%02x", (int) (255 * 0.5 * (1 - percent))) + "00";
                        color = (int) (Long.valueOf(colorStr, 16) & 0xFFFFFFFF);
                    } else {
                        // Speeds of 20 or more share one fixed colour, opaque red.
                        color = (int) (Long.valueOf("ffff0000", 16) & 0xFFFFFFFF);
                    }

                    // A segment of 200 m or more is drawn dotted in the fixed colour 002fb700,
                    // replacing the speed colour.
                    if (distance >= 200) {
                        // 大于某值的时候，画一段虚线
                        polylineOptions.dottedLine(true);
                        color = (int) (Long.valueOf("002fb700", 16) & 0xFFFFFFFF);
                    }
                    // 设置颜色
                    polylineOptions.color(color);

                    // 绘制，这里应该只是两点
                    List<LatLng> latLngList = new ArrayList<LatLng>();
                    latLngList.add(endPoints[0]);
                    latLngList.add(endPoints[1]);

                    // getMoreLatLng can leave both ends null, when the latitude and longitude
                    // differences are both zero but the points did not compare equal; such
                    // segments are skipped.
                    if (latLngList.get(0) != null && latLngList.get(1) != null) {
                        polylineOptions.points(latLngList);
                        // getDimension returns the dimen resource already converted to pixels for
                        // this screen.
                        polylineOptions.width((int) getResources().getDimension(R.dimen.dimen_5_dip));
                        polylineOptions.zIndex(2);
                        mBaiduMap.addOverlay(polylineOptions);
                    }
                }
            }
        }
    }

    /** 地图缩放以适应所有点 */
    private void showMapBounds() {
        // Only a coordinate of exactly zero blocks this step. With an empty route the untouched
        // sentinels pass it, giving corners (90, 180) and (-90, -180).
        if (minLat != 0 && maxLat != 0 && minLon != 0 && maxLon != 0) {
            minLatlng = new LatLng(minLat, minLon);
            maxLatlng = new LatLng(maxLat, maxLon);
        }
        if (minLatlng != null && maxLatlng != null) {
            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            latLngBoundsBuilder.include(minLatlng);
            latLngBoundsBuilder.include(maxLatlng);
            final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build());
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }

        // The zoom is read back after fitting the bounds. When the app-wide
        // MapShowAndVoiceTipsEntity in MyApp.obj reports map state 1, it is capped at 18 before
        // animating.
        float zoom = mBaiduMap.getMapStatus().zoom;
        if (((MapShowAndVoiceTipsEntity) MyApp.obj).getMapState() == 1 && zoom > 18) {
            zoom = 18;
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    /**
     * Renders the gps_marker_km layout, with km as its text, into a marker icon. The anchor (0.5,
     * 0.84) puts the point 84% of the way down the icon, and zIndex 4 keeps it above the route (2)
     * and the start and end markers (3).
     */
    private void drawKMMarker(int km, LatLng latlng) {
        // marker
        // 1、初始化marker所需要加载的选项
        MarkerOptions options = new MarkerOptions();
        // 2、指定锚点
        options.anchor(0.5f, 0.84f);
        // 3、设置Marker覆盖物的生命周期类型
        options.animateType(MarkerOptions.MarkerAnimateType.grow);
        // 4、设置经纬度
        options.position(latlng);
        // 5、设置图标
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_marker_km, null);
        TextView tv_km = (TextView) view.findViewById(R.id.tv_km);
        tv_km.setText(km + "");
        options.icon(BitmapDescriptorFactory.fromView(view));

        // 6、设置zIndex
        options.zIndex(4);
        // 7、添加marker到地图中
        Marker kmMarker = (Marker) mBaiduMap.addOverlay(options);
        // New markers take the current toggle state, so a redraw while markers are hidden keeps
        // them hidden.
        kmMarker.setVisible(isShowMarker);
        markerList.add(kmMarker);
    }

    /**
     * Only stores the values; they reach the screen through showData on first inflation.
     */
    public void setDatas(final int exerciseTime, final float mileage, final int avgPace) {
        this.exerciseTime = exerciseTime;
        this.mileage = mileage;
        this.avgPace = avgPace;
    }

    /** 保存查询到的数据 */
    public void setLocationDataArray(final LocationDataEntity[] locationDataList, final int mapType) {
        /** 将坐标转换成百度坐标 */
        for (int i = 0; i < locationDataList.length; i++) {
            // Overwrites the caller's entries, so passing the same array twice converts its points
            // twice.
            LatLng latlng = convertGcj02ToBd09ll(locationDataList[i].latitude, locationDataList[i].longitude);
            locationDataList[i].latitude = latlng.latitude;
            locationDataList[i].longitude = latlng.longitude;
        }
        // Setting this non-null is what ends the polling timer's wait and triggers drawing.
        this.locationDataList = locationDataList;
        // Mode 3 is shown as the normal map (0); other values are stored unchanged and only 0 and
        // 1 change the map.
        if (mapType == 3) {
            this.mapType = 0;
        } else {
            this.mapType = mapType;
        }
    }

    /** 将GCJ-02坐标转换成百度坐标 */
    private LatLng convertGcj02ToBd09ll(final double latitude, final double longitude) {
        LatLng latlng = new LatLng(latitude, longitude);

        // 将google地图、soso地图、aliyun地图、mapabc地图和amap地图的地理信息坐标转换为百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        // COMMON is the Baidu SDK source type for GCJ-02 coordinates; convert returns a new LatLng
        // in Baidu's own system.
        converter.from(CoordinateConverter.CoordType.COMMON);// 转化的类型
        converter.coord(latlng);
        latlng = converter.convert();// 转化后得到的是LatLong为经纬度
        return latlng;
    }

    private void showOrHideMap() {
        // Acts on the state before the flag flips. When the map is shown, a cover overlay is
        // added; when it is hidden, everything is cleared and redrawn. Then the icon and flag are
        // swapped.
        addHideMapOverlay();
        if (isShowGroundOverlay) {
            iv_show_or_hide_map.setBackgroundResource(R.drawable.inc_gps_hide_map);
            isShowGroundOverlay = false;
        } else {
            iv_show_or_hide_map.setBackgroundResource(R.drawable.inc_gps_show_map);
            isShowGroundOverlay = true;
        }
    }

    /** 显示与否每公里标记 */
    private void showOrHideMarker() {
        if (isShowMarker) {
            isShowMarker = false;
            iv_show_or_hide_every_km_mark.setBackgroundResource(R.drawable.inc_gps_hide_every_km_mark);
        } else {
            isShowMarker = true;
            iv_show_or_hide_every_km_mark.setBackgroundResource(R.drawable.inc_gps_show_every_km_mark);
        }
        // Applies the new flag to every kilometre marker held in markerList; start and end markers
        // are not in the list.
        for (int i = 0; i < markerList.size(); i++) {
            markerList.get(i).setVisible(isShowMarker);
        }
    }

    /** 画点（起点，终点） */
    private void drawMarker(final int type, final LatLng latLng) {
        // Type 1 draws the start icon and type 2 the end icon, both from gps_location_icon_b
        // centred on the point at zIndex 3; any other type draws nothing. For a one-point route
        // both sit at the same place.
        if (type == 1) {// 起点
            // marker
            // 1、初始化marker所需要加载的选项
            MarkerOptions options = new MarkerOptions();
            // 2、指定锚点
            options.anchor(0.5f, 0.5f);
            // 3、设置Marker覆盖物的生命周期类型
            options.animateType(MarkerOptions.MarkerAnimateType.grow);
            // 4、设置经纬度
            options.position(new LatLng(latLng.latitude, latLng.longitude));
            // 5、设置图标
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_location_icon_b, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_icon.setImageResource(R.drawable.gps_start);
            options.icon(BitmapDescriptorFactory.fromView(view));

            // 6、设置zIndex
            options.zIndex(3);
            // 7、添加marker到地图中
            mBaiduMap.addOverlay(options);
        } else if (type == 2) {// 终点
            // marker
            // 1、初始化marker所需要加载的选项
            MarkerOptions options = new MarkerOptions();
            // 2、指定锚点
            options.anchor(0.5f, 0.5f);
            // 3、设置Marker覆盖物的生命周期类型
            options.animateType(MarkerOptions.MarkerAnimateType.grow);
            // 4、设置经纬度
            options.position(new LatLng(latLng.latitude, latLng.longitude));
            // 5、设置图标
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_location_icon_b, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_icon.setImageResource(R.drawable.gps_end);
            options.icon(BitmapDescriptorFactory.fromView(view));
            // 6、设置zIndex
            options.zIndex(3);
            // 7、添加marker到地图中
            mBaiduMap.addOverlay(options);
        }
    }

    /** 根据两点将线段两端各向外延伸半米，得到新的两个端点 */
    private LatLng[] getMoreLatLng(LatLng latLng1, LatLng latLng2,
            double setMoreDis) {
        LatLng[] latLng = new LatLng[2];
        // Equal points or a zero distance come back unchanged, which also avoids dividing by zero
        // below.
        if (latLng1.equals(latLng2) || setMoreDis == 0.0) {
            latLng[0] = latLng1;
            latLng[1] = latLng2;
            return latLng;
        }
        // Differences are previous minus current, so a positive differenceLat means the previous
        // point lies further north.
        double differenceLat = latLng1.latitude - latLng2.latitude;// 纬度差
        double differenceLon = latLng1.longitude - latLng2.longitude;// 经度差

        // Half the per-metre change, so each end moves about half a metre. E.g. a 10 m segment
        // with a latitude difference of 0.0001 moves each end 0.000005 away from the other.
        double everyDifferenceLat = Math.abs(differenceLat / setMoreDis / 2);// 纬度每米差的一半
        double everyDifferenceLon = Math.abs(differenceLon / setMoreDis / 2);// 经度每米差的一半

        // Each branch moves latLng1 away from latLng2 and latLng2 away from latLng1 on both axes.
        // Where one difference is zero its half-step is zero, so the sign there makes no
        // difference.
        if (differenceLat > 0) {// 纬度
            if (differenceLon > 0) {// 经度
                latLng[0] = new LatLng(latLng1.latitude + everyDifferenceLat, latLng1.longitude
                        + everyDifferenceLon);
                latLng[1] = new LatLng(latLng2.latitude - everyDifferenceLat, latLng2.longitude
                        - everyDifferenceLon);
            } else if (differenceLon < 0) {
                latLng[0] = new LatLng(latLng1.latitude + everyDifferenceLat, latLng1.longitude
                        - everyDifferenceLon);
                latLng[1] = new LatLng(latLng2.latitude - everyDifferenceLat, latLng2.longitude
                        + everyDifferenceLon);
            } else {
                latLng[0] = new LatLng(latLng1.latitude + everyDifferenceLat, latLng1.longitude
                        + everyDifferenceLon);
                latLng[1] = new LatLng(latLng2.latitude - everyDifferenceLat, latLng2.longitude
                        + everyDifferenceLon);
            }
        } else if (differenceLat < 0) {
            if (differenceLon < 0) {
                latLng[0] = new LatLng(latLng1.latitude - everyDifferenceLat, latLng1.longitude
                        - everyDifferenceLon);
                latLng[1] = new LatLng(latLng2.latitude + everyDifferenceLat, latLng2.longitude
                        + everyDifferenceLon);
            } else if (differenceLon > 0) {
                latLng[0] = new LatLng(latLng1.latitude - everyDifferenceLat, latLng1.longitude
                        + everyDifferenceLon);
                latLng[1] = new LatLng(latLng2.latitude + everyDifferenceLat, latLng2.longitude
                        - everyDifferenceLon);
            } else {
                latLng[0] = new LatLng(latLng1.latitude - everyDifferenceLat, latLng1.longitude
                        + everyDifferenceLon);
                latLng[1] = new LatLng(latLng2.latitude + everyDifferenceLat, latLng2.longitude
                        + everyDifferenceLon);
            }
        } else {
            // With no latitude difference the latitude half-step is zero. This block has no case
            // for a zero longitude difference, so that combination leaves both entries null.
            if (differenceLon < 0) {
                latLng[0] = new LatLng(latLng1.latitude + everyDifferenceLat, latLng1.longitude
                        - everyDifferenceLon);
                latLng[1] = new LatLng(latLng2.latitude + everyDifferenceLat, latLng2.longitude
                        + everyDifferenceLon);
            } else if (differenceLon > 0) {
                latLng[0] = new LatLng(latLng1.latitude + everyDifferenceLat, latLng1.longitude
                        + everyDifferenceLon);
                latLng[1] = new LatLng(latLng2.latitude + everyDifferenceLat, latLng2.longitude
                        - everyDifferenceLon);
            }
        }

        return latLng;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Baidu's MapView must be told of each host lifecycle event, so it is forwarded before the
        // fragment's own handling.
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

    @Override
    public void onDestroy() {
        // The timer is nulled before the map is destroyed, so a draw already posted to the main
        // thread finds no timer and skips touching the destroyed map.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 在fragment执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        super.onDestroy();
    }

    /** 添加隐藏地图 */
    private void addHideMapOverlay() {
        // While the map is shown, an overlay image spanning latitudes ±80 and all longitudes is
        // added to cover it.
        if (isShowGroundOverlay) {
            // 1.配置地图需要绘制的范围
            LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng(80, 180))
                    .include(new LatLng(-80, -180)).build();
            // 2.加载地图
            BitmapDescriptor bdGround = BitmapDescriptorFactory
                    .fromResource(R.drawable.inc_gps_hide_map_img);
            // 3.配置地图
            GroundOverlayOptions ooGround = new GroundOverlayOptions()
                    .positionFromBounds(bounds).image(bdGround).transparency(1);
            // 4.加入覆盖组件
            mBaiduMap.addOverlay(ooGround);
        } else {
            // clear removes every overlay, including the cover. markerList is emptied so it holds
            // no removed markers, and the route, its markers and the background are rebuilt from
            // locationDataList.
            mBaiduMap.clear();
            markerList.clear();
            showLocationDataArray();
        }
    }

    /** 添加背景地图 */
    private void addBackgroundOverlay() {
        // 1.配置地图需要绘制的范围
        LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng(80, 180))
                .include(new LatLng(-80, -180)).build();
        // 2.加载地图
        BitmapDescriptor bdGround = BitmapDescriptorFactory.fromResource(R.drawable.gps_and_smartshoes_back_meng_cen_new);
        // 3.配置地图
        GroundOverlayOptions ooGround = new GroundOverlayOptions().positionFromBounds(bounds).image(bdGround).transparency(1);

        // 4.加入覆盖组件
        mBaiduMap.addOverlay(ooGround);
    }

}
