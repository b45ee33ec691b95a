/*
 * Describes one product for listings, with ids, title, picture, prices, flags, counts, store id,
 * status and discount. Prices are stored as strings that start as "0.00". The price getters either
 * return a value containing "~" unchanged or parse it with BaseParser and format it to two
 * decimals through df. df is transient and rebuilt in readObject, so formatting also works on a
 * deserialized copy. Data fields other than localItemId are protected, so subclasses can read and
 * set them directly.
 */
package app.zalletix.product.model;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class ProductModel implements Serializable {

    /**
     * 商品id
     */
    protected String businessItemId;

    /**
     * 本地商品id 为了预售处理
     */
    private String localItemId;
    /**
     * 商品描述
     */
    protected String title;

    /**
     * Public and transient: it is not written out and is created again when the object is read back.
     */
    public transient DecimalFormat df = new DecimalFormat("0.00");
    /**
     * 市场价价格
     */
    protected String price = "0.00";

    /**
     * 会员价
     */
    protected String memberPrice = "0.00";
    /**
     * 商品图片链接
     */
    protected String picUrl;
    /**
     * 商品标签类型：0为 无标签、1为 新上市 、2爆款
     */
    protected int itemType;
    /**
     * 是否喜欢 1：喜欢  0：不喜欢
     */
    protected int hasLike;

    /**
     * 是否预售商品 0，普通 1，预售
     */
    protected int isPreSale;

    /**
     * 商品点赞数量，小于等于0时前端不展示
     */
    protected int likeNum;

    /**
     * 预设数量，保证商城最上方显示销量数字大小
     */
    protected int saleNum;

    /**
     * 交易类型：1.有赞商品2.小程序商品 5 同城O2O商品
     */
    protected int  itemTradeType;


    /**
     * 店铺id
     */
    protected int storeId;
    /**
     * 商品状态：1.商品在售2.商品下架3.商品售罄4.商品作废
     */
    protected int itemStatus;

    /**
     * 折扣
     */
    protected String discount;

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
     * A value containing "~", such as "10~20", is returned as stored; anything else is parsed and
     * formatted, so "9.5" becomes "9.50". contains is called on the field directly, so the field
     * must not be null when this runs.
     */
    public String getPrice() {
        return price.contains("~") ? price : df.format(BaseParser.parseDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Same rule as getPrice, applied to memberPrice.
     */
    public String getMemberPrice() {
        return memberPrice.contains("~") ? memberPrice : df.format(BaseParser.parseDouble(memberPrice));
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getItemType() {
        return 1;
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

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getItemTradeType() {
        return itemTradeType;
    }

    public void setItemTradeType(int itemTradeType) {
        this.itemTradeType = itemTradeType;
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

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * localItemId is private, unlike the other data fields, so subclasses reach it only through
     * these accessors.
     */
    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    /**
     * Restores the stored fields with defaultReadObject first, then creates df again. Because df
     * is public, other code can still replace it later.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

}
