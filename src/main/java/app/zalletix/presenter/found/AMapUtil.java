/*
 * Two static helpers: a blank-string test, and a conversion from a map LatLng to a search
 * LatLonPoint with the same latitude and longitude.
 */
package app.zalletix.presenter.found;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图工具
 */
public class AMapUtil {
    /**
     * 字符串为 null 或只有空白时返回 true
     */
    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 地图坐标转成搜索用的坐标
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
