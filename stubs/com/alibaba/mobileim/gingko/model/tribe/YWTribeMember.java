// Stand-in for Alibaba OpenIM: a member of a tribe.
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribeMember {
    private final String mTribeNick;

    public YWTribeMember(String tribeNick) {
        mTribeNick = tribeNick;
    }

    public String getTribeNick() {
        return mTribeNick;
    }
}
