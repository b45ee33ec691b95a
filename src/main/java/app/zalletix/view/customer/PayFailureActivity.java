/*
 * Static payment-failure screen; both the title back button and the bottom button simply close it.
 */
package app.zalletix.view.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

/**
 * 在线充值支付失败结果页
 */
public class PayFailureActivity extends RealBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pay_failure, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("支付结果");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.btn_pay_failure_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in initView reach here, and both mean leave the screen.
        finishAnimation();
    }
}
