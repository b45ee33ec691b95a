/*
 * Holds one store branch: name, address, contact, pictures and coordinates. Text from the source
 * is stored as given, and getDistance, getLng and getLat convert it to double through BaseParser
 * each time they are called. transferToOldModel fills the banner from the picture list, so it must
 * run before getBannerUrl when only the list was supplied.
 */
package app.zalletix.model.javabean.found;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 门店(分店)信息
 */
public class SubbranchInfoBean implements Serializable {

    private String storeId;
    /**
     * storeName, address, areaCode, lng, lat and picUrl are public, so code can set them directly
     * without going through the setters; the getters still read whatever is there.
     */
    public String storeName;
    private String storeNo;
    private String tmallShopId;
    public String address;
    private String city;
    private String telephone;
    private String distance;
    private String saleActivity;
    /**
     * 门店头图
     */
    private String bannerUrl;
    private String storeLogo;
    /**
     * 门店背景图
     */
    private String shopBack;
    public String areaCode;
    public String lng;
    public String lat;
    /**
     * 门店图片
     */
    public String[] picUrl;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Writes the same field as setTelephone, so whichever of the two runs last decides what
     * getTelephone returns.
     */
    public void setMobilePhone(String mobilePhone) {
        this.telephone = mobilePhone;
    }

    /**
     * Parsed on every call rather than cached, so a later setDistance is reflected at once.
     */
    public double getDistance() {
        return BaseParser.parseDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSaleActivity() {
        return saleActivity;
    }

    public void setSaleActivity(String saleActivity) {
        this.saleActivity = saleActivity;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Reads storeLogo, the field set by setStoreLogo, despite the differing getter name.
     */
    public String getLogoUrl() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getShopBack() {
        return shopBack;
    }

    public void setShopBack(String shopBack) {
        this.shopBack = shopBack;
    }

    /**
     * 新接口只给门店图片列表时, 取第一张作头图
     */
    public void transferToOldModel() {
        // An empty-string banner counts as missing; an existing banner is never replaced, and a
        // null first picture leaves bannerUrl null. Running it twice has no further effect.
        if ((bannerUrl == null || bannerUrl.length() == 0) && picUrl != null && picUrl.length > 0) {
            bannerUrl = picUrl[0];
        }
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public double getLng() {
        return BaseParser.parseDouble(lng);
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public double getLat() {
        return BaseParser.parseDouble(lat);
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String[] getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String[] picUrl) {
        this.picUrl = picUrl;
    }
}
