/*
 * Carries the full detail of one group: activity and group identifiers, headcount and
 * remaining-count values with their display labels, price, status fields, timing and order links,
 * plus the members' avatars and the goods. Every scalar is stored as an unparsed String and every
 * accessor passes it straight through, so the caller must do any numeric or time interpretation.
 * Members are held as the nested CustomerModel, which keeps only a picture URL, while goods reuse
 * GroupOnGoodBean.
 */
package app.zalletix.model.javabean.groupOn;

import java.util.List;

/**
 * Unlike GroupOnBean, this class does not implement Serializable, and storeId here is a String
 * rather than an int.
 */
public class GroupOnDetailBean {

    /**
     * End time and server time are both kept as raw text; no code here relates one to the other.
     */
    private String endTime;
    private String groupActivityId;
    private String groupActivityNum;
    private String groupActivityStatus;
    private String groupDetailId;
    private String groupNo;
    private String groupNum;
    private String groupNumLabel;
    private String groupPrice;
    private String groupStatusContent;
    /**
     * Three separate status strings exist: groupStauts with its label, groupActivityStatus and
     * groupDetailStatus. Each has its own accessor pair, and none is derived from another.
     */
    private String groupStauts;
    private String groupStautsLabel;
    private String orderId;
    private String serverTime;
    /**
     * surplusNum and its label are stored independently of groupNum, so nothing here keeps them
     * consistent when one changes.
     */
    private String surplusNum;
    private String surplusNumLabel;
    private String total;
    private String tmallShopId;
    private String headGroupDetailId;
    private String storeId;
    private String groupDetailStatus;

    /**
     * The list reference given to the setter is stored and returned as is, so a change made
     * through either reference shows up in the bean.
     */
    private List<CustomerModel> groupCustomerList;

    private List<GroupOnGoodBean> itemList;

    public void setHeadGroupDetailId(String headGroupDetailId) {
        this.headGroupDetailId = headGroupDetailId;
    }

    public String getHeadGroupDetailId() {
        return headGroupDetailId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getGroupDetailStatus() {
        return groupDetailStatus;
    }

    public void setGroupDetailStatus(String groupDetailStatus) {
        this.groupDetailStatus = groupDetailStatus;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getGroupActivityNum() {
        return groupActivityNum;
    }

    public void setGroupActivityNum(String groupActivityNum) {
        this.groupActivityNum = groupActivityNum;
    }

    public String getGroupActivityStatus() {
        return groupActivityStatus;
    }

    public void setGroupActivityStatus(String groupActivityStatus) {
        this.groupActivityStatus = groupActivityStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    /**
     * Returns the stored list itself, which is null if setGroupCustomerList was never called.
     */
    public List<CustomerModel> getGroupCustomerList() {
        return groupCustomerList;
    }

    public void setGroupCustomerList(List<CustomerModel> groupCustomerList) {
        this.groupCustomerList = groupCustomerList;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupNumLabel() {
        return groupNumLabel;
    }

    public void setGroupNumLabel(String groupNumLabel) {
        this.groupNumLabel = groupNumLabel;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupStatusContent() {
        return groupStatusContent;
    }

    public void setGroupStatusContent(String groupStatusContent) {
        this.groupStatusContent = groupStatusContent;
    }

    public String getGroupStauts() {
        return groupStauts;
    }

    public void setGroupStauts(String groupStauts) {
        this.groupStauts = groupStauts;
    }

    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }

    public void setGroupStautsLabel(String groupStautsLabel) {
        this.groupStautsLabel = groupStautsLabel;
    }

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GroupOnGoodBean> itemList) {
        this.itemList = itemList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getSurplusNumLabel() {
        return surplusNumLabel;
    }

    public void setSurplusNumLabel(String surplusNumLabel) {
        this.surplusNumLabel = surplusNumLabel;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Static nested, so it can be built without an enclosing GroupOnDetailBean. It keeps only the
     * member's picture URL, unlike GroupOnCustomerBean, which also has names and roles.
     */
    public static class CustomerModel{

        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
