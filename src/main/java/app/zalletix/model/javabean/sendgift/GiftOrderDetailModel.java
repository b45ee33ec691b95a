/*
 * Serializable, read-only detail of one gift order. It holds the order ids, the product's title,
 * picture, price and points, the counts and amounts, a preformatted time string for each stage,
 * recipient and sender details, the support contact, and the list of people who have claimed the
 * gift. Every value, numbers included, is held as a string and returned unchanged. The nested
 * ReceiverModel gives each claimant's name and avatar and the product they received.
 */
package app.zalletix.model.javabean.sendgift;

import java.io.Serializable;
import java.util.List;

/**
 * 送礼订单详情（GetGiftOrderDetailInfo 的结果）
 */
public class GiftOrderDetailModel implements Serializable {
    private String tradeId;// 订单id
    private String tradeNo;// 订单编号
    private String storeId;
    private String businessItemId;// 商品id
    private String title;
    private String picUrl;
    /**
     * The price, amounts and counts are kept as the text received, so callers must parse them
     * before doing any arithmetic.
     */
    private String price;
    private String integral;// 积分
    private String num;// 数量
    /**
     * The count already claimed sits beside num, the order's total count; both are strings, so
     * they must be parsed before they are compared.
     */
    private String recivedNum;// 已领取数量
    private String totalFee;// 实付
    private String createdStr;// 下单时间
    private String payTimeStr;// 付款时间
    private String sengTimeStr;// 发货时间
    private String reciveTimeStr;// 收货时间
    private String reciveName;// 收货人
    private String recivePhone;
    private String reciveAddress;
    private String giftSendPeople;// 送礼人
    private String giftRemark;// 赠言
    private String servicePhone;// 客服电话
    private String serviceTime;// 客服时间
    /**
     * Null until it is filled. getRecivedList returns this same list reference, so changes the
     * caller makes show up here.
     */
    private List<ReceiverModel> recivedList;// 领取人

    public String getTradeId() {
        return tradeId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getBusinessItemId() {
        return businessItemId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getIntegral() {
        return integral;
    }

    public String getNum() {
        return num;
    }

    public String getRecivedNum() {
        return recivedNum;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getCreatedStr() {
        return createdStr;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public String getSengTimeStr() {
        return sengTimeStr;
    }

    public String getReciveTimeStr() {
        return reciveTimeStr;
    }

    public String getReciveName() {
        return reciveName;
    }

    public String getRecivePhone() {
        return recivePhone;
    }

    public String getReciveAddress() {
        return reciveAddress;
    }

    public String getGiftSendPeople() {
        return giftSendPeople;
    }

    public String getGiftRemark() {
        return giftRemark;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public List<ReceiverModel> getRecivedList() {
        return recivedList;
    }

    /**
     * 一位领取人及其领到的商品
     */
    public static class ReceiverModel implements Serializable {
        /**
         * The claimant's display fields plus the title, picture and price of what they received,
         * all strings with getters only.
         */
        private String recivedName;
        private String recivedAvatarUrl;
        private String title;
        private String picUrl;
        private String price;

        public String getRecivedName() {
            return recivedName;
        }

        public String getRecivedAvatarUrl() {
            return recivedAvatarUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }
    }
}
