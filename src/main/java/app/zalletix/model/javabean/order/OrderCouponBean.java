package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 订单优惠信息（OrderBean.couponList 的一项）
 */
public class OrderCouponBean implements Serializable {
}
