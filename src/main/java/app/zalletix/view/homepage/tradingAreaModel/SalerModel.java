/*
 * Serializable holder for a recommended store: id, name, logo, background image, signature, follow
 * state and its products, all behind plain getters and setters.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

/**
 * 功能描述：推荐商家（店铺）
 */
public class SalerModel implements Serializable {
    /**
     * The store id is a String here, unlike the int storeId in BannerAdModel.
     */
    private String storeId;
    private String storeName;
    /*店铺logo*/
    private String storeLogo;
    /*店铺背景图*/
    private String storeUrl;
    /*店铺签名*/
    private String storeSign;
    /*关注状态 0：未关注 1：已关注*/
    private int followStatus;
    /*店铺商品*/
    private ModularData[] productList;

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

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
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

    /**
     * Returns the stored array itself, not a copy.
     */
    public ModularData[] getProductList() {
        return productList;
    }

    public void setProductList(ModularData[] productList) {
        this.productList = productList;
    }
}
