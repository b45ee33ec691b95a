// Stand-in for the Bestpay (翼支付) SDK. Bestpay is not reachable, so every payment comes back
// unpaid: pay() opens PaymentTask$ResultActivity for request code 1000, which returns at once with
// RESULT_CANCELED and a "result" text; the app's onActivityResult(1000, ...) then shows it and
// treats the order as not paid. The manifest must declare com.bestpay.app.PaymentTask$ResultActivity.
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentTask {
    private final Activity mActivity;

    public PaymentTask(Activity activity) {
        mActivity = activity;
    }

    public void pay(String params) {
        mActivity.startActivityForResult(new Intent(mActivity, ResultActivity.class), 1000);
    }

    public static class ResultActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED, new Intent().putExtra("result", "未支付：翼支付不可用"));
            finish();
        }
    }
}
