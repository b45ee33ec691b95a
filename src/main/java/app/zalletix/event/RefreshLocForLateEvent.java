/*
 * Carries a single lateRefresh string, which is null until set.
 */
package app.zalletix.event;

public class RefreshLocForLateEvent {
    private String lateRefresh;

    public String getLateRefresh() {
        return lateRefresh;
    }

    public void setLateRefresh(String lateRefresh) {
        this.lateRefresh = lateRefresh;
    }
}
