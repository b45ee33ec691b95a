/*
 * Holds one promotion listing as a serializable data object: shop details, promotion name and tag,
 * picture, time values and status, plus a list of PromotionProductModel entries. Every field
 * except totalCount and itemList is kept as a String. Three getters, for promotionStatus,
 * itemTotal and isShowMore, turn the stored text into an int through BaseParser.parseInt on every
 * call. The other getters return each field as stored. Nothing is computed at set time, so a value
 * is only parsed when it is read.
 */
package app.zalletix.product.model;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance needs every non-transient field to be serializable too,
 * including the List implementation given to setItemList and each PromotionProductModel in it.
 */
public class ProPromotionListModel implements Serializable {

    /**
     * 活动图片宽高
     */
    private String advertisementHeight;

    /**
     * 店铺名称
     */
    private String businessName;

    /**
     * 活动名称
     */
    private String promotionName;

    /**
     * 打折标签
     */
    private String promotionTag;

    /**
     * 切换门店ID
     */
    private String storeId;

    /**
     * 店铺logo
     */
    private String businessLogo;

    /**
     * 店铺ID
     */
    private String businessId;

    /**
     * 活动图片
     */
    private String picUrl;

    /**
     * 活动ID
     */
    private String promotionId;

    /**
     * 活动名称
     */
    private String modularTtitle;

    /**
     * 服务器时间
     */
    private String serverTime;

    /**
     * 活动开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 活动状态ID
     */
    private String promotionStatus;

    /**
     * 活动状态
     */
    private String promotionStatusInfo;

    /**
     * 全部商品总量
     */
    private String itemTotal;

    /**
     * 是否查看更多
     */
    private String isShowMore;

    /**
     * 商品列表
     */
    private List<PromotionProductModel> itemList;

    /**
     * A plain int count kept apart from itemTotal; nothing in this class links the two, so each
     * must be set on its own.
     */
    private  int totalCount;

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * The accessor names follow the field's spelling, modularTtitle, exactly.
     */
    public String getModularTtitle() {
        return modularTtitle;
    }

    public void setModularTtitle(String modularTtitle) {
        this.modularTtitle = modularTtitle;
    }

    /**
     * serverTime, startTime and endTime are stored and returned as raw strings; no parsing or
     * comparison of times happens in this class.
     */
    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The result is whatever BaseParser.parseInt makes of the stored text; nothing is cached, so a
     * later setPromotionStatus changes the next result.
     */
    public int getPromotionStatus() {
        return BaseParser.parseInt(promotionStatus);
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public void setPromotionStatusInfo(String promotionStatusInfo) {
        this.promotionStatusInfo = promotionStatusInfo;
    }

    /**
     * Parses itemTotal, not the separate totalCount field, so the two getters can return different
     * numbers.
     */
    public int getItemTotal() {
        return BaseParser.parseInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * isShowMore is read as an int flag, parsed again from the stored string on each call.
     */
    public int getIsShowMore() {
        return BaseParser.parseInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Returns the same list reference that was set, so changes a caller makes to it are seen by
     * this model.
     */
    public List<PromotionProductModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionProductModel> itemList) {
        this.itemList = itemList;
    }

    /**
     * As an int field, totalCount is 0 until setTotalCount is called.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
