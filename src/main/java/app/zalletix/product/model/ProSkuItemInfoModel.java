/*
 * Describes one SKU: id, stock, purchase limit, level name, promotion flag, picture and three
 * prices. Prices and counts are stored as strings; the price getters parse them with BaseParser
 * and format the result through a DecimalFormat with pattern "0.00", and the count getters parse
 * to int. Because that formatter is transient, readObject rebuilds it after Java deserialization,
 * before any price getter can use it.
 */
package app.zalletix.product.model;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class ProSkuItemInfoModel implements Serializable{

    /**
     * sku商品id
     */
    private String skuId;

    /**
     * sku库存
     */
    private String quantity;

    /**
     * 普通价格
     */
    private String price = "0.00";

    /**
     * 会员价格=价格-会员折扣
     */
    private String memberPrice = "0.00";

    /**
     * 限购数量
     */
    private String limitQuantity;

    /**
     * 等级
     */
    public  String levelName;

    /**
     * Kept as an int, unlike the string-backed counts, and returned unchanged.
     */
    private int isPromotion;

    /**
     * 图片路径
     */
    private String picUrl;

    /**
     * 拼团价
     */
    private String groupPrice;

    /**
     * Transient, so readObject recreates df after Java deserialization; the
     * field initializer does not run again for a deserialized object.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * defaultReadObject must run first so the non-transient fields are read from the stream; only
     * then is the formatter assigned.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return BaseParser.parseInt(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * The "0.00" pattern gives exactly two decimals and at least one integer digit, rounding
     * half-even: a parsed 12.5 becomes "12.50" and 3 becomes "3.00". The decimal separator follows
     * the default locale.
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

    public int getLimitQuantity() {
        return BaseParser.parseInt(limitQuantity);
    }

    /**
     * Takes an int and stores its text, so setLimitQuantity(5) keeps "5" and getLimitQuantity
     * parses it back to 5.
     */
    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = String.valueOf(limitQuantity);
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Uses the two-argument BaseParser.parseDouble with 0 as its first argument, unlike price and
     * memberPrice; groupPrice has no initial value, so it is null until set.
     */
    public String getGroupPrice() {
        return df.format(BaseParser.parseDouble(0,groupPrice));
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }
}
