/*
 * Holds one promotion goods entry with price, store and item fields, keeping every value as text
 * except isGift. The three price getters parse the stored text with BaseParser.parseDouble and
 * format it with a shared two-decimal DecimalFormat, so they return display strings such as
 * "12.50". The formatter is transient, so readObject rebuilds it after Java deserialization. The
 * constructor sets isPreSale to "0", but deserialization does not run it and restores whatever
 * value was written instead.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class PromotionGoodsBean implements Serializable {
    /**
     * 业务数据ID
     */
    private String businessItemId;
    /**
     * 是否赠品
     */
    private int isGift;
    /**
     * 门店Id
     */
    private String storeId;
    /**
     * 折扣
     */
    private String discount;
    /**
     * 商品图片
     */
    private String picUrl;
    /*业务数据ID*/
    private String localItemId;
    /*商品名称*/
    private String title;
    /*商品实际售价*/
    private String promotionPrice;
    /**
     * The sale and member prices stay as raw text and are formatted only when read.
     */
    private String price;
    private String memberPrice;
    /*商品点赞数*/
    private String likeNum;
    /*更新时间*/
    private String updateTime;
    private String itemType;
    private String hasLike;
    private String isPreSale;
    private String country;
    private String flagIconUrl;
    private String itemTradeType;
    private String storeCount;
    private String itemStatus;

    /**
     * Transient, so it is not written with the object. Deserialization skips this class's field
     * initializers, which would leave it null, so readObject recreates it. The pattern "0.00" uses
     * the default locale's symbols, so the decimal separator can be a comma.
     */
    transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Starts isPreSale at "0" for objects built with new; the other text fields start as null.
     */
    public PromotionGoodsBean() {
        isPreSale = "0";
    }

    /**
     * Runs during Java deserialization. defaultReadObject must come first to restore the stored
     * fields; the formatter is then created so the price getters have a non-null df.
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

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Parses the text and then formats it to exactly two decimals with DecimalFormat's default
     * half-even rounding, e.g. "3.456" gives "3.46" and "5" gives "5.00". What an empty or
     * non-numeric price becomes depends on BaseParser.parseDouble.
     */
    public String getPromotionPrice() {
        return df.format(BaseParser.parseDouble(promotionPrice));
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Same parse-and-format path as the promotion price, sharing the one formatter.
     */
    public String getPrice() {
        return df.format(BaseParser.parseDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Same two-decimal formatting, applied to the member price text.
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

    /**
     * Trade type, store count and item status are the only other text fields parsed on read. Item
     * type, like flag and pre-sale flag come back as raw text.
     */
    public int getItemTradeType() {
        return BaseParser.parseInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public int getStoreCount() {
        return BaseParser.parseInt(storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public int getItemStatus() {
        return BaseParser.parseInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }
}
