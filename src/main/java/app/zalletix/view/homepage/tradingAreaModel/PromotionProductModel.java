/*
 * Product entry in a promotion or group-buy list. Prices are stored as raw strings, and each price
 * getter parses its string and reformats it with two decimals. The DecimalFormat is transient and
 * is rebuilt in readObject, so formatting still works after Java deserialization. The other fields
 * are plain getters and setters.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 功能描述： 商品
 * 项目名称：团购列表模型
 */
public class PromotionProductModel implements Serializable {
    private String picUrl;
    private String discount;
    private int storeId;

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

    /**
     * Declared after its accessors; Java does not require a field to be declared before it is
     * used.
     */
    private String storeName;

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


    /**
     * Product id is held as a String here, unlike the int localItemId in ModularData.
     */
    private String businessItemId;
    //商品名称
    private String title;
    //促销价
    private String promotionPrice;
    //原价
    private String price;
    // 会员价
    private String memberPrice;
    //喜欢
    private String likeNum;
    //更新时间
    private String updateTime;
    /**
     * 商品类型
     */
    private String itemType;
    /**
     * 是否点赞过
     */
    private String hasLike;
    /**
     * 是否是预售商品
     */
    private String isPreSale;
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
     * 商店的门店数量
     */
    private int storeCount;
    /*商品状态*/
    private int itemStatus;

  /**
   * Transient, so it is not serialized; it is recreated in readObject after deserialization.
   */
  private transient DecimalFormat df = new DecimalFormat("0.00");

  /**
   * defaultReadObject must run first to restore the serialized fields. df is rebuilt afterwards
   * because field initializers do not run during deserialization, and without this step the price
   * getters would hit a null df.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    df = new DecimalFormat("0.00");
  }

  public String getBusinessItemId() {
        return businessItemId;
    }

    public void setBusinessItemId(String businessItemId) {
        this.businessItemId = businessItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPromotionPrice() {
        // Parses the stored string through BaseParser and formats it with the pattern 0.00; for
        // example, "12.5" becomes "12.50" and "3" becomes "3.00", with no grouping separators.
        return df.format(BaseParser.parseDouble(promotionPrice));
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Same two-decimal formatting as the promotion price, applied to the original price string.
     */
    public String getPrice() {
        return df.format(BaseParser.parseDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Same two-decimal formatting, applied to the member price string.
     */
    public String getMemberPrice() {
        return df.format(BaseParser.parseDouble(memberPrice));
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * itemType, hasLike and isPreSale are Strings here, whereas ModularData holds them as ints.
     */
    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getHasLike() {
        return hasLike;
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public String getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(String isPreSale) {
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

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getItemStatus() { return itemStatus; }

    public void setItemStatus(int itemStatus) { this.itemStatus = itemStatus; }

}
