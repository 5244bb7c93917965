/*
 * Shows a finished GPS route on a Baidu map inside a fragment. The caller passes in recorded
 * points with setLocationDataArray, which converts them in place from GCJ-02 to BD09LL and picks
 * normal or satellite style. Once the map reports it has loaded, a timer waits for those points.
 * It then draws, on the UI thread, a background layer, start and end icons, one speed-coloured
 * segment per pair of neighbouring points and numbered markers at each whole kilometre, and fits
 * the camera to the route's bounding box. Buttons re-fit the camera, cover or restore the map, and
 * show or hide the kilometre markers.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.graphics.Bitmap;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 说明：此类中，地图的绘制更新和其它UI的更新，都在主线程中进行
 */


public class MapFragmentOfDetailNew extends Fragment implements BaiduMap.OnMapLoadedCallback, View.OnClickListener {

    /**
     * Map controller taken from mMapView in onCreateView; every overlay and camera change goes
     * through it.
     */
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Inflated once and reused when the fragment's view is recreated, so the map and its overlays
     * survive.
     */
    private View rootView;
    /**
     * Polling timer started in onMapLoaded; it is set back to null once drawing starts or in
     * onDestroy, and the posted draw checks it before running.
     */
    private Timer timer;

    private ImageView iv_location_button;

    /**
     * Corners of the route's bounding box, set by showMapBounds and reused by the location button
     * to re-fit the camera.
     */
    private LatLng minLatlng, maxLatlng;
    /**
     * Route points already converted to BD09LL; the timer in onMapLoaded treats a non-null value
     * as the signal to start drawing.
     */
    private LocationDataEntity[] locationDataList;

    // 范围的取值
    private double minLat = 90.0, maxLat = -90.0, minLon = 180.0, maxLon = -180.0;

    /**
     * Toggle buttons for the map cover and the kilometre markers; their clicks go to this
     * fragment's onClick.
     */
    private ImageView iv_show_or_hide_map;
    private ImageView iv_show_or_hide_every_km_mark;
    /**
     * True while the map is uncovered; showOrHideMap reads it before flipping it to decide whether
     * to cover or redraw.
     */
    private boolean isShowGroundOverlay = true;
    /**
     * Visibility applied to every kilometre marker, both when it is drawn and when the toggle is
     * pressed.
     */
    private boolean isShowMarker = true;
    /**
     * 0 draws a normal map and 1 a satellite map; it is applied only when the view is first
     * created.
     */
    private int mapType = 0;

    /**
     * Running distance in metres and the next whole kilometre still waiting for a marker; both are
     * reset at the start of each redraw.
     */
    private double dis = 0.0;
    private int kmIndex = 1;

    private View view_right_pull_button;
    /**
     * Holds only the kilometre markers, so their visibility can be changed later without redrawing
     * the route.
     */
    private List<Marker> markerList = new ArrayList<Marker>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cached view is built and wired only once; later calls skip straight to detaching it
        // from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_map_detail_new, null);
            mMapView = (MapView) rootView.findViewById(R.id.mapView_detail);

            mBaiduMap = mMapView.getMap();

            // 去掉放大缩小浮动图标
            mMapView.showZoomControls(false);
            // Sets the normal or satellite style from a mapType supplied earlier through
            // setLocationDataArray.
            mMapView.showScaleControl(true);
            // 地图样式
            setMapType(mapType);
            mBaiduMap.setOnMapLoadedCallback(this);

            mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

                @Override
                public void onTouch(MotionEvent arg0) {
                    // While a finger is down or moving on the map, the pager is told not to
                    // intercept, so panning does not swipe pages. Lift or cancel hands touches
                    // back to it.
                    if (arg0.getAction() == MotionEvent.ACTION_DOWN
                            || arg0.getAction() == MotionEvent.ACTION_MOVE) {
                        if (GPSRunningActivity.viewPager != null)
                            GPSRunningActivity.viewPager
                                    .requestDisallowInterceptTouchEvent(true);
                    } else if (arg0.getAction() == MotionEvent.ACTION_UP
                            || arg0.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (GPSRunningActivity.viewPager != null)
                            GPSRunningActivity.viewPager
                                    .requestDisallowInterceptTouchEvent(false);
                    }

                }
            });

            iv_location_button = (ImageView) rootView
                    .findViewById(R.id.iv_location_button);
            iv_location_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The bounds exist only after showMapBounds has run, so taps before the route
                    // is drawn do nothing.
                    if (minLatlng != null && maxLatlng != null) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(minLatlng);
                        builder.include(maxLatlng);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                                .newLatLngBounds(builder.build());

                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    }

                }
            });

            iv_show_or_hide_map = (ImageView) rootView.findViewById(R.id.iv_show_or_hide_map);
            iv_show_or_hide_map.setOnClickListener(this);
            iv_show_or_hide_every_km_mark = (ImageView) rootView.findViewById(R.id.iv_show_or_hide_every_km_mark);
            iv_show_or_hide_every_km_mark.setOnClickListener(this);

            view_right_pull_button = rootView.findViewById(R.id.view_right_pull_button);
            view_right_pull_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

        }
        // 缓存的rootView需要判断是否已经被加过parent
        // 如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view that still has a parent cannot be returned again, so the cached view is removed
        // from its old container first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    // 根据变量mapType设置地图样式
    private void setMapType(int mapType) {
        // Any other value leaves the map's current style unchanged.
        if (mapType == 0) {
            // 普通地图
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        } else if (mapType == 1) {
            // 卫星图像
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        }
    }

    @Override
    public void onMapLoaded() {

        // A repeated load callback cancels any earlier poller, so only one is ever waiting to
        // draw.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Polls every 50 ms until setLocationDataArray has supplied data, then stops itself and
        // draws on the main thread, as the class note describes; a timer cancelled meanwhile
        // (onDestroy) draws nothing.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (locationDataList != null) {
                    cancel();
                    mMapView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                showLocationDataArray();
                                showMapBounds();
                            }
                        }
                    });
                }

            }
        }, 0, 50);

    }

    public void setLocationDataArray(LocationDataEntity[] locationDatas, int mapType) {
        // The caller's array is changed in place: each point's latitude and longitude are replaced
        // by the converted BD09LL values.
        for (int i = 0; i < locationDatas.length; i++) {
            LatLng latLng = convertGcj02ToBd09ll(locationDatas[i].latitude, locationDatas[i].longitude);
            locationDatas[i].latitude = latLng.latitude;
            locationDatas[i].longitude = latLng.longitude;
        }
        this.locationDataList = locationDatas;
        // Style 3 is shown as a normal map; 0 and 1 pass through unchanged to setMapType.
        if (mapType == 3)
            this.mapType = 0;
        else
            this.mapType = mapType;
    }

    // 将GCJ02坐标转换为百度BD09LL坐标
    private LatLng convertGcj02ToBd09ll(double latitude, double longitude) {
        LatLng gc = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter();
        // COMMON is the SDK's type for GCJ-02 input; convert() returns the same point in Baidu's
        // BD09LL system.
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(gc);
        return converter.convert();
    }

    private void showLocationDataArray() {

        // Resetting here lets the route be redrawn after mBaiduMap.clear() without kilometre
        // numbering carrying over.
        dis = 0.0;
        kmIndex = 1;
        addBackgroundOverlay();

        // The background layer is still added for an empty or missing route; only the icons and
        // lines are skipped.
        if (locationDataList == null || locationDataList.length == 0) {
            return;
        }

        // Type 1 draws the start icon at the first point and type 2 the end icon at the last; with
        // one point both land on the same spot.
        drawMarker(1, new LatLng(locationDataList[0].latitude, locationDataList[0].longitude));
        drawMarker(2, new LatLng(locationDataList[locationDataList.length - 1].latitude, locationDataList[locationDataList.length - 1].longitude));


        // One pass both widens the bounding box, whose fields start at inverted extremes so the
        // first point replaces them, and draws the segment that ends at each point after the
        // first.
        for (int i = 0; i < locationDataList.length; i++) {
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

            if (i > 0) {
                // Each point's distance is taken as metres from the previous point, so the first
                // point's value is never added.
                double distance = locationDataList[i].distance; // 相邻两点之间的直线距离
                dis = dis + distance;

                // A km marker is drawn when the whole number of km in the running total reaches
                // kmIndex. Example: dis 990 gives 0, the next point at 1010 gives 1, so marker "1"
                // is drawn and kmIndex becomes 2.
                if ((int) (dis / 1000) >= kmIndex) {
                    // A single long step can skip kilometres. Example: dis 1900 then 3100 draws
                    // marker 3 only and sets kmIndex to 4.
                    kmIndex = (int) (dis / 1000) + 1;
                    drawKMMarker((int) (dis / 1000), new LatLng(locationDataList[i].latitude, locationDataList[i].longitude));
                }


                float speed_now = locationDataList[i].speed;

                // 相邻两点向两边稍作延长
                LatLng[] l = getMoreLatLng(new LatLng(
                        locationDataList[i - 1].latitude,
                        locationDataList[i - 1].longitude), new LatLng(
                        locationDataList[i].latitude,
                        locationDataList[i].longitude), distance);

                PolylineOptions polylineOptions = new PolylineOptions();
                List<LatLng> latlngs = new ArrayList<LatLng>();
                int color;

                // Each colour is a hex string read as an ARGB int, with bytes for alpha, red,
                // green and blue. Below 9, red fades as speed rises: speed 0 gives ffffff00
                // (yellow), 4.5 gives percent 0.5 and red 7f, ff7fff00, and near 9 red falls to 00
                // (green).
                if (speed_now < 9.0) {
                    float percent = (9.0f - speed_now) / 9.0f;
                    // The value is parsed as a long because ffxxxxxx is too large for int; the
                    // cast keeps the low 32 bits as the colour.
                    color = (int) (0x00000000FFFFFFFFL & Long.valueOf("ff" + String.format("%02x", (int) (255 * percent)) + "ff00", 16));
                } else if (speed_now < 12.0) { // 黄

                    // From 9 to 12 red stays ff and green falls from ff to about 7f. Speed 10.5
                    // gives percent 0.5 and green 255 × 0.75 = 191 (bf), so ffffbf00.
                    float percent = (speed_now - 9.0f) / 3.0f;
                    color = (int) (0x00000000FFFFFFFFL & Long.valueOf("ffff" + Integer.toHexString((int) (255 * (0.5 + 0.5 * (1.0f - percent)))) + "00", 16));
                } else if (speed_now < 20.0) { // 橙色
                    // From 12 to 20 green rises from 00 to about 7f. Speed 16 gives percent 0.5
                    // and green 63 (3f), so ffff3f00; 20 and above is pure red, ffff0000.
                    float percent = (20.0f - speed_now) / 8.0f;
                    color = (int) (0x00000000FFFFFFFFL & Long.valueOf("ffff" + String.format("%02x", (int) (255 * 0.5 * (1.0f - percent))) + "00", 16));
                } else {
                    color = (int) (0x00000000FFFFFFFFL & Long.valueOf("ffff0000", 16));
                }

                // A step of 200 m or more is drawn as a dotted line in one fixed colour instead of
                // the speed colour.
                if (distance >= 200) {
                    polylineOptions.dottedLine(true);
                    color = (int) (0x00000000FFFFFFFFL & Long.valueOf("002fb700", 16));
                }
                polylineOptions.color(color);
                latlngs.add(l[0]);
                latlngs.add(l[1]);
                // Both ends are checked before the segment is added, because getMoreLatLng leaves
                // an end null in any case none of its branches set.
                if (latlngs.get(0) != null && latlngs.get(1) != null) {
                    polylineOptions.points(latlngs);
                    // zIndex 2 keeps the route above the ground overlays and below the start, end
                    // and kilometre icons.
                    polylineOptions.width((int) getResources().getDimension(R.dimen.dimen_5_dip));
                    polylineOptions.zIndex(2);
                    mBaiduMap.addOverlay(polylineOptions);
                }
            }
        }
    }

    private void showMapBounds() {
        // Each value is compared with 0 rather than its starting extreme. If the check fails,
        // bounds from an earlier call are still used.
        if ((minLat != 0) && (maxLat != 0) && (minLon != 0) && (maxLon != 0)) {
            minLatlng = new LatLng(minLat, minLon);
            maxLatlng = new LatLng(maxLat, maxLon);
        }

        if (minLatlng != null && maxLatlng != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(minLatlng);
            builder.include(maxLatlng);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }
        // 地图状态为1时，缩放级别最高为18
        float zoomLevel = mBaiduMap.getMapStatus().zoom;
        // When the shared app settings object reports map state 1, the zoom reached by fitting the
        // bounds is capped at 18, so a short route is not magnified further. The final zoom is
        // then animated.
        if (((MapShowAndVoiceTipsEntity) MyApp.obj)
                .getMapState() == 1 && zoomLevel > 18.0) {
            zoomLevel = 18.0f;
        }

        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
    }

    /**
     * Only types 1 (start) and 2 (end) draw anything. Both inflate the same layout and swap in a
     * different drawable; zIndex 3 puts them above the route lines.
     */
    private void drawMarker(int type, LatLng latLng) {

        if (type == 1) {
            // 下面是开始点
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
            markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_location_icon_b, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_icon.setImageResource(R.drawable.gps_start);
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            markerOptions.zIndex(3);
            mBaiduMap.addOverlay(markerOptions);
        } else if (type == 2) {
            // 下面是终点
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
            markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_location_icon_b, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_icon.setImageResource(R.drawable.gps_end);
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            markerOptions.zIndex(3);
            mBaiduMap.addOverlay(markerOptions);
        }
    }


    private LatLng[] getMoreLatLng(LatLng latLng1, LatLng latLng2, double distance) {
        LatLng[] latLng = new LatLng[2];
        // Equal points or a zero distance are returned unchanged, which also avoids dividing by
        // zero below.
        if (latLng1.equals(latLng2) || distance == 0) {
            latLng[0] = latLng1;
            latLng[1] = latLng2;
            return latLng;
        }

        double h = latLng1.latitude - latLng2.latitude;
        double v = latLng1.longitude - latLng2.longitude;

        // The coordinate difference divided by the distance in metres is degrees per metre, so
        // each end moves about half a metre further. Example: 10 m with a latitude gap of 0.0001
        // gives extendH 0.000005.
        double extendH = Math.abs(h / distance / 2);
        double extendV = Math.abs(v / distance / 2);

        // The branches push the first point further away from the second and the second further
        // away from the first, along both axes. Where a difference is zero its extension is zero
        // too, so that axis is left in place.
        if (h > 0) {
            if (v > 0) {
                latLng[0] = new LatLng((latLng1.latitude + extendH),
                        (latLng1.longitude + extendV));
                latLng[1] = new LatLng((latLng2.latitude - extendH),
                        (latLng2.longitude - extendV));
            } else if (v < 0) {
                latLng[0] = new LatLng((latLng1.latitude + extendH),
                        (latLng1.longitude - extendV));
                latLng[1] = new LatLng((latLng2.latitude - extendH),
                        (latLng2.longitude + extendV));
            } else {
                latLng[0] = new LatLng((latLng1.latitude + extendH),
                        (latLng1.longitude + extendV));
                latLng[1] = new LatLng((latLng2.latitude - extendH),
                        (latLng2.longitude + extendV));
            }
        } else if (h < 0) {
            if (v < 0) {
                latLng[0] = new LatLng((latLng1.latitude - extendH),
                        (latLng1.longitude - extendV));
                latLng[1] = new LatLng((latLng2.latitude + extendH),
                        (latLng2.longitude + extendV));
            } else if (v > 0) {
                latLng[0] = new LatLng((latLng1.latitude - extendH),
                        (latLng1.longitude + extendV));
                latLng[1] = new LatLng((latLng2.latitude + extendH),
                        (latLng2.longitude - extendV));
            } else {
                latLng[0] = new LatLng((latLng1.latitude - extendH),
                        (latLng1.longitude + extendV));
                latLng[1] = new LatLng((latLng2.latitude + extendH),
                        (latLng2.longitude + extendV));
            }
        } else {
            if (v < 0) {
                latLng[0] = new LatLng((latLng1.latitude + extendH),
                        (latLng1.longitude - extendV));
                latLng[1] = new LatLng((latLng2.latitude + extendH),
                        (latLng2.longitude + extendV));
            } else if (v > 0) {
                latLng[0] = new LatLng((latLng1.latitude + extendH),
                        (latLng1.longitude + extendV));
                latLng[1] = new LatLng((latLng2.latitude + extendH),
                        (latLng2.longitude - extendV));
            }
        }
        return latLng;
    }


    @Override
    public void onResume() {
        // The Baidu MapView must be told about resume, pause and destroy, which is why each
        // lifecycle method forwards to it.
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
        // Cancelling and nulling the timer here makes any draw already posted to the map view skip
        // its work.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Encodes the bitmap as PNG into a new byte array; PNG is lossless, so the quality argument of
     * 100 has no effect.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    @Override
    public void onClick(View view) {
        // Only the two toggle buttons are routed here; the other click listeners are anonymous.
        if (view.getId() == R.id.iv_show_or_hide_map) {
            showOrHideMap();
        } else if (view.getId() == R.id.iv_show_or_hide_every_km_mark) {
            showOrHideMarker();
        }

    }

    // 显示或隐藏地图上的图片（遮罩）
    private void showOrHideMap() {
        // The cover or restore step reads the flag before it is flipped, so the button icon and
        // the flag then describe the new state.
        addHideMapOverlay();
        if (isShowGroundOverlay) {
            iv_show_or_hide_map.setBackgroundResource(R.drawable.inc_gps_hide_map);
            isShowGroundOverlay = false;
        } else {
            iv_show_or_hide_map.setBackgroundResource(R.drawable.inc_gps_show_map);
            isShowGroundOverlay = true;
        }
    }

    // 如果需要隐藏地图，就在地图上显示一个全实心的图片（遮罩）或者完全清除地图
    private void addHideMapOverlay() {
        // While the map is shown, an image spanning latitudes -80 to 80 and every longitude is
        // laid over it. Otherwise every overlay is removed and the whole route is redrawn.
        if (isShowGroundOverlay) {
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(new LatLng(80, 180))
                    .include(new LatLng(-80, -180)).build();
            // 图片
            BitmapDescriptor bdGround = BitmapDescriptorFactory
                    .fromResource(R.drawable.inc_gps_hide_map_img);

            GroundOverlayOptions ooGround = new GroundOverlayOptions()
                    .positionFromBounds(bounds).image(bdGround)
                    .transparency(1.0f);
            mBaiduMap.addOverlay(ooGround);
        } else {
            mBaiduMap.clear();
            // clear() has already removed the kilometre markers from the map, so their list is
            // emptied before the redraw adds new ones.
            markerList.clear();
            showLocationDataArray();
        }
    }

    // 添加底图遮罩下面最里层遮罩
    private void addBackgroundOverlay() {
        // Added first on every redraw and spanning the same area as the cover image, so the route
        // overlays are drawn after it.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(80, 180))
                .include(new LatLng(-80, -180)).build();
        // 图片
        BitmapDescriptor bdGround = BitmapDescriptorFactory
                .fromResource(R.drawable.gps_and_smartshoes_back_meng_cen_new);

        GroundOverlayOptions ooGround = new GroundOverlayOptions()
                .positionFromBounds(bounds).image(bdGround)
                .transparency(1.0f);
        mBaiduMap.addOverlay(ooGround);
    }

    // 显示或隐藏每公里的标签
    private void showOrHideMarker() {
        if (isShowMarker) {
            isShowMarker = false;
            iv_show_or_hide_every_km_mark.setBackgroundResource(R.drawable.inc_gps_hide_every_km_mark);
        } else {
            isShowMarker = true;
            iv_show_or_hide_every_km_mark.setBackgroundResource(R.drawable.inc_gps_show_every_km_mark);
        }

        // Markers drawn after this call pick up the same flag in drawKMMarker, so all of them stay
        // in step.
        for (int i = 0; i < markerList.size(); i++) {
            markerList.get(i).setVisible(isShowMarker);
        }

    }

    private void drawKMMarker(int km, LatLng latlng) {
        MarkerOptions markerOptions = new MarkerOptions();
        // A vertical anchor of 0.84 puts the route point near the bottom of the icon rather than
        // at its centre.
        markerOptions.anchor(0.5f, 0.84f);
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        markerOptions.position(latlng);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.gps_marker_km, null);
        TextView tv_km = (TextView) view.findViewById(R.id.tv_km);
        tv_km.setText(km + "");
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        markerOptions.zIndex(4);
        // The Marker is kept so later toggles can change its visibility; zIndex 4 keeps it above
        // every other overlay drawn here.
        Marker kmMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        kmMarker.setVisible(isShowMarker);
        markerList.add(kmMarker);
    }


}
