/*
 * Serializable page of account history: a total, plus a consumption list or a recharge list, and
 * each item is a nested read-only bean filled by deserialization. Either list can be null when its
 * key is missing, so check before iterating.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * 账户明细一页：消费记录（acountConsumptionList）或充值记录（rechargeAccountList），total 为总条数
 */
public class AccountDetailBean implements Serializable {

    /**
     * total is text that counts all records, not just those on this page, so it can be larger than
     * either list's size.
     */
    private String total;
    private List<AcountConsumptionBean> acountConsumptionList;
    private List<RechargeAccountBean> rechargeAccountList;

    public String getTotal() {
        return total;
    }

    public List<AcountConsumptionBean> getAcountConsumptionList() {
        return acountConsumptionList;
    }

    public List<RechargeAccountBean> getRechargeAccountList() {
        return rechargeAccountList;
    }

    /** 消费记录；有 orderId 时可查看支付订单 */
    public static class AcountConsumptionBean implements Serializable {
        private String title;
        private String tradeNo;
        private String time;
        /**
         * Amounts and times are kept as server text, so money is shown as given rather than
         * recomputed.
         */
        private String money;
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

        public String getOrderId() {
            return orderId;
        }
    }

    /** 充值记录；充值卡充值时带卡号 */
    public static class RechargeAccountBean implements Serializable {
        private String title;
        private String tradeNo;
        private String rechargeableCardNo;
        private String time;
        private String money;
        /**
         * Kept as a separate string from money, so any bonus is not folded into the recharge
         * amount.
         */
        private String donateAmountTips;

        public String getTitle() {
            return title;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getRechargeableCardNo() {
            return rechargeableCardNo;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }

        public String getDonateAmountTips() {
            return donateAmountTips;
        }
    }
}
