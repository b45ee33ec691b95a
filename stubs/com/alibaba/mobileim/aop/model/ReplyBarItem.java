// Stand-in for Alibaba OpenIM: an extra button of the chat reply bar.
package com.alibaba.mobileim.aop.model;

public class ReplyBarItem {
    private int mItemId;
    private int mItemImageRes;
    private String mItemLabel;

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public int getItemId() {
        return mItemId;
    }

    public void setItemImageRes(int itemImageRes) {
        mItemImageRes = itemImageRes;
    }

    public void setItemLabel(String itemLabel) {
        mItemLabel = itemLabel;
    }
}
