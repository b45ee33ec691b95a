/*
 * Holds a payment-code response: the code itself, barcode and QR image addresses, and the account
 * balance, all as raw text with plain accessors and no parsing.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

public class PayForCodeBean implements Serializable{

    private String payCode;
    private String barCodeUrl;
    /**
     * The balance is kept as text, not a number, so arithmetic on it needs parsing first.
     */
    private String accountBalance;
    private String qrCodeUrl;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
