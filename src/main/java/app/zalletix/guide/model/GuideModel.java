/*
 * Holds the guider profile that the remote data source parses from the guider-info reply: the
 * guider's identity and images, the guider's store, the share page for guider goods, and a
 * business block. It is a plain bean of private fields with getters and setters and implements
 * Serializable, so it can be written with Java serialisation. Every String field starts as an
 * empty string, so a freshly built instance returns "" rather than null until a setter stores
 * something else. No getter converts or validates its value.
 */
package app.zalletix.guide.model;

import java.io.Serializable;

/**
 * 导购Model
 */

public class GuideModel implements Serializable {

    /**
     * This is the only primitive field and the only numeric id; the store, shop and business ids
     * are strings. It stays 0 when the reply never sets it.
     */
    private int guiderId;

    private String storeLogo = "";//店铺LOGO地址

    private String guiderShopID = "";//导购商品分享二维码ID

    private String guiderShopName = "";//导购商品分享店铺名称

    private String guiderCode = "";//导购商品分享二维码

    private String guiderShopNotice = "";//导购商品分享公共

    private String guiderShopBack = "";//导购商品分享背景图

    private String storeId = "";//店铺id

    private String storeName = "";//店铺名

    private String guiderSign = "";//导购签名

    private String guiderLogo = "";//导购头像话

    private String guiderNick = "";//导购名

    /**
     * The guider's phone number; like the other strings it defaults to empty, not null.
     */
    private String guiderPhone = "";

    private String guiderBack = "";//导购背景图

    /**
     * The four business fields carry no notes; all of them, including the id and code, are kept as
     * strings.
     */
    private String businessId = "";

    private String businessName = "";

    private String businessLogo = "";

    private String businessCode = "";

    /**
     * Getters return the stored reference as is, so a setter that was given null makes the
     * matching getter return null despite the empty-string default.
     */
    public String getGuiderPhone() {
        return guiderPhone;
    }

    public void setGuiderPhone(String guiderPhone) {
        this.guiderPhone = guiderPhone;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGuiderSign() {
        return guiderSign;
    }

    public void setGuiderSign(String guiderSign) {
        this.guiderSign = guiderSign;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    /**
     * Its setter, setGuiderId, sits further down the class, after the business accessors.
     */
    public int getGuiderId() {
        return guiderId;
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

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getGuiderShopID() {
        return guiderShopID;
    }

    public void setGuiderShopID(String guiderShopID) {
        this.guiderShopID = guiderShopID;
    }

    public String getGuiderShopName() {
        return guiderShopName;
    }

    public void setGuiderShopName(String guiderShopName) {
        this.guiderShopName = guiderShopName;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    public String getGuiderShopNotice() {
        return guiderShopNotice;
    }

    public void setGuiderShopNotice(String guiderShopNotice) {
        this.guiderShopNotice = guiderShopNotice;
    }

    public String getGuiderShopBack() {
        return guiderShopBack;
    }

    public void setGuiderShopBack(String guiderShopBack) {
        this.guiderShopBack = guiderShopBack;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
