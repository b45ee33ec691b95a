/*
 * Maps order, refund, return and coupon codes to display labels and derives boolean order states
 * from OrderBean fields. getOrderStatus is the core. enableConfirmReceive and hasPickUp compare
 * its label against the shipped text, so changing a label there also changes their results.
 * Unknown codes give an empty string. Goods and money ids arrive as strings and are parsed to ints
 * before being compared with 0.
 */
package app.zalletix.presenter.order;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 订单状态工具类
 */
public class OrderStatusUtil {
    private static final String TAG = OrderStatusUtil.class.getName();

    /**
     * 退货状态
     */
    public static String getReturnGoodsStatus(int returnGoodsStatus) {
        // Codes 0 to 3 map to a label; any other code returns an empty string.
        String rejectText = "";
        switch (returnGoodsStatus) {
            case 0:
                rejectText = "等待商家确认";
                break;
            case 1:
                rejectText = "退货中";
                break;
            case 2:
                rejectText = "退货成功";
                break;
            case 3:
                rejectText = "已取消";
                break;
        }
        return rejectText;
    }

    /**
     * 优惠券类型
     */
    public static String getCouponName(int couponType) {
        // Codes 1, 3, 4 and 5 have names; 2 and any other code give an empty string.
        String text = "";
        switch (couponType) {
            case 1:
                text = "代金券";
                break;
            case 3:
                text = "优惠券";
                break;
            case 4:
                text = "礼品券";
                break;
            case 5:
                text = "福利券";
                break;
        }
        return text;
    }

    /**
     * 退款状态
     */
    public static String getRefundStatus(int refundStatus) {
        String refundText = "";
        // Eleven codes (0, 4 to 11, 25, 26) share the in-progress label. Codes 1, 2 and 3 have
        // their own labels, and anything else gives an empty string.
        switch (refundStatus) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 25:
            case 26:
                refundText = "退款中";
                break;
            case 1:
                refundText = "退款成功";
                break;
            case 2:
                refundText = "已取消";
                break;
            case 3:
                refundText = "等待商家确认";
                break;
        }
        return refundText;
    }
    /**
     * 拼团失败
     */
    public static boolean isGroupFail (OrderBean orderBean){
        // Needs both a group detail id above 0 and group status 3.
        return orderBean.getGroupDetailId() > 0 && orderBean.getGroupStatus() == 3;
    }
    /**
     * 订单状态
     *
     * @return 订单状态
     */// 5-已发货，6-已完成;2-已取消;4-待发货，商品'已发货，自提'待发货;1-待付款;3-待发货，商品'已发货'，配送的待发货,10清关中
    public static String getOrderStatus(OrderBean orderBean) {
        String orderText = "";
        int orderStatus = orderBean.getOrderStatus();
        // The goods id decides status 4: above 0 shows shipped, while 0 (including null or "NaN")
        // shows awaiting shipment.
        int goodsId = getNumberFormat(orderBean.getGoodsId());
        orderBean.getRefundStatus();
        if (orderStatus == 10) {
            orderText = "清关中";
        } else if (orderStatus == 1) {
            orderText = "待付款";
        } else if (orderStatus == 3) {
            orderText = "待发货";
        } else if (orderStatus == 5) {
            orderText = "已发货";
        } else if (orderStatus == 2) {
            orderText = "已取消";
        } else if (orderStatus == 6) {
            orderText = "已完成";
        } else if (orderStatus == 4) {
            if (goodsId > 0) {
                orderText = "已发货";
            } else {
                orderText = "待发货";
            }
        } else if (orderStatus == 11) {
            orderText = "待成团";
        }else if (orderStatus == 12) {
            orderText = "部分发货";
        }
        // The delivery tip is appended only to the shipped label. Example: status 5 with city
        // delivery on and tip "T" gives "已发货 (T)". A status 4 order with a goods id above 0 gets
        // the same suffix.
        if(orderBean.isCityOnDelivery() && !StringUtils.isEmpty(orderBean.getCityDeliveryStatusTip()) && "已发货". equals(orderText)){
            orderText = orderText + " (" + orderBean.getCityDeliveryStatusTip() + ")";
        }
        return orderText;
    }
    /**
     * 确认收货
     */
    public static boolean enableConfirmReceive(OrderBean orderBean) {
        String orderStatus = OrderStatusUtil.getOrderStatus(orderBean);
        // The exact-equality check means a label carrying a tip suffix does not count as shipped.
        // That case only arises with city delivery, which the last condition excludes anyway.
        boolean isSendOrder = "已发货".equals(orderStatus);
        // The bean's confirm-receipt flag must be true for this to return true.
        boolean hasNoConfirm = orderBean.isConfirmGoodsReceipt();
        boolean isCashOnDelivery = orderBean.isCityOnDelivery();
        return isSendOrder && hasNoConfirm && !isCashOnDelivery;
    }

    /**
     * 已自提
     */
    public static boolean hasPickUp(OrderBean orderBean) {
        boolean value = false;
        String status = OrderStatusUtil.getOrderStatus(orderBean);
        // Needs the plain shipped label, the store-picked flag and a non-empty pick-up time. A
        // city delivery order whose label got a tip never matches.
        if ("已发货".equals(status) && orderBean.isStorePicked()
                && !StringUtils.isEmpty(orderBean.getPickedUpTime())) {
            value = true;
        }
        return value;
    }

    /**
     * 是否有剩余商品可退货
     */
    public static boolean hasNoRefund(OrderGoodsBean[] productModels) {
        boolean value = false;
        // Returns true at the first item whose ordered count exceeds its returned count; null or
        // empty arrays give false. Example: num 3 with returnNum 1 gives true.
        if (productModels != null) {
            for (int i = 0; i < productModels.length; i++) {
                if (productModels[i].getNum() > (productModels[i].getReturnNum())) {
                    value = true;
                    return value;
                }
            }
        }
        return value;
    }

    public static int getItemCount(OrderGoodsBean[] productModels, int type) {
        int length = 0;
        if (productModels != null) {
            for (int j = 0; j < productModels.length; j++) {
                OrderGoodsBean orderProductModel = productModels[j];
                // Type 0 sums the ordered counts; any other type sums the returned counts.
                if (type == 0) {
                    length += orderProductModel.getNum();
                } else {
                    length += orderProductModel.getReturnNum();
                }
            }
        }
        return length;
    }

    public static boolean isSendGoods(OrderBean orderBean) {
        boolean value = false;
        int orderStatus = orderBean.getOrderStatus();
        String sendTime = orderBean.getSendTime();
        // True when a send time is present and the order status is not 6.
        if (orderStatus != 6 && !StringUtils.isEmpty(sendTime)) {
            value = true;
        }
        return value;
    }

    /**
     * 数值类型转换
     */
    public static int getNumberFormat(String value) {
        int goodsId = 0;
        // Null and the literal "NaN" give 0 without calling the parser.
        if (value != null && !"NaN".equals(value)) {
            goodsId = BaseParser.parseInt(value);
        }
        return goodsId;
    }

    public static boolean isToSendGoods(OrderBean orderBean) {
        boolean value = false;
        int orderStatus = orderBean.getOrderStatus();
        int goodsId = BaseParser.parseInt(orderBean.getGoodsId());
        String sendTime = orderBean.getSendTime();
        // True for status 3, or for status 4 whose goods id parses to 0.
        if (orderStatus == 4 && goodsId == 0) {
            //待发货
            value = true;
        }
        if (orderStatus == 3) {
            //待发货
            value = true;
        }
        return value;
    }

    public static boolean inReFund(OrderBean orderBean) {
        boolean value = false;
        int moneyId = getNumberFormat(orderBean.getMoneyId());
        int orderStatus = orderBean.getOrderStatus();
        //已发货，退款
        boolean sellerReFund = orderStatus == 5 && moneyId > 0;
        //已完成，退款
        boolean completeRefund = orderStatus == 6 && moneyId > 0;
        //已取消，退款
        boolean cancelRefund = orderStatus == 2 && moneyId > 0;
        boolean excessRefund = orderBean.isExcessPayment() && moneyId > 0;
        // Status 4 counts on its own. Statuses 2, 3, 5 and 6, and excess-payment orders of any
        // status, also need a money id above 0. Example: status 6 with money id "0" gives false.
        if (completeRefund || cancelRefund || excessRefund ||
                orderStatus == 4 || sellerReFund ||
                (orderStatus == 3 && moneyId > 0)) {
            value = true;
        }
        return value;
    }

    public static boolean inReject( OrderBean orderBean) {
        boolean value = false;
        int goodsId = getNumberFormat(orderBean.getGoodsId());
        int orderStatus = orderBean.getOrderStatus();
        // True only for status 5 with a goods id above 0.
        if (orderStatus == 5 && goodsId > 0) {
            value = true;
        }
        return value;
    }
}
