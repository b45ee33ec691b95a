/*
 * Shows the outcome screen after an online payment or a points exchange, fetching the order's
 * payment result from the server by the order number passed in the launching intent. initData
 * reads the intent and calls getPaySuccessInfo, whose callback fills paySuccessBean and the fields
 * copied from it, then builds the normal, group-buy or store-pickup messages and finally initPage.
 * Lookups that fail with the retryable error code are repeated through a delayed Runnable on a
 * Handler. Other error outcomes either open PayFailedActivity with the refund data from the
 * response or show its message. The isSucceed flag, set by each final outcome, stops the retry
 * loop and unlocks the back key.
 */
package app.zalletix.view.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.pay.PaySuccessBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.order.EncodingHandler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.text.DecimalFormat;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.DefaultShareDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功在线支付界面
 */
public class PaySucceedActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Doubles as a marker that the QR image was already drawn: initPage creates it only when null,
     * so the QR is generated once per activity.
     */
    public CreateZxingImage createZxingImage;
    private LinearLayout ll_scanner_ui;
    private ImageView bar_code_iv;
    private ImageView qr_code_iv;
    /**
     * Copied from each successful response before the success check; initPage switches the header
     * and points hint to the confirmation wording when true.
     */
    private boolean isCashOnDelivery;
    /**
     * Only filled from the refundMoney value of an error response and forwarded to
     * PayFailedActivity.
     */
    private double payment;
    private boolean isCityDelivery;
    private View mMaskView;
    /**
     * Stays null until the first response is parsed; initPage, showShareDialog and the click
     * handlers read it, so they run only after a successful result.
     */
    private PaySuccessBean paySuccessBean;
    private DisplayImageOptions options = SimpleImageOption.create(R.drawable.list_loading_goods2);
    /**
     * 0 is a normal payment, 1 shows the exchange panel, and it is switched to 2 inside the
     * callback when the order belongs to a group activity.
     */
    private int pageType = 0;
    private String orderNo = "";
    /**
     * Empty on the first request, so only the order number identifies the order; after a
     * successful response it holds the server's order id used by every order-detail link.
     */
    private String orderId = "";
    /**
     * Created with the activity on its main thread, so the delayed retries run there and may touch
     * views.
     */
    final Handler handler = new Handler();
    public int runCount = 0;
    /**
     * Set when a final outcome arrives; the Runnable stops and onKeyDown stops swallowing the back
     * key once it is true.
     */
    public boolean isSucceed = false;
    /**
     * Always two decimals, e.g. 12.5 is shown as "12.50" and 3 as "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Taken from the response; 1 routes the excess-payment link to the refund application screen,
     * any other value to the refund detail screen.
     */
    private int refundMethod;
    public int moneyId;
    private String endPayTime;
    private String serverTime;
    /**
     * 正常支付成功重试次数
     */
    private int retryTimes = 5;

    //    超额支付提醒
    public TextView tvExcessPaymentText;
    public String mStoreId;
    /**
     * Barcode bitmap kept so onDestroy can recycle it.
     */
    private Bitmap bitmapBar = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This overload receives the layout resource for the screen.
        super.onCreate(savedInstanceState, R.layout.activity_pay_succeed, 0);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ibt_back).setOnClickListener(this);
        tvExcessPaymentText = (TextView) findViewById(R.id.tv_excessPaymentText);
        mMaskView = findViewById(R.id.mMaskView);
        // Only the back button gets its listener here; the other buttons are wired after the
        // result arrives, so they do nothing before that.
        ll_scanner_ui = (LinearLayout) findViewById(R.id.ll_scanner_ui);
    }

    @Override
    public void initData() {
        super.initData();
        Intent it = getIntent();
        // A missing extra falls back to 0, the normal payment layout.
        pageType = it.getIntExtra("pageType", 0);
        orderNo = it.getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO");
        getPaySuccessInfo();
    }

    /**
     * Does nothing when no user is logged in, so the mask stays over the page in that case.
     */
    public void getPaySuccessInfo() {
        if (Constants.hasLogined()) {
            startLoading();
            // Sends both orderId and orderNo; the fields are updated from responses, so repeated
            // calls from the Runnable reuse whatever the last response set.
            RequestApi.getInstance().getPaySuccessInfo(Constants.getCustomerId(), orderId, orderNo, new StandardCallback(this, false, false) {
                @Override
                public void onResult(BaseAnalysis result) throws Exception {
                    JsonAnalysis<PaySuccessBean> jsonAnalysis = new JsonAnalysis<>();
                    paySuccessBean = jsonAnalysis.fromJson(result.getResult(), PaySuccessBean.class);
                    // These fields are copied before result.success() is checked, so a non-success
                    // result still overwrites them while leaving isSucceed false.
                    moneyId = paySuccessBean.getMoneyId();
                    refundMethod = paySuccessBean.getRefundMethod();
                    mStoreId = paySuccessBean.getStoreId();
                    endPayTime = result.getStringFromResult("groupEndTime");
                    serverTime = result.getStringFromResult("serverTime");
                    isCashOnDelivery = paySuccessBean.isCashOnDelivery();
                    isCityDelivery = paySuccessBean.isCityDelivery();
                    if (result.success()) {
                        isSucceed = true;
                        orderId = paySuccessBean.getOrderId();

                        if (pageType == 0) {
                            // A missing or unparsable live id parses to 0 and posts nothing; only
                            // a positive id notifies live-show listeners of the payment.
                            if(BaseParser.parseInt(0,paySuccessBean.getLiveId())>0){
                                Debug.i("LiveId == "+paySuccessBean.getLiveId());
                                EventBus.getDefault().post(new LiveEventBean(1,"LIVE_PAY_SUCCESS"));
                            }

                            initPaySucceedMessage(paySuccessBean);
                            // A non-empty group activity id switches the page to the group layout
                            // (pageType 2), and the store-pickup block is then skipped, so the two
                            // are mutually exclusive.
                            if(!StringUtils.isEmpty(paySuccessBean.getGroupActivityId())){
                                pageType=2;
                                initGroupOnMessage(paySuccessBean);
                            }else{
                                showIsStorePick(paySuccessBean);
                            }
                        }

                        // Runs for every page type, after the type-specific views are filled, and
                        // then lifts the mask that covered the page while loading.
                        initPage();
                        mMaskView.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onError(BaseAnalysis baseAnalysis) {
                    super.onError(baseAnalysis);
                    try {
                        // Retry path: with retryTimes starting at 5, the first request plus five
                        // delayed retries 1.5 s apart are made; the sixth such error reaches the
                        // next branch and opens the failure screen.
                        if (baseAnalysis.isErrorCodeOne() && retryTimes > 0) {
                            handler.postDelayed(runnable, 1500);
                            retryTimes--;
                        } else if (baseAnalysis.isErrorCodeOne()) {
                            isSucceed = true;
                            mMaskView.setVisibility(View.GONE);
                            orderId = baseAnalysis.getStringFromResult("orderId");
                            moneyId = baseAnalysis.getIntFromResult("moneyId");
                            payment = baseAnalysis.getDoubleFromResult("refundMoney");
                            startPayFailed(BaseParser.parseInt(0, orderId), moneyId, payment, refundMethod);
                        } else if (baseAnalysis.getStatus().equals("002")) {
                            isSucceed = true;
                            mMaskView.setVisibility(View.GONE);
                            orderId = baseAnalysis.getStringFromResult("orderId");
                            moneyId = baseAnalysis.getIntFromResult("moneyId");
                            payment = baseAnalysis.getDoubleFromResult("refundMoney");
                            startPayFailed(BaseParser.parseInt(0, orderId), moneyId, payment, refundMethod);
                        } else {
                            mMaskView.setVisibility(View.GONE);
                            isSucceed = true;
                            ToastUtil.showToastLong(PaySucceedActivity.this, baseAnalysis.msg());
                        }
                    } catch (Exception e) {
                        Debug.e("", e);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    isSucceed = true;
                    mMaskView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Shows either the plain payment reminder or the pickup code with its check link, never both.
     */
    private void showIsStorePick(PaySuccessBean paySuccessBean) {
        TextView mindPayTv=(TextView) findViewById(R.id.tv_mind_pay_succeed);
        TextView codeTv=(TextView)findViewById(R.id.pay_succeed_store_code_tv);
        TextView codeCheckTv=(TextView)findViewById(R.id.pay_succeed_store_code_check_tv);
        if(StringUtils.isEmpty(paySuccessBean.getStorePickedUpCode())){
            mindPayTv.setVisibility(View.VISIBLE);
            codeTv.setVisibility(View.GONE);
            codeCheckTv.setVisibility(View.GONE);
        }else {
            codeCheckTv.setVisibility(View.VISIBLE);
            codeTv.setVisibility(View.VISIBLE);
            mindPayTv.setVisibility(View.GONE);

            String code="您的门店自提码为"+paySuccessBean.getStorePickedUpCode();
            // The colored span starts at index 8, the length of the fixed prefix, so only the
            // pickup code itself is highlighted, up to the end of the string.
            codeTv.setText(SpannableStringUtil.getColoredText(code, getResources().getColor(R.color.main_color),8,code.length()));
            codeCheckTv.setOnClickListener(this);

        }
    }

    /**
     * Replaces the two normal buttons with invite and go-shopping buttons and fills the group
     * status area.
     */
    private void initGroupOnMessage(PaySuccessBean paySuccessBean) {
        TextView groupStatusTipsTv=(TextView)findViewById(R.id.pay_succeed_need_peopleNum_tv);
        TextView groupToDetailTv=(TextView)findViewById(R.id.pay_succeed_go_detail_tv);
        TextView grouponTimeTipTv=(TextView)findViewById(R.id.pay_succeed_grouponTimeTip_tv);
        findViewById(R.id.btn_order_pay_succeed).setVisibility(View.GONE);
        findViewById(R.id.btn_shopping_pay_succeed).setVisibility(View.GONE);
        Button inviteBtn=(Button) findViewById(R.id.btn_invite_pay_succeed);
        Button shoppingBtn=(Button)findViewById(R.id.btn_go_shopping_pay_succeed);
        inviteBtn.setVisibility(View.VISIBLE);
        shoppingBtn.setVisibility(View.VISIBLE);
        inviteBtn.setOnClickListener(this);
        shoppingBtn.setOnClickListener(this);
        ShapeUtil.getInstance().setMainColorFull(inviteBtn);
        ShapeUtil.getInstance().setMainColorStroke(shoppingBtn);
        // Group status 1 opens the share dialog at once and starts the countdown; any other status
        // shows the group-completed text and relabels the invite button as a link to pickup info
        // or the order.
        if(paySuccessBean.getGroupStatus()==1){
            showShareDialog(paySuccessBean);
            grouponTimeTipTv.setVisibility(View.VISIBLE);
            StringUtils.setText(groupStatusTipsTv,paySuccessBean.getGroupStatusTips());
            payCountdown(grouponTimeTipTv);
        }else {
            grouponTimeTipTv.setVisibility(View.GONE);
            StringUtils.setText(groupStatusTipsTv,"达到参团人数，拼团成功！");
            if(!StringUtils.isEmpty(paySuccessBean.getStorePickedUpCode())){
                inviteBtn.setText("查看提货信息");
            }else {
                inviteBtn.setText("查看订单");
            }
        }
        if(isCashOnDelivery){

        }
        groupToDetailTv.setOnClickListener(this);
    }

    /**
     * Computes the remaining time from the serverTime and groupEndTime strings of the response; if
     * either is empty the text shows a zero timer and no countdown runs.
     */
    private void payCountdown(final TextView tvPayCountdown) {
        CountDownUtil countDownUtil=new CountDownUtil();
        if (StringUtils.isEmpty(serverTime) || StringUtils.isEmpty(endPayTime)) {
            tvPayCountdown.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
        } else {
            long endPayMillisecond = countDownUtil.getCountDownTime(serverTime, endPayTime);
            countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence countDownText) {
                    // Each tick rewrites the whole sentence with the current remaining time;
                    // onFinish resets it to zeros.
                    tvPayCountdown.setText("该订单为拼团订单，"+countDownText+" 后未达到参团人数将取消");
                }

                @Override
                public void onFinish() {
                    tvPayCountdown.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
                }
            });
            countDownUtil.startCountdown(endPayMillisecond, 1000, 3);
        }
    }



    /**
     * Fills the order number, amount, points and points hint, plus the excess-payment notice when
     * flagged.
     */
    private void initPaySucceedMessage(PaySuccessBean paySuccessBean) {
        // Only an excess-payment flag of 1 makes the notice visible and clickable; otherwise it
        // keeps its layout visibility.
        if (paySuccessBean.getIsExcessPayment() == 1) {
            tvExcessPaymentText.setVisibility(View.VISIBLE);
            tvExcessPaymentText.setOnClickListener(this);
            String tips;
            if(paySuccessBean.getRefundMethod() == 1){
                tips="订单实际金额已修改，多余的支付金额将退款。请及时完善退款信息>>";
            }else {
                tips="订单实际金额已修改，多余的支付金额将退款。请及时查看>>";
            }
            SpannableString ss = new SpannableString(tips);
            // Index 21 is where the call to action begins after the first two sentences, so both
            // tip variants color only that trailing part.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 21, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExcessPaymentText.setText(ss);
        }

        TextView orderIdTv = (TextView) findViewById(R.id.tv_orderid_pay_succeed);
        orderIdTv.setText("订单编号：" + paySuccessBean.getOrderNo());
        TextView paymentTv = (TextView) findViewById(R.id.tv_money_pay_succeed);
        paymentTv.setText("订单金额：¥" + df.format(paySuccessBean.getPayment()));
        TextView exchangePoint = (TextView) findViewById(R.id.tv_points_pay_succeed);
        exchangePoint.setText("购物积分：" + paySuccessBean.getPointNum());
        TextView tvPaySucceedHint = (TextView) findViewById(R.id.tv_mind2_pay_succeed);
        // initPage later replaces this hint when the order is cash on delivery.
        tvPaySucceedHint.setText("提示：购物积分将在发货20天后发放至您的" + getResources().getString(R.string.app_name) + "账户。");
    }

    /**
     * 显示界面
     */
    public void initPage() {
        // Expects paySuccessBean to be set; it is called only from the success branch of the
        // callback.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextSize(20.0F);
        LinearLayout orderPaySucceedLl = (LinearLayout) findViewById(R.id.llyt_order_succeed);
        LinearLayout exchangeSucceedLl = (LinearLayout) findViewById(R.id.llyt_exchange_succeed);

        if (pageType == 0) {
            tvTitle.setText("支付成功");
            orderPaySucceedLl.setVisibility(View.VISIBLE);

            // A gift order of type "1" swaps the order and shopping buttons for the send-to-others
            // share button; in the other case the normal buttons get their listeners.
            if(paySuccessBean.getIsGift() && paySuccessBean.getGiftOrderType().equals("1")){
                findViewById(R.id.btn_order_pay_succeed).setVisibility(View.GONE);
                findViewById(R.id.btn_shopping_pay_succeed).setVisibility(View.GONE);

                findViewById(R.id.mSendToOtherShareBtn).setVisibility(View.VISIBLE);
                findViewById(R.id.mSendToOtherShareBtn).setOnClickListener(this);
            }else {
                findViewById(R.id.btn_order_pay_succeed).setOnClickListener(this);
                findViewById(R.id.btn_shopping_pay_succeed).setOnClickListener(this);
            }
        } else if (pageType == 1) {
            tvTitle.setText("兑换成功");
            exchangeSucceedLl.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_OrderDetail).setOnClickListener(this);
            findViewById(R.id.btn_ShowOtherProduct).setOnClickListener(this);
        } else {
            tvTitle.setText("支付成功");
            orderPaySucceedLl.setVisibility(View.VISIBLE);
            findViewById(R.id.pay_success_groupon_rl).setVisibility(View.VISIBLE);
        }
        if (isCashOnDelivery) {
            TextView textView = (TextView) findViewById(R.id.tv_pay_succeed);
            textView.setText("订单确认成功");
            TextView tvPaySucceedHint = (TextView) findViewById(R.id.tv_mind2_pay_succeed);
            tvPaySucceedHint.setText("提示：购物积分将在订单完成后发放至您的" + getResources().getString(R.string.app_name) + "账户。");
        }

        /**
         * 扫码购核销码展示
         */

        if (!StringUtils.isEmpty(paySuccessBean.getIsScanPurchaseOrder()) && paySuccessBean.getIsScanPurchaseOrder().equals("1")) {
            ll_scanner_ui.setVisibility(View.VISIBLE);
            orderPaySucceedLl.setVisibility(View.GONE);
            exchangeSucceedLl.setVisibility(View.GONE);
            bar_code_iv = (ImageView) findViewById(R.id.bar_code_iv);
            qr_code_iv = (ImageView) findViewById(R.id.qr_code_iv);
            TextView tv_code = (TextView) findViewById(R.id.tv_code);
            Button btn_to_see_order = (Button) findViewById(R.id.btn_to_see_order);
                tv_code.setText("核销码:" + paySuccessBean.getScanPurchaseCode());
                String qrCode = paySuccessBean.getScanPurchaseCode();
                btn_to_see_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.startOrderDetail(PaySucceedActivity.this,orderId,"0");
                    }
                });

            // The QR is drawn only when the creator is still null and the code is non-empty, so a
            // later call of initPage does not redraw it.
            if (createZxingImage == null) {
                createZxingImage = new CreateZxingImage();
                if (!StringUtils.isEmpty(qrCode))
                    createZxingImage.createQRImage(qrCode, qr_code_iv, DimensUtil.dpToPixels(this, 150), DimensUtil.dpToPixels(this, 150));
            }
            // The barcode is 300 by 80 dp; if encoding throws, bitmapBar keeps its previous value,
            // which may be null, and is still set on the image view.
            if (!StringUtils.isEmpty(qrCode)) {
                try {
                    bitmapBar = EncodingHandler.createBarCode(qrCode, DimensUtil.dpToPixels(this, 300), DimensUtil.dpToPixels(this, 80));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bar_code_iv.setImageBitmap(bitmapBar);
            }
        } else {
            ll_scanner_ui.setVisibility(View.GONE);
        }

    }

    /**
     * Hands the failure data to PayFailedActivity, the payment amount as a string, then closes
     * this screen.
     */
    public void startPayFailed(int orderId, int moneyId, double payment, int refundMethod) {
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.putExtra("money_id", moneyId);
        intent.putExtra("Payment", "" + payment);
        intent.putExtra("refundMethod", refundMethod);
        intent.setClass(this, PayFailedActivity.class);
        startActivity(intent, true);
        finishAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the screen and, when launched from an H5 page, opens the order list as well.
            case R.id.ibt_back://返回
                finishAnimation();
                openOrderListIfFromH5();
                break;
            case R.id.tv_excessPaymentText://查看退款明细
                // Uses the refund method from the response to choose between filling in refund
                // details and viewing them, both keyed by moneyId.
                if (refundMethod == 1) {
                    UIHelper.startRefundApplyWithId(PaySucceedActivity.this, 4, "" + moneyId, true, true);
                } else {
                    UIHelper.startRefundDetail(PaySucceedActivity.this, "" + moneyId, true);
                }
                break;
            case R.id.pay_succeed_go_detail_tv:
                UIHelper.startGroupOnDetail(PaySucceedActivity.this,paySuccessBean.getGroupDetailId(),paySuccessBean.getGroupStatus());
                break;
            case R.id.pay_succeed_store_code_check_tv:
                UIHelper.startOrderDetail(this, orderId, "0");
                break;
            case R.id.mSendToOtherShareBtn:
                // Builds the gift share: the title uses the share title or a default gift name,
                // and names the sender by nickname, falling back to the mobile number.
                String proName="惊喜大礼包";
                if(!StringUtils.isEmpty(paySuccessBean.getShareTitle())){
                    proName=paySuccessBean.getShareTitle();
                }
                String sendName=Constants.cust.getMobile();
                if(!StringUtils.isEmpty(Constants.cust.getUserNick())){
                    sendName=Constants.cust.getUserNick();
                }
                String title=sendName+"为您送上一份"+proName+",快来领取。";
                String summary="打开礼包，填写收货地址完成领取吧!";
                // The target link carries the order id as tradeId, the store id and the current
                // customer as the sharing agent; common share parameters are then appended.
                String targetUrl=String.format("%s/easyPromotionGiftShare?tradeId=%s&storeId=%s&shareAgentId=%s&app=1",Constants.getLdyH5Url(),
                        paySuccessBean.getOrderId(),paySuccessBean.getStoreId(),Constants.getCustomerId()+"");
                // The share image falls back to a fixed default when the response has none.
                String s= StringUtils.isEmpty(paySuccessBean.getShareGiftImgUrl())?
                        "http://images.example/share/gift.png":paySuccessBean.getShareGiftImgUrl();
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(title);
                shareBean.setContent(summary);
                shareBean.setImageDesc(s);
                shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targetUrl));
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareBean);
                ShareCenter.getInstance().share(this,
                        shareBean,
                        platforms,
                        new DefaultShareDialog(this) {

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
                case R.id.btn_order_pay_succeed://跳转到订单详情
                UIHelper.startOrderDetail(this, orderId, "0");
                break;
            case R.id.btn_shopping_pay_succeed:// 继续购物, 返回上一个界面
                // Refreshes the product detail and the cart before returning, so the previous
                // screens show the purchase.
                BroadCastManager.refreshProDetailInfo(this);
                EventPostCenter.getInstance().refreshShopCart();
                finishAnimation();
                break;
            case R.id.btn_invite_pay_succeed:
                // Same status rule as initGroupOnMessage: a forming group shares again, any other
                // status opens the order.
                if(paySuccessBean.getGroupStatus()==1){
                    showShareDialog(paySuccessBean);
                }else {
                    UIHelper.startOrderDetail(this, orderId, "0");
                }
                break;
            case R.id.btn_go_shopping_pay_succeed:
                // Goes to the main screen and asks it by broadcast to show the home tab, then
                // refreshes the cart.
                startActivity(new Intent(this, MainActivity.class), true);
                sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
                EventPostCenter.getInstance().refreshShopCart();
                break;
            //兑换成功页
            case R.id.btn_OrderDetail://跳转到订单详情
                UIHelper.startOrderDetail(this, orderId, "0");
                break;
            case R.id.btn_ShowOtherProduct://跳转到积分乐园
                Intent intent = new Intent();
                // NEW_TASK is added before starting the points paradise screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(this, IntegralParadiseActivity.class);
                startActivity(intent, true);
                break;
            default:
                break;
        }
    }

    /**
     * Expects a non-empty group item list, since the title and picture come from its first entry,
     * and a logged-in customer with a guide store.
     */
    public void showShareDialog(PaySuccessBean paySuccessBean){
        UIHelper.shareGroupDetailDialog(PaySucceedActivity.this,
                paySuccessBean.getGroupDetailId(),
                paySuccessBean.getSurplusNum(),
                paySuccessBean.getCustomerRoleTypeLabel(),
                Constants.cust.getGuideBean().getStoreId(),
                paySuccessBean.getGroupItemList().get(0).getTitle(),
                paySuccessBean.getGroupItemList().get(0).getPicUrl());
    }

    private void gotoGoodsDetail(GoodsBean goodsModel) {
        if (goodsModel != null) {
            UIHelper.startGoodsDetail(PaySucceedActivity.this, goodsModel.getLocalItemId(), "" + goodsModel.getStoreId());
        }
    }

    /**
     * Retry step posted by onError: stops once isSucceed is true, and issues at most 11 further
     * requests while runCount is 0 through 10.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (isSucceed) {//已有结果，不再请求
                handler.removeCallbacks(this);
            } else {
                if (runCount <= 10) {
                    getPaySuccessInfo();
                    runCount++;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openOrderListIfFromH5();
    }

    /**
     * Only when EXTRA_FROM_H5 was set: opens the order list, asks the order lists 0, 1 and 2 to
     * refresh and refreshes the cart.
     */
    private void openOrderListIfFromH5() {
        boolean fromH5 = getIntent().getBooleanExtra("EXTRA_FROM_H5", false);
        if (fromH5) {
            UIHelper.startOrderList(this, 2);
            BroadCastManager.sendRefreshOrder(this, 0);
            BroadCastManager.sendRefreshOrder(this, 1);
            BroadCastManager.sendRefreshOrder(this, 2);
            EventPostCenter.getInstance().refreshShopCart();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // While no final outcome has arrived the back key is consumed and ignored, so the user
        // cannot leave during the lookup.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isSucceed) {

            handled = true;
        } else {
            // After an outcome, back closes the screen and runs the H5 return step, handling the
            // key here.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finishAnimation();
                openOrderListIfFromH5();
                handled = true;
            } else {
                handled = super.onKeyDown(keyCode, event);
            }
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the barcode pixels when the screen is destroyed and clears the reference.
        if (bitmapBar != null) {
            bitmapBar.recycle();
            bitmapBar = null;
        }
    }

}
