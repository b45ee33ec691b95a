/*
 * Wraps an AMap location client configured for a single fix and reports the outcome through
 * LocationInfoListener. The constructor builds the client at once via init, and startLocation
 * triggers it. onLocationChanged either turns a successful result into a BaseMapLocation for the
 * listener and then releases the client, or retries and finally calls setFailAction. destory
 * clears the context, after which onResume builds nothing and the object cannot be reused.
 */
package welrevio.amapcenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sylarix.module.common.Debug;

/**
 * 单次定位（业务层面）
 */

public class OnceLocationBusiness implements AMapLocationListener {
    private Context context;

    private LocationInfoListener infoListener;

    private  int locationMode;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Static, so every instance shares the remaining retries; each success or final failure resets
     * it to 5.
     */
    private static int retryCount = 5;

    /**
     * 高精度模式
     */
    public final static int LOCATION_MODEL_HIGH = 1;

    /**
     * 电池节能模式
     */
    public final static int LOCATION_MODEL_BATTERY = 2;

    /**
     * 设备模式
     */
    public final static int LOCATION_MODEL_DEVICE = 3;

    /**
     * Defaults to high-accuracy mode.
     */
    public OnceLocationBusiness( Context activity){
        this(activity,LOCATION_MODEL_HIGH);
    }

    public OnceLocationBusiness(Context activity,int loctaionMode){
        this.context = activity;
        this.locationMode = loctaionMode;
        init();
    }

    public void onResume(){
        // Releases the old client before building a new one; nothing is built after destory.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (context != null) {
            init();
        }
    }

    public void destory(){
        context = null;
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Only valid while the client exists, that is, before destory.
     */
    public void stop(){
        locationClient.stopLocation();
    }

    /**
     * Builds a fresh client and option on each call; a mode other than the three constants leaves
     * the SDK's default mode. setOnceLocation makes each startLocation deliver one result.
     */
    private void init() {
        //初始化定位
        locationClient = new AMapLocationClient(context);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        switch (locationMode) {
            case LOCATION_MODEL_HIGH:
                //设置高精度定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                break;
            case LOCATION_MODEL_BATTERY:
                //设置低功耗定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                break;
            case LOCATION_MODEL_DEVICE:
                //设置仅设备模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                break;
            default:
                break;
        }
        //设置定位监听
        locationClient.setLocationListener(this);
        //只是一次定位
        locationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 开始定位
     */
    public void startLocation(){
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Success restores the full retry budget for the next request.
                retryCount = 5;
                Debug.i("\u5b9a\u4f4d\u5b8c\u6210",aMapLocation.toString());
                BaseMapLocation location = new BaseMapLocation();
                location.setLongitude(aMapLocation.getLongitude());
                location.setLatitude(aMapLocation.getLatitude());
                location.setCountry(aMapLocation.getCountry());
                location.setAddressName(aMapLocation.getPoiName());
                location.setProvince(aMapLocation.getProvince());
                location.setCity(aMapLocation.getCity());
                location.setAddress(aMapLocation.getAddress());
                location.setCityCode(aMapLocation.getCityCode());
                // The listener receives the converted location before the client is stopped and
                // destroyed, so this object cannot start again afterwards.
                if (infoListener != null)
                    infoListener.getLocation(location);
                stop();
                destory();
            } else {
                Debug.i("\u5b9a\u4f4d\u5931\u8d25", aMapLocation.getErrorCode() + "");
                // Error code 12 skips retries. For other codes, failures with retryCount at 5, 4,
                // 3, 2 and 1 each restart the client and decrement it; the sixth failure sees 0,
                // resets it to 5 and reports failure.
                if (aMapLocation.getErrorCode() == 12 || retryCount <=0) {
                    retryCount = 5;
                    if (infoListener != null)
                        infoListener.setFailAction();
                }else{
                    // 重试时保留定位客户端
                    stop();
                    // Restarts with the same client and the option set in init.
                    startLocation();
                    retryCount--;
                }

            }



        } else {
                // A null result is reported as a failure without touching the retry count or the
                // client.
                infoListener.setFailAction();
            Debug.i("\u5b9a\u4f4d\u5931\u8d25", "aMapLocation is null");
        }
    }

    public void setInfoListener(LocationInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * Callback pair: getLocation receives a converted fix, and setFailAction is called when no fix
     * is delivered.
     */
    public interface LocationInfoListener {
        public void getLocation(BaseMapLocation location);
        public void setFailAction();
    }
}
