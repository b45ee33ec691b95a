// Stand-in for Alibaba TaeSDK: result of TaeSDK.logout.
package com.taobao.tae.sdk.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
