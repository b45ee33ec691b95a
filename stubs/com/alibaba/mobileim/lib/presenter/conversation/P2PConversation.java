// Stand-in for Alibaba OpenIM: a one-to-one conversation, with its id.
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;

public class P2PConversation extends YWConversation {
    private final String mId;

    public P2PConversation(String id) {
        super(YWConversationType.P2P);
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
