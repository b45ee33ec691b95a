/*
 * Holds only the card balance, kept as server text.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * 充值卡信息 / 充值结果
 */
public class RechargeBean implements Serializable {

    private String cardBalance;

    public String getCardBalance() {
        return cardBalance;
    }
}
