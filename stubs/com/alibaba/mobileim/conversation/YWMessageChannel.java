// Stand-in for Alibaba OpenIM: builds messages to send (author unknown until sent).
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {
    public static YWMessage createGeoMessage(double latitude, double longitude, String address) {
        return new YWMessage(new YWGeoMessageBody(latitude, longitude, address), null);
    }

    public static YWMessage createTribeCustomMessage(YWCustomMessageBody body) {
        return new YWMessage(body, null);
    }
}
