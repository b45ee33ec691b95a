/*
 * Serializable payment parameters for an online recharge order: order identity, price and count,
 * plus gateway account fields. Every field is a string read through a getter.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * 在线充值下单返回的支付参数（加密串由 DESUtils 解出）；show 为 real 时直接支付
 */
public class OnlineRechargeDataBean implements Serializable {

    /**
     * show is the only field with a setter, so it can be changed after the bean is filled, while
     * every other field stays as delivered.
     */
    private String show;
    private String orderId;
    private String orderNo;
    /**
     * The price arrives as formatted text and is passed on as given, not recomputed.
     */
    private String orderPriceStr;
    private String num;
    private String title;
    private String notifyUrl;
    /**
     * Field names keep their spelling, e.g. merchanId and parnter, and deserialization fills a
     * field only when the data key matches it exactly.
     */
    private String appid;
    private String apiKey;
    private String merchanId;
    private String parnter;
    private String privateKey;
    private String publickey;
    private String seller;
    private String currency;
    private String accountType;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPriceStr() {
        return orderPriceStr;
    }

    public String getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getAppid() {
        return appid;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getMerchanId() {
        return merchanId;
    }

    public String getParnter() {
        return parnter;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublickey() {
        return publickey;
    }

    public String getSeller() {
        return seller;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAccountType() {
        return accountType;
    }
}
