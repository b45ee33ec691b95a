/*
 * Holds the result returned after an online recharge: payment status, balance, amounts recharged
 * and donated, order number, payment type and its tips, time, coupon tips, and two ids. Every
 * field is plain text with a matching getter and setter, and no value is parsed, validated or
 * derived. Status and amounts must therefore be interpreted by the caller.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

public class OnlineRechargeSuccessBean implements Serializable {

    //支付状态
    private String status;
    //账户余额
    private String accountAmount;
    //充值金额
    private String rechargeAmount;
    //赠送金额
    private String donationAmount;
    //充值单号
    private String rechargeOrderNo;
    //支付方式
    private String payType;
    //支付方式tips
    private String payTypeTips;
    //支付时间
    private String payTime;
    //支付优惠券tips
    private String givingCoupleTips;
    //微信支付返回商品订单id
    private String orderId;
    //微信支付返回customerId
    private String customerId;

    public String getGivingCoupleTips() {
        return givingCoupleTips;
    }

    public void setGivingCoupleTips(String givingCoupleTips) {
        this.givingCoupleTips = givingCoupleTips;
    }

    /**
     * Status stays text, and this class gives its values no meaning, so any success test is a
     * string comparison.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    /**
     * Recharge and donation amounts are separate text values. The class neither adds them up nor
     * checks them against accountAmount.
     */
    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public String getRechargeOrderNo() {
        return rechargeOrderNo;
    }

    public void setRechargeOrderNo(String rechargeOrderNo) {
        this.rechargeOrderNo = rechargeOrderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeTips() {
        return payTypeTips;
    }

    public void setPayTypeTips(String payTypeTips) {
        this.payTypeTips = payTypeTips;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    @Override
    public String toString() {
        // Leaves out givingCoupleTips, orderId and customerId, so text built from it will not show
        // them.
        return "OnlineRechargeSuccessBean{" +
                "status='" + status + '\'' +
                ", accountAmount='" + accountAmount + '\'' +
                ", rechargeAmount='" + rechargeAmount + '\'' +
                ", donationAmount='" + donationAmount + '\'' +
                ", rechargeOrderNo='" + rechargeOrderNo + '\'' +
                ", payType='" + payType + '\'' +
                ", payTypeTips='" + payTypeTips + '\'' +
                ", payTime='" + payTime + '\'' +
                '}';
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
