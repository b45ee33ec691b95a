/*
 * Forwards every received broadcast to the shared NetWorkCenter instance.
 */
package com.sylarix.androidframe.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化广播，交给 NetWorkCenter 更新状态并发出断开/重连事件
 */
public class ConnectionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is never read, so every broadcast re-checks wifi first and then mobile, using
        // the receiving context.
        NetWorkCenter.getInstance().setWifiConnected(context);
        NetWorkCenter.getInstance().setMobileConnected(context);
    }
}
