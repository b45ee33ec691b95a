/*
 * Carries one recommended store: its shop name, logo, signature and ID, its city, address and
 * distance, and its local items as URL strings and RecommondStoreGoodsBean entries. Store ID and
 * distance are stored as the strings the setters receive. BaseParser parses them only when they
 * are read, so those getters return int and double while the setters take String.
 */
package app.zalletix.model.javabean.found;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * RecommendStoreBean
 * 内容摘要：推荐门店实体类
 */

public class RecommendStoreBean implements Serializable {

    /**
     * Raw text; getStoreId parses it on every call rather than caching the result.
     */
    private String storeId;
    private String tmallShopName;
    private String tmallShopLogo;
    private String tmallShopSignature;
    private String tmallShopId;
    private String city;
    /**
     * Raw text as set; getDistance turns it into a double through BaseParser on each read, and no
     * unit is applied here.
     */
    private String distance;
    private String address;
    /**
     * Both arrays are stored and returned as the same references, so edits made through a getter
     * change this bean.
     */
    private String[] localItemUrl;
    private RecommondStoreGoodsBean[] localItemList;

    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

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

    public String[] getLocalItemUrl() {
        return localItemUrl;
    }

    public void setLocalItemUrl(String[] localItemUrl) {
        this.localItemUrl = localItemUrl;
    }

    public RecommondStoreGoodsBean[] getLocalItemList() {
        return localItemList;
    }

    public void setLocalItemList(RecommondStoreGoodsBean[] localItemList) {
        this.localItemList = localItemList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getDistance() {
        return BaseParser.parseDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
