/*
 * Shows one chosen route on a 2D AMap map together with its step list. The step lists come from
 * static fields of SubbranchRouteActivity. The route summary, search parameters and bus path index
 * come from the launching intent. onCreate sets up the map view, fills the header and step list,
 * then creates a Map2DBussiness whose callback runs a fresh route search to the shop once a
 * location fix arrives. Each search result clears the map, draws one overlay and recentres the
 * camera on the current position, and every lifecycle call is forwarded to the MapView.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.RouteInfoBean;
import app.zalletix.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.model.javabean.found.StepInfoBean;
import app.zalletix.presenter.found.AMapOffLineUtils;
import app.zalletix.presenter.found.AMapUtil;
import app.zalletix.view.RealBaseActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.map.Map2DBussiness;

public class SubbranchRouteMapActivity extends RealBaseActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, View.OnClickListener {
    public PullToRefreshListView listview;
    public ArrayAdapter<String> aAdapter;
    private AMap aMap;
    private MapView mapView;
    private Map2DBussiness map2DBussiness;
    private BusRouteResult busRouteResult;
    private WalkRouteResult walkRouteResult;
    private DriveRouteResult driveRouteResult;
    private PoiSearch.Query startSearchQuery;
    private PoiSearch.Query endSearchQuery;

    /**
     * Type 1 selects bus steps, 2 selects driving steps and any other value selects walking steps.
     * The value from rsInfo replaces this default in onCreate.
     */
    private int routeType = 1;
    private int busRouteIndex = 0;
    private RouteInfoBean routeInfoBean = null;
    private ImageView backImageView;
    private ImageView locationImageView;
    private BrandShopStepAdapter stepAdapter;
    /**
     * These lists start empty so the adapter always gets a list. onCreate replaces each one with
     * the earlier screen's static list when that is non-null, sharing the same list object rather
     * than copying it.
     */
    public List<List<StepInfoBean>> busStepInfos = new ArrayList<List<StepInfoBean>>();
    public List<StepInfoBean> driveStepInfoBeen = new ArrayList<StepInfoBean>();
    public List<StepInfoBean> walkStepInfoBeen = new ArrayList<StepInfoBean>();
    private RouteSearchInfoBean rsInfo;

    private TextView pathTxt;
    private TextView distanceTxt;
    private boolean isExchange;

    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;

    private boolean isClickStart = false;
    private boolean isClickTarget = false;

    private Marker startMk = null;
    private Marker targetMk = null;
    private boolean isOpen = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_subbranch_route_map);
        // Each static list is taken only when it is non-null, so a null field keeps the empty
        // default.
        if(SubbranchRouteActivity.busStepInfos!=null){
            busStepInfos = SubbranchRouteActivity.busStepInfos;
        }
        if(SubbranchRouteActivity.driveStepInfoBeen!=null){
            driveStepInfoBeen = SubbranchRouteActivity.driveStepInfoBeen;
        }
        if(SubbranchRouteActivity.walkStepInfoBeen!=null){
            walkStepInfoBeen = SubbranchRouteActivity.walkStepInfoBeen;
        }
        //读取上一页传来的路线信息
        Intent intent = getIntent();
        // busRouteIndex indexes both busStepInfos and the bus paths returned by the search. A
        // search result without a path at this index is not drawn.
        busRouteIndex = intent.getIntExtra("busRouteIndex", 0);
        routeInfoBean = (RouteInfoBean) intent.getSerializableExtra("RouteInfoBean");
        // rsInfo must be present, because its route type and both coordinate pairs are read on the
        // next lines and a missing extra fails there.
        rsInfo = (RouteSearchInfoBean) intent.getSerializableExtra("routeSearchInfo");
        routeType = rsInfo.getRouteType();
        isExchange = intent.getBooleanExtra("isExchange", false);
        // The start is the user's current position and the end is the shop, both taken from
        // rsInfo.
        startPoint = new LatLonPoint(rsInfo.getCurrentLatitude(), rsInfo.getCurrentLongitude());
        endPoint = new LatLonPoint(rsInfo.getShopLatitude(), rsInfo.getShopLongitude());
        MapsInitializer.sdcardDir = AMapOffLineUtils.getSdCacheDir(this);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate before getMap is called and before any overlay is
        // drawn.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            registerListener();
        }
        // initMap needs aMap and loadStepInfo needs the inflated layout, so both follow getMap and
        // setContentView.
        initMap();
        loadStepInfo();
        map2DBussiness = new Map2DBussiness(this, mapView);
        map2DBussiness.setCallback(new Map2DBussiness.MapWorkResultCallback() {
            @Override
            public void afterLocation(String cityCode, double lat, double lon) {
                // The route search starts only after a location fix arrives. It targets endPoint
                // and passes the route type and the isExchange flag read from the intent.
                map2DBussiness.routeSearch(endPoint, routeType, isExchange);
            }

            @Override
            public void onBusRouteResult(BusRouteResult result, List<BusPath> paths) {
                if (result != null) {
                    if (result.getPaths() != null) {
                        // A fresh result with no path at the index passed in draws nothing.
                        if (result.getPaths().size() > busRouteIndex) {
                            busRouteResult = result;
                            // The chosen path comes from the fresh result using the index passed
                            // in, not from the step list.
                            BusPath busPath = busRouteResult.getPaths().get(busRouteIndex);
                            aMap.clear();// 清理地图上的所有覆盖物
                            BusRouteOverlay routeOverlay = new BusRouteOverlay(SubbranchRouteMapActivity.this, aMap, busPath, busRouteResult.getStartPos(), busRouteResult.getTargetPos());
                            routeOverlay.removeFromMap();
                            routeOverlay.addToMap();
                            routeOverlay.zoomToSpan();
                            // This call runs after zoomToSpan, so the final view is the current
                            // position at zoom 14 rather than the span of the whole route. The
                            // drive and walk handlers below end the same way.
                            moveCamera(true);
                        }
                    }
                }
            }

            @Override
            public void onDriveRouteResult(DriveRouteResult result, DrivePath drivePath) {
                // The drive and walk results are stored and drawn with the path the callback
                // supplies. The result's start and target positions mark the overlay ends.
                driveRouteResult = result;
                aMap.clear();// 清理地图上的所有覆盖物

                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(SubbranchRouteMapActivity.this, aMap, drivePath,
                        driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                moveCamera(true);
            }

            @Override
            public void onWalkRouteResult(WalkRouteResult result, WalkPath walkPath) {
                walkRouteResult = result;
                aMap.clear();// 清理地图上的所有覆盖物
                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(SubbranchRouteMapActivity.this, aMap, walkPath,
                        walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToSpan();
                moveCamera(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initMap() {
        // The built-in zoom buttons are hidden, so the camera moves only through moveCamera and
        // the overlays' zoomToSpan.
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    private void registerListener() {
    }

    public void loadStepInfo() {
        listview = (PullToRefreshListView) findViewById(R.id.list_view_route_line);
        pathTxt = (TextView) findViewById(R.id.tv_path);
        distanceTxt = (TextView) findViewById(R.id.tv_distance);

        backImageView = (ImageView) findViewById(R.id.iv_back);
        backImageView.setOnClickListener(this);
        locationImageView = (ImageView) findViewById(R.id.iv_location);
        locationImageView.setOnClickListener(this);

        // The header is filled only when the intent carried a RouteInfoBean. Otherwise the
        // layout's own texts stay.
        if (routeInfoBean != null) {
            String path = routeInfoBean.getPath();
            // A path longer than 20 characters is cut to its first 20 plus an ellipsis, so a
            // 25-character path shows as 23 characters.
            if (path.length() > 20) {
                path = path.substring(0, 20) + "...";
            }
            pathTxt.setText(path);
            // The distance is in metres: 1234 becomes 1.234 km, which "##0.00" formats as "1.23".
            // For type 1 the label gets a leading prefix, and other types show the number and unit
            // only.
            float km = routeInfoBean.getDistance() / 1000.0F;
            DecimalFormat fnum = new DecimalFormat("##0.00");
            String dd = fnum.format(km);
            if (routeType == 1) {
                distanceTxt.setText("步行" + dd + "公里");
            } else {
                distanceTxt.setText(dd + "公里");
            }
        }

        if (routeType == 1) {
            // For type 1, busStepInfos must hold an entry at busRouteIndex, or get throws; an
            // empty list fails with index 0.
            stepAdapter = new BrandShopStepAdapter(this, busStepInfos.get(busRouteIndex), routeType);
        } else if (routeType == 2) {
            stepAdapter = new BrandShopStepAdapter(this, driveStepInfoBeen, routeType);
        } else {
            stepAdapter = new BrandShopStepAdapter(this, walkStepInfoBeen, routeType);
        }
        listview.setAdapter(stepAdapter);
        stepAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker's info window toggles on each click. Returning false leaves the click
        // unconsumed.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Both pick flags are cleared on every info window click, even when the marker matches
        // neither stored marker.
        isClickStart = false;
        isClickTarget = false;

        // A clicked start or target marker sets startPoint or endPoint to its own position, then
        // is hidden and removed from the map. A marker that matches neither changes nothing else.
        if (marker.equals(startMk)) {
            startPoint = AMapUtil.convertToLatLonPoint(startMk.getPosition());
            startMk.hideInfoWindow();
            startMk.remove();
        } else if (marker.equals(targetMk)) {
            endPoint = AMapUtil.convertToLatLonPoint(targetMk.getPosition());
            targetMk.hideInfoWindow();
            targetMk.remove();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    public void moveCamera(boolean isZoom) {
        // The camera always centres on the user's position from rsInfo, not on the route. The zoom
        // changes to 14 only when isZoom is true, so the location button keeps the current zoom
        // level.
        LatLng latLng = new LatLng(rsInfo.getCurrentLatitude(), rsInfo.getCurrentLongitude());

        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        if(isZoom) aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
    }

    @Override
    public void onBackPressed() {
        // The system back press finishes through finishAnimation, the same as the back icon.
        finishAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAnimation();
                break;
            case R.id.iv_location:
                moveCamera(false);
                break;
        }
    }
}
