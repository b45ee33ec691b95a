/*
 * Event object carrying one int type, set and read through plain accessors.
 */
package app.zalletix.sdk.IM;

/**
 * 会话联系人变更事件(EventBus), type 2: 转接客服
 */
public class ContactChangeBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
