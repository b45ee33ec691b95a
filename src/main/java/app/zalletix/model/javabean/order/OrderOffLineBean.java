/*
 * Holds an in-store order for both the list and the detail screen. Money, points and ids arrive as
 * text; each amount has a numeric getter that parses through BaseParser and a Text getter that
 * formats to two decimals via format. Time has a full and a date-only view.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 线下门店订单（列表 storeOrderList 的一项及 GetCustomerStoreOrderDetail 的结果）
 */
public class OrderOffLineBean implements Serializable {
    private String recordId;
    private String orderNo;
    private String taobaoTradeId;
    private String tmallShopName;
    private String storeName;
    private String status;
    /**
     * 下单时间，如 "2018-05-06 12:30:00"
     */
    private String time;
    private String consumpMoney;// 消费金额
    private String discountAmount;// 优惠金额
    private String transportAmount;// 运费
    private String totalTariffAmount;// 税费
    private String accountAmount;// 余额支付
    private String integralNum;// 获得积分
    private String useCouponInfo;// 已使用优惠券信息
    private String moneyId;// 退款id
    private String refundStatus;// 退款进度
    private String expressName;
    private String expressNo;
    private OrderOffLineGoodsBean[] itemList;
    private OrderOffLineCouponBean[] couponList;// 获得的优惠券

    /**
     * Pattern 0.00 keeps at least one integer digit and exactly two decimals: "12.5" gives
     * "12.50", "3" gives "3.00", and 0.125 gives "0.12" under DecimalFormat's default half-even
     * rounding. Separators follow the default locale.
     */
    private static String format(String amount) {
        return new DecimalFormat("0.00").format(BaseParser.parseDouble(amount));
    }

    public String getRecordId() {
        return recordId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    /**
     * 完整的下单时间
     */
    public String getTimeLong() {
        // Same as getTime; both return the raw stored text.
        return time;
    }

    /**
     * 只取日期部分，如 "2018-05-06"
     */
    public String getTimeShort() {
        // No space means no time part, so the text is returned whole; null passes through as null.
        // For a value whose first space is at index 10, the first 10 characters are kept; a
        // leading space would give "".
        if (time == null || time.indexOf(' ') < 0) {
            return time;
        }
        return time.substring(0, time.indexOf(' '));
    }

    /**
     * Only a formatted getter exists for this amount.
     */
    public String getConsumpMoneyText() {
        return format(consumpMoney);
    }

    public double getDiscountAmount() {
        return BaseParser.parseDouble(discountAmount);
    }

    public String getDiscountAmountText() {
        return format(discountAmount);
    }

    public double getTransportAmount() {
        return BaseParser.parseDouble(transportAmount);
    }

    public String getTransportAmountText() {
        return format(transportAmount);
    }

    public double getTotalTariffAmount() {
        return BaseParser.parseDouble(totalTariffAmount);
    }

    public String getTotalTariffAmountText() {
        return format(totalTariffAmount);
    }

    public double getAccountAmount() {
        return BaseParser.parseDouble(accountAmount);
    }

    public String getAccountAmountText() {
        return format(accountAmount);
    }

    /**
     * Uses the one-argument BaseParser.parseInt, unlike the two-argument form used in other beans.
     */
    public int getIntegralNum() {
        return BaseParser.parseInt(integralNum);
    }

    public String getUseCouponInfo() {
        return useCouponInfo;
    }

    public String getMoneyId() {
        return moneyId;
    }

    /**
     * Parsed on each call; the raw text stays available through getMoneyId.
     */
    public long getMoneyIdInLong() {
        return BaseParser.parseLong(moneyId);
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public OrderOffLineGoodsBean[] getItemList() {
        return itemList;
    }

    public OrderOffLineCouponBean[] getCouponList() {
        return couponList;
    }
}
