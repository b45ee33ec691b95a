/*
 * Serializable entry for one store in a list. It carries the store's identity, name, logo, sign,
 * category and link, whether and when it is followed, the guider attached to it, and an array of
 * ProductBean. It only stores what it is given, with nothing derived or checked. Each product in
 * the array formats its own prices when read.
 */
package app.zalletix.model.javabean.store;

import java.io.Serializable;

public class StoreListBean implements Serializable {

    /**
     * storeId is an int here, as it is in ProductBean, so a store and its products can be matched
     * without conversion.
     */
    private int storeId, followStatus, guiderId;

    private String storeName, storeLogo, storeSign, categoryName;

    private String storeUrl;

    private String guiderNick, guiderLogo;

    /**
     * Kept as the string received, with no date parsing.
     */
    private String followDate;

    /**
     * The setter keeps the very array passed in, so later changes the caller makes to that array
     * show through getProductList.
     */
    private ProductBean[] productList;

    public String getFollowDate() {
        return followDate;
    }

    public void setFollowDate(String followDate) {
        this.followDate = followDate;
    }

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

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setProductList(ProductBean[] productList) {
        this.productList = productList;
    }

    public ProductBean[] getProductList() {
        return productList;
    }

    public String getStoreSign() {
        return storeSign;
    }

    public void setStoreSign(String storeSign) {
        this.storeSign = storeSign;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
