// Stand-in for the WeChat open SDK (wechat-sdk-android-without-mta): the served aar 6.6.4 fails
// Robolectric's bytecode verification (VerifyError in com.tencent.mm.opensdk.utils.Log). WeChat is not
// installed here, so nothing is sent and pay never succeeds.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
