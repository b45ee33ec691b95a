/*
 * Read-only serializable entry in the fund history; every field is a string filled by
 * deserialization.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * 资金明细的一条：消费（type 0 为支付订单）或充值
 */
public class CapitalSubsidiaryBean implements Serializable {

    private String title;
    private String tradeNo;
    private String time;
    private String money;
    /**
     * type is compared as text, e.g. "0" for an order payment, and is never parsed to an int here.
     */
    private String type;
    private String orderId;

    public String getTitle() {
        return title;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }
}
