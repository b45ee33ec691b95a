// Stand-in for Umeng push: what happens when the user opens a push notification (the app
// overrides dealWithCustomAction). PushAgent.deliver() calls it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
