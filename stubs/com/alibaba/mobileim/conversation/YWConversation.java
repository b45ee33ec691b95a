// Stand-in for Alibaba OpenIM: a conversation. No server: it loads no messages, and a send
// fails with "IM not available".
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
    private final YWConversationType mType;

    public YWConversation(YWConversationType type) {
        mType = type;
    }

    public YWConversationType getConversationType() {
        return mType;
    }

    public MessageLoader getMessageLoader() {
        return new MessageLoader();
    }

    public MessageSender getMessageSender() {
        return new MessageSender();
    }

    public static class MessageLoader {
        /**
         * The callback is never called here. OpenIM calls it once the messages have loaded.
         */
        public List<YWMessage> loadMessage(int count, IWxCallback callback) {
            return new ArrayList<>();
        }
    }

    public static class MessageSender {
        public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
            if (callback != null) callback.onError(-1, "IM not available");
        }
    }
}
