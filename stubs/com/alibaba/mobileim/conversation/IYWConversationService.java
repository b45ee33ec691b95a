// Stand-in for Alibaba OpenIM: conversations. No server: no message is ever pushed, so
// push listeners are not kept.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWTribePushListener;

public class IYWConversationService {
    private final YWConversationCreater mCreater = new YWConversationCreater();

    public YWConversation getTribeConversation(long tribeId) {
        return mCreater.createTribeConversation(tribeId);
    }

    public YWConversationCreater getConversationCreater() {
        return mCreater;
    }

    /**
     * Does nothing here, while OpenIM removes the conversation.
     */
    public void deleteConversation(YWConversation conversation) {
    }

    public void addTribePushListener(IYWTribePushListener listener) {
    }
}
