package app.zalletix.sdk.IM;

/**
 * IM未读状态事件(EventBus)
 */
public class MessageUnReadBean {

    private boolean isRead;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
