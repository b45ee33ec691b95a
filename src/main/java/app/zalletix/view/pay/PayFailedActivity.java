/*
 * Shows a failed order with its refund state, using the order id, money id, payment string and
 * refund method passed in by GiftPaySucceedActivity. Refund method 1 asks the user to complete
 * refund details; any other value turns the button into a refund-detail link and hides the tips.
 * Each exit opens another screen and finishes this one: back and the title button go to the order
 * detail, the refund button to the refund screen.
 */
package app.zalletix.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.UIHelper;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.SpannableStringUtil;

public class PayFailedActivity extends RealBaseActivity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_pay_failed, R.layout.title_default);

    }
    private int orderId,  moneyId, refundMethod;
    private String payment;
    private TextView tvMind,tvRefundTips;
    private Button btnGotoRefund;
    @Override
    public void initView()
    {
        Intent it = getIntent();
        this.orderId = it.getIntExtra("order_id", 0);
        this.moneyId = it.getIntExtra("money_id", 0);
        this.payment = it.getStringExtra("Payment");
        // A missing extra defaults to 1, which takes the refund-application path.
        this.refundMethod = it.getIntExtra("refundMethod", 1);

        findViewById(R.id.ibt_back).setOnClickListener(this);
        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMind = (TextView) findViewById(R.id.tv_mind_payfaied);
        btnGotoRefund = (Button) findViewById(R.id.btn_goto_refund);

        tvTitle.setTextSize(20);
        tvTitle.setText("订单失败");
        btnGotoRefund.setOnClickListener(this);
        tvRefundTips = (TextView) findViewById(R.id.tv_refund_tips);

        // 刷新一下
        BroadCastManager.refreshOrderDetail(this);
    }

    @Override
    public void initData()
    {
        super.initData();
        // This screen loads nothing, so the loader is hidden at once.
        stopLoading();

        if (this.refundMethod == 1) {
            String refundInfoStr = "您已使用第三方在线支付了\u00a5" + payment + " 。由于订单取消，已支付的金额需退还，请尽快完善退款信息。";
            // The text before the amount is 13 characters long, ending with the yuan sign, so the
            // amount starts at index 13; for payment "12.5" the span covers 13 to 17.
            tvMind.setText(SpannableStringUtil.getColoredText(refundInfoStr, getResources().getColor(R.color.main_color), 13, 13 + payment.length()));

        } else {
            String returnInfoStr = "您已使用第三方在线支付了\u00a5" + payment + " 。由于订单取消，已支付的金额将退款。";
            tvMind.setText(SpannableStringUtil.getColoredText(returnInfoStr, getResources().getColor(R.color.main_color), 13, 13 + payment.length()));
            // For other refund methods the refund is handled without user input, so the button
            // only opens its details.
            btnGotoRefund.setText("查看退款详情");
            tvRefundTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ibt_back:
                finishPayFailed();
                break;

            case R.id.btn_goto_refund:
                if (this.refundMethod == 1) {
                    UIHelper.startRefundApplyWithId(this, 4, "" + moneyId, true, true);
                    this.finishAnimation();
                } else {
                    UIHelper.startRefundDetail(this, "" + moneyId, true);
                    this.finishAnimation();
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back skips the default handling and, like the title button, opens the order detail.
        finishPayFailed();
    }

    public void finishPayFailed() {
        // The id goes out as a string; it is "0" when no order_id extra was passed.
        UIHelper.startOrderDetail(this, "" + orderId, true);
        this.finishAnimation();
    }
}
