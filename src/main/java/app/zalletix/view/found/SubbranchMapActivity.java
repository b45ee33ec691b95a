/*
 * Shows a store's position on a 2D AMap map, follows the device's location, and opens route
 * planning to the store. onCreate reads the store bean from the intent, wraps its name and
 * address, then initMap adds an animated location marker and the store marker before
 * Map2DBussiness is attached. Its afterLocation callback moves the animated marker, records the
 * current coordinates and city code, and recentres the map. showRoute packs those values into a
 * RouteSearchInfoBean for SubbranchRouteActivity, falling back to stored preferences when no fix
 * has arrived. Activity lifecycle calls are forwarded to the MapView.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.RealBaseActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.map.Map2DBussiness;
import welrevio.amapcenter.map.Map2dBusinessCenter;

/**
 * 门店详情中的地址地图
 */
public class SubbranchMapActivity extends RealBaseActivity {
    /**
     * Stays empty until the first afterLocation call; showRoute then falls back to the
     * "currentCityCode" preference.
     */
    public String cityCode = "";// 逆理解析的城市SID，用来调用不同城市内的查询关键字（目前用于公交路线）
    /**
     * Must be built in onCreate before initMap runs, because addMarkersToMap positions the store
     * marker with it.
     */
    public LatLng shopLatLng = null;
    private AMap aMap;
    private MapView mapView;// 地图控件
    private Map2DBussiness map2DBussiness;
    private RelativeLayout mRootView;
    private String shopAddr = "";
    private String shopName = "";
    private SubbranchInfoBean info = null;
    private double shopLatitude, shopLongitude;
    /**
     * Animated marker created in setUpMap with no position; each afterLocation call moves it to
     * the reported location.
     */
    private Marker marker;
    /**
     * Both stay 0 until the first location callback; showRoute treats a value of zero or below as
     * no fix.
     */
    private double currentLatitude, currentLongitude;

    /**
     * 点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The route type codes 1, 2 and 3 passed here must match the bus, drive and walk
            // meanings that showRoute puts into the bean.
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    // Runs after finish so the exit uses the slide-right animation instead of the
                    // default transition.
                    overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_right_out);
                    break;
                case R.id.tv_bus:
                    showRoute(1);
                    break;
                case R.id.tv_drive:
                    showRoute(2);
                    break;
                case R.id.tv_walk:
                    showRoute(3);
                    break;
                case R.id.iv_location:
                    LatLng mapCenter = new LatLng(currentLatitude, currentLongitude);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                    break;
                case R.id.thirdpart_map:
                    // The coordinates go in as strings, and the name and address still contain the
                    // line breaks added by splitToNewLine.
                    Map2dBusinessCenter.getMapCenter(SubbranchMapActivity.this, mapView).showThirdPartMap(SubbranchMapActivity.this, mRootView, "zalletix", "u1city", shopLatitude + "", shopLongitude + "", shopName, shopAddr);
                    break;
            }
        }
    };
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏头部
        setContentView(R.layout.activity_subbranch_map);


        // The extra must be present, because the getters below are called on it directly and a
        // missing bean throws a NullPointerException.
        info = (SubbranchInfoBean) getIntent().getSerializableExtra("detail_subbranch_info");
        shopName = info.getStoreName();
        shopAddr = info.getAddress();
        // Only the address gets a leading line break, so in the info window the snippet starts on
        // its own line under the title.
        shopName = splitToNewLine(false, shopName);
        shopAddr = splitToNewLine(true, shopAddr);
        shopLatitude = info.getLat();
        shopLongitude = info.getLng();
        shopLatLng = new LatLng(shopLatitude, shopLongitude);

        findViewById(R.id.tv_bus).setOnClickListener(onClickListener);
        findViewById(R.id.tv_drive).setOnClickListener(onClickListener);
        findViewById(R.id.tv_walk).setOnClickListener(onClickListener);
        findViewById(R.id.iv_back).setOnClickListener(onClickListener);
        findViewById(R.id.iv_location).setOnClickListener(onClickListener);
        findViewById(R.id.thirdpart_map).setOnClickListener(onClickListener);

        mRootView = (RelativeLayout)findViewById(R.id.root_view);

        mapView = (MapView)findViewById(R.id.map);
        // The MapView is created from the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);

        initMap();// 加载地图
        // Created after initMap so that aMap and marker already exist when afterLocation uses
        // them.
        map2DBussiness = new Map2DBussiness(this, mapView);
        map2DBussiness.setCallback(new Map2DBussiness.MapWorkResultCallback() {
            @Override
            public void onDriveRouteResult (DriveRouteResult driveRouteResult, DrivePath drivePath) {
            }

            @Override
            public void onWalkRouteResult (WalkRouteResult walkRouteResult, WalkPath walkResultPath) {
            }

            @Override
            public void onBusRouteResult (BusRouteResult busRouteResult, List<BusPath> busPaths) {
            }

            @Override
            public void afterLocation (String cityCode, double latitude, double longitude) {
                // Each location update moves the animated marker, stores the city code and
                // coordinates for showRoute, and matches the location icon's rotation to the
                // camera bearing.
                marker.setPosition(new LatLng(latitude, longitude));
                SubbranchMapActivity.this.cityCode = cityCode;
                // 记录当前经纬度，传到路线规划界面中，做为起始位置之用
                currentLatitude = latitude;
                currentLongitude = longitude;
                float bearing = aMap.getCameraPosition().bearing;
                aMap.setMyLocationRotateAngle(bearing);// 设置小蓝点旋转角度
                // Recentres on the store only when both store coordinates are positive; a store at
                // 0,0 or with a negative coordinate keeps the current centre.
                if (shopLatitude > 0 && shopLongitude > 0) {
                    LatLng mapCenter = new LatLng(shopLatitude, shopLongitude);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                }
                // The zoom is reset to 14 on every location update, whether or not the map was
                // recentred.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check means a repeated call does not add duplicate markers.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            addMarkersToMap();// 往地图上添加marker
        }
    }

    /**
     * 每15个加一个换行，添加在指定位置
     */
    private String splitToNewLine (boolean newLineBefore, String text) {
        // For example, a 40-character text gets breaks after indices 15 and 30. A 16-character
        // text gets none because index 15 is its last. Empty text returns "" or just "\n", and
        // null text throws.
        StringBuilder sb = new StringBuilder();
        if (newLineBefore) {
            sb.append("\n");
        }
        int size = 15;
        for (int i = 0; i < text.length(); i++) {
            sb.append(text.charAt(i));
            // i / size > 0 skips index 0, and the last-index check keeps a trailing break from
            // being added.
            if (i / size > 0 && i % size == 0 && i != text.length() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        //加载icon动画
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point2));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point3));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point4));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point5));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point6));
        // The six frames are cycled as an animated icon. The position is set later by
        // afterLocation.
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icons(giflist)
                .period(50));

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));//设置定位蓝点的Style
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        // Alpha 100 out of 255 gives a semi-transparent blue accuracy circle.
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        // The built-in location button is hidden because the iv_location view recentres on the
        // stored current position instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);// 禁用Amap自带缩放按钮，用布局中自定义


    }

    @Override
    protected void onResume () {
        super.onResume();
        // The MapView needs each activity lifecycle call forwarded so it can pause, resume, save
        // and release its map.
        mapView.onResume();
        // The page label must match the one in onPause so StatService pairs the start and end.
        StatService.onPageStart(this, "地图导航");
    }

    @Override
    protected void onPause () {
        super.onPause();
        mapView.onPause();
        StatService.onPageEnd(this, "地图导航");

    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 在地图上添加店地址marker
     */
    private void addMarkersToMap() {
        //加载icon动画
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        // A single-frame icon list is used so the store marker shares the same icons and period
        // setup as the animated marker.
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_shopaddr));
        MarkerOptions markerOption = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(shopLatLng)
                .title(shopName)
                .snippet(shopAddr)
                .icons(giflist)
                .draggable(true)
                .period(50);
        Marker shop = aMap.addMarker(markerOption);

        // Opens the store's title and address window as soon as the marker is added.
        shop.showInfoWindow();// 设置默认显示一个infowinfow
    }

    /**
     * 显示路线规划，打开路线规划界面
     *
     * @param type 1:公交 2：驾车 3:步行
     */
    public void showRoute (int type) {
        // With no fix, the coordinates are read from the "CurrentLocation" preference as
        // "lat,lng"; for example, "30.5,114.3" gives 30.5 and 114.3. The default "000000", an
        // empty value or fewer than two parts leave them at 0.
        if (currentLatitude <= 0 || currentLongitude <= 0) {
            String location = PreferencesUtils.getStringValue(SubbranchMapActivity.this, "CurrentLocation", "000000");
            if (!StringUtils.isEmpty(location) && !location.equals("000000")) { //定位点无效时，设置成旧点
                String locationArr[] = location.split(",");
                if (locationArr != null && locationArr.length > 1) {
                    currentLatitude = BaseParser.parseDouble(locationArr[0]);
                    currentLongitude = BaseParser.parseDouble(locationArr[1]);
                }
            }
        }
        // If nothing is stored, the default "000000" is passed on as the city code.
        if (StringUtils.isEmpty(cityCode)) {
            cityCode = PreferencesUtils.getStringValue(SubbranchMapActivity.this, "currentCityCode", "000000");
        }

        Intent intent = new Intent();
        intent.setClass(SubbranchMapActivity.this, SubbranchRouteActivity.class);

        // This local shadows the info field, which still holds the store bean.
        RouteSearchInfoBean info = new RouteSearchInfoBean();
        info.setRouteType(type);// 1:公交 2：驾车 3:步行
        info.setShopName(shopName);// 传商家名称
        info.setCityCode(cityCode);// 逆理解析时获取到的cityCode，用于获取公交信息
        info.setShopLatitude(shopLatitude);
        info.setShopLongitude(shopLongitude);
        info.setCurrentLatitude(currentLatitude);
        info.setCurrentLongitude(currentLongitude);
        intent.putExtra("routeSearchInfo", info);

        startActivity(intent);
    }


    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        boolean result = false;
        // While the third-party map popup is showing, every key is consumed by returning true.
        // Otherwise back calls finishAnimation and returns false, and other keys also return
        // false.
        if (Map2dBusinessCenter.getMapCenter(SubbranchMapActivity.this, mapView).mapPopWindowIsShowing()) {
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimation();
            result = false;
        }
        return result;
    }
}
