/*
 * Splits live entries into upcoming notices and current or replay streams, both as LiveBean lists
 * returned without copying.
 */
package app.zalletix.model.javabean.liveShow;

import java.util.List;

/**
 * 直播频道列表: 直播预告和直播(含回放)
 */
public class LiveChannelResponse {

    private List<LiveBean> liveAdvanceNoticeList;
    private List<LiveBean> liveList;

    public List<LiveBean> getLiveAdvanceNoticeList() {
        return liveAdvanceNoticeList;
    }

    public List<LiveBean> getLiveList() {
        return liveList;
    }
}
