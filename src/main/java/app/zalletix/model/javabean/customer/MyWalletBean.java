/*
 * Holds wallet data for one account: the balance, store and business names, and several switches
 * for balance-password payment, electronic cards, online recharge, scan-code payment and whether a
 * balance password has been set. Every field is a string and every getter returns it unchanged,
 * with no parsing or defaults, so callers decide how to read each flag and amount. toString prints
 * all eight fields for logging.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * 类功能描述：　我的钱包
 */
public class MyWalletBean implements Serializable {

    /**
     * 钱包余额
     */
    private String accountAmount;

    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 公司名称
     */
    private String businessName;

    /**
     * 是否开启余额密码支付
     */
    private String isOpenAccountBalancePwdPay;

    /**
     * 是否开启电子卡
     */
    private String isOpenRechargeableCard;

    /**
     * 是否开启在线充值
     */
    private String isOpenOnlineRecharge;

    /**
     * 是否扫码支付
     */
    private String isOpenScanCodePay;

    /**
     * 是否设置了余额支付密码
     */
    private String isHasSetAccountBalancePwdPay;



    /**
     * Flag returned as the raw string; unlike the privilege beans, nothing here turns it into an
     * int.
     */
    public String getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public void setIsOpenScanCodePay(String isOpenScanCodePay) {
        this.isOpenScanCodePay = isOpenScanCodePay;
    }

    public String getIsOpenOnlineRecharge() {
        return isOpenOnlineRecharge;
    }

    public void setIsOpenOnlineRecharge(String isOpenOnlineRecharge) {
        this.isOpenOnlineRecharge = isOpenOnlineRecharge;
    }

    /**
     * The balance stays a string, so its original formatting is kept and any arithmetic needs an
     * explicit parse by the caller.
     */
    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Whether password payment is switched on; a separate field, isHasSetAccountBalancePwdPay,
     * records whether a password exists, and the two are not tied together in this class.
     */
    public String getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public void setIsOpenAccountBalancePwdPay(String isOpenAccountBalancePwdPay) {
        this.isOpenAccountBalancePwdPay = isOpenAccountBalancePwdPay;
    }

    public String getIsOpenRechargeableCard() {
        return isOpenRechargeableCard;
    }

    public void setIsOpenRechargeableCard(String isOpenRechargeableCard) {
        this.isOpenRechargeableCard = isOpenRechargeableCard;
    }

    /**
     * Read together with isOpenAccountBalancePwdPay when deciding password flows, since either
     * flag can be set without the other.
     */
    public String getIsHasSetAccountBalancePwdPay() {
        return isHasSetAccountBalancePwdPay;
    }

    public void setIsHasSetAccountBalancePwdPay(String isHasSetAccountBalancePwdPay) {
        this.isHasSetAccountBalancePwdPay = isHasSetAccountBalancePwdPay;
    }

    @Override
    public String toString() {
        // Wraps every field in single quotes, so a null value appears as 'null'.
        return "MyWalletBean{" +
                "accountAmount='" + accountAmount + '\'' +
                ", storeName='" + storeName + '\'' +
                ", businessName='" + businessName + '\'' +
                ", isOpenAccountBalancePwdPay='" + isOpenAccountBalancePwdPay + '\'' +
                ", isOpenRechargeableCard='" + isOpenRechargeableCard + '\'' +
                ", isOpenOnlineRecharge='" + isOpenOnlineRecharge + '\'' +
                ", isOpenScanCodePay='" + isOpenScanCodePay + '\'' +
                ", isHasSetAccountBalancePwdPay='" + isHasSetAccountBalancePwdPay + '\'' +
                '}';
    }
}
