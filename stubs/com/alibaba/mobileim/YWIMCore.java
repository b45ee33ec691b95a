// Stand-in for Alibaba OpenIM: the IM core. The IM server is not reachable: no connection is
// made (so connection listeners never hear anything), conversations load no messages, and sends and
// tribe operations fail with "IM not available".
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.tribe.IYWTribeService;

public class YWIMCore {
    private final IYWContactService mContactService = new IYWContactService();
    private final IYWTribeService mTribeService = new IYWTribeService();
    private final IYWConversationService mConversationService = new IYWConversationService();

    public IYWContactService getContactService() {
        return mContactService;
    }

    public IYWTribeService getTribeService() {
        return mTribeService;
    }

    public IYWConversationService getConversationService() {
        return mConversationService;
    }

    public void addConnectionListener(IYWConnectionListener listener) {
    }
}
