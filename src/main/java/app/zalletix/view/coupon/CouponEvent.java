/*
 * Carries whether a coupon-type dialog should be shown and which coupon type, defaulting to false
 * and 0. Each setter returns this, so calls can be chained.
 */
package app.zalletix.view.coupon;

public class CouponEvent {

    private boolean showCouponTypeDialog = false;
    private int couponType = 0;

    public boolean isShowCouponTypeDialog() {
        return showCouponTypeDialog;
    }

    public CouponEvent setShowCouponTypeDialog(boolean showCouponTypeDialog) {
        this.showCouponTypeDialog = showCouponTypeDialog;
        return this;
    }

    public int getCouponType() {
        return couponType;
    }

    public CouponEvent setCouponType(int couponType) {
        this.couponType = couponType;
        return this;
    }

}
