/*
 * Carries a coupon model, a list type and a second-activity flag for a share action.
 */
package app.zalletix.event;

import app.zalletix.view.coupon.model.CashAddValueCouponModel;

public class FuliShareEvent {
    private CashAddValueCouponModel mModel;
    private int mActivityType;

    private int mListType;

    public CashAddValueCouponModel getmModel() {
        return mModel;
    }

    /**
     * The flag is stored as an int, true as 1 and false as 0. isSecondActivity tests for 1, so an
     * event whose flag was never set reads as false.
     */
    public void setActivityType(boolean isSecond) {
        this.mActivityType = isSecond ? 1 : 0;
    }

    public boolean isSecondActivity() {
        return mActivityType == 1;
    }


    public int getmListType() {
        return mListType;
    }

    public void setmListType(int mListType) {
        this.mListType = mListType;
    }

    public void setmModel(CashAddValueCouponModel mModel) {
        this.mModel = mModel;
    }
}
