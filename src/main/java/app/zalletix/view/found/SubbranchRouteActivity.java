/*
 * Shows route options from the user's location to a shop, by bus, car or on foot, as a list of
 * summary rows. onCreate reads a RouteSearchInfoBean from the intent and builds the map helper.
 * The helper's location callback replaces the start point and starts the first search. Each result
 * callback turns paths into summary rows for the current mode's list and step lists in the static
 * fields, then calls refresh to rebind the list. Mode tabs and the swap button clear rows and
 * search again. Tapping a row opens SubbranchRouteMapActivity with that row and the search
 * settings.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.RouteInfoBean;
import app.zalletix.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.model.javabean.found.StepInfoBean;
import app.zalletix.presenter.found.AMapOffLineUtils;
import app.zalletix.view.RealBaseActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.baidu.mobstat.StatService;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import welrevio.amapcenter.map.Map2DBussiness;

public class SubbranchRouteActivity extends RealBaseActivity implements AMap.OnMarkerClickListener,
        AMap.OnMapClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, View.OnClickListener {

    private RouteSearchInfoBean rsInfo;
    /**
     * initData, setDrawable, refresh and the item listener each test only for 1 and 2, so any
     * other value is handled as walking.
     */
    private int routeType = 1;    //路线查询的类型 1：公交模式，2：驾车模式，3：步行模式
    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;
    /**
     * Summary rows, one list per mode; the adapter is always built on the list that matches
     * routeType. The bus list gains one row per bus path with steps; the drive and walk lists gain
     * one row per result callback.
     */
    public List<RouteInfoBean> busRouteInfoBeen = Collections.synchronizedList(new ArrayList<RouteInfoBean>());
    public List<RouteInfoBean> driveRouteInfoBeen =Collections.synchronizedList( new ArrayList<RouteInfoBean>());
    public List<RouteInfoBean> walkRouteInfoBeen = Collections.synchronizedList(new ArrayList<RouteInfoBean>());
    /**
     * Step details are static, so they are shared by all instances and outlive this activity. Each
     * bus result clears busStepInfos and adds one inner list per path with steps, in the same
     * order as the rows that result adds to busRouteInfoBeen. The drive and walk lists hold only
     * the steps of the latest result.
     */
    public static List<List<StepInfoBean>> busStepInfos = new ArrayList<>();
    public static List<StepInfoBean> driveStepInfoBeen = new ArrayList<>();
    public static List<StepInfoBean> walkStepInfoBeen = new ArrayList<>();

    private BrandShopRouteAdapter routeAdapter;
    public PullToRefreshListView listView;//路线列表

    private ImageView exchangeImageView;
    private TextView busTxt;
    private TextView driveTxt;
    private TextView walkTxt;
    private ImageView tabSelectImageView1;
    private ImageView tabSelectImageView2;
    private ImageView tabSelectImageView3;
    private TextView locationMyTxt;
    private TextView locationShopTxt;
    private Drawable busNoSelect;
    private Drawable driveNoSelect;
    private Drawable walkNoSelect;
    private Drawable busSelect;
    private Drawable driveSelect;
    private Drawable walkSelect;

    private MapView mapView;
    private AMap aMap;
    private Map2DBussiness map2DBussiness;

    /**
     * Passed to every routeSearch call and forwarded to the map screen. It is flipped only by the
     * swap button.
     */
    private boolean isExchange = false; //是否反向查找
    /**
     * These two labels trade places between locationMyTxt and locationShopTxt when the swap button
     * toggles isExchange.
     */
    private String locationMyText = "我的位置";
    private String locationShopText = "";

    /**
     * 初始化加载
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_subbranch_route, R.layout.title_default);

        // rsInfo is dereferenced on the next line, so if the intent lacks this extra, onCreate
        // fails with a NullPointerException.
        rsInfo = (RouteSearchInfoBean) getIntent().getSerializableExtra("routeSearchInfo");
        routeType = rsInfo.getRouteType();
        locationShopText = rsInfo.getShopName();
        // This is only the initial start point. afterLocation replaces it with the located
        // position.
        startPoint = new LatLonPoint(rsInfo.getCurrentLatitude(), rsInfo.getCurrentLongitude());
        endPoint = new LatLonPoint(rsInfo.getShopLatitude(), rsInfo.getShopLongitude());

        // initView must run before setDrawable, because setDrawable uses the views and drawables
        // that initView loads.
        initView();
        setDrawable();
        // Points the map SDK's cache directory at the path from AMapOffLineUtils before the map
        // view is looked up and created.
        MapsInitializer.sdcardDir = AMapOffLineUtils.getSdCacheDir(this);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView receives each lifecycle call from this activity: onCreate here, then
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // initData only builds an adapter. The list gets an adapter and click listener only when
        // refresh runs.
        initData();

        // map2DBussiness is assigned only here. The click handlers call routeSearch on it directly
        // and depend on it being set.
        map2DBussiness = new Map2DBussiness(this, mapView);
        map2DBussiness.setCallback(new Map2DBussiness.MapWorkResultCallback() {
            // Once a location fix arrives, the start point is updated and a search runs with the
            // current mode and direction. This callback is the only place that starts the first
            // search.
            @Override
            public void afterLocation(String cityCode, double lat, double lon) {
                startPoint = new LatLonPoint(lat, lon);

                map2DBussiness.routeSearch(endPoint, routeType, isExchange);
            }

            @Override
            public void onBusRouteResult(BusRouteResult result, List<BusPath> busPathList) {
                // Each result callback hands its paths to the matching converter, which appends
                // rows and calls refresh.
                getBusPath(busPathList);
            }

            @Override
            public void onDriveRouteResult(DriveRouteResult result, DrivePath drivePath) {
                // drivePath and walkPath are dereferenced without a null check before their steps
                // are passed on.
                getDriveStep(drivePath.getSteps());
            }

            @Override
            public void onWalkRouteResult(WalkRouteResult result, WalkPath walkPath) {
                getWalkStep(walkPath.getSteps());
            }
        });
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {

        ImageButton btnback = (ImageButton) findViewById(R.id.ibt_back);
        btnback.setOnClickListener(this);

        TextView title_text = (TextView) findViewById(R.id.tv_title);
        title_text.setText("查看路线");
        title_text.setTextSize(20);

        listView = (PullToRefreshListView) findViewById(R.id.list_view_shop_route);
        // Pulling is disabled, so the widget acts as a plain list. The item listener subtracts one
        // from the clicked position.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        locationMyTxt = (TextView) findViewById(R.id.tv_location_my);
        locationMyTxt.setText(locationMyText);
        locationShopTxt = (TextView) findViewById(R.id.tv_location_shop);
        locationShopTxt.setText(locationShopText);

        exchangeImageView = (ImageView) findViewById(R.id.iv_exchange);
        exchangeImageView.setOnClickListener(this);

        busTxt = (TextView) findViewById(R.id.tv_bus);
        busTxt.setOnClickListener(this);
        driveTxt = (TextView) findViewById(R.id.tv_drive);
        driveTxt.setOnClickListener(this);
        walkTxt = (TextView) findViewById(R.id.tv_walk);
        walkTxt.setOnClickListener(this);

        tabSelectImageView1 = (ImageView) findViewById(R.id.iv_tab_select1);
        tabSelectImageView2 = (ImageView) findViewById(R.id.iv_tab_select2);
        tabSelectImageView3 = (ImageView) findViewById(R.id.iv_tab_select3);

        // setCompoundDrawables draws each drawable with its own bounds, so every icon gets bounds
        // set to its minimum size here. Without this the icons would have zero size.
        busNoSelect = getResources().getDrawable(R.drawable.map_tab_bus2);
        busNoSelect.setBounds(0, 0, busNoSelect.getMinimumWidth(), busNoSelect.getMinimumHeight());
        driveNoSelect = getResources().getDrawable(R.drawable.map_tab_drive2);
        driveNoSelect.setBounds(0, 0, driveNoSelect.getMinimumWidth(), driveNoSelect.getMinimumHeight());
        walkNoSelect = getResources().getDrawable(R.drawable.map_tab_walk2);
        walkNoSelect.setBounds(0, 0, walkNoSelect.getMinimumWidth(), walkNoSelect.getMinimumHeight());
        busSelect = getResources().getDrawable(R.drawable.map_tab_bus1);
        busSelect.setBounds(0, 0, busSelect.getMinimumWidth(), busSelect.getMinimumHeight());
        driveSelect = getResources().getDrawable(R.drawable.map_tab_drive1);
        driveSelect.setBounds(0, 0, driveSelect.getMinimumWidth(), driveSelect.getMinimumHeight());
        walkSelect = getResources().getDrawable(R.drawable.map_tab_walk1);
        walkSelect.setBounds(0, 0, walkSelect.getMinimumWidth(), walkSelect.getMinimumHeight());
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        // Uses the same mode-to-list choice as refresh, so the adapter always wraps the list for
        // the active mode.
        if (routeType == 1) {
            routeAdapter = new BrandShopRouteAdapter(this, busRouteInfoBeen, routeType);
        } else if (routeType == 2) {
            routeAdapter = new BrandShopRouteAdapter(this, driveRouteInfoBeen, routeType);
        } else {
            routeAdapter = new BrandShopRouteAdapter(this, walkRouteInfoBeen, routeType);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // A tab click sets the mode, clears only that mode's rows, requests a new search and
        // refreshes at once. The empty list and updated tab icons show until the result callback
        // adds rows and refreshes again. Tabs call routeSearch directly, without the null check in
        // searchRoute.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_bus:
                routeType = 1;
                busRouteInfoBeen.clear();
                map2DBussiness.routeSearch(endPoint, routeType, isExchange);
                refresh();
                break;
            case R.id.tv_drive:
                routeType = 2;
                driveRouteInfoBeen.clear();
                map2DBussiness.routeSearch(endPoint, routeType, isExchange);
                refresh();
                break;
            case R.id.tv_walk:
                routeType = 3;
                walkRouteInfoBeen.clear();
                map2DBussiness.routeSearch(endPoint, routeType, isExchange);
                refresh();
                break;
            case R.id.iv_exchange:
                // Swapping direction clears the rows of all three modes, but searchRoute below
                // searches only the current mode. The other modes stay empty until their tab is
                // clicked, which clears and searches that mode again.
                busRouteInfoBeen.clear();
                driveRouteInfoBeen.clear();
                walkRouteInfoBeen.clear();
                // Each click flips isExchange and sets the two labels to match: swapped when true,
                // original order when false.
                if (!isExchange) {
                    isExchange = true;
                    //双方位置交换
                    locationMyTxt.setText(locationShopText);
                    locationShopTxt.setText(locationMyText);
                } else {
                    isExchange = false;
                    //恢复原来的位置
                    locationMyTxt.setText(locationMyText);
                    locationShopTxt.setText(locationShopText);
                }
                // No refresh here. The list is rebound when the result callback calls refresh.
                searchRoute();
                break;
        }
    }

    /**
     * 设置Drawable
     */
    public void setDrawable() {
        // All three tabs are first reset to the unselected icon with the underline hidden, so
        // exactly one tab is highlighted after the branch below.
        busTxt.setCompoundDrawables(busNoSelect, null, null, null);
        driveTxt.setCompoundDrawables(driveNoSelect, null, null, null);
        walkTxt.setCompoundDrawables(walkNoSelect, null, null, null);

        tabSelectImageView1.setVisibility(View.GONE);
        tabSelectImageView2.setVisibility(View.GONE);
        tabSelectImageView3.setVisibility(View.GONE);

        //设置公交，步行，驾车等的图标
        if (routeType == 1) {
            tabSelectImageView1.setVisibility(View.VISIBLE);
            busTxt.setCompoundDrawables(busSelect, null, null, null);
        } else if (routeType == 2) {
            tabSelectImageView2.setVisibility(View.VISIBLE);
            driveTxt.setCompoundDrawables(driveSelect, null, null, null);
        } else {
            tabSelectImageView3.setVisibility(View.VISIBLE);
            walkTxt.setCompoundDrawables(walkSelect, null, null, null);
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRoute() {
        // Skips the search if either point is null. Only the swap button goes through this guard.
        if (startPoint != null && endPoint != null) {
            map2DBussiness.routeSearch(endPoint, routeType, isExchange);
        }
    }

    /**
     * 公交路径信息
     */
    public void getBusPath(List<BusPath> busPathList) {
        // A null path list adds nothing and skips refresh. A non-null list resets busStepInfos but
        // appends to busRouteInfoBeen, whose old rows are cleared only by tab and swap clicks.
        if (busPathList != null) {

            busStepInfos.clear();
            for (int j = 0; j < busPathList.size(); j++) {
                BusPath path = busPathList.get(j);
                List<BusStep> busSteps = path.getSteps();
                if (busSteps != null) {

                    String pathName = "";
                    float distance = 0;// 总的路程
                    float duration = 0;// 总共用的时间

                    List<StepInfoBean> listStep = new ArrayList<>();
                    for (int i = 0; i < busSteps.size(); i++) {
                        BusStep busStep = busSteps.get(i);
                        RouteBusWalkItem routeWalkItem = busStep.getWalk();
                        RouteBusLineItem routeBusLineItem = busStep.getBusLine();

                        // Only walking segments add to distance, so a path's distance covers
                        // walking alone, while duration adds both walk and ride times. Each
                        // walking instruction becomes a type-3 step.
                        if (routeWalkItem != null) {// 有步行

                            distance = distance + routeWalkItem.getDistance();
                            duration = duration + routeWalkItem.getDuration();

                            List<WalkStep> listWalkStep = routeWalkItem.getSteps();
                            if (listWalkStep != null) {
                                for (int k = 0; k < listWalkStep.size(); k++) {
                                    WalkStep step = listWalkStep.get(k);
                                    StepInfoBean infoItem = new StepInfoBean();
                                    infoItem.setRouteDes(step.getInstruction());
                                    infoItem.setRouteType(3);
                                    listStep.add(infoItem);
                                }
                            }
                        }

                        if (routeBusLineItem != null) {// 有公交
                            String shortName = "";
                            // The ride adds only its duration.
                            duration = duration + routeBusLineItem.getDuration();

                            String busName = routeBusLineItem.getBusLineName();
                            // An empty line name leaves shortName empty, so the board and alight
                            // texts below start with a space, and nothing is added to pathName.
                            if (!busName.isEmpty()) {
                                // 去掉线路名中括号里的起止站说明
                                int index = busName.indexOf("(");
                                if (index > 0){
                                    shortName = busName.substring(0, index);
                                }else {
                                    shortName = busName;
                                }

                                if (!pathName.isEmpty()) {
                                    pathName = pathName + "-" + shortName;
                                } else {
                                    pathName = pathName + shortName;
                                }
                            }

                            BusStationItem departBusStation = routeBusLineItem.getDepartureBusStation();  //起始公交站
                            if (departBusStation != null) {
                                // Boarding and alighting become type-1 steps, written as the short
                                // line name, the station name and the board or alight word.
                                StepInfoBean infoItem = new StepInfoBean();
                                infoItem.setRouteDes(shortName + " " + departBusStation.getBusStationName() + " 上车");
                                infoItem.setRouteType(1);
                                listStep.add(infoItem);
                            }
                            BusStationItem endBusStation = routeBusLineItem.getArrivalBusStation();  //终点公交站
                            if(endBusStation != null){
                                StepInfoBean infoItem = new StepInfoBean();
                                infoItem.setRouteDes(shortName + " " + endBusStation.getBusStationName() + " 下车");
                                infoItem.setRouteType(1);
                                listStep.add(infoItem);
                            }
                        }
                    }

                    // Paths without steps add neither a step list nor a row, which keeps the two
                    // lists in step for the rows of this call.
                    busStepInfos.add(listStep);

                    RouteInfoBean infoBean = new RouteInfoBean();
                    infoBean.setPath(pathName);
                    infoBean.setDuration(duration);
                    infoBean.setDistance(distance);

                    busRouteInfoBeen.add(infoBean);

                }
            }

            // Refreshes once, after every path has been converted.
            refresh();
        }
    }

    /**
     * 驾车路径信息
     */
    public void getDriveStep(List<DriveStep> driveSteps) {

        String pathName = "";
        float distance = 0;
        float duration = 0;
        int count = 0;
        String lastRoad = "";

        // A null step list adds no row and skips refresh.
        if (driveSteps != null) {

            driveStepInfoBeen.clear();
            for (int i = 0; i < driveSteps.size(); i++) {
                DriveStep step = driveSteps.get(i);
                String stepName = step.getRoad();   //路径名称
                // The summary names each run of the same road once and skips empty road names.
                // Example: roads A, A, "", B, A give "A-B-A", because lastRoad is not changed by
                // the empty name.
                if (!stepName.equals("")) {
                    if (!stepName.equals(lastRoad)) {
                        if (!pathName.isEmpty()) {
                            pathName = pathName + "-" + stepName;
                        } else {
                            pathName = pathName + stepName;
                        }

                        lastRoad = stepName;
                        count ++ ;
                    }
                }

                // Distance and duration add up over every step, named or not. Each step also
                // becomes a type-2 instruction step.
                distance = distance + step.getDistance();
                duration = duration + step.getDuration();

                StepInfoBean infoItem = new StepInfoBean();
                infoItem.setRouteDes(step.getInstruction());
                infoItem.setRouteType(2);
                driveStepInfoBeen.add(infoItem);
            }

            RouteInfoBean infoBean = new RouteInfoBean();
            infoBean.setPath(pathName);
            infoBean.setDuration(duration);
            infoBean.setDistance(distance);

            // One row is appended per call. driveRouteInfoBeen is not cleared here, so several
            // results between tab clicks add several rows.
            driveRouteInfoBeen.add(infoBean);

            refresh();
        }
    }

    /**
     * 步行路径信息
     */
    public void getWalkStep(List<WalkStep> walkSteps) {
        String pathName = "";
        float distance = 0;// 总的路程
        float duration = 0;// 总共用的时间
        int count = 0;
        String lastRoad = "";
        if (walkSteps != null) {

            walkStepInfoBeen.clear();
            for (int i = 0; i < walkSteps.size(); i++) {
                WalkStep step = walkSteps.get(i);
                Debug.d(TAG, "地图 walk---->" + step);

                String stepName = step.getRoad();   //路径名称
                // Builds the road summary the same way as getDriveStep: consecutive repeats and
                // empty names are skipped.
                if (!stepName.equals("")) {
                    if (!stepName.equals(lastRoad)) {
                        if (!pathName.isEmpty()) {
                            pathName = pathName + "-" + stepName;
                        } else {
                            pathName = pathName + stepName;
                        }

                        lastRoad = stepName;
                        count ++ ;
                    }
                }

                // Totals add up over all steps, and each instruction becomes a type-3 step.
                distance = distance + step.getDistance();
                duration = duration + step.getDuration();

                StepInfoBean infoItem = new StepInfoBean();
                infoItem.setRouteDes(step.getInstruction());
                infoItem.setRouteType(3);
                walkStepInfoBeen.add(infoItem);
            }

            Debug.d(TAG, "地图 WalkRouteResult---->" + pathName);

            RouteInfoBean infoBean = new RouteInfoBean();
            infoBean.setPath(pathName);
            infoBean.setDuration(duration);
            infoBean.setDistance(distance);

            // Like the drive list, the walk list is cleared only by tab and swap clicks, so each
            // result appends a row.
            walkRouteInfoBeen.add(infoBean);

            refresh();
        }
    }

    public void refresh() {
        // Called after every result and tab click. It syncs the tab icons, then builds a new
        // adapter on the current mode's list and attaches it with the item listener.
        setDrawable();

        if (routeType == 1) {
            routeAdapter = new BrandShopRouteAdapter(this, busRouteInfoBeen, routeType);
        } else if (routeType == 2) {
            routeAdapter = new BrandShopRouteAdapter(this, driveRouteInfoBeen, routeType);
        } else {
            routeAdapter = new BrandShopRouteAdapter(this, walkRouteInfoBeen, routeType);
        }

        listView.setAdapter(routeAdapter);
        listView.setOnItemClickListener(mICKListener);
        routeAdapter.notifyDataSetChanged();
    }

    /**
     * list item点击事件（查看具体路线）
     */
    private AdapterView.OnItemClickListener mICKListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int per, long l) {
            // The clicked position is shifted down by one. Position 0 is ignored, and position 1
            // opens row 0. Indexes past the current list's size are also ignored.
            int i = per - 1;
            if (i >= 0) {
                RouteInfoBean routeInfoBean = null;
                if (routeType == 1) {
                    if (i >= busRouteInfoBeen.size()) {
                        return;
                    }
                    routeInfoBean = busRouteInfoBeen.get(i);
                } else if (routeType == 2) {
                    if (i >= driveRouteInfoBeen.size()) {
                        return;
                    }
                    routeInfoBean = driveRouteInfoBeen.get(i);
                } else {
                    if (i >= walkRouteInfoBeen.size()) {
                        return;
                    }
                    routeInfoBean = walkRouteInfoBeen.get(i);
                }

                Intent intent = new Intent(SubbranchRouteActivity.this, SubbranchRouteMapActivity.class);
                intent.putExtra("busRouteIndex", i);
                intent.putExtra("RouteInfoBean", routeInfoBean);
                // Writes the current mode into the shared rsInfo before sending it, so the map
                // screen gets the mode on screen now and not the one the intent first carried.
                rsInfo.setRouteType(routeType);
                intent.putExtra("routeSearchInfo", rsInfo);
                intent.putExtra("isExchange", isExchange);
                startActivity(intent, false);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimation();
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latng) {

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        StatService.onPageStart(this, "查看路线");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        StatService.onPageEnd(this, "查看路线");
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
}
