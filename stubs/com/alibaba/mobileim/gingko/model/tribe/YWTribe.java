// Stand-in for Alibaba OpenIM: a tribe (group chat).
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {
    private final long mTribeId;

    public YWTribe(long tribeId) {
        mTribeId = tribeId;
    }

    public long getTribeId() {
        return mTribeId;
    }
}
