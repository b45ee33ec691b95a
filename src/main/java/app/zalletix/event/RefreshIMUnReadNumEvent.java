/*
 * Carries an unread message count for one guide id. EventBusManager.refreshIMUnReadNum posts an
 * instance the caller has built.
 */
package app.zalletix.event;

public class RefreshIMUnReadNumEvent {
    private int mCount;
    private int guideId;

    public RefreshIMUnReadNumEvent(int mCount, int guideId) {
        this.mCount = mCount;
        this.guideId = guideId;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public int getGuideId() {
        return guideId;
    }

    public void setGuideId(int guideId) {
        this.guideId = guideId;
    }
}
