// Stand-in for Alibaba OpenIM: the body of a message.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    protected String mContent;

    public String getContent() {
        return mContent;
    }
}
