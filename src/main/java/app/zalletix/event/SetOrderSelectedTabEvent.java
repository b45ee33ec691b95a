/*
 * Carries the index of the order tab to select. EventBusManager.setOrderSelectedTab posts an
 * instance the caller built.
 */
package app.zalletix.event;

/**
 * Describe：设置订单选中的页卡
 */
public class SetOrderSelectedTabEvent {

    private int selTabIndex;

    public SetOrderSelectedTabEvent(int selTabIndex){
        this.selTabIndex = selTabIndex;
    }

    public int getSelTabIndex() {
        return selTabIndex;
    }

    public void setSelTabIndex(int selTabIndex) {
        this.selTabIndex = selTabIndex;
    }
}
