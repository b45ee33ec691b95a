// Stand-in for Alibaba TaeSDK (Taobao sign-in). Init succeeds at once; since no Taobao session can
// ever be opened, logout fails with "not logged in".
package com.taobao.tae.sdk;

import android.app.Activity;
import android.content.Context;

import com.taobao.tae.sdk.callback.InitResultCallback;
import com.taobao.tae.sdk.callback.LogoutCallback;

public class TaeSDK {
    /**
     * The environment index is ignored.
     */
    public static void setEnvIndex(int index) {
    }

    public static void asyncInit(Context context, InitResultCallback callback) {
        callback.onSuccess();
    }

    public static void logout(Activity activity, LogoutCallback callback) {
        callback.onFailure(-1, "not logged in");
    }
}
