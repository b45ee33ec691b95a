/*
 * Carries the result of checking a payment code: its status code and the amount actually paid,
 * both stored and returned as text.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

public class PayForCodeStatusBean implements Serializable {

    //支付码状态 （0失效；1已使用；2消耗佣金成功）
    private String payCodeStatus;
    //支付成功金额
    private String realPayOut;

    /**
     * Returned unparsed, so status checks compare strings.
     */
    public String getPayCodeStatus() {
        return payCodeStatus;
    }

    public void setPayCodeStatus(String payCodeStatus) {
        this.payCodeStatus = payCodeStatus;
    }

    public String getRealPayOut() {
        return realPayOut;
    }

    public void setRealPayOut(String realPayOut) {
        this.realPayOut = realPayOut;
    }
}
