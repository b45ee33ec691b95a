/*
 * Holds one store's data for store lists, including when the user followed it, its guide, its hot
 * products and its link. It is a mutable Serializable bean: each getter returns its field as
 * stored and each setter overwrites it with no checks, so callers fill and read it in any order.
 */
package app.zalletix.store.model;

import app.zalletix.product.model.ProductModel;

import java.io.Serializable;

/**
 * 门店基本实体类，包含印象门店列表&关注的门店列表
 */
public class StoreListModel implements Serializable
{
    /**
     * Kept as plain text; nothing here parses or validates it, and it stays null until set.
     */
    private String followDate;//关注时间，用于我关注的门店

    /**
     * Stays 0 until set.
     */
    private int storeId;//门店ID
    private String storeName;//门店名称
    private String storeLogo;//门店logo
    private String categoryName;//门店所属类目，为空为暂无
    private ProductModel[] productList;//热销商品列表 <Product>pdtName, sellPrice, pdtPhoto</Product>

    private String storeSign;//门店标签（类似淘宝的红包标签）

    /**
     * The setter accepts any int, so values other than 0 and 1 are stored unchanged.
     */
    private int followStatus;//关注状态，0：未关注，1：已关注
    private String guiderNick;//导购员昵称，为空则没有导购员
    /**
     * Stays 0 until set, independent of whether guiderNick is empty.
     */
    private int guiderId;//导购员Id
    private String guiderLogo;//导购员logo
    /**
     * Held and returned as given, with no format check.
     */
    private String storeUrl;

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

    /**
     * Stores the caller's array reference itself, so later changes the caller makes to that array
     * show up in this model.
     */
    public void setProductList(ProductModel[] productList) {
        this.productList = productList;
    }

    /**
     * Returns the stored array itself (null if never set), so a caller writing into it changes
     * this model's product list.
     */
    public ProductModel[] getProductList() {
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
