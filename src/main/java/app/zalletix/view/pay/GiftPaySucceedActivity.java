/*
 * Shows the result screen after paying for a gift order: it reads the order number from the
 * launching intent, asks the server for the payment details, and either fills in the success texts
 * or hands over to PayFailedActivity. While the server answers with error code one, the query is
 * retried through a Handler 1500 ms later, with runCount capping the retries and isSucceed ending
 * them. The PaySuccessBean loaded by the query is shared with the share button, which builds a
 * gift-claim link from its order and store ids. Leaving by the back key or the title button opens
 * the order list and sends order and cart refreshes.
 */
package app.zalletix.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.pay.PaySuccessBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.DefaultShareDialog;

import org.greenrobot.eventbus.EventBus;

public class GiftPaySucceedActivity extends RealBaseActivity implements View.OnClickListener {

    private TextView mGiftPaySucceedTv1, mGiftPaySucceedTv2, shareToOtherTv;
    private LinearLayout mStep3Ll, mSucceedPartLl;

    /**
     * {@link #orderNo} 为外部传递过来的
     */
    private String orderNo = "", orderId = "";
    /**
     * Set by every onResult callback, before the success flag is checked, and read again by the
     * share button.
     */
    private PaySuccessBean paySuccessBean;

    /**
     * Delays each retry of the payment query; it is created with the activity, so the retries run
     * on that thread.
     */
    final Handler handler = new Handler();

    /**
     * Counts retries already started by runnable; once it passes 10 no further query is sent.
     */
    public int runCount = 0;
    /**
     * Set true by any final answer (success, status 002 or another error), so a pending runnable
     * stops instead of querying again.
     */
    public boolean isSucceed = false;
    public int moneyId;
    public String mStoreId;
    /**
     * Taken from the last parsed bean and forwarded when the order goes to the failure screen.
     */
    private int refundMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_gift_pay_succeed_activity, R.layout.title_default);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default handling closes this screen, the same order-list and refresh steps as
        // the title back button run.
        openOrderListIfFromH5();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("支付成功");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        shareToOtherTv = (TextView) findViewById(R.id.shareToOtherTv);
        shareToOtherTv.setOnClickListener(this);
        mGiftPaySucceedTv1 = (TextView) findViewById(R.id.mGiftPaySucceedTv1);
        mGiftPaySucceedTv2 = (TextView) findViewById(R.id.mGiftPaySucceedTv2);
        mStep3Ll = (LinearLayout) findViewById(R.id.mStep3Ll);
        mSucceedPartLl = (LinearLayout) findViewById(R.id.mSucceedPartLl);
    }

    @Override
    public void initData() {
        super.initData();
        // orderId is still empty here, so the first query sends only the order number; later
        // queries also carry the id from a successful reply.
        orderNo = getIntent().getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO");
        getPaySucceedInfo();
    }

    private void getPaySucceedInfo() {
        // Without a logged-in customer no query is sent and no loader is shown.
        if (!Constants.hasLogined()) return;

        startLoading();

        RequestApi.getInstance().getPaySuccessInfo(Constants.getCustomerId(),
                orderId, orderNo, new StandardCallback(this, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {

                JsonAnalysis<PaySuccessBean> jsonAnalysis = new JsonAnalysis<>();
                // Parsing happens before the success check, so moneyId, refundMethod and mStoreId
                // are updated even for an unsuccessful answer.
                paySuccessBean = jsonAnalysis.fromJson(analysis.getResult(), PaySuccessBean.class);
                moneyId = paySuccessBean.getMoneyId();
                refundMethod = paySuccessBean.getRefundMethod();
                mStoreId = paySuccessBean.getStoreId();

                if (analysis.success()) {
                    isSucceed = true;
                    orderId = paySuccessBean.getOrderId();
                    // When the live id parses to a positive number, subscribers get a
                    // LIVE_PAY_SUCCESS event.
                    if (BaseParser.parseInt(0, paySuccessBean.getLiveId()) > 0) {
                        Debug.i("LiveId == " + paySuccessBean.getLiveId());
                        EventBus.getDefault().post(new LiveEventBean(1, "LIVE_PAY_SUCCESS"));
                    }
                    // The loader is hidden inside initPaySucceedMessage on this path.
                    initPaySucceedMessage(paySuccessBean);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                stopLoading();
                try {
                    // On error code one the query is scheduled again after 1500 ms; isSucceed
                    // stays false so runnable will send it.
                    if (baseAnalysis.isErrorCodeOne()) {
                        handler.postDelayed(runnable, 1500);
                    } else if (baseAnalysis.getStatus().equals("002")) {
                        isSucceed = true;
                        int id = baseAnalysis.getIntFromResult("orderId");
                        moneyId = baseAnalysis.getIntFromResult("moneyId");
                        double payment = baseAnalysis.getDoubleFromResult("refundMoney");
                        startPayFailed(id, moneyId, payment, refundMethod);
                    } else {
                        // Any other error is final: its message is shown and no retry follows.
                        isSucceed = true;
                        ToastUtil.showToastLong(GiftPaySucceedActivity.this, baseAnalysis.msg());
                    }
                } catch (Exception e) {
                    // A result that cannot be read is only logged, leaving the screen as it is.
                    Debug.e("",e);
                }
            }

            @Override
            public void onError(int i) {
                // A failure without a result body just hides the loader; no retry is scheduled.
                stopLoading();
            }
        });
    }

    /**
     * Sends one query per posting and never reposts itself; the next posting comes from the
     * following error-code-one reply. runCount rises after the query is sent, so values 0 to 10
     * allow at most 11 repeats.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (isSucceed) {
                // Drops any other pending copy of this runnable once a final answer has arrived.
                handler.removeCallbacks(this);
            } else if (runCount <= 10) {
                getPaySucceedInfo();
                runCount ++ ;
            }
        }
    };

    /**
     * The payment travels as a string: a double of 12.5 becomes "12.5", which PayFailedActivity
     * splices into its message.
     */
    public void startPayFailed(int orderId, int moneyId, double payment, int refundMethod) {
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.putExtra("money_id", moneyId);
        intent.putExtra("Payment", payment + "");
        intent.putExtra("refundMethod", refundMethod);
        intent.setClass(this, PayFailedActivity.class);
        startActivity(intent, true);
        // This screen closes, so back on the failure screen does not return here.
        this.finishAnimation();
    }

    private void initPaySucceedMessage(PaySuccessBean paySuccessBean) {
        String text1 = "订单" + orderNo + "已成功支付",
                text2 = "请点击下方按钮\"赠送好友\"";
        SpannableStringBuilder style1 = new SpannableStringBuilder(text1);
        // The colour span starts at index 2, after the two-character prefix; for orderNo "A1" the
        // nine-character text is highlighted from index 2 to 9.
        style1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 2, text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGiftPaySucceedTv1.setText(style1);
        SpannableStringBuilder style2 = new SpannableStringBuilder(text2);
        // Index 7 skips the seven-character instruction, so the highlight begins at the quoted
        // button name.
        style2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 7, text2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGiftPaySucceedTv2.setText(style2);

        TextView tv = (TextView) findViewById(R.id.textView5);
        tv.setText("亲，您送出的礼物若在7天内未领取，礼物会自动转入\"我的礼物库\"，14天未领取，相应金额将原路退回付款账户。");

        // Both sections appear only after a successful reply.
        mStep3Ll.setVisibility(View.VISIBLE);
        mSucceedPartLl.setVisibility(View.VISIBLE);
        stopLoading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ibt_back:
                this.finishAnimation();
                openOrderListIfFromH5();
                break;
            case R.id.shareToOtherTv:
                // The share title uses the bean's share title when set, else this default name;
                // the sender is the nickname when set, else the mobile number.
                String proName = "惊喜大礼包";
                if (!StringUtils.isEmpty(paySuccessBean.getShareTitle())) {
                    proName = paySuccessBean.getShareTitle();
                }
                String sendName = Constants.cust.getMobile();
                if (!StringUtils.isEmpty(Constants.cust.getUserNick())) {
                    sendName = Constants.cust.getUserNick();
                }
                String title = sendName + "为您送上一份" + proName + ",快来领取。";
                String summary = "打开礼包，填写收货地址完成领取吧!";
                // The link carries the order id as tradeId, the store id and the current customer
                // as shareAgentId, and gets the common customer parameters added before sharing.
                String targetUrl = String.format("%s/easyPromotionGiftShare?tradeId=%s&storeId=%s&shareAgentId=%s&app=1", Constants.getLdyH5Url(), paySuccessBean.getOrderId(), paySuccessBean.getStoreId(), "" + Constants.getCustomerId());
                // A default image is used when the bean gives no share image.
                String s = StringUtils.isEmpty(paySuccessBean.getShareGiftImgUrl()) ? "http://media.example/share/gift_default.png" : paySuccessBean.getShareGiftImgUrl();
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(title);
                shareBean.setContent(summary);
                shareBean.setImageDesc(s);
                shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targetUrl));
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareBean);
                // The share dialog takes its background, tip colour and confirm-button colours
                // from the app's resources.
                ShareCenter.getInstance().share(this, shareBean, platforms, new DefaultShareDialog(this) {
                    @Override
                    public int getBackgroundDrawableResource() {
                        return R.drawable.share_dialog_bg;
                    }

                    @Override
                    public int getTipColorResource() {
                        return R.color.dark_text_color;
                    }

                    @Override
                    public int getCofirmBtnColor() {
                        return R.color.main_color;
                    }

                    @Override
                    public int getCofirmBtnTextColor() {
                        return R.color.white;
                    }
                }, null);
                break;
        }
    }

    /**
     * Opens the order list with argument 2, then refreshes order lists 0, 1 and 2 and the shopping
     * cart.
     */
    private void openOrderListIfFromH5() {
        UIHelper.startOrderList(GiftPaySucceedActivity.this, 2);
        BroadCastManager.sendRefreshOrder(GiftPaySucceedActivity.this, 0);
        BroadCastManager.sendRefreshOrder(GiftPaySucceedActivity.this, 1);
        BroadCastManager.sendRefreshOrder(GiftPaySucceedActivity.this, 2);
        EventPostCenter.getInstance().refreshShopCart();
    }
}
