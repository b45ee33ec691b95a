// Stand-in for the WeChat open SDK (wechat-sdk-android-without-mta): the served aar 6.6.4 fails
// Robolectric's bytecode verification (VerifyError in com.tencent.mm.opensdk.utils.Log). WeChat is not
// installed here, so nothing is sent and pay never succeeds.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    /** An API with WeChat absent: registering works, nothing is installed, sent or handled. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
