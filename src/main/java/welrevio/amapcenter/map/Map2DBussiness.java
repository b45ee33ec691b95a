/*
 * Connects an AMap 2D map to the AMap location client and route search. The map uses this object
 * as its location source through activate and deactivate. Each successful fix goes to the map's
 * listener, is stored as the route start point and city code, and is reported through
 * afterLocation. routeSearch then starts an asynchronous bus, drive or walk query from that stored
 * point, and the matching route callback forwards the result to MapWorkResultCallback. No route
 * can be searched before the first successful fix.
 */
package welrevio.amapcenter.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

import java.util.List;

/**
 * 2D地图：定位我的位置 + 线路规划（1 公交，2 驾车，3 步行）
 */
public class Map2DBussiness implements LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener {
    private Context context;
    private AMap aMap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient locationClient;
    private RouteSearch routeSearch;
    private MapWorkResultCallback callback;
    /**
     * Set only by successful fixes; while it is null, routeSearch does nothing.
     */
    private LatLonPoint startPoint;
    /**
     * Only bus queries use the city code.
     */
    private String cityCode;

    public Map2DBussiness(Context context, MapView mapView) {
        this.context = context;
        aMap = mapView.getMap();
        // The source is registered before my-location is enabled, so the map has this object to
        // call activate and deactivate on.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(this);
    }

    public void setCallback(MapWorkResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 从当前位置到终点的线路搜索，isExchange 为 true 时起终点互换
     */
    public void routeSearch(LatLonPoint endPoint, int routeType, boolean isExchange) {
        // Does nothing before the first fix or with a null end point; a routeType other than 1, 2
        // or 3 also does nothing.
        if (startPoint == null || endPoint == null) {
            return;
        }
        // isExchange set to true routes from endPoint back to the current position.
        RouteSearch.FromAndTo fromAndTo = isExchange ? new RouteSearch.FromAndTo(endPoint, startPoint)
                : new RouteSearch.FromAndTo(startPoint, endPoint);
        if (routeType == 1) {
            routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BusDefault, cityCode, 0));
        } else if (routeType == 2) {
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
        } else if (routeType == 3) {
            routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is created only once per activation; repeated activate calls just replace the
        // listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes whose error code isn't LOCATION_SUCCESS are ignored entirely, which keeps the
        // previous start point.
        if (mListener == null || aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        mListener.onLocationChanged(aMapLocation);
        // Every fix overwrites the start point, so later searches start from the latest position.
        startPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        cityCode = aMapLocation.getCityCode();
        if (callback != null) {
            callback.afterLocation(cityCode, aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // Forwards every non-null bus result with its full path list, whatever the errorCode.
        if (callback != null && result != null) {
            callback.onBusRouteResult(result, result.getPaths());
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Drive and walk results forward only the first path, and only when one exists; otherwise
        // the callback isn't called.
        if (callback != null && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            callback.onDriveRouteResult(result, result.getPaths().get(0));
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        if (callback != null && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            callback.onWalkRouteResult(result, result.getPaths().get(0));
        }
    }

    /**
     * Ride results are not forwarded.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    /**
     * afterLocation fires on every successful fix, not only the first.
     */
    public interface MapWorkResultCallback {
        void afterLocation(String cityCode, double latitude, double longitude);

        void onBusRouteResult(BusRouteResult result, List<BusPath> busPaths);

        void onDriveRouteResult(DriveRouteResult result, DrivePath drivePath);

        void onWalkRouteResult(WalkRouteResult result, WalkPath walkPath);
    }
}
