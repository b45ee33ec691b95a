/*
 * Serializable store record with id, name, address, coordinates and distance, filled and read
 * through plain accessors.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;

/**
 * 门店（商品可预约门店、优惠券适用/不可用门店）
 */
public class StoreBean implements Serializable {
    private int storeId;
    private String storeName;
    private String address;
    /**
     * Latitude and longitude are doubles here, unlike BrandStoreModular, which keeps them as
     * strings.
     */
    private double lat;
    private double lng;
    /**
     * Distance stays a string in meters, so callers that sort or compare by it must parse it
     * first.
     */
    private String distance;// 距离（米）

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
