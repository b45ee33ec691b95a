/*
 * Registers itself on an AMap for click, long-click and camera-change events and turns on the
 * my-location layer and button. Clicks, long clicks and camera moves are only logged. When a
 * camera move finishes, the latitude and longitude are cut out of the camera position's text and
 * passed to GetMapAddressesActivity.getMapInfo when the context is that activity. latLng holds a
 * default centre that setLatLngs can replace.
 */
package app.zalletix.view.found;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.sylarix.module.common.Debug;

/**
 * 事件监听类，点击、长按等
 */

public class GetMapEventsView implements AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnCameraChangeListener {
    private String TAG="GetMapEventsView";

    private Context context;
    private AMap aMap;
    private String currentCity = "厦门";
    public LatLng latLng;//中心坐标
    /**
     * init runs from the constructor, so the listeners are live on the map as soon as the object
     * exists.
     */
    public GetMapEventsView(Context context, AMap mAMap, String currentCity) {
        this.context = context;
        this.aMap = mAMap;
        this.currentCity = currentCity;
        init();
    }

    private void init() {
        //默认经纬度
        latLng = new LatLng(24.487, 118.186);
        aMap.setOnMapClickListener(this);//此处设置监听回调AMap.OnMapClickListener和相应的函数onMapClick(LatLng var1)
        aMap.setOnMapLongClickListener(this);//此处设置监听回调AMap.OnMapLongClickListener和相应的函数onMapLongClick(LatLng var1)
        /*/此处设置监听回调AMap.OnCameraChangeListener和相应的函数onCameraChange(CameraPosition var1)，
        /onCameraChangeFinish(CameraPosition var1)，onCameraChangeFinish获取中心点，调用后台接口*/
        aMap.setOnCameraChangeListener(this);
        // Both the button and the location layer are enabled here, once, for the map passed in.
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }
    //点击事件
    @Override
    public void onMapClick(LatLng latLng) {
        Debug.d(TAG, "cameraPosition 点击事件="+latLng.toString());
    }

    //长按事件
    @Override
    public void onMapLongClick(LatLng latLng) {
        Debug.d(TAG, "cameraPosition 长按事件="+latLng.toString());
    }

    //地图移动事件
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Debug.d(TAG, "cameraPosition 移动事件="+cameraPosition.toString());
    }

    //地图移动结束事件
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Debug.d(TAG, "cameraPosition 结束事件="+cameraPosition.toString());
        //调用方法请求数据
        String s = cameraPosition.toString();
        int start = 0, last = 0,temp=0;
        String startValue="",lastValue="";
        if(s!=null&& s.length()>0){
            if(s.contains("(")){
                start = s.indexOf("(")+1;
            }
            if(s.contains(",")){
                temp = s.indexOf(",");
            }
            if(s.contains(")")){
                last = s.indexOf(")");
            }

            // Example: for "x(1.5,2.5)y", start is 2, temp is 5 and last is 9, so startValue is
            // "1.5" and lastValue is "2.5".
            startValue =  s.substring(start,temp);
            lastValue =  s.substring(temp+1,last);

            double lat=Double.valueOf(startValue), lng=Double.valueOf(lastValue);
            Debug.d(TAG, "cameraPosition-----------------3---------------------->startValue="+startValue+";lastValue="+lastValue);
            // The parsed centre is forwarded only when the context is a GetMapAddressesActivity;
            // with any other context it is just logged.
            if (context instanceof GetMapAddressesActivity) {
                ((GetMapAddressesActivity)context).getMapInfo(lat,lng);
            }
        }

        Debug.d(TAG, "cameraPosition value="+startValue+";startValue="+lastValue);
    }

    /**
     * Replaces the stored centre with a new LatLng; the map camera is not moved here.
     */
    public void setLatLngs(double latitude, double longitude) {
        latLng = new LatLng(latitude, longitude);
    }
}
