/*
 * Holds one new-arrival entry with item, price, like and banner or advertisement fields. Prices,
 * like count, pre-sale flag, item type and advertisement type are stored as text and parsed
 * through BaseParser on every read. storeId and hasLike are plain ints, and the id, title, URL and
 * link fields pass through unchanged.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class NewArrivalBean implements Serializable {
    private int storeId;
    private String picUrl;
    /**
     * Kept as text here and returned unchanged, with no parsing.
     */
    private String localItemId;
    private String title;
    private String price;
    private String likeNum;
    private int hasLike;
    private String isPreSale;
    private String bannerUrl;
    //内容
    private String content;
    /**
     * advertisementType ： 广告类型
     * 1:商品3：标签4：外部链接
     */
    private String advertisementType;
    private String linkId;
    /*1为对外商品,2为普通商品 3进货商品*/
    private String itemType;
    private String promotionPrice;
    private String memberPrice;

    /**
     * Parses the code listed on the itemType field, e.g. "3" gives 3; the setter takes text, so
     * the setter and getter types differ.
     */
    public int getItemType() {
        return BaseParser.parseInt(itemType);
    }

    /**
     * Price getters return a double from BaseParser.parseDouble, so text such as "12.50" comes
     * back as 12.5 and any display formatting is left to the caller.
     */
    public double getMemberPrice() {
        return BaseParser.parseDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public double getPromotionPrice() {
        return BaseParser.parseDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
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
     * The like count is stored as text but read as an int on every call.
     */
    public int getLikeNum() {
        return BaseParser.parseInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    /**
     * Parsed on read, so callers compare the flag as a number.
     */
    public int getIsPreSale() {
        return BaseParser.parseInt(isPreSale);
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Parses the type code whose values are listed on the field, e.g. "4" gives 4.
     */
    public int getAdvertisementType() {
        return BaseParser.parseInt(advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    /**
     * Returned as raw text without parsing, unlike advertisementType.
     */
    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    /**
     * Parsed the same way as the member and promotion prices, on every read.
     */
    public double getPrice() {
        return BaseParser.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
