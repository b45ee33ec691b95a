/*
 * Payment-success screen that shows the paid amount it was given and closes on either button.
 */
package app.zalletix.view.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 付款码支付成功页，显示实付金额（extra "payAccount"）
 */
public class ResultScanPayForQCActivity extends RealBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_result_scan_pay_for_qc, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("支付结果");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.btn_result_pay_finish).setOnClickListener(this);
        String payAccount = getIntent().getStringExtra("payAccount");
        // The amount is shown as passed, without formatting, and a missing or empty extra shows
        // 0.00. Example: "12.5" displays as 实付金额：￥12.5.
        StringUtils.setText((TextView) findViewById(R.id.tv_result_pay_account), "实付金额：￥" + (StringUtils.isEmpty(payAccount) ? "0.00" : payAccount));
    }

    @Override
    public void onClick(View v) {
        finishAnimation();
    }
}
