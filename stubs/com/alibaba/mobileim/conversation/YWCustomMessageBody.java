// Stand-in for Alibaba OpenIM: the body of an app-defined message.
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {
    private String mSummary;

    public void setContent(String content) {
        mContent = content;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getSummary() {
        return mSummary;
    }
}
