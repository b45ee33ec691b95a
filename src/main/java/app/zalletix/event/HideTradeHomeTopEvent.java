/*
 * Flag event built by EventBusManager.hideTop; true means hide.
 */
package app.zalletix.event;

/**
 * Describe：是否隐藏顶部布局
 */
public class HideTradeHomeTopEvent {
    private boolean isToHide;

    public boolean isToHide() {
        return isToHide;
    }

    public void setToHide(boolean toHide) {
        isToHide = toHide;
    }
}
