// Stand-in for Alibaba TaeSDK: result of TaeSDK.asyncInit.
package com.taobao.tae.sdk.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
