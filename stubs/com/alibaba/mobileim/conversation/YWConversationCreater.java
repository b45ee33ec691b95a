// Stand-in for Alibaba OpenIM: makes tribe conversations.
package com.alibaba.mobileim.conversation;

public class YWConversationCreater {
    /**
     * tribeId is ignored here, while OpenIM's conversation keeps its tribe.
     */
    public YWConversation createTribeConversation(long tribeId) {
        return new YWConversation(YWConversationType.Tribe);
    }
}
