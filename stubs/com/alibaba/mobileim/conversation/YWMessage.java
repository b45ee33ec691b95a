// Stand-in for Alibaba OpenIM: one message.
package com.alibaba.mobileim.conversation;

public class YWMessage {
    private final YWMessageBody mBody;
    private final String mAuthorUserId;

    public YWMessage(YWMessageBody body, String authorUserId) {
        mBody = body;
        mAuthorUserId = authorUserId;
    }

    public String getContent() {
        return mBody.getContent();
    }

    public YWMessageBody getMessageBody() {
        return mBody;
    }

    public String getAuthorUserId() {
        return mAuthorUserId;
    }
}
