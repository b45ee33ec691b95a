/*
 * Throttles location requests through a lazily created singleton. getLocation starts a one-shot
 * OnceLocationBusiness when no start time is recorded or when at least 60000 ms have passed since
 * the last start; otherwise it only clears the isDoLocation flag. The start time and cached
 * location are static, so every instance shares them. setStartLoc clears the time so the next call
 * starts at once, and onDestroy releases the current request.
 */
package welrevio.amapcenter;

import android.content.Context;

import java.util.Date;

/**
 * 获取经纬度的类，
 * 当距离上次请求经纬度不足60s时不执行定位请求，
 * 否则重新请求经纬度
 */

public class LocationCenter {
    public final String REQUEST_LOCATION_NOT = "\u5b9a\u4f4d\u8bf7\u6c42\u65f6\u95f4\u8fc7\u4e8e\u77ed\uff0c\u4e0d\u6267\u884c\u5b9a\u4f4d\u8bf7\u6c42\uff01";
    private static LocationCenter locationCenter;
    private static Date lastLocationTime;
    private static BaseMapLocation location;
    private boolean isDoLocation = true;

    public static LocationCenter getCenter() {
        if (locationCenter == null) {
            locationCenter = new LocationCenter();
        }
        return locationCenter;
    }

    public LocationCenter() {
    }

    private OnceLocationBusiness locationBusiness;
    private OnceLocationBusiness.LocationInfoListener locationInfoListener;

    public void getLocation(Context context,final OnceLocationBusiness.LocationInfoListener locationInfoListener) {
        Date currentTime = new Date();
        if (getLastLocationTime() == null){
            this.locationInfoListener = locationInfoListener;
            doStartLocation(context);
        } else{
            long nowTime = currentTime.getTime();
            long lasTime = lastLocationTime.getTime();
            long timeC = nowTime - lasTime;
            // Example: with the last start at 0 ms, a call at 59999 ms is skipped and one at 60000
            // ms starts a new request.
            if (timeC >= 60000) {
                this.locationInfoListener = locationInfoListener;
                setDoLocation(true);
                location = null;
                doStartLocation(context);
            } else {
                // In the skipped case the passed listener is not stored; isDoLocation is what
                // reports the skip.
                setDoLocation(false);
            }
        }
    }

    //用完就设置不使用上次定位的时间
    public void setStartLoc(){
        lastLocationTime = null;
    }
    public void setLastLocationTime(Date lastLocationTime) {
        LocationCenter.lastLocationTime = lastLocationTime;
    }

    public Date getLastLocationTime() {
        return lastLocationTime;
    }

    public boolean isDoLocation() {
        return isDoLocation;
    }

    public void setDoLocation(boolean doLocation) {
        isDoLocation = doLocation;
    }

    private void doStartLocation(Context context) {
        // Starts only when no request object exists or no location is cached; any old request is
        // destroyed first, and the start time is recorded for the throttle.
        if (locationBusiness ==null || location == null){
            if (locationBusiness != null) {
                locationBusiness.destory();
            }
            locationBusiness = new OnceLocationBusiness(context);
            locationBusiness.setInfoListener(locationInfoListener);
            locationBusiness.startLocation();
            setLastLocationTime(new Date());
        }
    }
    public void onDestroy() {
        if (locationBusiness != null) {
            locationBusiness.destory();
            locationBusiness = null;
        }
        location = null;
    }
}
