/*
 * Represents one group order row: the activity and group ids, headcount and price text, status
 * codes and labels, trade number, creation date, the linked activity, and the ordered goods. All
 * scalar fields are strings returned exactly as set, with no parsing or checks. Only the goods,
 * being GroupOnGoodBean entries, offer numeric price getters.
 */
package app.zalletix.model.javabean.groupOn;

import java.util.List;

/**
 * Not Serializable, unlike GroupOnBean, so it cannot be passed where a Serializable value is
 * required.
 */
public class GroupOnItemBean {

    /**
     * groupActivityId : 开团活动id
     * groupDetailId : 团id
     * groupNum : 参团（开团）人数
     * groupStautsLabel : 参团状态描述
     * groupNumLabel : 还差多少人，成团 或 成团人数
     * orderId : 团订单id
     * groupStatus : 该订单是否已提前加入了某个团
     * groupDetailStatus : 0 未支付/未开团/取消 ;  1 : 已支付成功但未成团；  2：已成团。
     * itemList : [
     * { "price":99,
     * "num":3,
     * "localItemId":"商品SPU",
     * "picUrl":"图片",
     * "title":"商品名"}
     * ]
     * tradeNo : 订单流水号
     * createDate : 创建时间
     * tmallShopId : 所参与的团活动id
     * tmallShopName : 所参与的团活动名称（未开团为空）
     */

    private String groupActivityId;
    private String groupDetailId;
    private String groupNum;
    private String groupStautsLabel;
    private String groupNumLabel;
    /**
     * groupPrice is kept as text here, whereas GroupOnBean parses its price to a double on read.
     */
    private String groupPrice;
    private String orderId;
    /**
     * Separate from groupDetailStatus below. The bean keeps both as given and derives neither from
     * the other, so callers pick the one that matches the check they need.
     */
    private String groupStatus;
    /**
     * Compare it as text against "0", "1" or "2". No numeric parsing happens here, so a value such
     * as "1 " would not equal "1".
     */
    private String groupDetailStatus;
    private String tradeNo;
    private String createDate;
    /**
     * The name is stored independently of the id, so setting one does not update the other.
     */
    private String tmallShopId;
    private String tmallShopName;

    /**
     * Each entry reuses GroupOnGoodBean, whose price getters parse text into doubles on demand.
     */
    private List<GroupOnGoodBean> itemList;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getGroupDetailStatus() {
        return groupDetailStatus;
    }

    public void setGroupDetailStatus(String groupDetailStatus) {
        this.groupDetailStatus = groupDetailStatus;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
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

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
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

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }
}
