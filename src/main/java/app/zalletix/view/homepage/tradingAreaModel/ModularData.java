/*
 * One product entry inside a goods module, holding its image, id, title, prices, like count,
 * origin, trade type, discount, store and status. Each field has a plain getter and setter. Prices
 * and the like count are kept as strings, while the type, like, presale and status flags are ints.
 * toString prints most of these fields.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

/**
 * 功能描述：模块数据
 */
public class ModularData implements Serializable {

    /*商品主图
    * */
    private String picUrl;
    /*商品id
    * */
    private int localItemId;
    /*商品标题
    * */
    private String title;
    /*商品价格
    * */
    private String price = "";
    /*商家logo
    * */
    private String logoUrl = "";
    /*点赞次数
    * */
    private String likeNum;
    /*会员价
    * */
    private String memberPrice;
    /**
     * 商品类型
     */
    private int itemType;
    /**
     * 是否点赞过
     */
    private int hasLike;
    /**
     * 是否是预售商品
     */
    private int isPreSale;
    /**
     * 原产地国家
     */
    private String country;
    /**
     * 原产地国旗地址
     */
    private String flagIconUrl;
    /**
     * 商品交易类型
     */
    private int itemTradeType;
    /**
     * 商品折扣
     */
    private String discount;
    /**
     * Store id is held as an int here, whereas PromotionpListProductModel stores it as a String.
     */
    private int storeId;

    /*商品状态*/
    private int  itemStatus;


    /**
     * Returns an empty string rather than null until a setter assigns a value, because the field
     * starts as "".
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Like logoUrl, price starts as "", so an unset price reads back as an empty string.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    public int getItemTradeType() {
        return itemTradeType;
    }

    public void setItemTradeType(int itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public int getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(int localItemId) {
        this.localItemId = localItemId;
    }

    public int getStoreId() { return storeId; }

    public void setStoreId(int storeId) { this.storeId = storeId; }

    @Override
    public String toString() {
        // The product id is printed under the label businessItemId; logoUrl, storeId and
        // itemStatus are not included in the output.
        return "ModularData{" +
          "picUrl='" + picUrl + '\'' +
          ", businessItemId=" + localItemId +
          ", title='" + title + '\'' +
          ", price='" + price + '\'' +
          ", likeNum='" + likeNum + '\'' +
          ", memberPrice='" + memberPrice + '\'' +
          ", itemType='" + itemType + '\'' +
          ", hasLike='" + hasLike + '\'' +
          ", isPreSale='" + isPreSale + '\'' +
          ", country='" + country + '\'' +
          ", flagIconUrl='" + flagIconUrl + '\'' +
          ", itemTradeType='" + itemTradeType + '\'' +
          ", discount='" + discount + '\'' +
          '}';
    }
}
