/*
 * Empty marker event that makes the live channel list activity refresh.
 */
package app.zalletix.view.liveShow;

public class LiveChannelRefreshEvent {

    public LiveChannelRefreshEvent() {
    }
}
