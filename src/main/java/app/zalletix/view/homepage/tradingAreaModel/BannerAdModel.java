/*
 * Serializable data holder for one banner advertisement: id, link type, image URL, title, content,
 * link target, price and store id. Each field has a plain getter and setter with no checks or
 * conversion. Unset fields keep Java defaults, 0 or null.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

/**
 * 功能描述：banner广告
 */
public class BannerAdModel implements Serializable {
    private int advertisementId;
    /*链接类型*/
    private int advertisementType;
    private String bannerUrl;
    private String title;
    private String content;
    /*链接id，含http时为网页地址*/
    private String linkId;
    /**
     * Stored as a double with no rounding, so any display formatting is left to the caller.
     */
    private double price;
    /**
     * An int here, while SalerModel stores its storeId as a String, so converting between the two
     * needs an explicit conversion.
     */
    private int storeId;

    public int getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(int advertisementId) {
        this.advertisementId = advertisementId;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
