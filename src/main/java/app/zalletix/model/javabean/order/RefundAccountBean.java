/*
 * Holds a refund quote: amounts, the refund method and its tip texts, the points part, the
 * receiving account details and the order items the refund covers. Amounts are stored as text and
 * read back as doubles, and the method and the account type are read back as ints. Tips, points
 * and account details come back as the text they were set with. The item list is stored and
 * returned as the same reference, so changes made through either side appear in the other.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

public class RefundAccountBean implements Serializable, Cloneable {

    private String refundMoney;

    private String refundMethod;
    private String refundMethodTips;

    private String accountType;

    /**
     * The points fields stay text in both directions, unlike the money fields, so callers must
     * parse them if they need numbers.
     */
    private String integralNum;
    private String integralAmount;
    private String integralTips;
    private String returnMoney;
    private String accountAmount;

    private String extraAmount;

    /**
     * Returns the bean's own list, not a copy, so a caller that edits it changes this refund's
     * items.
     */
    public List<OrderGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<OrderGoodsBean> itemList) {
        this.itemList = itemList;
    }

    private List<OrderGoodsBean> itemList;
    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getIntegralTips() {
        return integralTips;
    }

    public void setIntegralTips(String integralTips) {
        this.integralTips = integralTips;
    }

    public double getRefundMoney() {
        return  BaseParser.parseDouble(refundMoney);
    }



    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public double getReturnMoney() {
        return BaseParser.parseDouble(returnMoney);
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    /**
     * Reads the same refundMethod field as getRefundMethod; "2" gives true and "1" gives false.
     */
    public boolean isEnableReturnBack() {
        return BaseParser.parseInt(refundMethod) == 2;  // 返回到账户
    }



    public double getAccountAmount() {
        return BaseParser.parseDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getExtraAmount() {
        return BaseParser.parseDouble(extraAmount);
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    public String getReceiveAccountMoneyTips() {
        return receiveAccountMoneyTips;
    }

    public void setReceiveAccountMoneyTips(String receiveAccountMoneyTips) {
        this.receiveAccountMoneyTips = receiveAccountMoneyTips;
    }

    private String receiveAccountMoneyTips;

    public int getRefundMethod() {
        return  BaseParser.parseInt(refundMethod);
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public String getRefundMethodTips() {
        return refundMethodTips;
    }

    public String getRetundByAccountAmountTips() {
        return retundByAccountAmountTips;
    }

    public void setRefundMethodTips(String refundMethodTips) {
        this.refundMethodTips = refundMethodTips;
    }

    public void setRetundByAccountAmountTips(String retundByAccountAmountTips) {
        this.retundByAccountAmountTips = retundByAccountAmountTips;
    }

    private String retundByAccountAmountTips;

    /**
     * Uses the BaseParser overload that also takes -1, unlike the other numeric getters in this
     * class, which use the one-argument form.
     */
    public int getAccountType() {
        return  BaseParser.parseInt(-1,accountType);
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public void setAlipayRealName(String alipayRealName) {
        this.alipayRealName = alipayRealName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public void setBankRealName(String bankRealName) {
        this.bankRealName = bankRealName;
    }

    /**
     * "accountType": 1,// 帐号类型：1 支付宝，2银行卡
     "alipayAccount": "",// 支付宝账号
     "alipayRealName": "",// 支付宝真实姓名
     "bankName": "",// 银行名称
     "bankCardNo": "",// 银行卡号
     "bankRealName": ""// 银行开户人名字
     */
    private String alipayAccount;
    private String alipayRealName;
    private String bankName;
    private String bankCardNo;
    private String bankRealName;
}
