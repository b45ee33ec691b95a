/*
 * Holds the data shown after a successful payment: order identity and amount, group-buy status and
 * participants, delivery or pickup details, gift and share fields, and live-stream fields. Most
 * numeric and flag values are stored as raw strings and converted only when read, so setters take
 * strings while getters such as getPayMethod, getDeliveryType, getGroupStatus and getPayment
 * return int or double through BaseParser. The helpers isCashOnDelivery and isCityDelivery build
 * on those parsing getters, so they see whatever value was last set as a string. GroupCustomerList
 * is a nested Serializable type for one group-buy participant.
 */
package app.zalletix.model.javabean.pay;

import app.zalletix.model.javabean.GoodsBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.io.Serializable;
import java.util.List;

public class PaySuccessBean implements Serializable {

	private String customerRoleTypeLabel;
	private String customerRoleType;
	private String surplusHour;
	private String groupActivityId;
	private String groupDetailId;
	private String surplusNum;
	private String groupStatus;
	private String groupStatusLabel;
	private String groupStatusId;
	private String groupStatusTips;
	/**
	 * Each entry is an instance of the inner GroupCustomerList, so each one is tied to an
	 * enclosing PaySuccessBean.
	 */
	private List<GroupCustomerList> groupCustomerList;
	private List<GoodsBean> groupItemList;
	private String isExcessPayment; // 是否超出

	private String payMethod;
	private String moneyId;
	private String refundMethod;

	private List<GoodsBean> favorItemList;
	private String itemNum;
	private String recieverMobile;
	private String storePickedUpCode;// 提货码

	private String deliveryType;

	private String shareTitle;
	private String shareGiftImgUrl;
	private String orderId;
	private String orderNo;
	/**
	 * Starts as "0.00" rather than null, so getPayment parses this text whenever no setter call
	 * has replaced it.
	 */
	private String payment = "0.00";
	private String pointNum;

    private String isGift; //是否是赠送礼物
    private String giftOrderType;//赠送礼物订单类型
	private String storeId;

	private String scanPurchaseCode;

	public String getIsScanPurchaseOrder() {
		return isScanPurchaseOrder;
	}

	public void setIsScanPurchaseOrder(String isScanPurchaseOrder) {
		this.isScanPurchaseOrder = isScanPurchaseOrder;
	}

	/**
	 * Declared after its accessors; Java field order has no effect on them.
	 */
	private String isScanPurchaseOrder;
	
	private String liveId;
	/**
	 * Defaults to "1", and getLiveType returns the string unchanged, with no parsing.
	 */
	private String liveType = "1";// 直播类型

	public String getScanPurchaseCode() {
		return scanPurchaseCode;
	}

	public void setScanPurchaseCode(String scanPurchaseCode) {
		this.scanPurchaseCode = scanPurchaseCode;
	}

	public String getShareGiftImgUrl() {
		return shareGiftImgUrl;
	}
	

	public void setShareGiftImgUrl(String shareGiftImgUrl) {
		this.shareGiftImgUrl = shareGiftImgUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public boolean getIsGift() {
		// Only the exact string "1" yields true. A null or empty value is caught by
		// StringUtils.isEmpty before equals is called, and any other text such as "0" or "true"
		// yields false.
		return StringUtils.isEmpty(isGift) ? false : isGift.equals("1");
	}

	public void setIsGift( String isGift ) {
		this.isGift = isGift;
	}

    public String getGiftOrderType() {
        return giftOrderType;
    }

    public void setGiftOrderType( String giftOrderType ) {
        this.giftOrderType = giftOrderType;
    }

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public int getPayMethod () {
		// The stored text is parsed on every call and never cached, so a later setPayMethod
		// changes the result of isCashOnDelivery at once.
		return BaseParser.parseInt(payMethod);
	}

	// 支付方式 21 为货到付款
	public boolean isCashOnDelivery () {
		// Goes through getPayMethod, so the stored string "21" parses to 21 and returns true,
		// while "20" or unparsable text returns false.
		return 21 == getPayMethod();
	}

	// 配送方式 3 为同城配送
	public boolean isCityDelivery () {
		// Goes through getDeliveryType, so the stored string "3" parses to 3 and returns true.
		return 3 == getDeliveryType();
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public int getDeliveryType() {
		return BaseParser.parseInt(deliveryType);
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public List<GoodsBean> getGroupItemList() {
		return groupItemList;
	}

	public void setGroupItemList(List<GoodsBean> groupItemList) {
		this.groupItemList = groupItemList;
	}


	public String getCustomerRoleTypeLabel() {
		return customerRoleTypeLabel;
	}

	public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
		this.customerRoleTypeLabel = customerRoleTypeLabel;
	}

	public int getCustomerRoleType() {
		return BaseParser.parseInt(customerRoleType);
	}

	public void setCustomerRoleType(String customerRoleType) {
		this.customerRoleType = customerRoleType;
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

	public String getSurplusNum() {
		return surplusNum;
	}

	public void setSurplusNum(String surplusNum) {
		this.surplusNum = surplusNum;
	}

	public String getGroupStatusId() {
		return groupStatusId;
	}

	public void setGroupStatusId(String groupStatusId) {
		this.groupStatusId = groupStatusId;
	}

	public int getGroupStatus() {
		return BaseParser.parseInt(groupStatus);
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getGroupStatusLabel() {
		return groupStatusLabel;
	}

	public void setGroupStatusLabel(String groupStatusLabel) {
		this.groupStatusLabel = groupStatusLabel;
	}

	public String getSurplusHour() {
		return surplusHour;
	}

	public void setSurplusHour(String surplusHour) {
		this.surplusHour = surplusHour;
	}

	public String getGroupStatusTips() {
		return groupStatusTips;
	}

	public void setGroupStatusTips(String groupStatusTips) {
		this.groupStatusTips = groupStatusTips;
	}

	public List<GroupCustomerList> getGroupCustomerList() {
		return groupCustomerList;
	}

	public void setGroupCustomerList(List<GroupCustomerList> groupCustomerList) {
		this.groupCustomerList = groupCustomerList;
	}

	/**
	 * 获取是否超出
	 * @return 1是超出 0是没有超出
	 */
	public int getIsExcessPayment() {
		return BaseParser.parseInt(isExcessPayment);
	}

	public void setIsExcessPayment(String isExcessPayment) {
		this.isExcessPayment = isExcessPayment;
	}

	public int getMoneyId() {
		return BaseParser.parseInt(moneyId);
	}

	public void setMoneyId(String moneyId) {
		this.moneyId = moneyId;
	}

	public int getRefundMethod() {
		return BaseParser.parseInt(refundMethod);
	}

	public void setRefundMethod(String refundMethod) {
		this.refundMethod = refundMethod;
	}

	public List<GoodsBean> getFavorItemList() {
		return favorItemList;
	}

	public void setFavorItemList(List<GoodsBean> favorItemList) {
		this.favorItemList = favorItemList;
	}

	public int getItemNum() {
		return BaseParser.parseInt(itemNum);
	}

	public String getRecieverMobile() {
		return recieverMobile;
	}

	public void setRecieverMobile(String recieverMobile) {
		this.recieverMobile = recieverMobile;
	}

	public String getStorePickedUpCode() {
		return storePickedUpCode;
	}

	public void setStorePickedUpCode(String storePickedUpCode) {
		this.storePickedUpCode = storePickedUpCode;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public double getPayment() {
		// With the default field value, this parses "0.00". After setPayment("12.50") it parses
		// that string instead.
		return BaseParser.parseDouble(payment);
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public int getPointNum() {
		return BaseParser.parseInt(pointNum);
	}

	public void setPointNum(String pointNum) {
		this.pointNum = pointNum;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getLiveType() {
		return liveType;
	}

	public void setLiveType(String liveType) {
		this.liveType = liveType;
	}

	/**
	 * A non-static inner class, so each instance holds an implicit reference to its enclosing
	 * PaySuccessBean. Serializing a participant also serializes that outer bean, which works
	 * because the outer class is Serializable too.
	 */
	public class GroupCustomerList implements Serializable {
		private String customerName;
		private String payTime;
		private String customerRoleType;
		private String customerRoleTypeLabel;

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public String getPayTime() {
			return payTime;
		}

		public void setPayTime(String payTime) {
			this.payTime = payTime;
		}

		public String getCustomerRoleType() {
			// Unlike the outer class's getCustomerRoleType, this returns the raw string without
			// parsing.
			return customerRoleType;
		}

		public void setCustomerRoleType(String customerRoleType) {
			this.customerRoleType = customerRoleType;
		}

		public String getCustomerRoleTypeLabel() {
			return customerRoleTypeLabel;
		}

		public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
			this.customerRoleTypeLabel = customerRoleTypeLabel;
		}
	}
}
