/*
 * Models a product whose identifiers, title, picture and flags are held as strings, with getters
 * that turn them into display values. Prices come back either as a range string left untouched or
 * as a number formatted to two decimals by a per-instance DecimalFormat. That formatter is
 * transient, so readObject must rebuild it after default deserialization, or the price getters
 * would dereference null on a restored object.
 */
package app.zalletix.model.javabean.guiderStation;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class ProductBean implements Serializable {
    /**
     * Marked transient so it is left out of serialization. A deserialized instance gets a new
     * formatter in readObject.
     */
    public transient DecimalFormat df=new DecimalFormat("0.00");
    private String localItemId;
    private String title;
    /**
     * Both prices start as "0.00", so an instance whose price is never set still passes a numeric
     * string, not null, to the parser.
     */
    private String price = "0.00";
    private String memberPrice = "0.00";
    private String picUrl;
    private String itemType;
    /**
     * storeId is a plain int with protected access, so subclasses can read and write it directly
     * without the setter.
     */
    protected int storeId;
    private String hasLike;
    private String isPreSale;
    private String likeNum;//点赞数量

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
     * A non-empty value containing "~", such as "10~20", is taken as a range and returned as is.
     * Anything else is parsed and formatted to two decimals, so "12.5" becomes "12.50" and "3"
     * becomes "3.00".
     */
    public String getPrice() {
        return !StringUtils.isEmpty(price)&&price.contains("~")?price:df.format(BaseParser.parseDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Same rule as getPrice, applied to the member price.
     */
    public String getMemberPrice() {
        return !StringUtils.isEmpty(memberPrice)&&memberPrice.contains("~")?memberPrice:df.format(BaseParser.parseDouble(memberPrice));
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
        return BaseParser.parseInt(itemType);
    }

    /**
     * Takes an int and stores its decimal text, so setItemType(3) stores "3" and getItemType
     * parses it back to 3.
     */
    public void setItemType(int itemType) {
        this.itemType = String.valueOf(itemType);
    }

    public int getHasLike() {
        return BaseParser.parseInt(0, hasLike);
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    /**
     * Passes -1 as the first argument to BaseParser.parseInt, where hasLike and likeNum pass 0.
     */
    public int getIsPreSale() {
        return BaseParser.parseInt(-1, isPreSale);
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public int getLikeNum() {
        return BaseParser.parseInt(0, likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * defaultReadObject must run first to restore the non-transient fields. Field initializers do
     * not run on deserialization, because this class's constructor is not called, so df is
     * assigned again here.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }
}
