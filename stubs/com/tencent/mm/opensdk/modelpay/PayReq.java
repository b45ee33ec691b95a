// Stand-in for the WeChat open SDK (wechat-sdk-android-without-mta): the served aar 6.6.4 fails
// Robolectric's bytecode verification (VerifyError in com.tencent.mm.opensdk.utils.Log). WeChat is not
// installed here, so nothing is sent and pay never succeeds.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * There is no checkArgs here, while the SDK's PayReq checks its fields before sending.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return 5;
    }
}
