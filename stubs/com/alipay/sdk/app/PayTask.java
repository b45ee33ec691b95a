// Stand-in for the Alipay SDK (PayTask, old one-argument pay). Alipay is not reachable, so every
// payment comes back unpaid: resultStatus 6001 (cancelled by the user), which AliPayHelper shows
// as "您取消了支付".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, unlike Alipay's pay, which blocks.
     */
    public String pay(String payInfo) {
        return "resultStatus={6001};memo={未支付：支付宝不可用};result={}";
    }
}
