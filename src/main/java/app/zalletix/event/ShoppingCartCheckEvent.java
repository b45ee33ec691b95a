/*
 * Carries a shopping cart item's checked state, set in the constructor or later.
 */
package app.zalletix.event;

/**
 * 购物车条目选中事件
 */
public class ShoppingCartCheckEvent {

    private boolean mIsCheck;

    public boolean getIsCheck() {
        return mIsCheck;
    }


    public void setIsCheck(boolean isCheck) {
        this.mIsCheck = isCheck;
    }

    public ShoppingCartCheckEvent(boolean isCheck){
        this.mIsCheck = isCheck;
    }
}
