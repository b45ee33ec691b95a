/*
 * Holds one banner advertisement. Its text, link and picture fields are returned as stored, and
 * its numeric fields are parsed from strings on read. The collect and pre-sale flags and storeId
 * are kept as primitive boolean and int values. Every field is a String, boolean or int, so
 * default serialization writes them all.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class BannerAdBean implements Serializable {

    /**
     * The id is kept as text but is exposed only as an int through getAdvertisementId.
     */
    private String advertisementId;//广告id
    private String title;//标题
    private String memo;
    private String bannerUrl;//广告url
    private String content;//商品id
    private String advertisementType;//链接类型
    private String linkId;
    private String itemType;
    private String price;
    private String memberPrice;//会员价
    private String advertisementTitle;//广告标题
    private String height;//高度
    private String width;//宽度
    /**
     * The read accessor is isCollect() and the write accessor setIsCollect(), so the names differ
     * by the Is prefix; isPreSale follows the same pattern.
     */
    private boolean isCollect;//是否收藏
    private boolean isPreSale;//是否是预售，true：是，false：不是
    private String advertisementWidth;//宽度
    private int storeId;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Passes an explicit 0 as the first argument to BaseParser.parseInt. getItemType,
     * getAdvertisementType, getHeight and getAdvertisementWidth do the same, while getWidth uses
     * the one-argument form.
     */
    public int getAdvertisementId() {
        return BaseParser.parseInt(0,advertisementId);
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public int getAdvertisementType() {
        return BaseParser.parseInt(0,advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getItemType() {
        return BaseParser.parseInt(0,itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Price and member price come back as doubles with no formatting, unlike ProductBean, which
     * formats them to two decimals and passes "~" ranges through.
     */
    public double getPrice() {
        return BaseParser.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getMemberPrice() {
        return BaseParser.parseDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(boolean isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getAdvertisementTitle() {
        return advertisementTitle;
    }

    public void setAdvertisementTitle(String advertisementTitle) {
        this.advertisementTitle = advertisementTitle;
    }

    public int getHeight() {
        return BaseParser.parseInt(0,height);
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getWidth() {
        return BaseParser.parseInt(width);
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * advertisementWidth is a separate field from width, and no code here relates the two values.
     */
    public int getAdvertisementWidth() {
        return BaseParser.parseInt(0,advertisementWidth);
    }

    public void setAdvertisementWidth(String advertisementWidth) {
        this.advertisementWidth = advertisementWidth;
    }
}
