// Stand-in for AMap 3D map SDK (com.amap.api.maps.AMap), not served by any registry and rendering
// natively. This map draws nothing: it records markers, polylines and the camera, tells the camera
// listener when a move changed the camera's target or zoom (on the main thread, as after an
// animation; a move to where the camera already is reports nothing), and with
// my-location enabled reports the device stand-in's position (see AMapLocationClient) once.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    // 默认视野：北京，10 级
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mMapType = MAP_TYPE_NORMAL;
    private MyLocationStyle mMyLocationStyle;
    private AMapLocationClient mLocationClient;

    private OnMyLocationChangeListener mMyLocationChangeListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnCameraChangeListener mCameraChangeListener;
    private OnMapClickListener mMapClickListener;
    private OnInfoWindowClickListener mInfoWindowClickListener;
    private InfoWindowAdapter mInfoWindowAdapter;

    AMap(Context context) {
        this.mContext = context;
    }

    public void setMapType(int type) {
        this.mMapType = type;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * The style is only stored and never read, so its type and interval change nothing here; in
     * the AMap SDK they set how the location dot behaves and how often it is updated.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        this.mMyLocationStyle = style;
    }

    /**
     * 开启后定位一次，成功时交给 OnMyLocationChangeListener。
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
            return;
        }
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location.getErrorCode() == 0 && mMyLocationChangeListener != null) {
                        mMyLocationChangeListener.onMyLocationChange(location);
                    }
                }
            });
        }
        mLocationClient.startLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.mMyLocationChangeListener = listener;
    }

    /**
     * Stored only: nothing here ever calls the marker-click, map-click or info-window-click
     * listeners or the info-window adapter, since no taps reach this map; in the AMap SDK taps on
     * the map call them.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.mMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.mCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mMapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.mInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.mInfoWindowAdapter = adapter;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    private void changeCamera(CameraUpdate update, final CancelableCallback callback) {
        final CameraPosition before = mCamera;
        mCamera = update.applyTo(mCamera);
        final CameraPosition position = mCamera;
        final boolean changed = !position.target.equals(before.target) || position.zoom != before.zoom;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (changed && mCameraChangeListener != null) {
                    mCameraChangeListener.onCameraChange(position);
                    mCameraChangeListener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * The moveToCenter argument is ignored and the camera stays where it is; in the AMap SDK true
     * moves the camera to show the added markers.
     */
    public ArrayList<Marker> addMarkers(List<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        for (MarkerOptions option : options) {
            markers.add(addMarker(option));
        }
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mPolylines);
        mPolylines.add(polyline);
        return polyline;
    }

    /**
     * 没有屏幕范围可言，返回全部记录的标记。
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
    }
}
