/*
 * Holds one order's data, with almost every value kept as the raw text it was set with, and turns
 * that text into typed answers on demand. Int, long and double getters parse through BaseParser,
 * boolean getters compare a parsed or raw code with a fixed value, and the other getters hand the
 * text back unchanged. Money fields share one pattern: their setters turn empty input into "0.00"
 * and reformat it through the shared df formatter, while their getters fill in "0.00" only when
 * the field was never set. Several status fields start as "-1" and are read with a -1 argument, so
 * an unset bean reports -1 rather than a real code. The bean is Serializable, and readObject
 * rebuilds the transient formatter so those setters keep working after a restore.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Fields and their accessors are interleaved rather than grouped, so a field's declaration can sit
 * far below the methods that use it; setters store the given text as is, except the money setters
 * that normalise amounts to two decimals.
 */
public class OrderBean implements Serializable {
    /**
     * Plain identifiers and labels for the order; each has a getter that returns the text exactly
     * as set, with no parsing or default.
     */
    private String tmallShopId;
    private String tmallShopName;
    private String customerId;
    private String status;
    /**
     * 0全部，1未付款 2未配货，3已配货，4 配货中，5配货完成，6已发货，7 缺货，8未完成，9已完成，
     * 10 正在退款中，11已退款，12退款申请拒绝，13无效订单
     */
    private String orderStatus;
    private String payment;
    private String taobaoTradeId;
    private String tid;
    private String createDate;
    private String logo;
    private String cancleRemark;
    private String commission;// 预计佣金
    private String incomeStatus;
    private String transportAmount;
    private String receiverName;
    private String receiverAddress;
    private String receiverMobile;
    private String totalItemNum;
    private String backReason;
    private String backRemark;
    private String created;

    /**
     * Kept and returned as raw text; unlike payment or commission, no setter here reformats it to
     * two decimals, so "5" stays "5".
     */
    private String extraAmount;
    /*
   * 额外补贴金额提示
   * */
    private String extraAmountTips;
    /*
    * 额外补贴金额说明
    * */
    private String orderExplain;
    /*
    * 收货地址账户余额抵用提示
    * */
    private String accountAmountTips;

    /**
     * Parsed by getAfterSaleOrderType, which sits above its setter; isMultiReturnGoodsOrder relies
     * on code 1 of this value.
     */
    private String afterSaleOrderType;

    /**
     * Returned as raw text by its getter; no method in this class reads it as a flag, unlike
     * isSelfPurchaseOrder which is parsed.
     */
    private String isScanPurchaseOrder;

    public String getIsScanPurchaseOrder() {
        return isScanPurchaseOrder;
    }

    public void setIsScanPurchaseOrder(String isScanPurchaseOrder) {
        this.isScanPurchaseOrder = isScanPurchaseOrder;
    }

    public String getScanPurchaseCode() {
        return scanPurchaseCode;
    }

    public void setScanPurchaseCode(String scanPurchaseCode) {
        this.scanPurchaseCode = scanPurchaseCode;
    }

    /**
     * Compares the raw text with "1" instead of parsing it, so only that exact string gives true;
     * a null field gives false because equals is called on the literal.
     */
    public boolean getGiftOrderCanReturnOrRefund() {
        return "1".equals(giftOrderCanReturnOrRefund);
    }

    public void setGiftOrderCanReturnOrRefund(String giftOrderCanReturnOrRefund) {
        this.giftOrderCanReturnOrRefund = giftOrderCanReturnOrRefund;
    }

    /**
     * Backs getGiftOrderCanReturnOrRefund above; a field may be declared after the methods that
     * use it, so the order has no effect.
     */
    private String giftOrderCanReturnOrRefund;
    /*
    * 银联 微信 支付宝 生成的订单编号
    * */
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * 1：含有售后类型（退货，退款），0：不含有
     */
    public int getAfterSaleOrderType(){
        // isMultiReturnGoodsOrder builds on this value and treats only 1 as an order with return
        // or refund after-sale.
        return BaseParser.parseInt(afterSaleOrderType);
    }

    private String isSelfPurchaseOrder;

    public String getExtraAmount() {
        return extraAmount;
    }

    /**
     * Parses before comparing, so any text BaseParser reads as 1 counts, not only the exact string
     * "1"; isGroupOrder and getGiftOrderCanReturnOrRefund compare text instead.
     */
    public boolean isSelfPurchaseOrder() {
        return BaseParser.parseInt(isSelfPurchaseOrder) == 1;
    }

    public void setIsSelfPurchaseOrder(String isSelfPurchaseOrder) {
        this.isSelfPurchaseOrder = isSelfPurchaseOrder;
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    public String getOrderExplain() {
        return orderExplain;
    }

    public void setOrderExplain(String orderExplain) {
        this.orderExplain = orderExplain;
    }

    public String getExtraAmountTips() {
        return extraAmountTips;
    }

    public void setExtraAmountTips(String extraAmountTips) {
        this.extraAmountTips = extraAmountTips;
    }


    public String getAccountAmountTips() {
        return accountAmountTips;
    }

    public void setAccountAmountTips(String accountAmountTips) {
        this.accountAmountTips = accountAmountTips;
    }


    public void setAfterSaleOrderType(String afterSaleOrderType) {
        this.afterSaleOrderType = afterSaleOrderType;
    }

    /**
     * 是否存在多包裹物流信息  1：存在
     */
    private String isMultiPackage;
    /**
     * 多包裹物流信息
     */
    private List<MultiPackageBean> multiPackageList;
    /*
    * 多包裹物流信息提示
    * */
    private String multiPackageTips;
    /**
     * Setters and getters for the arrays and lists here store and return the same reference, so a
     * caller that changes a returned array or list changes this bean too.
     */
    private String[] multiReturnGoodsList;
    /**
     * Serializing the bean writes this list and multiPackageList as well, so each non-null list
     * and its elements must be Serializable or writing fails.
     */
    private List<MultiPackageBean> returnGoodsPackageList;

    /**
     * 是否是外卖订单 1：外卖
     */
    private String isTakeAwayOrder;
    /*
    * 订单来源平台类型 0：来带一
    * */
    private String orderPlatformType;
    /*
    * 是否可退款 0：可退款 1：不可退款
    * */
    private String isEnableRefund;

    /*
    * 是否可退货 0：可退货 1：不可退货
    * */
    private String isEnableReturnGoods;

    public boolean isMultiPackage() {
        return BaseParser.parseInt(isMultiPackage) == 1;
    }

    public void setIsMultiPackage(String isMultiPackage) {
        this.isMultiPackage = isMultiPackage;
    }

    /**
     * Derived from afterSaleOrderType, not from multiReturnGoodsList: an afterSaleOrderType of "1"
     * gives true even when the list is null or empty.
     */
    public boolean isMultiReturnGoodsOrder() {

        return getAfterSaleOrderType() == 1;
    }

    public String[] getMultiReturnGoodsList() {
        return multiReturnGoodsList;
    }

    public void setMultiReturnGoodsList(String[] multiReturnGoodsList) {
        this.multiReturnGoodsList = multiReturnGoodsList;
    }

    public List<MultiPackageBean> getReturnGoodsPackageList() {
        return returnGoodsPackageList;
    }

    public void setReturnGoodsPackageList(List<MultiPackageBean> returnGoodsPackageList) {
        this.returnGoodsPackageList = returnGoodsPackageList;
    }

    public boolean getIsTakeAwayOrder() {
        return BaseParser.parseInt(isTakeAwayOrder) == 1;
    }

    public void setIsTakeAwayOrder(String isTakeAwayOrder) {
        this.isTakeAwayOrder = isTakeAwayOrder;
    }

    public int getOrderPlatformType() {
        return BaseParser.parseInt(orderPlatformType);
    }

    public void setOrderPlatformType(String orderPlatformType) {
        this.orderPlatformType = orderPlatformType;
    }

    /**
     * The stored code is inverted relative to the method name: per the field, 0 means refundable,
     * so "0" gives true and "1" gives false.
     */
    public boolean getIsEnableRefund() {
        return BaseParser.parseInt(isEnableRefund) == 0;
    }

    public void setIsEnableRefund(String isEnableRefund) {
        this.isEnableRefund = isEnableRefund;
    }

    /**
     * Same inversion as getIsEnableRefund: "0" gives true, meaning returns are allowed, and "1"
     * gives false.
     */
    public boolean getIsEnableReturnGoods() {
        return BaseParser.parseInt(isEnableReturnGoods) == 0;
    }

    public void setIsEnableReturnGoods(String isEnableReturnGoods) {
        this.isEnableReturnGoods = isEnableReturnGoods;
    }

    public List<MultiPackageBean> getMultiPackageList() {
        return multiPackageList;
    }

    public void setMultiPackageList(List<MultiPackageBean> multiPackageList) {
        this.multiPackageList = multiPackageList;
    }

    public String getMultiPackageTips() {
        return multiPackageTips;
    }

    public void setMultiPackageTips(String multiPackageTips) {
        this.multiPackageTips = multiPackageTips;
    }

    /**
     * 是否已发货 1 已发货 0 未发货 -1 自提
     */
    private String isSendGoods;

    /**
     * Only code 1 gives true; both the not-shipped code 0 and the self-pickup code -1 give false,
     * and no getter here exposes the raw code to tell them apart.
     */
    public boolean getIsSendGoods() {
        return BaseParser.parseInt(isSendGoods) == 1;
    }

    public void setIsSendGoods(String isSendGoods) {
        this.isSendGoods = isSendGoods;
    }

    /**
     * 满减 满折金额
     */
    private String fullReduceMoney;

    public String getFullReduceMoney() {
        // Always returns two-decimal text built from the parsed double, e.g. a raw "8" reads as
        // "8.00". It depends on df, which readObject recreates on a deserialized instance.
        return df.format(getFullReduceMoneyInDouble());
    }

    /**
     * The text is kept exactly as setFullReduceMoney stored it; only this parse and
     * getFullReduceMoney read it, and the setter does no normalising of its own.
     */
    public double getFullReduceMoneyInDouble() {
        return BaseParser.parseDouble(fullReduceMoney);
    }

    public void setFullReduceMoney(String fullReduceMoney) {
        this.fullReduceMoney = fullReduceMoney;
    }

    private String expectGift;

    public String getExpectGift() {
        return expectGift;
    }

    public void setExpectGift(String expectGift) {
        this.expectGift = expectGift;
    }

    private String integralReduceAmountTips;
    public String getIntegralReduceAmountTips() {
        return integralReduceAmountTips;
    }

    public void setIntegralReduceAmountTips(String integralReduceAmountTips) {
        this.integralReduceAmountTips = integralReduceAmountTips;
    }

    /**
     * 是否可以确认收货
     * 1:可以确认
     * 0:不能确认
     */
    private String isConfirmGoodsReceipt;
    /*
    *跨境订单提示
    * */
    private String crossBorderTips;
    //客服电话
    private String customerSevicePhone;

    public String getCustomerSevicePhone() {
        return customerSevicePhone;
    }

    public void setCustomerSevicePhone(String customerSevicePhone) {
        this.customerSevicePhone = customerSevicePhone;
    }

    /**
     * Reads isGoodsReceipt, declared much lower beside buyerMessage; it is a separate field from
     * isConfirmGoodsReceipt and has its own setter.
     */
    public boolean isGoodsReceipt() {
        return BaseParser.parseInt(isGoodsReceipt) == 1;
    }

    public void setIsGoodsReceipt(String isGoodsReceipt) {
        this.isGoodsReceipt = isGoodsReceipt;
    }

    private String refundDetailPageType;

    /**
     * 0 退货 1 退款 2 自提 3 换货
     */
    public int getRefundDetailPageType() {
        return BaseParser.parseInt(refundDetailPageType);
    }

    public void setRefundDetailPageType(String refundDetailPageType) {
        this.refundDetailPageType = refundDetailPageType;
    }

    /**
     * 扫码购订单交易类型 0 按订单 1 按商品配送
     */
    private String orderTradeType;

    public int getOrderTradeType() {
        return BaseParser.parseInt(orderTradeType);
    }

    public void setOrderTradeType(String orderTradeType) {
        this.orderTradeType = orderTradeType;
    }

    /**
     * 0：无配送商品 1：配送中 2：已送达
     */
    private String cityDeliveryStatus;

    /**
     * getCityDeliveryStatusTip builds its label from this parsed code.
     */
    public int getCityDeliveryStatus() {
        return BaseParser.parseInt(cityDeliveryStatus);
    }

    public String getCityDeliveryStatusTip() {
        // Parses the status up to twice: "1" yields the in-delivery label, "2" the delivered
        // label, and 0 or any other code an empty string.
        return getCityDeliveryStatus() == 1 ? "配送中" : getCityDeliveryStatus() == 2 ? "已送达" : "";
    }

    public void setCityDeliveryStatus(String cityDeliveryStatus) {
        this.cityDeliveryStatus = cityDeliveryStatus;
    }

    /**
     * 配送方式
     * 0:非同城配送订单
     * 1:同城自提
     * 2:同城送货
     */
    private String deliveryType;
    /**
     * 配送方式tips
     */
    private String deliveryTypeTips;

    /**
     * 支付方式
     * 21  货到付款
     */
    private String payMethod;
    private String payMethodTips;
    private String cashOnDeliveryTips;

    public String getCashOnDeliveryTips() {
        return cashOnDeliveryTips;
    }

    public void setCashOnDeliveryTips(String cashOnDeliveryTips) {
        this.cashOnDeliveryTips = cashOnDeliveryTips;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodTips() {
        return payMethodTips;
    }

    public void setPayMethodTips(String payMethodTips) {
        this.payMethodTips = payMethodTips;
    }

    /**
     * isCityOnDelivery builds on this parsed value and tests only for code 2.
     */
    public int getDeliveryType() {
        return BaseParser.parseInt(deliveryType);
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryTypeTips() {
        return deliveryTypeTips;
    }

    public void setDeliveryTypeTips(String deliveryTypeTips) {
        this.deliveryTypeTips = deliveryTypeTips;
    }

    /**
     * 取消类型，1 为商家取消
     */
    private String cancelType;

    /**
     * Goes through getCancelType, so it follows the same parse; codes other than 1, including an
     * unset field, give false.
     */
    public boolean isSellerCancel() {
        return getCancelType() == 1;
    }

    public int getCancelType() {
        return BaseParser.parseInt(cancelType);
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    private String storeName;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * 拼团订单
     */
    private String isGroupOrder;

    /**
     * Exact text match on "1" rather than a parse, so a null field gives false without touching
     * BaseParser.
     */
    public boolean isGroupOrder() {
        return "1".equals(isGroupOrder);
    }

    public void setIsGroupOrder(String isGroupOrder) {
        this.isGroupOrder = isGroupOrder;
    }

    private String isOrderCancleByPayAccountFailTips;

    public String getIsOrderCancleByPayAccountFailTips() {
        return isOrderCancleByPayAccountFailTips;
    }

    public void setIsOrderCancleByPayAccountFailTips(String isOrderCancleByPayAccountFailTips) {
        this.isOrderCancleByPayAccountFailTips = isOrderCancleByPayAccountFailTips;
    }

    private String isPreSaleOrder;
    private String expectDeliverGoodsTime;
    private String surplusNum;

    /**
     * isPreSaleOrder further down wraps this and tests for 1.
     */
    public int getIsPreSaleOrder() {
        return BaseParser.parseInt(isPreSaleOrder);
    }

    public void setIsPreSaleOrder(String isPreSaleOrder) {
        this.isPreSaleOrder = isPreSaleOrder;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public void setExpectDeliverGoodsTime(String expectDeliverGoodsTime) {
        this.expectDeliverGoodsTime = expectDeliverGoodsTime;
    }

    public int getSurplusNum() {
        return BaseParser.parseInt(surplusNum);
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    private String cardPositivePic;

    private String cardNativePic;

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getCrossBorderTips() {
        return crossBorderTips;
    }

    public void setCrossBorderTips(String crossBorderTips) {
        this.crossBorderTips = crossBorderTips;
    }

    /**
     * Uses the one-argument parseLong, while getGroupDetailId passes -1 as well; both fields are
     * declared just below these setters.
     */
    public long getGroupActivityId() {
        return BaseParser.parseLong(groupActivityId);
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    /**
     * Passes -1 as the first argument, unlike getGroupActivityId right above.
     */
    public long getGroupDetailId() {
        return BaseParser.parseLong(-1, groupDetailId);
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    private String groupActivityId;
    private String groupDetailId;
    /**
     * 拼团状态
     * 6：拼团成功待配货（团长的支付状态成功拼团状态还是团长 包括参团中的团长也是6（拼团状态为团长））
     * 7：拼团成功待配货（团员的支付状态成功拼团状态不是团长  包括参团成功的用户也是7（拼团状态不是团长））
     * 8：拼团中待付款
     * 9：已失败待退款
     */
    private String groupStatus;
    private String groupStautsLabel;
    private String groupEndTime;

    /**
     * Codes 6 to 9 are listed on the field below; the text is parsed on every call.
     */
    public int getGroupStatus() {
        return BaseParser.parseInt(groupStatus);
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

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    private String realName;
    /**
     * 成交金额
     */
    private String productAmount;
    //0:不存在   1：存在
    private String isExcessPayment;
    /**
     * 业务类型
     * 0: 代操作订单 1：员工分享导购单 添加导购返回ｉｄ
     */
    private String businessType;
    /**
     * 0非原返 1原返 2原退
     **/
    private String refundMethod;
    /**
     * 是否到店自提
     * 1:是
     * 0:否
     */
    private String isStorePicked;
    //物流详情
    private String expressName;
    private String expressNo;
    //门店信息
    private String storeId;
    //门店地址 选填
    private String storeAddress;
    //门店纬度 选填
    private String latitude;
    //门店经度 选填
    private String longitude;
    //门店电话
    private String storeTelephone;
    /**
     * 自提时间
     */
    private String pickedUpTime;
    //自提码
    private String storePickedUpCode;
    //自提码条形码
    private String storePickedUpCodeBarCodeUrl;
    //自提码二维码
    private String storePickedUpCodeQrCodeUrl;
    /**
     * 服务器时间
     */
    private String serverTime;
    /**
     * 跨境关税总计
     */
    private String totalTariffAmount;
    /**
     * 免税额
     * 如果totalTariffAmount为非0值，则必须有此字段
     */
    private String exemptionAmount;

    private String endPayTime;
    private String sendTime;

    public String getEndPayTime() {
        return endPayTime;
    }

    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Returns a parsed double, not the two-decimal text that payment and the other money getters
     * return, so any display formatting is left to the caller.
     */
    public double getTotalTariffAmount() {
        return BaseParser.parseDouble(totalTariffAmount);
    }

    public void setTotalTariffAmount(String totalTariffAmount) {
        this.totalTariffAmount = totalTariffAmount;
    }

    public double getExemptionAmount() {
        return BaseParser.parseDouble(exemptionAmount);
    }

    public void setExemptionAmount(String exemptionAmount) {
        this.exemptionAmount = exemptionAmount;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public void setStorePickedUpCode(String storePickedUpCode) {
        this.storePickedUpCode = storePickedUpCode;
    }

    public String getStorePickedUpCodeBarCodeUrl() {
        return storePickedUpCodeBarCodeUrl;
    }

    public void setStorePickedUpCodeBarCodeUrl(String storePickedUpCodeBarCodeUrl) {
        this.storePickedUpCodeBarCodeUrl = storePickedUpCodeBarCodeUrl;
    }

    public String getStorePickedUpCodeQrCodeUrl() {
        return storePickedUpCodeQrCodeUrl;
    }

    public void setStorePickedUpCodeQrCodeUrl(String storePickedUpCodeQrCodeUrl) {
        this.storePickedUpCodeQrCodeUrl = storePickedUpCodeQrCodeUrl;
    }

    public String getPickedUpTime() {
        return pickedUpTime;
    }

    public void setPickedUpTime(String pickedUpTime) {
        this.pickedUpTime = pickedUpTime;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    /**
     * Latitude and longitude are parsed to double on each call; the stored text is never changed
     * by these getters.
     */
    public double getLatitude() {
        return BaseParser.parseDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return BaseParser.parseDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Two views of one code: this boolean tests for 1, while getIsConfirmGoodsReceipt below
     * returns the parsed int.
     */
    public boolean isConfirmGoodsReceipt() {
        return BaseParser.parseInt(isConfirmGoodsReceipt) == 1;
    }

    public int getIsConfirmGoodsReceipt() {
        return BaseParser.parseInt(isConfirmGoodsReceipt);
    }

    public void setIsConfirmGoodsReceipt(String isConfirmGoodsReceipt) {
        this.isConfirmGoodsReceipt = isConfirmGoodsReceipt;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Int view of isStorePicked; isStorePicked() further down gives the boolean for code 1.
     */
    public int getIsStorePicked() {
        return BaseParser.parseInt(isStorePicked);
    }

    /**
     * Boolean view of isExcessPayment, true only for code 1; getIsExcessPayment returns the parsed
     * int.
     */
    public boolean isExcessPayment() {
        return BaseParser.parseInt(isExcessPayment) == 1;
    }

    /**
     * Passes -1 as the first argument, the pattern used for the fields initialised to "-1",
     * although businessType itself starts null.
     */
    public int getBusinessType() {
        return BaseParser.parseInt(-1, businessType);
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Reads refundMethod rather than any return-goods field: true only for refundMethod code 2
     * from the field's table.
     */
    public boolean isEnabledReturnBack() {
        return BaseParser.parseInt(refundMethod) == 2;
    }

    public int getRefundMethod() {
        return BaseParser.parseInt(refundMethod);
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public int getIsExcessPayment() {
        return BaseParser.parseInt(isExcessPayment);
    }

    public void setIsExcessPayment(String isExcessPayment) {
        this.isExcessPayment = isExcessPayment;
    }

    public boolean isStorePicked() {
        return BaseParser.parseInt(isStorePicked) == 1;
    }

    public void setIsStorePicked(String isStorePicked) {
        this.isStorePicked = isStorePicked;
    }

    /**
     * Backs isGoodsReceipt and setIsGoodsReceipt far above.
     */
    private String isGoodsReceipt;
    private String buyerMessage;

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    /**
     * 支付类型 0 无用 积分支付 1-3微信支付
     */
    private String moneyId;
    private String refundReason;
    private String refundTime;
    private String refundMoney;
    private String applyTime;
    /**
     * 0:无效 1:申请中 2：已同意 3：拒绝 4：手动关闭 5：已经成功
     */
    private String refundStatus = "-1";

    /**
     * refundStatus, couponType and reasonId start as "-1", so until a setter runs their int
     * getters parse "-1" and report -1 instead of 0.
     */
    private String couponType = "-1";
    private String couponValue;
    private String reasonId = "-1";
    private String accountAmount;

    public int getReasonId() {
        return BaseParser.parseInt(-1, reasonId);
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    /**
     * Fills in "0.00" only when couponValue is still null or empty, which happens when
     * setCouponValue was never called; the default is written back, so toString shows it
     * afterwards.
     */
    public String getCouponValue() {
        if (StringUtils.isEmpty(couponValue)) {
            couponValue = "0.00";
        }
        return couponValue;
    }

    /**
     * Normalises every input to two decimals: null or empty becomes "0.00", "5" becomes "5.00" and
     * "2.5" becomes "2.50". Reassigning the parameter changes only the local copy; the field is
     * set once, at the end.
     */
    public void setCouponValue(String couponValue) {
        if (StringUtils.isEmpty(couponValue)) {
            couponValue = "0.00";
        }
        this.couponValue = df.format(BaseParser.parseDouble(couponValue));
    }

    public int getCouponType() {
        return BaseParser.parseInt(-1, couponType);
    }

    /**
     * True for every code except 0, including the initial -1, so a bean whose couponType was never
     * set also returns true.
     */
    public boolean hasUseCoupon() {
        return BaseParser.parseInt(-1, couponType) != 0;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Starts as "-1" like the other status fields; isIntegralOrder tests getIsIntegralOrder for 1.
     */
    private String isIntegralOrder = "-1";
    private String noRefundAccountAmount;
    private String refundAccountAmount;

    /**
     * These account amounts are parsed to double on each call and have no "0.00" default or
     * formatting of their own.
     */
    public double getNoRefundAccountAmount() {
        return BaseParser.parseDouble(noRefundAccountAmount);
    }

    public void setNoRefundAccountAmount(String noRefundAccountAmount) {
        this.noRefundAccountAmount = noRefundAccountAmount;
    }

    public double getRefundAccountAmount() {
        return BaseParser.parseDouble(refundAccountAmount);
    }

    public void setRefundAccountAmount(String refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    public double getAccountAmount() {
        return BaseParser.parseDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public int getIsIntegralOrder() {
        return BaseParser.parseInt(-1, isIntegralOrder);
    }

    public void setIsIntegralOrder(String isIntegralOrder) {
        this.isIntegralOrder = isIntegralOrder;
    }

    /**
     * 0:正常    1:取消订单并退款成功   status=9
     */
    private String isOrderCancleByPayAccountFail = "-1";

    /**
     * The int getter passes -1 as the first argument while the boolean check below uses the
     * one-argument form; both read the same field.
     */
    public int getIsOrderCancleByPayAccountFail() {
        return BaseParser.parseInt(-1, isOrderCancleByPayAccountFail);
    }

    public void setIsOrderCancleByPayAccountFail(String isOrderCancleByPayAccountFail) {
        this.isOrderCancleByPayAccountFail = isOrderCancleByPayAccountFail;
    }

    /**
     * True only for code 1, the cancelled-and-refunded case on the field; the initial "-1" and
     * code 0 give false.
     */
    public boolean isOrderCancleByPayAccountFail() {
        return BaseParser.parseInt(isOrderCancleByPayAccountFail) == 1;
    }

    /**
     * Transient, so Java serialization neither writes nor restores it, and field initialisers do
     * not run when an instance is deserialized. readObject recreates it, so every setter that
     * formats an amount (setPayment, setCouponValue, setReduceMoney, setRefundMoney,
     * setCommission, setTransportAmount, setBackMoney) and getFullReduceMoney also work on a
     * restored bean.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Serialization calls this private method by its exact signature, so renaming it or changing
     * its parameters would leave df null on a restored bean and break the formatting setters.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    /**
     * Parses integralOrderNum, which is declared a little further down.
     */
    public int getIntegralOrderNum() {
        return BaseParser.parseInt(integralOrderNum);
    }

    public boolean isIntegralOrder() {
        return getIsIntegralOrder() == 1;
    }

    public boolean isPreSaleOrder() {
        return getIsPreSaleOrder() == 1;
    }


    /**
     * Compares the raw payMethod text with "21", the cash-on-delivery code on the field, so
     * differently written numbers do not match; a null payMethod gives false.
     */
    public boolean isCashOnDelivery() {
        return "21".equals(getPayMethod());
    }

    /**
     * True only for deliveryType 2, local delivery; local pickup (1) and non-local orders (0) give
     * false.
     */
    public boolean isCityOnDelivery() {
        return 2 == getDeliveryType();
    }

    public void setIntegralOrderNum(String integralOrderNum) {
        this.integralOrderNum = integralOrderNum;
    }

    private String integralOrderNum;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    private String cardNo;

    /**
     * Same lazy default as getCouponValue: an unset field becomes "0.00" and stays that way.
     */
    public String getReduceMoney() {
        if (StringUtils.isEmpty(reduceMoney)) {
            reduceMoney = "0.00";
        }
        return reduceMoney;
    }

    /**
     * Same normalisation as setCouponValue, for example "10" is stored as "10.00"; it calls df, so
     * it depends on readObject after a restore.
     */
    public void setReduceMoney(String reduceMoney) {
        if (StringUtils.isEmpty(reduceMoney)) {
            reduceMoney = "0.00";
        }
        this.reduceMoney = df.format(BaseParser.parseDouble(reduceMoney));
    }

    private String reduceMoney;

    public String getBackReasonId() {
        return backReasonId;
    }

    public void setBackReasonId(String backReasonId) {
        this.backReasonId = backReasonId;
    }

    private String backReasonId;

    public String getExpressName() {
        return expressName;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    private String refundRemark;
    private String scanPurchaseCode;

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    /**
     * An unset refundMoney is filled with "0.00" and written back; a set value is already
     * two-decimal text from the setter.
     */
    public String getRefundMoney() {
        if (StringUtils.isEmpty(refundMoney)) {
            refundMoney = "0.00";
        }
        return refundMoney;

    }

    /**
     * Turns null or empty into "0.00", then parses and reformats, so "30" is stored as "30.00".
     */
    public void setRefundMoney(String refundMoney) {
        if (StringUtils.isEmpty(refundMoney)) {
            refundMoney = "0.00";
        }
        this.refundMoney = df.format(BaseParser.parseDouble(refundMoney));
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    //申请不通过理由
    private String refundRejectReason;

    public String[] getPicInfoList() {
        return picInfoList;
    }

    public void setPicInfoList(String[] picInfoList) {
        this.picInfoList = picInfoList;
    }

    private String[] picInfoList;

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    private String orderFrom;
    /**
     * Serialized with the bean, so the array and any non-null OrderGoodsBean element must be
     * Serializable; toString prints it through Arrays.toString.
     */
    private OrderGoodsBean[] itemList;
    private String backMoney;

    private String customerName;
    /**
     * 0:未申请   1:商家可选售后方式   2:申请中，判断等待开发者   3:已同意   4:退货拒绝  5:退货成功 6:待退货 7：退货失败
     */
    private String returnGoodsStatus = "-1";


    private String goodsNo;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Passes -1 with a field that starts as "-1", so before setReturnGoodsStatus runs this returns
     * -1, outside the 0 to 7 codes listed on the field.
     */
    public int getReturnGoodsStatus() {
        return BaseParser.parseInt(-1, returnGoodsStatus);
    }

    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    /**
     * Until setRefundStatus runs, the "-1" initial value gives -1, outside the 0 to 5 codes on the
     * field.
     */
    public int getRefundStatus() {
        return BaseParser.parseInt(-1, refundStatus);
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getCancleRemark() {
        return cancleRemark;
    }

    public void setCancleRemark(String cancleRemark) {
        this.cancleRemark = cancleRemark;
    }

    public int getIntegralDay() {
        return BaseParser.parseInt(integralDay);
    }

    public void setIntegralDay(String integralDay) {
        this.integralDay = integralDay;
    }

    /**
     * Returns the stored array itself; serializing the bean writes it too, so non-null
     * OrderCouponBean elements must be Serializable.
     */
    public OrderCouponBean[] getCouponList() {

        return couponList;
    }

    public void setCouponList(OrderCouponBean[] couponList) {
        this.couponList = couponList;
    }

    /**
     * 优惠信息
     */
    private OrderCouponBean[] couponList;

    private String integralDay;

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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Returns status as raw text; the numeric order-state code is kept separately in orderStatus
     * and parsed by getOrderStatus.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Uses the one-argument parseInt, unlike the status getters that pass -1; the code table is on
     * the orderStatus field.
     */
    public int getOrderStatus() {
        return BaseParser.parseInt(orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Fills an unset payment with "0.00" and keeps it, so later reads and toString see "0.00"
     * instead of null.
     */
    public String getPayment() {
        if (StringUtils.isEmpty(payment)) {
            payment = "0.00";

        }
        return payment;
    }

    /**
     * Empty input becomes "0.00"; anything else is parsed and reformatted, so "99.9" is stored as
     * "99.90".
     */
    public void setPayment(String payment) {
        if (StringUtils.isEmpty(payment)) {
            payment = "0.00";
        }
        this.payment = df.format(BaseParser.parseDouble(payment));
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Lazy "0.00" default for an unset commission, written back into the field.
     */
    public String getCommission() {
        if (StringUtils.isEmpty(commission)) {
            commission = "0.00";
        }
        return commission;
    }

    /**
     * Normalises the estimated commission to two decimals, for example "3" becomes "3.00".
     */
    public void setCommission(String commission) {
        if (StringUtils.isEmpty(commission)) {
            commission = "0.00";
        }
        this.commission = df.format(BaseParser.parseDouble(commission));
    }

    public String getIncomeStatus() {
        return incomeStatus;
    }

    public void setIncomeStatus(String incomeStatus) {
        this.incomeStatus = incomeStatus;
    }

    /**
     * Lazy "0.00" default for an unset transport amount.
     */
    public String getTransportAmount() {
        if (StringUtils.isEmpty(transportAmount)) {
            transportAmount = "0.00";
        }
        return transportAmount;
    }

    /**
     * Normalises the transport amount the same way, for example "6.5" is stored as "6.50".
     */
    public void setTransportAmount(String transportAmount) {
        if (StringUtils.isEmpty(transportAmount)) {
            transportAmount = "0.00";
        }
        this.transportAmount = df.format(BaseParser.parseDouble(transportAmount));
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    /**
     * Parses the item count on each call; the stored text is not changed.
     */
    public int getTotalItemNum() {
        return BaseParser.parseInt(totalItemNum);
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    /**
     * Lazy "0.00" default for an unset backMoney, written back into the field.
     */
    public String getBackMoney() {
        if (StringUtils.isEmpty(backMoney)) {
            backMoney = "0.00";
        }
        return backMoney;
    }

    /**
     * Empty input becomes "0.00"; otherwise the text is parsed and reformatted, so "12" is stored
     * as "12.00".
     */
    public void setBackMoney(String backMoney) {
        if (StringUtils.isEmpty(backMoney)) {
            backMoney = "0.00";
        }
        this.backMoney = df.format(BaseParser.parseDouble(backMoney));
    }

    public OrderGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public int getIntegralNum() {
        return BaseParser.parseInt(integralNum);
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    /**
     * 积分抵扣的金额
     */
    private String integralNum;

    /**
     * 门店id
     */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderMobile() {
        return guiderMobile;
    }

    public void setGuiderMobile(String guiderMobile) {
        this.guiderMobile = guiderMobile;
    }

    /**
     * 导购名字
     */
    private String guiderName;
    private String guiderId;
    private String guiderMobile;

    private String isGift;

    /**
     * The emptiness check keeps equals from being called on a null field; the result matches an
     * exact comparison with "1", so "0" or any other text gives false.
     */
    public boolean getIsGift() {
        return StringUtils.isEmpty(isGift) ? false : isGift.equals("1");
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    /**
     * Lists only part of the fields and reads them directly rather than through getters, so money
     * fields print as stored, null if never set, and nothing is parsed; Arrays.toString prints
     * "null" for a null array.
     */
    @Override
    public String toString() {
        return "OrderBean [tmallShopId=" + tmallShopId + ", tmallShopName="
                + tmallShopName + ", customerId=" + customerId + ", status="
                + status + ", orderStatus=" + orderStatus + ", payment="
                + payment + ", taobaoTradeId=" + taobaoTradeId + ", tid=" + tid
                + ", createDate=" + createDate + ", logo=" + logo
                + ", cancleRemark=" + cancleRemark + ", commission="
                + commission + ", incomeStatus=" + incomeStatus
                + ", transportAmount=" + transportAmount + ", receiverName="
                + receiverName + ", receiverAddress=" + receiverAddress
                + ", receiverMobile=" + receiverMobile + ", totalItemNum="
                + totalItemNum + ", backReason=" + backReason
                + ", backRemark=" + backRemark + ", created=" + created
                + ", goodsNo=" + goodsNo + ", goodsId=" + goodsId
                + ", backMoney=" + backMoney + ", picInfoList="
                + Arrays.toString(picInfoList) + ", returnGoodsStatus="
                + returnGoodsStatus + ", moneyId=" + moneyId + ", refundMoney="
                + refundMoney + ", refundTime=" + refundTime
                + ", refundReason=" + refundReason + ", refundRejectReason="
                + refundRejectReason + ", applyTime=" + applyTime
                + ", refundStatus=" + refundStatus + ", integralNum="
                + integralNum + ", itemList=" + Arrays.toString(itemList)
                + ", orderFrom=" + orderFrom + ", customerName=" + customerName
                + ", integralDay=" + integralDay + ", couponType=" + couponType
                + ", couponValue=" + couponValue + ", accountAmount="
                + accountAmount + ", couponList="
                + Arrays.toString(couponList) + "]";
    }

}
