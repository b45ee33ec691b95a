/*
 * Centres a map on the selected city or district and then tracks the device's location on it. The
 * constructor passes the saved state to the MapView and calls init. init gets the map, creates a
 * GetMapEventsView when isEvent is set, and starts an asynchronous geocode through getLatLon. When
 * that geocode succeeds, onGeocodeSearched moves the camera, registers this object as the map's
 * location source and turns on the my-location layer, so location fixes only start after a
 * successful geocode. Each fix then flows through onLocationChanged into the events view, the
 * GetMapInfoData callback and the bean's current-city flag.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import app.zalletix.R;
import app.zalletix.model.javabean.found.MapInfoBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

/**
 * 类描述：地图定位
 */
public class GetMapLocationView implements DistrictSearch.OnDistrictSearchListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private final static String TAG = "GetMapLocationView";
    private Context context;
    private MapView map;
    /**
     * 0 asks activate for a single fix; any other value asks for repeating fixes every 3000 ms.
     * The -1 default is always replaced by the constructor.
     */
    private int locationNum = -1;
    private boolean isEvent;
    private MapInfoBean mapInfoBean;
    private GetMapInfoData getMapInfoData;
    private boolean isInit = false;
    /**
     * Caller-supplied centre. It wins over every other choice in onGeocodeSearched, keeps the
     * first fix from moving the blue dot, and is cleared after the first successful fix.
     */
    private LatLng cen;

    /**
     * The saved state is handed to the MapView before init asks it for its map.
     */
    public GetMapLocationView(Context context, boolean isEvent, MapView map, int locationNum, LatLng latLng, MapInfoBean mapInfoBean, Bundle savedInstanceState) {
        this.context = context;
        this.map = map;
        this.locationNum = locationNum;
        this.isEvent = isEvent;
        this.mapInfoBean = mapInfoBean;
        this.cen = latLng;
        this.map.onCreate(savedInstanceState);
        init();
    }

    /**
     * The aMap null check means the map and events view are created only once, but a new geocoder
     * is built on every call.
     */
    private void init() {
        if (aMap == null) {
            aMap = map.getMap();
            if (eventsView == null && isEvent) {
                eventsView = new GetMapEventsView(context, aMap, mapInfoBean.getSelectedCity());
            }
        }
        geocoderSearch = new GeocodeSearch(context.getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Only starts the asynchronous request; camera and location setup wait for
        // onGeocodeSearched.
        getLatLon();
    }

    /**
     * 按所选城市和区域的政府地址发起地理编码查询
     */
    public void getLatLon() {
        // The dialog shown here is dismissed at the start of onGeocodeSearched, on success or
        // failure.
        showDialog();
        String cityName;
        String districName;
        // With no bean or an empty selected city, the fixed default city name is used.
        if (mapInfoBean != null && !StringUtils.isEmpty(mapInfoBean.getSelectedCity())) {
            cityName = mapInfoBean.getSelectedCity();
        } else {
            cityName = "厦门市";
        }
        // The query targets the district government, for example region R becomes "R政府". When the
        // region is the "其它区" catch-all, or there is no bean, the city's government is used
        // instead.
        if (mapInfoBean != null && !"其它区".equals(mapInfoBean.getSelectedRegionName())) {
            districName = mapInfoBean.getSelectedRegionName() + "政府";
        } else {
            districName = cityName + "政府";
        }
        GeocodeQuery query = new GeocodeQuery(districName, cityName);
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int errorCode) {
        dismissDialog();
        // 1000 is the success code, the same value as CODE_AMAP_SUCCESS.
        if (errorCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLonPoint center = address.getLatLonPoint();
                // The geocoded point is always stored, whichever centre is chosen below;
                // setLocation and onLocationChanged fall back to it when the bean is not the
                // current city.
                latitude = center.getLatitude();
                longitude = center.getLongitude();
                LatLng latLng;
                // Centre priority is: the edited point (both values must be strictly positive, so
                // 0 counts as unset), then the bean's GPS point when it is the current city, then
                // the geocoded point. A non-null cen overrides all three.
                if (mapInfoBean != null && mapInfoBean.getEditingLatitude() > 0 && mapInfoBean.getEditingLongitude() > 0) {
                    latLng = new LatLng(mapInfoBean.getEditingLatitude(), mapInfoBean.getEditingLongitude());
                } else if (mapInfoBean != null && mapInfoBean.isCurrentCity()) {
                    // 当前城市有gps,以gps的经纬度为中心点
                    latLng = new LatLng(mapInfoBean.getLatitude(), mapInfoBean.getLongitude());
                } else {
                    latLng = new LatLng(center.getLatitude(), center.getLongitude());
                }
                Log.e(TAG, "onGeocodeSearched:  -------------------"+latLng.toString());
                if (cen != null) {
                    latLng = new LatLng(cen.latitude, cen.longitude);
                }
                CameraPosition position = aMap.getCameraPosition();
                // Zoom 16 gives the close street-level view used for the first display.
                CameraPosition cpNew = CameraPosition.fromLatLngZoom(latLng, 16);
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cpNew);
                aMap.moveCamera(cu);
                // Setting the location source and enabling the layer causes the map to call
                // activate, which starts the location client.
                aMap.setLocationSource(this);// 设置定位监听
                aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
                aMap.getUiSettings().setZoomControlsEnabled(false);//地图缩放控件
                aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                initLocationService();
            } else {
                // A successful response with no addresses is reported the same way as an error
                // code.
                ToastUtil.showToast(context.getApplicationContext(), "定位失败！");
            }
        } else {
            ToastUtil.showToast(context.getApplicationContext(), "定位失败！");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
    }

    /**
     * The dialog is shown only when the context is a GetMapAddressesActivity; any other context
     * gets no dialog.
     */
    public void showDialog() {
        if (context != null && context instanceof GetMapAddressesActivity) {
            ((GetMapAddressesActivity) context).showProgressDialog();
        }
    }
    public void dismissDialog() {
        if (context != null && context instanceof GetMapAddressesActivity) {
            ((GetMapAddressesActivity) context).dissmissProgressDialog();
        }
    }
    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        if (districtResult != null && districtResult.getAMapException().getErrorCode() == 1000) {
            districtResult.getDistrict();
        }
    }
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    /**
     * Geocoded government point of the selected area, set in onGeocodeSearched.
     */
    private double latitude;
    private double longitude;
    /**
     * Last successful device fix; both stay 0.0 until the first fix arrives.
     */
    private double currentLatitude;
    private double currentLongitude;
    private static final int CODE_AMAP_SUCCESS = 1000;
    private GetMapEventsView eventsView;

    /**
     * 自定义定位图标展现
     */
    private void initLocationService() {
        MyLocationStyle myLocationStyle;

        // Custom icon plus a translucent accuracy circle replace the default blue-dot style.
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));// 设置定位蓝点的图标样式
        myLocationStyle.strokeColor(Color.argb(180, 3, 145, 255));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(25, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.8f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 显示区域结果
     *
     * @param districtItem
     * @return
     */
    private String getDistrictInfoStr(DistrictItem districtItem) {
        // Builds one line per field; the coordinate line puts longitude before latitude and is
        // added only when a centre exists.
        StringBuffer sb = new StringBuffer();
        String name = districtItem.getName();
        String adcode = districtItem.getAdcode();
        String level = districtItem.getLevel();
        String citycode = districtItem.getCitycode();
        LatLonPoint center = districtItem.getCenter();
        sb.append("区划名称:" + name + "\n");
        sb.append("区域编码:" + adcode + "\n");
        sb.append("城市编码:" + citycode + "\n");
        sb.append("区划级别:" + level + "\n");
        if (center != null) {
            sb.append("经纬度:(" + center.getLongitude() + ", " + center.getLatitude() + ")\n");
        }
        return sb.toString();

    }

    /**
     * Because this object registers itself as the listener, results come back through
     * onDistrictSearched.
     */
    private void querySubDistrict(DistrictItem districtItem) {
        DistrictSearch districtSearch = new DistrictSearch(context.getApplicationContext());
        districtSearch.setOnDistrictSearchListener(this);
        districtSearch.searchDistrictAnsy(); // 启动异步查询
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery(districtItem.getName(), districtItem.getLevel(), 0);
        districtSearch.setQuery(districtSearchQuery);


    }

    /**
     * Fixes are ignored after deactivate, because deactivate clears mListener.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null
                && mListener != null) {
            // Error code 0 marks a successful fix; any other code only shows a toast.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                if (mapInfoBean != null && mapInfoBean.isCurrentCity() && cen == null) {
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                }
                // The device fix is always recorded, even when the selected city is not the
                // current one.
                currentLatitude = amapLocation.getLatitude();
                currentLongitude = amapLocation.getLongitude();
                // The events view gets the device position for the current city and the geocoded
                // point otherwise. The flag read here is the value from before this fix updates it
                // below.
                if (mapInfoBean != null && mapInfoBean.isCurrentCity()) {
                    if (eventsView != null) {
                        eventsView.setLatLngs(currentLatitude, currentLongitude);
                    }
                } else {
                    if (eventsView != null) {
                        eventsView.setLatLngs(latitude, longitude);
                    }
                }
                Debug.d(TAG, "querySubDistrict 先到---->" + currentLatitude + ";currentLongitude=" + currentLongitude + ";getMapInfoData" + getMapInfoData);
                if (getMapInfoData != null) {
                    // Every successful fix is forwarded, with nothing filtered out.
                    getMapInfoData.getMapInfo(amapLocation);
                }
                // Marks the bean as the current city only when the selected city name exactly
                // matches the fix's city. A null selected city counts as no match.
                if (mapInfoBean != null && mapInfoBean.getSelectedCity() != null && mapInfoBean.getSelectedCity().equals(amapLocation.getCity())) {
                    mapInfoBean.setCurrentCity(true);
                } else if (mapInfoBean != null) {
                    mapInfoBean.setCurrentCity(false);
                }
                // Clearing cen lets later fixes move the blue dot normally.
                cen = null;
            } else {
                String errText = "定位失败";
                ToastUtil.showToast(context, errText);
            }
        }
    }

    /**
     * The client is created only once. A repeated activate call just swaps in the new listener,
     * and the client already running keeps its old options.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            // For example, locationNum 0 gives one fix and then stops; 1 or -1 gives a fix every 3
            // seconds.
            if (locationNum == 0) {
                //设置为单次定位
                mLocationOption.setOnceLocation(true);
            } else {
                mLocationOption.setInterval(3000);
            }
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // The listener is dropped first so that any late fix fails the mListener check in
        // onLocationChanged.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();

        }
        // Nulling the client lets a later activate build a fresh client with fresh options.
        mLocationClient = null;
        mLocationOption = null;
    }

    /**
     * Recentres at zoom 12. With a current-city bean it uses the last fix; with another city it
     * uses the geocoded point; with no bean it uses the last fix, which is (0,0) before any fix
     * arrives.
     */
    public void setLocation() {
        LatLng latLng;
        if (mapInfoBean != null) {
            if (mapInfoBean.isCurrentCity()) {
                latLng = new LatLng(currentLatitude, currentLongitude);
            } else {
                latLng = new LatLng(latitude, longitude);
            }
        } else {
            latLng = new LatLng(currentLatitude, currentLongitude);
        }
        // Zoom and centre are applied as two separate camera moves.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }


    /**
     * Location is stopped before the MapView is destroyed, so no fix targets a destroyed map.
     */
    protected void onDestroy() {
        deactivate();
        if (map != null) {
            map.onDestroy();
        }
    }

    /**
     * 设置当前定位的经纬度回调
     *
     * @param getMapInfoData
     */
    public void setGetMapInfoDat(GetMapInfoData getMapInfoData) {
        this.getMapInfoData = getMapInfoData;
    }

    /**
     * Receives the raw result of each successful fix, called from onLocationChanged.
     */
    public interface GetMapInfoData {

        public void getMapInfo(AMapLocation amapLocation);
    }


}
