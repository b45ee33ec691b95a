/*
 * Reports whether the device's GPS location provider is enabled, using the LocationManager system
 * service.
 */
package app.zalletix.utils;

import android.content.Context;
import android.location.LocationManager;

public class NetUtil {

    /**
     * A private constructor stops instantiation; the only method is static.
     */
    private NetUtil() {
    }

    /**
     * 方法描述：判断gps是否可用
     *
     * @param mContext 上下文
     * @return gps是否可用
     */
    public static boolean isGpsEnable(Context mContext) {
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

}
