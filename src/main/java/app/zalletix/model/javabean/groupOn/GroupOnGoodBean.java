/*
 * Models one product inside a group: item and SKU identifiers, title, picture, quantity, store and
 * two prices. Values are set as strings. Price and member price come back as doubles and item
 * status as an int, each parsed through BaseParser on every read, while the other fields are
 * returned as stored.
 */
package app.zalletix.model.javabean.groupOn;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class GroupOnGoodBean implements Serializable {

    private String localItemId;
    private String itemStatus;
    /**
     * Quantity stays text, unlike price, so callers must parse it themselves before doing
     * arithmetic.
     */
    private String num;
    private String price;
    private String picUrl;
    private String productSKU;
    private String title;
    private String memberPrice;
    /**
     * storeId is a String here, while GroupOnBean holds it as an int.
     */
    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public double getMemberPrice() {
        return BaseParser.parseDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public double getPrice() {
        return BaseParser.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Parsed to an int rather than a double, so status codes are compared as whole numbers.
     */
    public int getItemStatus() {
        return BaseParser.parseInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
