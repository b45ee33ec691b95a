/*
 * Carries a collected store for display: its ids, city, distance, pictures, and the linked shop's
 * logo, signature and name. The ids and the distance are stored as strings and parsed on each
 * read. storeId becomes an int and distance a double, while tmallShopId stays a string.
 */
package app.zalletix.model.javabean.found;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 展示数据bean
 */

public class CollectStoreBean implements Serializable {

    private String storeId;

    private String city;

    /**
     * 店铺距离
     */
    private String distance;

    /**
     * 店铺图片
     */
    private String[] picUrlList;

    /**
     * 入驻天猫 _店铺logo
     */
    private String tmallShopLogo;

    private String tmallShopSignature;

    private String tmallShopName;

    /**
     * 店铺id
     */
    private String tmallShopId;

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopSignature() {
        return tmallShopSignature;
    }

    public void setTmallShopSignature(String tmallShopSignature) {
        this.tmallShopSignature = tmallShopSignature;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String[] getPicUrlList() {
        // Returns the stored array itself, so any change a caller makes to it also shows in this
        // bean.
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getDistance() {
        // Parsed on each call. No unit conversion is applied here, so the value keeps whatever
        // unit the stored string used.
        return BaseParser.parseDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
