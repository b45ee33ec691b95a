/*
 * Names the coupon type and list to refresh, plus whether the sender is a second-level page.
 * EventBusManager.refreshCouponList builds it through the three-argument constructor.
 */
package app.zalletix.event;

/**
 * 刷新优惠券列表
 */
public class CouponTypeChangeEvent {

    /**
     * The constructor overwrites these defaults (-1 and CURRENT_TYPE), so they never reach a
     * receiver.
     */
    private int mCouponType = -1;
    private int mListType = CURRENT_TYPE;

    /**
     * Values for mListType: 0 selects the current list and 1 the history list.
     */
    public static final int CURRENT_TYPE = 0;
    public static final int HISTORY_TYPE = 1;

    private boolean mIsSecondLevel = false;// 二级页面标识

    public boolean ismIsSecondLevel() {
        return mIsSecondLevel;
    }

    public void setmIsSecondLevel(boolean mIsSecondLevel) {
        this.mIsSecondLevel = mIsSecondLevel;
    }

    public CouponTypeChangeEvent(int couponType, int listType, boolean isSecondLevel){
        mCouponType = couponType;
        mListType = listType;
        mIsSecondLevel = isSecondLevel;
    }

    public int getmCouponType() {
        return mCouponType;
    }

    public void setmCouponType(int mCouponType) {
        this.mCouponType = mCouponType;
    }

    public int getmListType() {
        return mListType;
    }

    public void setmListType(int mListType) {
        this.mListType = mListType;
    }
}
