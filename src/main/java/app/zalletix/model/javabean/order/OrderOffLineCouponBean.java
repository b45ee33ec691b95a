/*
 * A coupon gained from an in-store purchase, shown as a single text line.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 线下消费获得的优惠券
 */
public class OrderOffLineCouponBean implements Serializable {
    private String couponInfo;

    public String getCouponInfo() {
        return couponInfo;
    }
}
