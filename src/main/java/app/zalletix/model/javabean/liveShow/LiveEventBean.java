/*
 * A small event object that pairs an integer event type with a string payload; EVENT_TYPE_SHARING
 * (3) marks a sharing event.
 */
package app.zalletix.model.javabean.liveShow;

public class LiveEventBean {
    /**eventType:分享(3)*/
    public static final int EVENT_TYPE_SHARING=3;
    /**
     * The 0 initializer is always overwritten, because the only constructor assigns eventType.
     */
    private int eventType = 0;
    private String eventSub;

    public LiveEventBean(int eventType, String eventSub) {
        this.eventType = eventType;
        this.eventSub = eventSub;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventSub() {
        return eventSub;
    }

    public void setEventSub(String eventSub) {
        this.eventSub = eventSub;
    }
}
