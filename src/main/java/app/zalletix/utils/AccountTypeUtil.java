/*
 * Decides a refund account's payment options from its type code and amounts, and totals the refund
 * owed on an order's items. The total reads each item's price and average coupon share, rounds the
 * per-unit net to two decimals through the shared formatter, and multiplies it by either the
 * selected or the returned count.
 */
package app.zalletix.utils;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.text.DecimalFormat;

/**
 * 功能描述：判断账户类型
 */

public class AccountTypeUtil {
    /**
     * Pattern "0.00" keeps exactly two decimals, using the default half-even rounding; it is
     * shared by every caller through this static field.
     */
    public static DecimalFormat df = new DecimalFormat("0.00");

    /**
     * 是否是待完善账户
     * @param refundAccountBean              :账户类型实体
     * @return
     */
    public static boolean isToImproveAccount(RefundAccountBean refundAccountBean){
        // A null bean throws NullPointerException; any type code other than 5 gives false.
        return refundAccountBean.getAccountType()==5;
    }

    /**
     * 是否有钱包支付的方式
     * @param refundAccountBean              :账户类型实体
     * @return
     */
    public static boolean hasWalletPay(RefundAccountBean refundAccountBean){
        // Strictly positive: an amount of zero or below gives false.
        return refundAccountBean.getAccountAmount()>0;
    }

    /**
     * 是否有账户支付的方式
     * @param refundAccountBean              :账户类型实体
     * @return
     */
    public static boolean hasAccountPay(RefundAccountBean refundAccountBean){
        return refundAccountBean.getExtraAmount()>0;
    }

    /**
     *
     * @param orderBean     ：订单类
     * @param actionType    ：从哪个页面点进去的
     * @return  ：订单退款总金额
     */
    public static double getAllReturnMoney(OrderBean orderBean,int actionType) {
        // A null order, or a null item list, yields 0.
        if (null == orderBean) return 0;
        double allReturnMoney = 0;
        OrderGoodsBean[] goodsBeen = orderBean.getItemList();
        if (null != goodsBeen) {
            for (int i = 0; i < goodsBeen.length; i++) {
                OrderGoodsBean orderGoodsBean = goodsBeen[i];
                // Unit refund is price minus the item's average coupon share, e.g. 12.5 − 2.25 =
                // 10.25.
                double retReturnMoney = orderGoodsBean.getProductPrice()-orderGoodsBean.getAvgCouponDiscountFee();
                retReturnMoney = BaseParser.parseDouble(df.format(retReturnMoney));
                // Only actionType 0 and 2 add anything, so any other value returns 0; e.g. 10.25
                // with 3 selected adds 30.75.
                if (actionType == 0) {
                    allReturnMoney = allReturnMoney+orderGoodsBean.getSeletedNum()*retReturnMoney;
                }else if(actionType ==2){
                    allReturnMoney = allReturnMoney+orderGoodsBean.getReturnNum()*retReturnMoney;
                }
            }
        }
        return allReturnMoney;
    }
}
