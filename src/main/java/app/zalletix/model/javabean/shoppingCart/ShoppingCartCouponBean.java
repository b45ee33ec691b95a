/*
 * Holds a coupon's name, its maximum count and the count for the ordinary cart, all as unparsed
 * strings, so the caller must convert them before comparing couponNum against maxCouponNum.
 */
package app.zalletix.model.javabean.shoppingCart;

import java.io.Serializable;

/**
 * 购物车优惠券bean
 */

public class ShoppingCartCouponBean implements Serializable {
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 优惠券最大张数
     */
    private String maxCouponNum;
    /**
     * 普通购物车的优惠券张数
     */
    private String couponNum;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getMaxCouponNum() {
        return maxCouponNum;
    }

    public void setMaxCouponNum(String maxCouponNum) {
        this.maxCouponNum = maxCouponNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    @Override
    public String toString() {
        // Lists the three fields in square brackets and prints null for any that are unset.
        return "ShoppingCartCouponBean [couponName=" + couponName + ", maxCouponNum="
                + maxCouponNum + ", couponNum=" + couponNum + "]";
    }
}
