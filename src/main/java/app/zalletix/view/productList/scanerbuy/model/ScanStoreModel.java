/*
 * Serializable store record holding an ID, name, address, distance, area code, city, coordinates
 * and picture URLs. Only the ID, name and address can be read back through this class; the other
 * fields have setters only but are still carried along when the object is serialized.
 */
package app.zalletix.view.productList.scanerbuy.model;

import java.io.Serializable;

/**
 * 扫码购门店（GetStoreListByLocation 的 list 中的一项，或在门店选择页选中的门店）
 */
public class ScanStoreModel implements Serializable {
    private int storeId;
    private String storeName;
    private String address;
    /**
     * Stored as a double, with no unit fixed in this class.
     */
    private double distance;
    private String areaCode;
    private String city;
    /**
     * Coordinates are kept as strings, not parsed numbers.
     */
    private String lat;
    private String lng;
    private String[] picUrl;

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

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Keeps the array reference it is given, so later changes to the caller's array show up here.
     */
    public void setPicUrl(String[] picUrl) {
        this.picUrl = picUrl;
    }
}
