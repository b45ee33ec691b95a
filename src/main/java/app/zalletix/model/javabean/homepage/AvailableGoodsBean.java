/*
 * Carries one goods entry with its SKU, business, cart and invalid-cart details, every field kept
 * as a string. Only price and memberPrice (as double) and itemStatus (as int) are parsed on read;
 * all the others, including storeId, num and itemNum, come back as raw text. toString prints every
 * field unparsed and in quotes.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * Only String fields are declared, so default serialization writes all eighteen of them.
 */
public class AvailableGoodsBean implements Serializable {

    private String localItemId;
    private String picUrl;
    private String title;
    private String productSKU;
    private String num;
    private String memberPrice;
    private String price;
    private String itemStatus;
    private String storeId;
    private String skuId;
    private String itemCartId;
    private String businessId;
    private String businessName;
    private String businessLogo;
    private String skuProperty;
    private String itemNum;
    private String invalidCartType;
    private String invalidCartTypeTips;

    /**
     * skuId and productSKU are separate fields, and this class keeps no link between them.
     */
    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * storeId is stored and returned as text here, unlike the int storeId in ProductBean and
     * BannerAdBean.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Parsed on every call, so the stored text is never altered; the caller receives a double with
     * no formatting applied.
     */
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
     * itemStatus is the only field here returned as an int; its stored text goes through
     * BaseParser.parseInt on each call.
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

    /**
     * num and itemNum are both returned as unparsed strings, and this class does not relate the
     * two.
     */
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

    public String getItemCartId() {
        return itemCartId;
    }

    public void setItemCartId(String itemCartId) {
        this.itemCartId = itemCartId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public void setSkuProperty(String skuProperty) {
        this.skuProperty = skuProperty;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    /**
     * invalidCartType comes back as raw text rather than being parsed like itemStatus, so any
     * check on it works on the string.
     */
    public String getInvalidCartType() {
        return invalidCartType;
    }

    public void setInvalidCartType(String invalidCartType) {
        this.invalidCartType = invalidCartType;
    }

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public void setInvalidCartTypeTips(String invalidCartTypeTips) {
        this.invalidCartTypeTips = invalidCartTypeTips;
    }

    @Override
    public String toString() {
        // Shows the stored strings, so a price set as "12.5" prints as price='12.5' while getPrice
        // returns a double, and a null field prints as 'null'.
        return "AvailableGoodsBean{" +
                "localItemId='" + localItemId + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", productSKU='" + productSKU + '\'' +
                ", num='" + num + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", price='" + price + '\'' +
                ", itemStatus='" + itemStatus + '\'' +
                ", storeId='" + storeId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", itemCartId='" + itemCartId + '\'' +
                ", businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", skuProperty='" + skuProperty + '\'' +
                ", itemNum='" + itemNum + '\'' +
                ", invalidCartType='" + invalidCartType + '\'' +
                ", invalidCartTypeTips='" + invalidCartTypeTips + '\'' +
                '}';
    }
}
