/*
 * Shows a map on which the user picks an address, outlining delivery areas as polygons. initView
 * binds the views and reads the mapInfo, fromDetail and fromLoc extras. It then draws the area
 * polygons and builds search, location and category helper views, sharing the polygon list with
 * them. A touch on the input field switches the screen to a search list; cancel or back switches
 * it back to the map. When an address is picked, a non-empty fromLoc opens the branch list;
 * otherwise the address is submitted and returned with result code 111. The MapView receives the
 * activity's lifecycle calls by hand.
 */
package app.zalletix.view.found;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 地图选址
 */
public class GetMapAddressesActivity extends RealBaseActivity implements MapAdapter.OnAddressClickListener {
    /**
     * The same value goes both to the base onCreate with the layout and to GetMapLocationView.
     */
    private static final int CONTINUOUS = 0;
    @Bind(R.id.activity_get_map_location_iv)
    ImageView locationIv;
    @Bind(R.id.title_search_cancel_tv)
    TextView cancelTv;
    @Bind(R.id.get_map_top_map_mv)
    MapView map;
    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.input_edittext)
    AutoCompleteTextView inputTv;
    @Bind(R.id.activity_get_map_top_rl)
    View lvRl;
    @Bind(R.id.get_map_search_lv)
    ListView searchTopLv;
    @Bind(R.id.activity_get_map_rl)
    View mapRl;
    @Bind(R.id.activity_get_map_get_tv)
    TextView mapTv;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.bottom_empty_view)
    LinearLayout bottomEmptyView;
    @Bind(R.id.text_notif)
    TextView textNotif;

    private AMap aMap;
    private PolygonOptions polygonOptions;
    /**
     * Stays null when mapInfo carries no point lists or only an empty outer list; in that case the
     * helpers receive null.
     */
    private List<Polygon> polygons;
    private ProgressDialog progressDialog = null;
    private GetMapLocationView locationView;
    private GetMapSearchView searchView;
    private GetMapCategoryView categoryView;
    /**
     * Kept so initView can hand it to GetMapLocationView together with the MapView.
     */
    private Bundle savedInstanceState;

    private TextView text_notif;
    private boolean fromDetail = false;
    /**
     * Filled from the fromLoc extra; it may be null, and StringUtils.isEmpty treats null and ""
     * alike.
     */
    private String loc = "";
    /**
     * The handler holds the activity only weakly; here it is used just to run the delayed hide of
     * textNotif.
     */
    private final MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState, R.layout.activity_get_map_addresses, CONTINUOUS);

    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // stopLoading is queued on the UI thread, so it runs after initView returns rather than in
        // the middle of setup.
        backIb.post(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        });

        Intent intent = getIntent();
        // The mapInfo extra is required, because mapInfoBean is dereferenced below without a null
        // check.
        MapInfoBean mapInfoBean = (MapInfoBean) intent.getSerializableExtra("mapInfo");
        fromDetail = intent.getBooleanExtra("fromDetail", false);
        loc = intent.getStringExtra("fromLoc");
        //触摸输入框时，显示搜索列表并隐藏地图
        inputTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lvRl.setVisibility(View.VISIBLE);
                mapRl.setVisibility(View.GONE);
                inputTv.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                return false;
            }
        });

        aMap = map.getMap();
        LatLng lat = null;
        if (mapInfoBean.getaPointLatLngs() != null) {
            List<List<LatLng>> lists = new ArrayList<List<LatLng>>();
            if (mapInfoBean.getaPointLatLngs() != null) {
                for (int i = 0; i < mapInfoBean.getaPointLatLngs().size(); i++) {
                    List<LatLng> latLngs = new ArrayList<>();
                    for (int j = 0; j < mapInfoBean.getaPointLatLngs().get(i).getLatLngs().size(); j++) {
                        // Only the first point of the first area becomes lat, the starting
                        // position given to GetMapLocationView. For example, with areas of 4 and 3
                        // points, lists holds lists of sizes 4 and 3, and lat is point 0 of the
                        // first. lat stays null when there are no points.
                        if (i == 0 && j == 0) {
                            lat = new LatLng(mapInfoBean.getaPointLatLngs().get(i).getLatLngs().get(j).getLat()
                                    , mapInfoBean.getaPointLatLngs().get(i).getLatLngs().get(j).getLng());
                        }
                        LatLng latLng = new LatLng(mapInfoBean.getaPointLatLngs().get(i).getLatLngs().get(j).getLat()
                                , mapInfoBean.getaPointLatLngs().get(i).getLatLngs().get(j).getLng());
                        latLngs.add(latLng);
                    }
                    lists.add(latLngs);

                }
            }
            // An empty outer list draws nothing, shows no banner and leaves polygons null.
            if (lists.size() > 0) {
                textNotif.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field can already be nulled by ButterKnife.unbind if the activity is
                        // destroyed within the 4000 ms delay, because the posted runnable is not
                        // removed.
                        if (textNotif != null) {
                            textNotif.setVisibility(View.GONE);
                        }
                    }
                }, 4000);
                addPolygons(lists);
            }
        }

        //地址选择展示
        if (searchView == null) {
            // The polygon list is passed before any later addPolygons call replaces it, so helpers
            // keep the list that existed at this point.
            searchView = new GetMapSearchView(this, searchTopLv, inputTv,
                    lvRl, mapInfoBean, polygons, emptyView, this, fromDetail);
        }
        //地图定位
        if (locationView == null) {
            locationView = new GetMapLocationView(this, true,
                    map, CONTINUOUS, lat, mapInfoBean, savedInstanceState);
        }

        //地图显示
        if (categoryView == null) {
            categoryView = new GetMapCategoryView(this, mapInfoBean,
                    polygons, mapTv, fromDetail, this);

        }
    }

    /**
     * 设置地图多边形
     *
     * @param APoints
     */
    public void addPolygons(List<List<LatLng>> APoints) {

        // Each call makes a new list. Earlier Polygon objects are not removed from the map here.
        polygons = new ArrayList<Polygon>();
        for (List<LatLng> lat : APoints) {
            polygons.add(addPolygon(lat));
        }

    }

    /**
     * 添加单个地图多边形
     *
     * @param APoints
     */
    public Polygon addPolygon(List<LatLng> APoints) {
        //设置经纬度并填充
        polygonOptions = new PolygonOptions();
        // Stroke and fill use alpha 50 and 25 out of 255, so the area is drawn as a faint outline
        // over the map.
        polygonOptions.strokeWidth(15f).strokeColor(Color.argb(50, 56, 135, 255)).fillColor(Color.argb(25, 26, 135, 255));
        for (LatLng b : APoints) {
            polygonOptions.add(b);
        }
        // Depends on aMap, which initView sets from the MapView before any polygon is added.
        return aMap.addPolygon(polygonOptions);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press of a held back key acts. It closes the search list if that is
        // showing, and otherwise leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (lvRl.getVisibility() != View.GONE) {
                setCancel();
            } else {
                finishAnimation();
            }
        }
        return false;
    }

    /**
     * 取消搜索
     */
    private void setCancel() {
        // Reverses what the input touch listener did; inputTv stays visible.
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        mapRl.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map and helpers are torn down before ButterKnife.unbind, because unbind sets the map
        // field to null.
        if (null != map) {
            map.onDestroy();
        }
        if (locationView != null)
            locationView.onDestroy();
        if (categoryView != null)
            categoryView.unBindView();
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    @Override
    protected void onResume() {
        // MapView needs onResume, onPause, onDestroy and onSaveInstanceState forwarded by the
        // activity to manage its rendering and state.
        map.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        map.onPause();
        // locationView is used without a null check, so initView must have created it before the
        // first pause.
        locationView.deactivate();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        map.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示搜索进度框
     */
    public void showProgressDialog() {
        // One dialog is reused, and its style, cancelability and message are applied again on
        // every call.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索...");
        progressDialog.show();
    }

    /**
     * 隐藏
     */
    public void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 根据经纬度更新地图信息
     */

    public void getMapInfo(double latitude, double longitude) {
        // Delegates to categoryView, which initView creates, to refresh the location information
        // for the given coordinates.
        categoryView.setMapInfo(latitude, longitude);
    }

    @OnClick({R.id.ibt_back, R.id.title_search_cancel_tv, R.id.activity_get_map_location_iv, R.id.re_getlocation})
    protected void onClick(final View view) {
        switch (view.getId()) {
            //返回
            case R.id.ibt_back:
                finishAnimation();
                break;
            //取消搜索
            case R.id.title_search_cancel_tv:
                setCancel();
                break;
            case R.id.activity_get_map_location_iv:
                // The location icon and the re_getlocation view both re-run locating through the
                // same call.
                locationView.setLocation();
                break;
            case R.id.re_getlocation:
                locationView.setLocation();
                break;
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<GetMapAddressesActivity> mActivity;

        public MyHandler(GetMapAddressesActivity activity) {
            mActivity = new WeakReference<GetMapAddressesActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // If the activity has been garbage collected, the message falls straight through to
            // the base Handler.
            GetMapAddressesActivity activity = mActivity.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {

            }
            super.handleMessage(msg);
        }
    }

    //保存地址
    private void saveData(final MapInfoBean mapInfoBean) {
        //生成地址信息
        final AddressBean addressBean = new AddressBean();
        addressBean.setLatitude(String.valueOf(mapInfoBean.getLatitude()));
        addressBean.setLongitude(String.valueOf(mapInfoBean.getLongitude()));
        addressBean.setLocationAdress(mapInfoBean.getLocationAddress());

        addressBean.setRegionCode(mapInfoBean.getRegionCode());
        addressBean.setCityCode(mapInfoBean.getCityCode());
        addressBean.setProvinceCode(mapInfoBean.getProvinceCode());

        addressBean.setProvinceName(mapInfoBean.getProvince());
        addressBean.setCityName(mapInfoBean.getCurrentCity());
        addressBean.setRegionName(mapInfoBean.getSelectedRegionName());

        // These two fixed strings are sent for every address saved from this screen.
        addressBean.setAddressType("1");
        addressBean.setIsDefault("0");
        // Fields never set on addressBean, such as receiver and card data, are sent as whatever
        // the bean holds by default.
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
                        // The caller receives the server's deliveryId plus the coordinates and
                        // address as strings, under result code 111. The address bean is also
                        // posted on EventBus for any subscribers.
                        Intent intent = new Intent();
                        int deliveryId = baseAnalysis.getIntFromResult("deliveryId");
                        intent.putExtra("DeliveryId", deliveryId);
                        intent.putExtra("Latitude", addressBean.getLatitude());
                        intent.putExtra("Longitude", addressBean.getLongitude());
                        intent.putExtra("LocationAdress", addressBean.getLocationAdress());
                        context.setResult(111, intent);
                        ((BaseActivity) context).finishAnimation();
                        EventBus.getDefault().post(addressBean);
                        GetMapAddressesActivity.this.finishAnimation();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // Logs the server's Message value; no result is set and the screen stays
                        // open.
                        Debug.i(BaseActivity.TAG, baseAnalysis.getValue("Message").toString());
                    }

                    @Override
                    public void onError(int statusCode) {

                    }
                });

    }

    /*
      点击地址：有来源位置时跳转门店列表，否则保存地址
    */
    @Override
    public void onAddressclick(MapInfoBean mapInfoBean) {
        // A non-empty fromLoc opens the branch list for the picked point instead of saving the
        // address.
        if (!StringUtils.isEmpty(loc)) {
            Intent intent = new Intent(this, MoreSubbranchActivity.class);
            // Concatenating with "" turns a null address into the text "null" rather than a null
            // extra.
            intent.putExtra("easyChannleId", mapInfoBean.getLocationAddress() + "");
            intent.putExtra("fromTheFirstLoc", "done");
            intent.putExtra("lon", mapInfoBean.getLongitude());
            intent.putExtra("lat", mapInfoBean.getLatitude());
            intent.putExtra("currentCity", mapInfoBean.getCurrentCity());
            startActivity(intent, false);
        } else {
            saveData(mapInfoBean);
        }
    }
}
