// Stand-in for Alibaba OpenIM: tribe operations. No server: every operation fails with
// "IM not available", no tribe is known, and no change can come, so listeners are not kept.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;

public class IYWTribeService {
    /**
     * Calls back at once, inside the caller's own call. OpenIM answers later, after its server
     * replies.
     */
    private static void fail(IWxCallback callback) {
        callback.onError(-1, "IM not available");
    }

    public void createTribe(IWxCallback callback, YWTribeCreationParam param) {
        fail(callback);
    }

    public void disbandTribe(IWxCallback callback, long tribeId) {
        fail(callback);
    }

    public void exitFromTribe(IWxCallback callback, long tribeId) {
        fail(callback);
    }

    public void joinTribe(IWxCallback callback, long tribeId) {
        fail(callback);
    }

    public void expelMember(long tribeId, IYWContact contact, IWxCallback callback) {
        fail(callback);
    }

    public void receiveNotAlertTribeMsg(YWTribe tribe, IWxCallback callback) {
        fail(callback);
    }

    public YWTribe getTribe(long tribeId) {
        return null;
    }

    public void addTribeListener(IYWTribeChangeListener listener) {
    }
}
