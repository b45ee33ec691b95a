/*
 * Holds one store product's display fields and hands back its member and regular prices as
 * two-decimal strings. Prices are stored as raw strings and formatted only when read, through a
 * shared DecimalFormat. That formatter is not serialized, so readObject rebuilds it after the
 * default fields are restored.
 */
package app.zalletix.model.javabean.store;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class ProductBean implements Serializable {

    /**
     * Transient, so it is not serialized. It is rebuilt in readObject after deserialization.
     */
    public transient DecimalFormat df = new DecimalFormat("0.00");
    protected String localItemId, title;

    protected String discount;
    /**
     * Each price is either a single amount or a range containing "~". Both getters call contains
     * on them, so neither may be null when read.
     */
    protected String price, memberPrice;
    protected int hasLike, itemType, likeNum;

    protected int saleNum;
    protected String picUrl;
    protected int itemStatus;
    protected int itemTradeType;
    protected int isPreSale;
    protected int storeId;


    /**
     * Starting both prices at "0.00" lets the price getters run on a bean whose setters were never
     * called; such a bean reads back as "0.00".
     */
    public ProductBean() {
        price = "0.00";
        memberPrice = "0.00";
    }

    /**
     * defaultReadObject restores the non-transient fields first. Field initializers do not run
     * during deserialization, so without the second step df would be null and both price getters
     * would throw on a deserialized bean.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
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
     * A range such as "10~20" comes back unchanged. Any other value is parsed by
     * BaseParser.parseDouble and formatted to two decimals, so "5" becomes "5.00" and "3.456"
     * becomes "3.46".
     */
    public String getPrice() {
        String cost;
        if (price.contains("~")) {
            return  price;
        } else {
            cost = df.format(BaseParser.parseDouble(price));
        }
        return cost;
    }

    public void setPrice(String promotionPrice) {
        this.price = promotionPrice;
    }

    /**
     * Follows the same rule as getPrice: a "~" range passes through and a single amount is
     * reformatted to two decimals.
     */
    public String getMemberPrice() {
        String cost;
        if (memberPrice.contains("~")) {
            cost = memberPrice;
        } else {
            cost = df.format(BaseParser.parseDouble(memberPrice));
        }
        return cost;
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

    /**
     * Returns 1 whatever setItemType stored, so the itemType field is not read by any getter here.
     */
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
}
