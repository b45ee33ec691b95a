/*
 * Models one item of an offline order as text fields and turns them into display values. Prices
 * become doubles and then currency text with two decimals through a shared DecimalFormat. The
 * picture path becomes a URL through PictureSpaceCenter, using the app context. That DecimalFormat
 * is transient, so readObject has to rebuild it after deserialization before either price-text
 * getter can run.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.core.App;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class OrderOffLineGoodsBean implements Serializable {


    private String discountTag;

    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    private String originalPrice;
    private String itemOrderId;
    private String storeId;
    /**
     * Gives an int view of the store id next to the String getter, so callers can pick either
     * form; the stored text is never changed.
     */
    public int getStoreIdInInt(){
         return BaseParser.parseInt(storeId);
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }


    public double getOriginalPrice() {
        return BaseParser.parseDouble(originalPrice);
    }

    /**
     * Applies the two-decimal pattern after the sign, so "25" becomes ¥25.00 and "3.5" becomes
     * ¥3.50.
     */
    public String getOriginalPriceText() {
        return "¥" + df.format(getOriginalPrice());
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    /**
     * Passes the type argument and the stored path straight to PictureSpaceCenter; the URL is
     * built on every call and not cached.
     */
    public String getPicPath(int type) {
        return PictureSpaceCenter.getHandledUrl(App.getContext(), picPath, type);
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public double getProductPrice() {
        return BaseParser.parseDouble(productPrice);
    }

    public String getProductPriceText() {
        return "¥" + df.format(getProductPrice());
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getNum() {
        return BaseParser.parseInt(num);
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * 商品图片
     */
    private String picPath;

    /**
     * 商品标题
     */
    private String title;

    /**
     * 本地商品id
     */
    private String localItemId;

    /**
     * 商品sku
     */

    private String productSKU;

    /**
     * 现价
     */

    private String productPrice;

    /**
     * 数量
     */
    private String num;

    /**
     * Marked transient, so it is not serialized; readObject creates it again on read.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Without this rebuild, df would be null after deserialization and both price-text getters
     * would throw a NullPointerException. defaultReadObject runs first so that the other fields
     * are restored before anything else happens.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }
}
