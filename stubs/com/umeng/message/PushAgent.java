// Stand-in for Umeng push (PushAgent). No push server is reached: enable/disable succeed locally,
// register answers a new random UUID as device token, addAlias reports failure. The handlers are
// kept; since no notification can arrive, deliver(Context, UMessage) (not in the SDK) hands a
// message to the kept click handler as if the user had opened it - for tests.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent sInstance;
    private UmengMessageHandler mMessageHandler;
    private UmengNotificationClickHandler mClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent();
        return sInstance;
    }

    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        // The callback runs on the caller's thread before enable returns. The SDK answers later,
        // after reaching its server.
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void register(IUmengRegisterCallback callback) {
        // Each call yields a different token, so a saved token never matches the next register.
        callback.onSuccess(UUID.randomUUID().toString());
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "push service not available");
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setNotificaitonOnForeground(boolean onForeground) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    /** Opens msg as the kept click handler would on a notification click. */
    public void deliver(Context context, UMessage msg) {
        if (mClickHandler != null) mClickHandler.dealWithCustomAction(context, msg);
    }
}
