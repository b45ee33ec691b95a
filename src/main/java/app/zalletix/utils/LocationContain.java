/*
 * Decides whether a LatLng lies inside delivery areas that beans describe as lists of
 * latitude/longitude strings. The bean-taking methods first turn each city delivery entry into one
 * list of LatLng vertices. setPoints then checks the point with a planar ray-casting test in
 * PtInPolygon. The contains overloads instead add each area to the AMap as a polygon and ask that
 * Polygon. getPolygons adds one polygon per area and returns them. addPolygon creates every
 * polygon hidden, so each contains call also leaves hidden polygons on the map.
 */
package app.zalletix.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;

import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class LocationContain {


    /**
     * 手机定位包含在地图标记多边形函数
     * @param latLng    手机定位坐标
     * @param deliveryBusinessBean  配送业务区域类
     * @return true 在定位标记范围内；false 在定位标记范围外
     */
    public static boolean setPoints(LatLng latLng, DeliveryTypeBean deliveryBusinessBean) {
        // One vertex list per city delivery entry; when the entry list is null this stays empty
        // and the method returns false.
        List<List<LatLng>> latLngList = new ArrayList<>();
        if (deliveryBusinessBean.getCityDeliveryList() != null) {
            for (DeliveryTypeBean.CityDeliveryBean deliveryBean : deliveryBusinessBean.getCityDeliveryList()) {
                List<LatLng> latLngs = new ArrayList<>();
                //获取坐标数组
                for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation latBean : deliveryBean.getDeliveryAreaLocationList()) {
                    // Double.valueOf parses the bean's strings and throws NumberFormatException on
                    // non-numeric text; LatLng takes latitude first, then longitude.
                    LatLng pointToLatLng = new LatLng(Double.valueOf(latBean.getLatitude()), Double.valueOf(latBean.getLongitude()));
                    latLngs.add(pointToLatLng);
                }
                // An area with no vertices still adds an empty list; PtInPolygon's loop then never
                // runs and returns false for it.
                latLngList.add(latLngs);
            }
        }
        return latLngList.size() > 0 ? PtInPolygons(latLng, latLngList) : false;
    }

    /**
     * Returns true at the first polygon that holds the point and stops checking the rest; an empty
     * outer list yields false.
     */
    public static boolean PtInPolygons(LatLng point, List<List<LatLng>> APoints) {
        boolean bRet = false;
        for (List<LatLng> lat : APoints) {
            if (PtInPolygon(point, lat)) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }

    /**
     * @brief 判断点是否在多边形内.
     * ----------原理----------- 注意：此判断方法是基于平面坐标系统的. 从多边形外一点，画一条射线。如果这条线与多边形的边界线有奇数个交点，则说明，这一点位于多边形内；如果有偶数个交点，则说明这个点位于多边形外。 ----------算法----------- 过测试点画一条射线，射线与多边形边线进行相交判断，当测试点的经度在边的两个顶点中间，且交点在测试点一侧，则对相交点进行计数，得到的相交点计数如果为奇，则测试点在多边形内，否则在多边形外。
     * @param point   指定点的地理坐标.
     * @param APoints 指定多边形的地理坐标数组.
     * @return false 点不在多边形内；true 点在多边形内.
     */
    private static boolean PtInPolygon(LatLng point, List<LatLng> APoints) {
        // 交点个数
        int nCross = 0;
        // Casts a ray from the point toward higher latitude. Each edge spanning the point's
        // longitude adds one crossing when its latitude there is above the point. Example with
        // vertices (lat,lng) (0,0),(0,2),(2,2),(2,0) and point (1,1): edge (0,0)-(0,2) gives x=0,
        // not counted; edge (2,2)-(2,0) gives x=2>1, counted. The two equal-longitude edges are
        // skipped, so nCross=1 and the point is inside.
        for (int i = 0; i < APoints.size(); i++) {
            // 第i个顶点
            LatLng p1 = APoints.get(i);
            // 第i+1个顶点
            LatLng p2 = APoints.get((i + 1) % APoints.size());// 点P1或者P2与射线平行的情况
            // Skipping edges of constant longitude also keeps the division in the x formula away
            // from a zero denominator.
            if (p1.longitude == p2.longitude)
                continue;
            // 点在直线P1P2的左侧或右侧（点P取点P1或者P2或者P1P2连线通过的情况不算交点）
            if (point.longitude < Math.min(p1.longitude, p2.longitude)){
                continue;
            }
            // 点在直线P1P2的左侧或右侧（点P取点P1或者P2或者P1P2连线通过的情况不算交点）
            if (point.longitude >= Math.max(p1.longitude, p2.longitude)){
                continue;
            }
            // 直线P1P2在测试点经度处的纬度坐标
            double x = (point.longitude - p1.longitude) * (p2.latitude - p1.latitude)
                    / (p2.longitude - p1.longitude) + p1.latitude;
            // 交点在测试点一侧时计为一个交点
            if (x > point.latitude)
                nCross++;
        }
        // 交点个数为奇数则在多边形内
        return (nCross % 2 == 1);
    }


    /**
     * 手机定位包含在地图标记多边形函数
     *
     * @param latLng                手机定位经纬度
     * @param deliveryBusinessBean  定位区域Bean类
     * @return
     *
     *
     *
     */
    public static boolean setPoints(LatLng latLng, SpeedinessBean deliveryBusinessBean) {
        // Same conversion and test as the DeliveryTypeBean overload, reading SpeedinessBean's
        // location list.
        List<List<LatLng>> latLngList = new ArrayList<>();
        if (deliveryBusinessBean.getCityDeliveryList() != null) {
            for (SpeedinessBean.CityDelivery deliveryBean : deliveryBusinessBean.getCityDeliveryList()) {
                List<LatLng> latLngs = new ArrayList<>();
                //获取坐标数组
                for (SpeedinessBean.Location latBean : deliveryBean.getDeliveryAreaLocationList()) {
                    LatLng pointToLatLng = new LatLng(Double.valueOf(latBean.getLatitude()), Double.valueOf(latBean.getLongitude()));
                    latLngs.add(pointToLatLng);
                }
                latLngList.add(latLngs);
            }
        }
        return latLngList.size() > 0 ? PtInPolygons(latLng, latLngList) : false;
    }


    /**
     * 手机定位与地图标记区域是否有交点
     *
     * @param mapView
     * @param latLng
     * @param deliveryBusinessBean
     * @return
     */
    public static boolean contains(@NonNull MapView mapView, LatLng latLng, DeliveryTypeBean deliveryBusinessBean) {
        // Builds the vertex lists as setPoints does, but leaves containment to the map SDK's
        // Polygon.contains, not to PtInPolygon.
        List<List<LatLng>> latLngList = new ArrayList<>();
        if (deliveryBusinessBean.getCityDeliveryList() != null) {
            for (DeliveryTypeBean.CityDeliveryBean deliveryBean : deliveryBusinessBean.getCityDeliveryList()) {
                List<LatLng> latLngs = new ArrayList<>();
                //获取坐标数组
                for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation latBean : deliveryBean.getDeliveryAreaLocationList()) {
                    LatLng pointToLatLng = new LatLng(Double.valueOf(latBean.getLatitude()), Double.valueOf(latBean.getLongitude()));
                    latLngs.add(pointToLatLng);
                }
                latLngList.add(latLngs);
            }
        }
        AMap aMap = mapView.getMap();
        if (latLngList.size() > 0) {
            for (int i = 0; i < latLngList.size(); i++) {
                // Each loop pass adds a new hidden polygon to aMap and nothing here removes it.
                // The loop stops at the first area that holds the point, so later areas are not
                // added.
                if (addPolygons(aMap, latLngList.get(i)).contains(latLng)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Checks a single area; when it has no vertices it returns false without adding a polygon.
     */
    public static boolean contains(@NonNull MapView mapView, LatLng latLng, DeliveryTypeBean.CityDeliveryBean cityDeliveryBean) {
        List<LatLng> latLngs = new ArrayList<>();
        //获取坐标数组
        for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation latBean : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng pointToLatLng = new LatLng(Double.valueOf(latBean.getLatitude()), Double.valueOf(latBean.getLongitude()));
            latLngs.add(pointToLatLng);
        }
        AMap aMap = mapView.getMap();
        return latLngs.size() > 0 ? addPolygons(aMap, latLngs).contains(latLng) : false;
    }

    /**
     * Adds one hidden polygon per area, in list order, until one holds the point; returns false
     * when none do.
     */
    public static boolean contains(@NonNull MapView mapView,@NonNull LatLng latLng, @NonNull SpeedinessBean speedinessBean) {
        AMap aMap = mapView.getMap();
        for (int i = 0; i < speedinessBean.getCityDeliveryList().size(); i++) {
            SpeedinessBean.CityDelivery cityDeliveryList = speedinessBean.getCityDeliveryList().get(i);
            List<LatLng> latLngs = new ArrayList<>();
            for (SpeedinessBean.Location location : cityDeliveryList.getDeliveryAreaLocationList()) {
                LatLng latLng1 = new LatLng(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
                latLngs.add(latLng1);
            }
            if (addPolygons(aMap, latLngs).contains(latLng))
                return true;
        }
        return false;
    }

    /**
     * Single-area variant that takes the area before the point; it adds a polygon even when the
     * area has no vertices.
     */
    public static boolean contains(@NonNull MapView mapView,@NonNull SpeedinessBean.CityDelivery cityDeliveryList,@NonNull LatLng latLng) {
        AMap aMap = mapView.getMap();
        List<LatLng> latLngs = new ArrayList<>();
        for (SpeedinessBean.Location location : cityDeliveryList.getDeliveryAreaLocationList()) {
            LatLng latLng1 = new LatLng(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
            latLngs.add(latLng1);
        }
        boolean bb = addPolygons(aMap, latLngs).contains(latLng);
        return bb;
    }

    /**
     * 获取地图标记物集合
     *
     * @param aMap
     * @param deliveryBusinessBean 配送区域Bean类
     * @return
     */
    public static List<Polygon> getPolygons(@NonNull AMap aMap, @NonNull DeliveryTypeBean deliveryBusinessBean) {
        List<List<LatLng>> latLngList = new ArrayList<>();
        if (deliveryBusinessBean.getCityDeliveryList() != null) {
            for (DeliveryTypeBean.CityDeliveryBean deliveryBean : deliveryBusinessBean.getCityDeliveryList()) {
                List<LatLng> latLngs = new ArrayList<>();
                //获取坐标数组
                for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation latBean : deliveryBean.getDeliveryAreaLocationList()) {
                    LatLng pointToLatLng = new LatLng(Double.valueOf(latBean.getLatitude()), Double.valueOf(latBean.getLongitude()));
                    latLngs.add(pointToLatLng);
                }
                latLngList.add(latLngs);
            }
        }
        // One polygon per area in the same order as the bean's list, including areas with no
        // vertices; a null entry list gives an empty result.
        List<Polygon> list = new ArrayList<>();
        for (int i = 0; i < latLngList.size(); i++) {
            list.add(addPolygon(aMap, latLngList.get(i)));
        }
        return list;
    }


    /**
     * 获取地图标记物集合
     *
     * @param aMap
     * @param deliveryBusinessBean 配送区域Bean类
     * @return
     */
    public static List<Polygon> getPolygons(@NonNull AMap aMap, @NonNull SpeedinessBean deliveryBusinessBean) {
        List<List<LatLng>> latLngList = new ArrayList<>();
        if (deliveryBusinessBean.getCityDeliveryList() != null) {
            for (SpeedinessBean.CityDelivery speedinessBean : deliveryBusinessBean.getCityDeliveryList()) {
                List<LatLng> latLngs = new ArrayList<>();
                //获取坐标数组
                for (SpeedinessBean.Location latBean : speedinessBean.getDeliveryAreaLocationList()) {
                    LatLng pointToLatLng = new LatLng(Double.valueOf(latBean.getLatitude()), Double.valueOf(latBean.getLongitude()));
                    latLngs.add(pointToLatLng);
                }
                latLngList.add(latLngs);
            }
        }
        List<Polygon> list = new ArrayList<>();
        for (int i = 0; i < latLngList.size(); i++) {
            list.add(addPolygon(aMap, latLngList.get(i)));
        }
        return list;
    }

    /**
     * Only forwards to addPolygon, so both produce the same hidden, styled polygon.
     */
    public static Polygon addPolygons(AMap aMap, List<LatLng> APoints) {
            return addPolygon(aMap, APoints);
    }

    /**
     * 添加多边形。
     *
     * @param aMap 地图
     * @return the polygon
     */
    public static Polygon addPolygon(AMap aMap, List<LatLng> latLngs) {
        PolygonOptions polygonOptions = new PolygonOptions();
        // Stroke alpha is 50 and fill alpha 25 out of 255, with a stroke width of 15.
        // visible(false) keeps each added polygon off screen until a caller shows it.
        polygonOptions.strokeWidth(15).strokeColor(Color.argb(50, 56, 135, 255)).fillColor(Color.argb(25, 26, 135, 255)).visible(false); // 默认不显示
        for (LatLng latLng : latLngs) {
            polygonOptions.add(latLng);
        }
        // Vertices are added in list order, so the polygon's edges follow the order of the bean's
        // locations.
        return aMap.addPolygon(polygonOptions);
    }

}
