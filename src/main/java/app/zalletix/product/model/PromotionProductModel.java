/*
 * Describes one product inside a promotion, with store, title, picture, discount text, three
 * prices, like and type flags, cross-border country data, trade type, store count and status. Most
 * flag and count fields are held as strings and returned as stored. Only the three price getters
 * convert, parsing with BaseParser and formatting through a transient DecimalFormat("0.00") that
 * readObject recreates after deserialization. storeId, itemTradeType, storeCount and itemStatus
 * are ints.
 */
package app.zalletix.product.model;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class PromotionProductModel implements Serializable {

    /**
     * 所属门店id
     */
    private int storeId;

    /**
     * 所属门店名
     */
    private String storeName;
    /**
     * 打折标签
     */
    private String discount;
    /**
     * 商品图片
     */
    private String picUrl;

    /**
     * 商品id
     */
    private String businessItemId;

    /**
     * 商品标题
     */
    private String title;

    /**
     * Transient like the other models, so a deserialized instance rebuilds it in readObject.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Its position among the fields does not matter to Java serialization; it calls
     * defaultReadObject before assigning df so the serialized fields are read first.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    /**
     * 活动价格
     */
    private String promotionPrice;

    /**
     * 普通价格
     */
    private String price;

    /**
     * 会员价格
     */
    private String memberPrice;

    /**
     * 点赞数量
     */
    private String likeNum;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 商品类别0为普通，1为新上
     */
    private String itemType;

    /**
     * 有否喜欢0没有1有
     */
    private String hasLike;

    /**
     * 是否预售商品 1，预售 0，普通
     */
    private String isPreSale;

    /**
     * 跨境商品国家
     */
    private String country;

    /**
     * 跨境商品国旗图标
     */
    private String flagIconUrl;

    /**
     * 交易类型：1.有赞商品2.小程序商品
     */
    private int itemTradeType;

    /**
     * Defaults to 0 until set, as does itemStatus below.
     */
    private int storeCount;

    private int itemStatus;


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

    /**
     * promotionPrice, price and memberPrice have no initial value here, unlike ProductModel's
     * "0.00" defaults, so calling this before the setter passes null to BaseParser.parseDouble. A
     * value that parses to 15 comes back as "15.00".
     */
    public String getPromotionPrice() {
        return df.format(BaseParser.parseDouble(promotionPrice));
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Formatted the same way; there is no "~" range check as in ProductModel.getPrice, so the
     * whole string goes to the parser.
     */
    public String getPrice() {
        return df.format(BaseParser.parseDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return df.format(BaseParser.parseDouble(memberPrice));
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * likeNum is returned as text, not as an int as in ProductModel.
     */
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

    /**
     * Returns the raw flag text, so a check against it has to compare strings rather than ints.
     */
    public String getIsPreSale() {
        return this.isPreSale;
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
     * itemTradeType is kept as an int, matching ProductModel.
     */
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

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }
}
