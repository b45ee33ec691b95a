/*
 * Collects the inputs for a route search: a route type, a start point given by the current
 * latitude and longitude, and a destination given by the shop latitude and longitude. It also
 * keeps a city code and the shop name. Every field is a plain stored value with no validation, so
 * an unset coordinate reads as 0.0 and an unset route type reads as 0.
 */
package app.zalletix.model.javabean.found;

import java.io.Serializable;

public class RouteSearchInfoBean implements Serializable {
    /**
     * The code that reads this value decides what each int means; nothing here limits its range.
     */
    private int routeType;
    private double currentLatitude;
    private double currentLongitude;
    private double shopLatitude;
    private double shopLongitude;
    private String cityCode;
    private String shopName;

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public int getRouteType() {
        return routeType;
    }


    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopLatitude(double shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public double getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLongitude(double shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public double getShopLongitude() {
        return shopLongitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLongitude(double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
