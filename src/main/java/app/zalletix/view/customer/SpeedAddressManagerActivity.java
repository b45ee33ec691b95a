/*
 * Lets a customer pick the address for a delivery: it loads their saved addresses, flags each as
 * inside or outside a delivery area, and offers a temporary located address as an alternative. The
 * area arrives in the intent extra "region". fromShopCarInit reads it into delivery when fromCar
 * is set and into speedinessBean otherwise, and most later checks branch on whichever is non-null,
 * preferring delivery. onDataPrepare fills addressBeen and mTempAddress from the server, falling
 * back to a device location fix followed by a nearby POI lookup that lands in onPoiSearched. A
 * saved address is posted on EventBus and the screen closes; a temporary address first goes
 * through saveData, which stores it on the server and returns it with result code 1, and
 * mTempAddress must exist before tzMap, saveData or the range checks run.
 */
package app.zalletix.view.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.productList.TempAddress;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.found.GetMapSearchView;
import app.zalletix.view.found.MapAdapter;
import app.zalletix.view.login.WelcomeActivity;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides its own clicks, it receives nearby-POI results from PoiSearch, address picks from the
 * search view through onAddressclick, and re-locate requests from the list adapter through
 * onRePositionClick.
 */
public class SpeedAddressManagerActivity extends BaseAbsActivity<PullToRefreshSwipeListView> implements
        PoiSearch.OnPoiSearchListener, View.OnClickListener, MapAdapter.OnAddressClickListener, SpeedAddressAdapter.OnRePositionClickListener {
    /**
     * Request code for the map picker opened by tzMap; onActivityResult matches it and then
     * expects result code 111.
     */
    private static final int GET_MAP_ADD_ACTIVITY = 101;

    /**
     * Request code for the new-address screen, used only on the fromCar path so onActivityResult
     * can forward the created address.
     */
    private static final int TODETAIL = 100;
    /**
     * Addresses from the latest load, replaced on every successful onDataPrepare and reordered by
     * sotrAddress; onItemClick indexes it by list position, so it is null until the first load
     * finishes.
     */
    private List<AddressBean> addressBeen;
    private Button btnNewAddress;
    /**
     * Read from the "fromCar" extra in initView; it selects which bean "region" is read as and
     * whether the new-address screen is started for a result.
     */
    private boolean fromCar = false;
    private boolean fromQuick = false;
    private TextView tvNowLocation;
    private TextView tvGetLocation;
    private RelativeLayout emptyView;
    /**
     * Delivery area when fromCar is true; speedinessBean below holds it otherwise. Both feed the
     * range checks, the polygons and the "region" extra forwarded to the new-address screen.
     */
    private DeliveryTypeBean delivery;
    private SpeedinessBean speedinessBean;
    // 跨境 （1表示 跨境，0表示不跨境）
    private int isCrossBorder;
    private SpeedAddressAdapter mAdapter;
    /**
     * Passed to the adapter in fromShopCarInit: either the "isDefault" extra or, when that is
     * false on the fromCar path, the negation of the "TempAddress" extra.
     */
    private boolean isDefault;
    private MapView gone_map;
    /**
     * Centre for the search view and the POI lookup, taken from the cached location string or a
     * fresh device fix; it stays at 0.0 when neither exists.
     */
    private double latitude;
    private double longitude;
    private AMap mAmap;
    private View mSearchBarLayout;
    private PoiSearch.Query query;//poi查询条件类
    /**
     * Temporary located address shared by the callbacks. It is replaced on each load and POI
     * result, edited by onAddressclick and the map picker result, and read by tzMap, saveData and
     * the range checks.
     */
    private TempAddress mTempAddress;
    private PoiSearch poiSearch;
    private ListView searchTopLv;
    private View lvRl;
    private AutoCompleteTextView inputTv; //搜索框
    private GetMapSearchView searchView;
    private TextView cancelTv;
    private ImageButton backIb;
    private View listEmptyView;
    /**
     * Delivery-zone polygons drawn on mAmap by LocationContain.getPolygons and handed to the
     * search view.
     */
    private List<Polygon> mPolygons;
    private View layoutOutside;
    private View layout_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 手动维护Activity栈
        App.insertActivity(this);
        // Inflates the page and title layouts. gone_map is assigned only in findMapView, which
        // initView calls, so that must already have run when gone_map.onCreate is reached below.
        super.onCreate(savedInstanceState, R.layout.activity_speed_address_manager, R.layout.title_default);
        // Registered here and unregistered in onDestroy, so another screen can trigger a reload
        // while this one is alive.
        this.registerBoradcastReceiver();
        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        gone_map.onCreate(savedInstanceState);

    }

    /**
     * Reveals the temporary-location panel when the address list is empty. Its views are looked up
     * only here, which is why tvNowLocation and layout_location are null-checked elsewhere until
     * the first empty load; later label updates come from onDataPrepare and onPoiSearched.
     */
    private void noDataShow() {
        layout_location = findViewById(R.id.get_location);
        layout_location.setVisibility(View.VISIBLE);
        tvNowLocation = (TextView) findViewById(R.id.tv_location);
        tvNowLocation.setOnClickListener(this);
        tvGetLocation = (TextView) findViewById(R.id.tv_reposition);
        tvGetLocation.setOnClickListener(this);
        if (mTempAddress != null) {
            tvNowLocation.setText(mTempAddress.getLocationAddress());
        }
    }


    /**
     * Binds the search bar, the hidden map and the search list views; all of them are null until
     * this runs, so initView calls it before anything else uses them.
     */
    private void findMapView() {
        mSearchBarLayout = findViewById(R.id.search_bar_layout);
        mSearchBarLayout.setBackgroundColor(getResources().getColor(R.color.white));

        gone_map = (MapView) findViewById(R.id.gone_map);
        searchTopLv = (ListView) findViewById(R.id.get_map_search_lv);
        lvRl = findViewById(R.id.activity_get_map_top_rl);
        inputTv = (AutoCompleteTextView) findViewById(R.id.input_edittext);
        cancelTv = (TextView) findViewById(R.id.title_search_cancel_tv);
        cancelTv.setOnClickListener(this);
        backIb = (ImageButton) findViewById(R.id.ibt_search_back);
        listEmptyView = findViewById(R.id.empty_view);  //搜索列表更多
        layoutOutside = findViewById(R.id.layout_outside);
        layoutOutside.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        findMapView();
        // Requests up to 99 addresses per page; pull-to-refresh is disabled below, so the pull
        // gesture does not grow the list.
        setPageSize(99);
        // Needs gone_map from findMapView; fromShopCarInit uses this map object to draw the
        // delivery polygons.
        mAmap = gone_map.getMap();
        // Hidden while the title is set up; fromShopCarInit makes the search bar visible again at
        // the end of initView.
        mSearchBarLayout.setVisibility(View.GONE);
        initTitle();
        emptyView = (RelativeLayout) findViewById(R.id.data_none_layout);

        PullToRefreshSwipeListView view = (PullToRefreshSwipeListView) findViewById(R.id.pull_to_refresh_adapter_view);
        btnNewAddress = (Button) findViewById(R.id.btn_new_address);
        findViewById(R.id.empty_view_btn_add_address).setOnClickListener(this);
        btnNewAddress.setOnClickListener(this);
        mAdapter = new SpeedAddressAdapter(this, this);

        // 初始化列表
        initAdapter(mAdapter);

        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        // 添加Foot
        setFooter(new View(this));
        // Read before fromShopCarInit, which branches on it.
        fromCar = getIntent().getBooleanExtra("fromCar", false);
        fromShopCarInit();
    }

    /**
     * 点击item回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes addressBeen directly, so this assumes the rows shown are that list in
        // the same order as passed to executeOnLoadDataSuccess. An inRange of 0, set by
        // sotrAddress for addresses outside the area, only shows a toast. Any other value posts
        // the address on EventBus, records type 0 (saveData records 1 for a temporary address) and
        // closes the screen.
        super.onItemClick(parent, view, position, id);
        Log.e(TAG, "onItemClick: " + position);
        //根据事件回调判断是否不在范围内
        if (addressBeen.get(position).getInRange() == 0) {
            showToast(addressBeen.get(position).getDetailAdress() + "不再商家配送范围 无法选择");
        } else {
            EventBus.getDefault().post(addressBeen.get(position));
            SysHelper.saveSpeedinessAddressType(0);
            finishAnimation();
        }

    }


    /**
     * 选择收货地址
     */
    private void fromShopCarInit() {
        // Bundles the delivery area and the search centre for the GetMapSearchView built below.
        MapInfoBean mapInfoBean = new MapInfoBean();
        isDefault = getIntent().getBooleanExtra("isDefault", false);
        if (fromCar) {
            delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
            mapInfoBean.setLatLngs(delivery);
            // On this path mTempAddress starts empty, so a search pick can fill it before the
            // first load; the other path leaves its creation to onDataPrepare.
            mTempAddress = new TempAddress();
            // 画配送区域
            mPolygons = LocationContain.getPolygons(mAmap, delivery);
            // Example: with "isDefault" false, a "TempAddress" extra of false gives isDefault true
            // and true gives false; a missing extra counts as false, so isDefault ends up true.
            if (!isDefault) {
                isDefault = getIntent().getBooleanExtra("TempAddress", false);
                isDefault = !isDefault;
            }
        } else {
            speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
            fromQuick = true;
            mapInfoBean.setLatLngs(speedinessBean);
            // 画配送区域
            mPolygons = LocationContain.getPolygons(mAmap, speedinessBean);

        }

        // The search view is built only once. The cached location is split on a comma with
        // latitude first, so "30.5,114.3" gives latitude 30.5 and longitude 114.3; with no cache
        // the fields keep their current values.
        if (searchView == null) {
            String cacheLocation = SysHelper.getCacheLocation();
            if (!StringUtils.isEmpty(cacheLocation)) {
                longitude = BaseParser.parseDouble(cacheLocation.split(",")[1]);
                latitude = BaseParser.parseDouble(cacheLocation.split(",")[0]);
            }
            mapInfoBean.setEditingLatitude(latitude);
            mapInfoBean.setEditingLongitude(longitude);
            searchView = new GetMapSearchView(this, searchTopLv, inputTv, lvRl, mapInfoBean, mPolygons, listEmptyView, this, false);
        }

        mAdapter.setDefault(isDefault);
        mSearchBarLayout.setVisibility(View.VISIBLE);
        backIb.setVisibility(View.INVISIBLE);
        // Touching the input opens the result panel and shows the cancel button; returning false
        // lets the field still handle the touch itself for focus and the keyboard.
        inputTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lvRl.setVisibility(View.VISIBLE);
                inputTv.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * Closes the search panel and resets the input. Both the cancel button and the first back
     * press while the panel is open use it.
     */
    private void setCancel() {
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        cancelTv.setVisibility(View.GONE);
    }

    /**
     * Loads the customer's addresses and the stored temporary location in one request, then
     * updates the list, the location label and the out-of-range banner.
     */
    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        RequestApi.getInstance().getDeliveryDetailList(Constants.getCustomerId(this),
                getIndexPage(), getPageSize(), new StandardCallback(this) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        try {
                            String info = baseAnalysis.getResult();
                            // 跨境业务 （1表示 跨境，0表示不跨境）
                            isCrossBorder = baseAnalysis.getIntFromResult("isCrossBorderBusiness");
                            JSONObject jsonObject = new JSONObject(info);
                            // The result carries two lists; optString yields an empty string for a
                            // missing key.
                            String myinfo = jsonObject.optString("deliveryDetailList");
                            String locationAddressList = jsonObject.optString("locationAddressList");
                            JsonAnalysis<AddressBean> jsonAnalysis = new JsonAnalysis<>();
                            // Replaces the previous list on every load, so positions from an older
                            // load do not carry over.
                            addressBeen = jsonAnalysis.listFromJson(myinfo, AddressBean.class);

                            // An empty list shows the temporary-location view, and the adapter is
                            // emptied so no stale rows remain.
                            if (addressBeen.size() < 1) { // 列表没有数据
                                noDataShow();
                                executeOnLoadDataSuccess(addressBeen, baseAnalysis.getTotal(), isDrawDown());
                            } else {  // 列表有数据
                                // Hides both empty-state views once addresses exist;
                                // layout_location only exists if an earlier load was empty.
                                emptyView.setVisibility(View.GONE);
                                if (layout_location != null) {
                                    layout_location.setVisibility(View.GONE);
                                }
                                // For a cross-border account every address gets the flag "1";
                                // otherwise the server values stay.
                                if (isCrossBorder == 1) { // 为跨境账号
                                    // 将所有地址设为跨境地址
                                    for (int i = 0; i < addressBeen.size(); i++) {
                                        addressBeen.get(i).setIsCrossBorderBusiness("1");
                                    }
                                }
                                // Both branches mark and reorder the addresses by range first; the
                                // adapter then receives whichever area is set, and gets nothing
                                // when speedinessBean is null.
                                if (fromCar) {
                                    sotrAddress();
                                    // 地址是否在商家配送范围内
                                    ((SpeedAddressAdapter) adapter).inCar(delivery);
                                } else {
                                    sotrAddress();
                                    if (speedinessBean != null) {
                                        ((SpeedAddressAdapter) adapter).inCar(speedinessBean);
                                    }
                                }
                                executeOnLoadDataSuccess(addressBeen, baseAnalysis.getTotal(), isDrawDown());
                            }
                            // Reset on each load; if the server has no stored location it stays
                            // blank until the POI lookup replaces it.
                            mTempAddress = new TempAddress();
                            // json转实体类
                            JsonAnalysis<TempAddress> tempAddressAnalysis = new JsonAnalysis<>();
                            List<TempAddress> tempAddressList = tempAddressAnalysis.listFromJson(locationAddressList, TempAddress.class);
                            //判断缓存数据的长度
                            if (tempAddressList != null && tempAddressList.size() > 0) {
                                // Only the first stored location is used.
                                mTempAddress = tempAddressList.get(0);
                                // A longitude of 0 or below keeps the entry in mTempAddress but
                                // updates neither the label nor the banner, and starts no fresh
                                // location lookup either.
                                if (mTempAddress.getLongitude() > 0) { // 经度>0说明有效
                                    mAdapter.setLocation(mTempAddress.getLocationAddress());
                                    if (tvNowLocation != null) {
                                        tvNowLocation.setText(mTempAddress.getLocationAddress());
                                    }
                                    // delivery takes precedence when both areas are set, as in
                                    // most other range checks.
                                    if (delivery != null) {
                                        showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), delivery);
                                    } else if (speedinessBean != null) {
                                        showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), speedinessBean);
                                    }

                                }
                            } else { //初次 定位
                                // With no stored location, a device fix is requested, and it leads
                                // on to the POI lookup handled in onPoiSearched.
                                doGetLocation();
                            }

                        } catch (JSONException e) {
                            // A malformed result is routed to onError so the refresh indicator
                            // still stops.
                            this.onError(baseAnalysis);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorType) {

                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {

                        pullToRefreshAdapterViewBase.onRefreshComplete();
                    }
                });
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("管理收货地址");
        // 设置标题字体大小
        title.setTextSize(20);

        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
    }

    /**
     * Opens the map picker seeded with the temporary address, the city from the App context and
     * the delivery area. The pick returns to onActivityResult under GET_MAP_ADD_ACTIVITY, and
     * mTempAddress must already exist.
     */
    private void tzMap() {
        MapInfoBean mapInfoBean = new MapInfoBean();
        mapInfoBean.setCurrentCity(App.getContext().customerCity);
        mapInfoBean.setSelectedCity(App.getContext().customerCity);
        mapInfoBean.setCurrentCity(true);
        mapInfoBean.setSelectedAddress(mTempAddress.getLocationAddress());
        mapInfoBean.setEditingLatitude(mTempAddress.getLatitude());
        mapInfoBean.setEditingLongitude(mTempAddress.getLongitude());
        if (delivery != null) {
            mapInfoBean.setLatLngs(delivery);
        } else if (speedinessBean != null) {
            mapInfoBean.setLatLngs(speedinessBean);
        }
        Intent intent = new Intent(this, GetMapAddressesActivity.class);
        intent.putExtra("mapInfo", mapInfoBean);
        startActivityForResult(intent, GET_MAP_ADD_ACTIVITY, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new_address:
                Intent addAddress = new Intent(this, AddressDetailActivity.class);
                addAddress.putExtra("isCrossBorder", isCrossBorder);
                // Tells the detail screen it comes from this manager and passes the area when one
                // is set.
                addAddress.putExtra("fromCar", true);
                addAddress.putExtra("quick", true);
                //判断是否有配送区域
                if (delivery != null) {
                    addAddress.putExtra("region", delivery);
                } else if (speedinessBean != null) {
                    addAddress.putExtra("region", speedinessBean);
                }
                addAddress.putExtra("fromManager", true); //判断是否来自该类
                // Only on the fromCar path is the screen started for a result, so onActivityResult
                // can forward the created address and close.
                if (fromCar) {
                    startActivityForResult(addAddress, TODETAIL, false);
                } else {
                    startActivity(addAddress, false);
                }
                break;
            case R.id.empty_view_btn_add_address:
                // The empty-state variant asks for the new address to become the default and
                // passes no area or fromCar flag.
                Intent addAddress1 = new Intent(this, AddressDetailActivity.class);
                addAddress1.putExtra("isCrossBorder", isCrossBorder);
                addAddress1.putExtra("quick", true);
                addAddress1.putExtra("addressDefault", "default");
                startActivity(addAddress1, false);
                break;
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.title_search_cancel_tv:
                setCancel();
                break;
            case R.id.layout_outside:
                //重新定位跳转
                tzMap();
                break;
            //临时地址
            case R.id.tv_location:
                // A tap on the current location saves it only when the point lies in the area;
                // outside, nothing happens. speedinessBean is checked first here, unlike most
                // other checks.
                if (speedinessBean != null) {
                    //是否在配送范围内
                    if (LocationContain.contains(gone_map
                            , new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude())
                            , speedinessBean)) {
                        saveData();
                    }
                } else if (delivery != null) {
                    //是否在配送范围内
                    if (LocationContain.contains(gone_map
                            , new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude())
                            , delivery)) {
                        saveData();
                    }
                }
                break;
            case R.id.tv_reposition:
                //搜索地址
                tzMap();
                break;
            default:

                break;
        }
    }

    /**
     * Triggers a reload through getData(true) when another screen broadcasts
     * "ACTION_REFRESH_DELIVERYLIST".
     */
    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(BaseActivity.TAG, action);
            if ("ACTION_REFRESH_DELIVERYLIST".equals(action)) {
                getData(true);
            }

        }
    };

    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_REFRESH_DELIVERYLIST");
        registerReceiver(refreshBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // Nulled after unregistering, so a repeated call does not unregister twice.
        if (refreshBroadcastReceiver != null) {
            unregisterReceiver(refreshBroadcastReceiver);
            refreshBroadcastReceiver = null;
        }
        if (gone_map != null) {
            // Forwards the map's lifecycle here, as onResume and onPause also do.
            gone_map.onDestroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open search panel; the next one leaves the screen.
        if (lvRl.getVisibility() == View.VISIBLE) {
            setCancel();
        } else {
            finishAnimation();

        }
    }


    /**
     * 收货地址是否在配送区间内
     */
    private void showOutSide(LatLng latLng, SpeedinessBean bean) {
        // Shows the out-of-range banner unless the point lies in at least one city zone of the
        // area; the first match ends the loop, and an empty zone list leaves the banner visible. A
        // click on the banner opens the map picker through tzMap.
        boolean flag = false;
        for (SpeedinessBean.CityDelivery b : bean.getCityDeliveryList()) {
            if (LocationContain.contains(gone_map, b, latLng)) {
                flag = true;
                break;
            }
        }
        if (flag) {
            layoutOutside.setVisibility(View.GONE);
        } else {
            layoutOutside.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收货地址是否在配送区间内
     */
    private void showOutSide(LatLng latLng, DeliveryTypeBean bean) {
        // Applies the same rule for a DeliveryTypeBean area.
        boolean flag = false;
        for (DeliveryTypeBean.CityDeliveryBean b : bean.getCityDeliveryList()) {
            if (LocationContain.contains(gone_map, latLng, b)) {
                flag = true;
                break;
            }
        }
        if (flag) {
            layoutOutside.setVisibility(View.GONE);
        } else {
            layoutOutside.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 此方法用于子类重写使用{@link #adapter}
     */
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Returns null because rows come from mAdapter, which initView passes to initAdapter.
        return null;
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }



    @Override
    protected void onResume() {
        // The map view must receive onResume and onPause along with the activity; StatService's
        // page start and end use the same label so the two pair up.
        gone_map.onResume();
        super.onResume();
        StatService.onPageStart(this, "管理收货地址");
    }

    @Override
    protected void onPause() {
        gone_map.onPause();
        super.onPause();
        StatService.onPageEnd(this, "管理收货地址");
    }


    /**
     * 地址是否在商家配送范围内
     */
    private void sotrAddress() {
        // Marks each address 1 or 0 by testing its coordinates against whichever area is set,
        // delivery first; with no area set the parsed values stay.
        for (int j = 0; j < addressBeen.size(); j++) {
            if (delivery != null) {
                LatLng latLng = new LatLng(addressBeen.get(j).getLatitude(), addressBeen.get(j).getLongitude());
                if (LocationContain.setPoints(latLng, delivery)) {
                    addressBeen.get(j).setInRange(1);
                } else {
                    addressBeen.get(j).setInRange(0);
                }
            } else if (speedinessBean != null) {
                LatLng latLng = new LatLng(addressBeen.get(j).getLatitude(), addressBeen.get(j).getLongitude());
                if (LocationContain.setPoints(latLng, speedinessBean)) {
                    addressBeen.get(j).setInRange(1);
                } else {
                    addressBeen.get(j).setInRange(0);
                }
            }

            // The comparator puts the higher inRange first and treats ties as equal, so one sort
            // of [0, 1, 1] yields [1, 1, 0]. Collections.sort is stable, so tied addresses keep
            // their relative order.
            Collections.sort(addressBeen, new Comparator<AddressBean>() {
                @Override
                public int compare(AddressBean o1, AddressBean o2) {
                    return o1.getInRange() > o2.getInRange() ? -1 : o1.getInRange() == o2.getInRange() ? 0 : 1;
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On TODETAIL with result code 1 on the fromCar path, the created address is forwarded on
        // EventBus and the screen closes; data must then carry "address".
        switch (requestCode) {
            case TODETAIL:
                if (fromCar && resultCode == 1) {
                    AddressBean address = (AddressBean) data.getSerializableExtra("address");
                    EventBus.getDefault().post(address);
                    finish();
                }
                break;
            case GET_MAP_ADD_ACTIVITY:
                // On result 111 from the map picker, a "mapList" bean means a chosen point, which
                // is copied into mTempAddress and saved. Without that bean, the picker's own
                // coordinates, address and delivery id are passed straight back with result code
                // 1, each defaulting to 0 when missing.
                if (resultCode == 111 && data != null) {
                    MapInfoBean bean = (MapInfoBean) data.getSerializableExtra("mapList");
                    if (bean != null) {
                        mTempAddress.setLocationAddress(bean.getLocationAddress());
                        mTempAddress.setLongitude(String.valueOf(bean.getLongitude()));
                        mTempAddress.setLatitude(String.valueOf(bean.getLatitude()));
                        //定位保存地址
                        saveData();

                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("Latitude", data.getDoubleExtra("Latitude", 0));
                        intent.putExtra("Longitude", data.getDoubleExtra("Longitude", 0));
                        intent.putExtra("LocationAdress", data.getStringExtra("LocationAdress"));
                        intent.putExtra("DeliveryId", data.getIntExtra("DeliveryId", 0));
                        setResult(1, intent);
                        finishAnimation();

                    }

                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onAddressclick(MapInfoBean bean) {
        mTempAddress.setLatitude(String.valueOf(bean.getLatitude()));
        mTempAddress.setLongitude(String.valueOf(bean.getLongitude()));
        mTempAddress.setLocationAddress(bean.getLocationAddress());
        mTempAddress.setProvinceName(bean.getProvince());
        mTempAddress.setProvinceCode(bean.getProvinceCode());
        mTempAddress.setCityName(bean.getCurrentCity());
        mTempAddress.setCityCode(bean.getCityCode());
        mTempAddress.setRegionName(bean.getSelectedRegionName());
        mTempAddress.setRegionCode(bean.getRegionCode());
        saveData();
    }

    /**
     * 重新定位
     */
    @Override
    public void onRePositionClick() {
        tzMap();
    }

    @Override
    public void onLocationSubmit() {
        // Saves the temporary address only when it falls inside the active area; outside, the call
        // does nothing.
        if (speedinessBean != null) {
            //是否在配送范围内
            if (LocationContain.contains(gone_map
                    , new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude())
                    , speedinessBean)) {
                saveData();
            }
        } else if (delivery != null) {
            //是否在配送范围内
            if (LocationContain.contains(gone_map
                    , new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude())
                    , delivery)) {
                saveData();
            }
        }
    }

    /**
     * 地址定位
     */
    private void doGetLocation() {
        // Requests a one-shot device location. On success it updates the App context (tzMap reads
        // customerCity from there), caches the coordinates and starts the nearby POI lookup. A
        // failure does nothing, and stopLoading is called only on success.
        LocationCenter.getCenter().setLastLocationTime(null);
        LocationCenter.getCenter().getLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {
                stopLoading();
                //存入到 APP.CONTEXT
                App.getContext().customerLat = baseMapLocation.getLatitude();
                App.getContext().customerLng = baseMapLocation.getLongitude();
                App.getContext().customerCity = baseMapLocation.getCity();
                longitude = baseMapLocation.getLongitude();
                latitude = baseMapLocation.getLatitude();
                doSearchQuery(new LatLonPoint(latitude, longitude));
                SysHelper.cacheLocationData(latitude, longitude);
            }

            @Override
            public void setFailAction() {
            }
        });
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(LatLonPoint lp) {
        // Empty keyword, type and city, so any POI qualifies; the lookup only starts when lp is
        // non-null.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        // 以坐标为查询的中心点，构建的查询区域
        if (lp != null) {
            // The query is kept in a field so onPoiSearched can drop results that belong to an
            // older request.
            poiSearch = new PoiSearch(getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            // The true flag sorts results by distance, so the single returned item is the POI
            // nearest lp.
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 50000, true));// 设置搜索区域为以lp点为圆心，其周围50000米范围
            poiSearch.searchPOIAsyn();// 异步搜索

        }
    }


    /**
     * Stores mTempAddress on the server as an address of type "1". Only the location fields are
     * filled; every other value passed to submitDeliveryDetail is whatever a new AddressBean
     * starts with.
     */
    private void saveData() {
        final AddressBean addressBean = new AddressBean();
        addressBean.setLatitude(String.valueOf(mTempAddress.getLatitude()));
        addressBean.setLongitude(String.valueOf(mTempAddress.getLongitude()));
        addressBean.setLocationAdress(mTempAddress.getLocationAddress());
        addressBean.setRegionCode(mTempAddress.getRegionCode());
        addressBean.setRegionName(mTempAddress.getRegionName());
        addressBean.setCityName(mTempAddress.getCityName());
        addressBean.setCityCode(mTempAddress.getCityCode());
        addressBean.setProvinceCode(mTempAddress.getProvinceCode());
        addressBean.setProvinceName(mTempAddress.getProvinceName());
        addressBean.setAddressType("1");
        RequestApi.getInstance().submitDeliveryDetail(Constants.getCustomerId(this),
                addressBean.getProvinceName(),
                addressBean.getCityName(),
                addressBean.getRegionName(),
                addressBean.getProvinceCode(),
                addressBean.getCityCode(),
                addressBean.getRegionCode(),
                addressBean.getDetailAdress(),
                addressBean.getIsDefault(),
                addressBean.getDeliveryId(),
                addressBean.getReceiverName(),
                addressBean.getReceiverMobile(),
                addressBean.getRealName(),
                addressBean.getCardNo(),
                addressBean.getCardPositivePic(),
                addressBean.getCardNativePic(),
                addressBean.getLocationAdress(),
                addressBean.getLongitude(),
                addressBean.getLatitude(),
                addressBean.getAddressType(),
                new StandardCallback(this) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // On success the new deliveryId and the coordinates go back with result
                        // code 1. An AddressBean marked in range and not default is posted on
                        // EventBus, and type 1 is recorded for a temporary address.
                        Intent intent = new Intent();
                        int deliveryId = baseAnalysis.getIntFromResult("deliveryId");
                        intent.putExtra("DeliveryId", deliveryId);
                        intent.putExtra("Latitude", mTempAddress.getLatitude());
                        intent.putExtra("Longitude", mTempAddress.getLongitude());
                        intent.putExtra("LocationAdress", mTempAddress.getLocationAddress());
                        setResult(1, intent);
                        finishAnimation();
                        AddressBean bean = new AddressBean();
                        bean.setDeliveryId(String.valueOf(deliveryId));
                        bean.setLocationAdress(mTempAddress.getLocationAddress());
                        bean.setLatitude(String.valueOf(mTempAddress.getLatitude()));
                        bean.setLongitude(String.valueOf(mTempAddress.getLongitude()));
                        bean.setIsDefault("0");
                        bean.setInRange(1);
                        EventBus.getDefault().post(bean);
                        SysHelper.saveSpeedinessAddressType(1);
                        finishAnimation();
                    }

                    @Override
                    public void onError(int errorType) {

                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // On a server error only the message is logged, and the screen stays open.
                        Debug.i(BaseActivity.TAG, baseAnalysis.getValue("Message").toString());

                    }
                });

    }


    /**
     * poi 搜索回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Handles only rcode 1000, and only the answer to the current query field, so results of a
        // replaced request are ignored.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) {// 是否是同一条
                    PoiResult poiResult = result;

                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据

                    if (poiItems != null && poiItems.size() > 0) {
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiItem = poiItems.get(i);
                            // Each item replaces mTempAddress; with a page size of 1 that is the
                            // single nearest POI. Its title becomes the location label, and its
                            // coordinates drive the out-of-range banner.
                            mTempAddress = new TempAddress();
                            mTempAddress.setProvinceName(poiItem.getProvinceName());
                            mTempAddress.setRegionCode(poiItem.getAdCode());
                            mTempAddress.setRegionName(poiItem.getAdName());
                            mTempAddress.setCityCode(poiItem.getCityCode());
                            mTempAddress.setCityName(poiItem.getCityName());
                            mTempAddress.setProvinceCode(poiItem.getProvinceCode());
                            mTempAddress.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                            mTempAddress.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                            mTempAddress.setLocationAddress(poiItem.getTitle());
                            mAdapter.setLocation(mTempAddress.getLocationAddress());
                            if (tvNowLocation != null) {
                                tvNowLocation.setText(mTempAddress.getLocationAddress());
                            }
                            if (delivery != null) {
                                showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), delivery);
                            } else if (speedinessBean != null) {
                                showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), speedinessBean);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 未实现的 Poi搜索回调
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
