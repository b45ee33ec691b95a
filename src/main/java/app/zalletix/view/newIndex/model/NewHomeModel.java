/*
 * Carries the settings for a store's new home page as a serializable bean. It holds an array of
 * HomeTemplateModel header entries, the item show type and its template id, a logo URL, the store
 * id and name, a status and a scan-purchase flag. Values go in through setters and come back
 * through getters. The only logic is in getEasyChannelItemShowType, which changes an unset 0 to 1
 * and writes that back, so later reads and serialization after the call see 1.
 */
package app.zalletix.view.newIndex.model;

import java.io.Serializable;

public class NewHomeModel implements Serializable {
    /**
     * 标头部分配置明细
     */
    private HomeTemplateModel[] appHomeTemplateTitleList;
    /**
     * 易货通道类型
     */
    private int easyChannelItemShowType;
    /**
     * Kept as a String while the show type is an int; setting one never changes the other.
     */
    private String easyChannelItemShowTypeTemplateId;
    /**
     * 易货通道类型为掌上门店类型的易货通道头部logo
     */
    private String easyChannelLogoUrl;
    /**
     * 门店id
     */
    private int storeId;
    /**
     * 门店名称
     */
    private String storeName;
    /**
     * A plain int with no default handling, so it reads 0 until set.
     */
    private int status;
    /**
     * 是否开通扫码购
     */
    private int isOpenScanPurchase;
    /**
     * 未设置（0）时按类型1处理
     */
    public int getEasyChannelItemShowType() {
        // The write-back means a 0 survives only until the first get: after
        // setEasyChannelItemShowType(0), the getter returns 1 and the field then holds 1. Negative
        // values pass through unchanged.
        if(easyChannelItemShowType == 0){
            easyChannelItemShowType =1;
        }
        return easyChannelItemShowType;
    }
    public String getEasyChannelItemShowTypeTemplateId() { return easyChannelItemShowTypeTemplateId; }

    public void setEasyChannelItemShowTypeTemplateId(String easyChannelItemShowTypeTemplateId) { this.easyChannelItemShowTypeTemplateId = easyChannelItemShowTypeTemplateId; }

    public void setEasyChannelItemShowType(int easyChannelItemShowType) {
        this.easyChannelItemShowType = easyChannelItemShowType;
    }

    public String getEasyChannelLogoUrl() {
        return easyChannelLogoUrl;
    }

    public void setEasyChannelLogoUrl(String easyChannelLogoUrl) {
        this.easyChannelLogoUrl = easyChannelLogoUrl;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The array reference is returned as stored, not copied, so changes to its elements by a
     * caller show up in this model; null stays null.
     */
    public HomeTemplateModel[] getAppHomeTemplateTitleList() {
        return appHomeTemplateTitleList;
    }

    public void setAppHomeTemplateTitleList(HomeTemplateModel[] appHomeTemplateTitleList) {
        this.appHomeTemplateTitleList = appHomeTemplateTitleList;
    }

    public int getIsOpenScanPurchase() {
        return isOpenScanPurchase;
    }

    /**
     * Any int is accepted; the code does not limit it to 0 or 1.
     */
    public void setIsOpenScanPurchase(int isOpenScanPurchase) {
        this.isOpenScanPurchase = isOpenScanPurchase;
    }
}
