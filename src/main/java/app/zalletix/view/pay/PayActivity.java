/*
 * Runs payment for one pending order: it shows the amount, the account balance and the payment
 * channels the merchant allows, then submits the chosen payment. initView reads the order from the
 * intent and wires the views. initData fetches the pending-order info through standardCallback,
 * and every onResume fetches the merchant's payment methods; initPage renders only after both have
 * arrived, whichever lands last. Pressing pay runs payCheck, closes the shouldPay guard and
 * fetches the order info again. That second response is checked for amount or balance changes
 * before submitPayOrderByOrderId finishes a balance payment, opens a channel screen or hands off
 * to OrderPayAction. Failures go through showCheckDialog or the cancel helpers, which usually
 * close the screen.
 */
package app.zalletix.view.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.event.EasyPayResultEvent;
import app.zalletix.event.EventBusManager;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.sdk.pay.OrderPayAction;
import app.zalletix.sdk.pay.OrderPayHelper;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.ProductListDialog;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends RealBaseActivity implements OnClickListener {
    public static final int REQUEST_MODIFY_PWD = 1;
    private TextView tvTitle;
    private LinearLayout llytAmount, rlytPayFailure;
    private TextView tvAmount,tvAmount2, tvPayCountdown, tvPayCountdown2;
    private LinearLayout llytBalancePay;
    private CheckBox ckbBalanceBox, ckbBalance;
    private TextView tvBalancePay,tvBalancePay2, tvBalanceAmount, tvSwitchpwd,tvCanUseDepositTips;
    private TextView tvSwitchVerifyCode;
    private RelativeLayout rlytVerifyCode;
    private RelativeLayout rlytUseVerifyCode;
    private RelativeLayout rlytUsePassword;
    private TextView tvVerifyCodeRemark;
    private EditText etPassword, etVerifyCode;
    private Button btnSendVerifyCode;
    private CheckBox ckbOtherPay;
    private TextView tvOtherPayText;
    private TextView tvOtherPayAmount;
    private LinearLayout llytOtherPaySelect;
    private RelativeLayout rlytAlipay, rlytWechatPay, rlytLakalaPay, rlytOnlineBankPay, rlytUnionPay, rlytEasyPay;
    private ImageView ivAlipaySelect, ivWechatpaySelect, ivLakalapaySelect, ivOnlineBankpaySelect, ivUnionPaySelect, ivEasyPaySelect;
    private TextView tvPay, tvForgetPwd;
    private View line5;
    private ScrollView scrollView;
    /**
     * Prefix for the balance labels built in setTextValue and initPage. setTextValue resets it on
     * every call, so changing it anywhere else has no lasting effect.
     */
    private String balanceStr = "余额";
    /**
     * Order passed in under "model_order". initView finishes the activity when it is null, and
     * orderPay hands it to OrderPayAction.
     */
    private OrderBean order = null;
    private int customerId = 0;
    private String mobile = "";
    /**
     * Parsed from the order's tid in initView and sent with every request that takes an order id.
     */
    private int orderId = 0;
    /**
     * Starts as the order's trade id and is overwritten by every pending-order info response.
     * Submission and the success screens always use the latest value.
     */
    private String orderNo = "";
    /**
     * 0 shows the normal amount block and uses tvPayCountdown. 1 shows the failure block and uses
     * tvPayCountdown2. setPayFailure and showFailed switch it to 1 at runtime.
     */
    private int pageType = 0;
    /**
     * Intent extra, default 1. cancelOrderReturn uses it to choose between broadcasting order
     * refreshes and opening the order list. The back confirmation also reads it, together with
     * pageType.
     */
    private int isOrderListInto = 1;
    private int isFromH5OrderCheck = 0;//是否从h5确定页跳转过来，1为从h5确定页过来
    /**
     * Stays -1 until the payment methods load. initPage shows the deposit tip only when this is 0
     * and the tip text is non-empty.
     */
    private int isCanUseDeposit = -1;
    private String canUseDepositTips = "";

    /**
     * The enable flags below come from getBusinessPayMethod. For balance, Alipay, WeChat, Lakala
     * and online bank, 0 hides the option. Union and Easy pay are shown only when their flag is
     * exactly 1.
     */
    private int isBalancePay = 0;
    /**
     * 1 while balance is part of the payment. getPayType reads it to choose the combined
     * balance-plus-channel codes instead of the plain channel codes.
     */
    private int isSelectBalancePay = 0;//仅作为标识选择的是余额支付
    private int isAlipay = 0;
    private int isWechatpay = 0;
    private int isOpenAccountBalancePwdPay = 0;    //是否已开通余额支付密码
    private int isHasSetAccountBalancePwdPay;
    private int isLakalaPay = 0;
    private int isOnlineBankPay = 0;
    private int isUnionPay = 0;
    private int isEasyPay = 0;
    private int isCashOnDelivery = 0;//是否货到付款
    private String accountBalanceTips = "";
    /**
     * Set by setOtherPaySelected to 1, 2, 3, 4, 5 or 7, and reset to 0 by setSelectPayType when
     * balance-only is chosen. getPayType turns it into the server pay type.
     */
    private int otherPayType = 0;//1=微信支付，2=支付宝支付，3=拉卡拉支付，4=网银支付,5=公网银支付,7=翼支付
    /**
     * True only when the balance covers payAmount. getPayType returns the balance-only code 4 just
     * when this is true and ckbBalance is checked.
     */
    private boolean isBalanceEnough = false;//当前余额是否足够支付
    /**
     * SMS code returned by the server in getAccountVerifyCode. payCheck compares the typed code
     * against it, so a code typed before any request always fails the comparison.
     */
    private String verifyCode = "";

    /**
     * payAmount and accountAmount are set only on the first info response, or when a recheck finds
     * them changed. Comparing them with the fresh server values is how the recheck detects
     * changes.
     */
    private double payAmount = 0;
    private double accountAmount = 0;
    private double extraAmount = 0;
    /**
     * Cleared when the pay button starts the recheck. Every failure path sets it back to true so
     * the user can press again.
     */
    private boolean shouldPay = true;//防止重复提交支付
    /**
     * initPage needs both payment methods and order info. Each callback sets its own flag and
     * checks the other, so the two requests may finish in either order.
     */
    private boolean isLoadedPayMethod = false;
    private boolean isLoadedPayInfo = false;
    /**
     * true makes the next info response render the page. false makes it act as the pre-submit
     * recheck. setPayFailure and showFailed set it back to true.
     */
    private boolean isFirstLoading = true;
    /**
     * Kept in step with veryfyType: true with 0 for password entry, false with 1 for SMS code
     * entry. payCheck branches on this field.
     */
    private boolean isBalancePwdPay = true;//是否通过密码来验证是否余额支付
    /**
     * payCheck first fills this with the typed password text. In password mode it then replaces it
     * with the MD5 digest passed through DESUtils.getDES together with the customer id. Submission
     * and orderPay send whatever it holds.
     */
    private String balancePwd = "";//加密后的余额支付密码
    private ConfirmDialog shouldGobackDialog;
    private ConfirmDialog modifyPwdDialog;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Both are parsed with "yyyy-MM-dd HH:mm:ss" in payCountdown. Their difference becomes
     * endPayMillisecond.
     */
    private String endPayTime;
    private String serverTime;
    private long endPayMillisecond;
    /**
     * Set once a countdown starts, so later info responses do not start a second timer. Only
     * showFailed clears it.
     */
    private boolean isStartCountdown = false;
    /**
     * Set by orderPay when control passes to an external payment flow. onResume then asks for the
     * order status on return from the background.
     */
    public boolean isThirdPartyPayment = false;//true:三方支付
    private OrderPayAction payAction;
    /**
     * Set in onDestroy. showCheckDialog checks it so no dialog is built for a destroyed activity.
     */
    private boolean isFinished = false;
    private AlertDialog alertDialog;
    private int veryfyType = 0;//验证类型，0为密码验证，1价短信验证码验证
    /**
     * Filled from each info response.
     */
    private String cashOnDeliveryTips;
    /**
     * 待支付订单信息回调
     */
    private StandardCallback standardCallback = new StandardCallback(this) {
        @Override
        public void onResult(final BaseAnalysis baseAnalysis) throws Exception {
            boolean success = baseAnalysis.success();
            try {
                if (success) {
                    // The fresh amounts go into locals first, so the recheck branch can compare
                    // them with the stored fields before overwriting.
                    double currentpayAmount=baseAnalysis.getDoubleFromResult("payment");
                    double currentAccountAmount=baseAnalysis.getDoubleFromResult("accountAmount");
                    baseAnalysis.getIntFromResult("itemNum");
                    orderNo = baseAnalysis.getStringFromResult("orderNo");
                    extraAmount = baseAnalysis.getDoubleFromResult("extraAmount");
                    endPayTime = baseAnalysis.getStringFromResult("endPayTime");
                    serverTime = baseAnalysis.getStringFromResult("serverTime");
                    cashOnDeliveryTips = baseAnalysis.getStringFromResult("cashOnDeliveryTips");
                    int isReOpenGroup = baseAnalysis.getIntFromResult("isReOpenGroup");
                    // The countdown starts only once per activity unless showFailed resets the
                    // flag. pageType picks which of the two countdown views it writes to.
                    if (!isStartCountdown) {
                        if (pageType == 0) {
                            payCountdown(tvPayCountdown);
                        } else if (pageType == 1) {
                            payCountdown(tvPayCountdown2);
                        }
                    }
                    // First-load path. initPage runs here only if the payment methods already
                    // arrived; otherwise getBusinessPayMethod's callback runs it.
                    if (isFirstLoading) {
                        isFirstLoading = false;
                        payAmount = currentpayAmount;
                        accountAmount = currentAccountAmount;
                        isLoadedPayInfo = true;
                        if (isLoadedPayMethod && isLoadedPayInfo) {
                            initPage();
                        }
                    } else {
                        //获取当前支付方式
                        int payTyp = getPayType();
                        // Exact double comparison. For example, stored 100.00 and server 98.50
                        // store the new values and show a type 0 dialog, whose OK reruns initPage.
                        // showCheckDialog reopens the guard, so the user must press pay again.
                        if (currentpayAmount != payAmount) {//如果订单的金额变更提示变更，让用户再确认一次支付吧
                            payAmount=currentpayAmount;
                            accountAmount=currentAccountAmount;
                            showCheckDialog(0 ,"订单金额已变更，已为您刷新最新订单信息！" );
                        } else {//如果订单金额没变更就进行账户余额的检查，及余额支付后支付剩余余额判读可以才进行提交
                            // These codes involve the balance. If the balance changed and no
                            // longer covers the amount, the submit is stopped. For example, stored
                            // balance 120, amount 100 and server balance 80 stop it. A change that
                            // still leaves the balance at or above the amount lets the submit go
                            // ahead.
                            if ((payTyp == 4 || payTyp == 5 || payTyp == 6 || payTyp == 8 || payTyp == 10 || payTyp == 12) && currentAccountAmount != accountAmount &&  (payAmount > currentAccountAmount)) {
                                // The old code is dropped, so a new SMS code must be requested
                                // before the next attempt.
                                etVerifyCode.setText("");//清空已输入的验证码
                                verifyCode = "";
                                accountAmount=currentAccountAmount;
                                payAmount=currentpayAmount;
                                if (payTyp == 4) {
                                    showCheckDialog(0 ,"您的账户余额不足，请重新核对。" );
                                } else {
                                    showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                                }
                            } else {

                                if(!StringUtils.isEmpty(isReOpenGroup+"")){
                                    // When the server sets isReOpenGroup to 1, the user confirms
                                    // in a dialog before the precomputed pay type is submitted.
                                    if(isReOpenGroup == 1){
                                        showReGroupOnDialog(payTyp);
                                    }else{
                                        submitPayOrderByOrderId(payTyp);
                                    }
                                }else {
                                    submitPayOrderByOrderId(payTyp);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse failure reopens the guard and leaves the page as it was.
                setShouldPay(true);
                e.printStackTrace();
            }
        }

        @Override
        public void onError(BaseAnalysis baseAnalysis) {
            // Status "005" and unknown statuses show a type 3 dialog, which closes the screen.
            // "004" shows the expiry dialog, whose OK cancels the order. "006" cancels the order
            // right away.
            if ("005".equals(baseAnalysis.getStatus())) {//订单状态已变更
                showCheckDialog(3 ,baseAnalysis.msg() );
            } else if ("004".equals(baseAnalysis.getStatus())) {  //支付状态已过期时间
                showCheckDialog(2 ,baseAnalysis.msg() );
            } else if ("006".equals(baseAnalysis.getStatus())) {
                // The message has already been shown as a toast, so the cancel request's own error
                // toast is turned off to avoid a second one.
                cancelOrderCallBack.setEnableToastError(false);
                ToastUtil.showToastLong(PayActivity.this, baseAnalysis.msg());
                RequestApi.getInstance().submitCancleOrder(customerId, "" + orderId, cancelOrderCallBack);
            } else {
                showCheckDialog(3 ,baseAnalysis.msg() );
            }
        }

        @Override
        public void onError(int code) {
            // Network-level failure only reopens the guard and shows no dialog.
            setShouldPay(true);
        }
    };
    /**
     * Both outcomes lead to cancelOrderReturn. The screen closes whether or not the cancel request
     * succeeded.
     */
    private final StandardCallback cancelOrderCallBack = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis analysis) {
            cancelOrderReturn();
        }

        @Override
        public void onError(int code) {
            cancelOrderReturn();
        }

    };

    /**
     * On success, refreshes both order lists (0 and 1) and opens this order's detail. On failure,
     * falls back to cancelOrderReturn.
     */
    private final StandardCallback cancelReturnOrderDetailCallBack = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis analysis) {
            BroadCastManager.sendRefreshOrder(PayActivity.this, 0);
            BroadCastManager.sendRefreshOrder(PayActivity.this, 1);
            UIHelper.startOrderDetail(PayActivity.this, orderId + "", "0");
        }

        @Override
        public void onError(int code) {
            cancelOrderReturn();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title layout to the base activity's two-layout
        // overload.
        onCreate(savedInstanceState, R.layout.activity_pay, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        
        // The guard is reset on every view setup, so a recreated activity starts able to pay.
        shouldPay = true;
        customerId = Constants.getCustomerId();
        mobile = Constants.cust.getMobile();
        Intent it = getIntent();
        // Intent extras with their defaults: page type 0, came from order list 1, not from H5
        // check 0.
        pageType = it.getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0);
        isOrderListInto = it.getIntExtra("IS_ORDERLIST_INTO_PAY", 1);
        order = (OrderBean) it.getSerializableExtra("model_order");
        isFromH5OrderCheck = it.getIntExtra("IS_FROM_H5_ORDER_CHECK", 0);
        // Without an order there is nothing to pay. The method returns before any view is bound,
        // so no view field is set in that case.
        if (order == null) {
            finish();
            return;
        }
        // orderId comes from the order's tid as an int and orderNo from its trade id. Later info
        // responses replace orderNo.
        orderId = BaseParser.parseInt(order.getTid());
        orderNo = order.getTaobaoTradeId();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("订单支付");
        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        llytAmount = (LinearLayout) findViewById(R.id.llyt_amount);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvPayCountdown = (TextView) findViewById(R.id.tv_pay_countdown);
        rlytPayFailure = (LinearLayout) findViewById(R.id.rlyt_pay_failure);
        tvAmount2 = (TextView) findViewById(R.id.tv_amount2);
        tvPayCountdown2 = (TextView) findViewById(R.id.tv_pay_countdown2);

        llytBalancePay = (LinearLayout) findViewById(R.id.llyt_balance_pay);
        ckbBalanceBox = (CheckBox) findViewById(R.id.ckb_balance_box);
        tvCanUseDepositTips = (TextView)findViewById(R.id.tv_canUseDepositTips);

        // This checkbox is the partial-balance option shown when the balance is short. Its state
        // turns balance use on or off and shows or hides the verification area.
        ckbBalanceBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setBalanceSelect(isChecked);
                if (isChecked) {
                    rlytVerifyCode.setVisibility(View.VISIBLE);
                } else {
                    rlytVerifyCode.setVisibility(View.GONE);
                }
            }
        });

        tvBalancePay = (TextView) findViewById(R.id.tv_balance_pay);
        tvBalanceAmount = (TextView) findViewById(R.id.tv_balance_amount);
        tvBalancePay2 = (TextView) findViewById(R.id.tv_balance_pay2);
        ckbBalance = (CheckBox) findViewById(R.id.ckb_balance);

        rlytVerifyCode = (RelativeLayout) findViewById(R.id.rlyt_verification_code);
        rlytUseVerifyCode = (RelativeLayout) findViewById(R.id.rlyt_use_verification_code);
        tvVerifyCodeRemark = (TextView) findViewById(R.id.tv_verify_code_remark);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);

        btnSendVerifyCode = (Button) findViewById(R.id.btn_send_verify_code);
        tvSwitchpwd = (TextView) findViewById(R.id.tv_switch_vefication_code);
        tvSwitchpwd.setOnClickListener(this);

        rlytUsePassword = (RelativeLayout) findViewById(R.id.rlyt_use_balance_password);
        etPassword = (EditText) findViewById(R.id.et_balance_pwd);
        findViewById(R.id.tv_switch_balance_pwd).setOnClickListener(this);
        findViewById(R.id.tv_forget_balance_pwd).setOnClickListener(this);

        ckbOtherPay = (CheckBox) findViewById(R.id.ckb_other_pay);
        tvOtherPayText = (TextView) findViewById(R.id.tv_other_pay_text);
        tvOtherPayAmount = (TextView) findViewById(R.id.tv_other_pay_amount);

        llytOtherPaySelect = (LinearLayout) findViewById(R.id.llyt_other_pay_select);
        rlytAlipay = (RelativeLayout) findViewById(R.id.rlyt_alipay);
        ivAlipaySelect = (ImageView) findViewById(R.id.iv_alipay_select);
        rlytWechatPay = (RelativeLayout) findViewById(R.id.rlyt_pay_wechat);
        ivWechatpaySelect = (ImageView) findViewById(R.id.iv_wechatpay_select);
        rlytLakalaPay = (RelativeLayout) findViewById(R.id.rlyt_pay_lakala);
        ivLakalapaySelect = (ImageView) findViewById(R.id.iv_lakalapay_select);
        rlytOnlineBankPay = (RelativeLayout) findViewById(R.id.rlyt_pay_onlinebank);
        ivOnlineBankpaySelect = (ImageView) findViewById(R.id.iv_onlinebankpay_select);
        rlytUnionPay = (RelativeLayout) findViewById(R.id.rlyt_pay_unionpay);
        ivUnionPaySelect = (ImageView) findViewById(R.id.iv_unionpay_select);
        rlytEasyPay = (RelativeLayout) findViewById(R.id.rlyt_pay_easypay);
        ivEasyPaySelect = (ImageView) findViewById(R.id.iv_easypay_select);
        tvForgetPwd = (TextView) findViewById(R.id.tv_forget_balance_pwd);
        line5 = findViewById(R.id.line5);
        tvPay = (TextView) findViewById(R.id.tv_pay);

        setFirstLoading(false);

        findViewById(R.id.btn_send_verify_code).setOnClickListener(this);
        findViewById(R.id.iv_alipay_select).setOnClickListener(this);
        findViewById(R.id.iv_wechatpay_select).setOnClickListener(this);
        findViewById(R.id.iv_easypay_select).setOnClickListener(this);
        findViewById(R.id.iv_lakalapay_select).setOnClickListener(this);
        findViewById(R.id.iv_onlinebankpay_select).setOnClickListener(this);
        findViewById(R.id.iv_unionpay_select).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
        ckbOtherPay = (CheckBox) findViewById(R.id.ckb_other_pay);

        // ckbOtherPay and ckbBalance are kept opposite, each listener setting the other.
        // CompoundButton only notifies on a real change, so the mutual updates settle after one
        // round.
        ckbOtherPay.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setBalanceSelect(!isChecked);
                setSelectPayType(!isChecked);
                ckbBalance.setChecked(!isChecked);
            }
        });
        ckbBalance.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setBalanceSelect(isChecked);
                setSelectPayType(isChecked);
                ckbOtherPay.setChecked(!isChecked);
                // Any change of ckbBalance re-selects the default third-party channel. A channel
                // the user picked earlier is lost.
                setOtherPaySelected(true, 0);
            }
        });

        scrollView = (ScrollView) findViewById(R.id.sv_anim_scroll);

        balanceStr = "余额";

    }

    @Override
    public void initData() {
        // Only the order info is requested here. The payment methods are requested in onResume,
        // which runs right after.
        getWaitPayOrderInfoByOrderId();//一进来先获取一下相关信息，然后再做展示，进行操作
    }

    /**
     * 获取商家支付方式
     */
    public void getBusinessPayMethod() {
        // Called on every resume. After the first load both flags are true, so each resume
        // rerenders the page through initPage.
        RequestApi.getInstance().getBusinessPayMethod(customerId, orderId, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject response) {
                BaseAnalysis baseAnalysis = new BaseAnalysis(response);
                if (baseAnalysis.success()) {
                    try {
                        isAlipay = baseAnalysis.getIntFromResult("enableAlipay");
                        isWechatpay = baseAnalysis.getIntFromResult("enableWechatpay");
                        isBalancePay = baseAnalysis.getIntFromResult("enableAccountBalance");
                        canUseDepositTips = baseAnalysis.getStringFromResult("canUseDepositTips");
                        isCanUseDeposit = baseAnalysis.getIntFromResult("isCanUseDeposit");
                        isLakalaPay = baseAnalysis.getIntFromResult("enableLakalaPay");
                        isOnlineBankPay = baseAnalysis.getIntFromResult("enableOnlineBankPay");
                        isOpenAccountBalancePwdPay = baseAnalysis.getIntFromResult("isOpenAccountBalancePwdPay");
                        isUnionPay = baseAnalysis.getIntFromResult("enableUnionPay");
                        isEasyPay = baseAnalysis.getIntFromResult("enableWingPay");
                        isHasSetAccountBalancePwdPay = baseAnalysis.getIntFromResult("isHasSetAccountBalancePwdPay");
                        accountBalanceTips = baseAnalysis.getStringFromResult("accountBalanceTips");
                        int businessAppType = baseAnalysis.getIntFromResult("businessAppType");
                        int businessAccountType = baseAnalysis.getIntFromResult("businessAccountType");
                        // WeChat is hidden when businessAppType is positive and
                        // businessAccountType is 0, whatever enableWechatpay said.
                        if (businessAppType > 0 && businessAccountType == 0) {
                            isWechatpay = 0;
                        }
                        // The flag is set before the check so that, if order info already arrived,
                        // this callback is the one that renders.
                        isLoadedPayMethod = true;
                        if (isLoadedPayMethod && isLoadedPayInfo) {
                            initPage();
                        }
                    } catch (JSONException e) {
                        setShouldPay(true);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(VolleyError arg0) {
                setShouldPay(true);
            }
        });
    }

    /**
     * 根据id获取待支付中的订单相关信息
     */
    public void getWaitPayOrderInfoByOrderId() {
        startLoading();
        // Error toasts are turned off, so failures reach only the onError handlers and their
        // dialogs.
        standardCallback.setEnableToastError(false);
        RequestApi.getInstance().getWaitPayOrderInfoByOrderId(customerId, orderId + "", standardCallback);
    }

    /**
     * 初始化页面
     */
    public void initPage() {

        // pageType 1 swaps the amount block for the failure block. The title is restored to the
        // pay title for pageType 0.
        if (pageType == 0) {
            tvTitle.setText("订单支付");
        } else if (pageType == 1) {
            tvTitle.setText("支付失败");
            llytAmount.setVisibility(View.GONE);
            rlytPayFailure.setVisibility(View.VISIBLE);
        }

        // Each disabled channel hides its row and reapplies the default selection.
        // setOtherPaySelected(true, 0) picks the first enabled channel in a fixed order, so
        // repeating the call gives the same result.
        if (isAlipay == 0) {
            rlytAlipay.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            rlytAlipay.setVisibility(View.VISIBLE);
        }
        if (isWechatpay == 0) {
            rlytWechatPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            rlytWechatPay.setVisibility(View.VISIBLE);
        }
        if (isLakalaPay == 0) {
            rlytLakalaPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            rlytLakalaPay.setVisibility(View.VISIBLE);
        }
        if (isOnlineBankPay == 0) {
            rlytOnlineBankPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            rlytOnlineBankPay.setVisibility(View.VISIBLE);
        }
        if (isUnionPay == 1) {
            rlytUnionPay.setVisibility(View.VISIBLE);
        } else {
            rlytUnionPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        if (isEasyPay == 1) {
            rlytEasyPay.setVisibility(View.VISIBLE);
        } else {
            rlytEasyPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        // With the balance password enabled, password entry is the default and a switch to SMS is
        // offered. Otherwise only SMS entry is shown and the switch is hidden.
        if (isOpenAccountBalancePwdPay == 1) {
            // The link reads as forgot-password when a password exists and as set-password when
            // none does. The onClick handler sends the matching IS_SETTING value.
            tvForgetPwd.setText(isHasSetAccountBalancePwdPay == 1 ? "忘记密码 >" : "设置密码 >");
            isBalancePwdPay = true;
            veryfyType = 0;
            tvSwitchpwd.setVisibility(View.VISIBLE);
            rlytUseVerifyCode.setVisibility(View.GONE);
            rlytUsePassword.setVisibility(View.VISIBLE);
        } else {
            isBalancePwdPay = false;
            veryfyType = 1;
            rlytUseVerifyCode.setVisibility(View.VISIBLE);
            rlytUsePassword.setVisibility(View.GONE);
            tvSwitchpwd.setVisibility(View.GONE);

        }
        if (isBalancePay == 0) {
            llytBalancePay.setVisibility(View.GONE);
            setBalanceSelect(false);
        } else {
            llytBalancePay.setVisibility(View.VISIBLE);
            // Masks digits 4 to 7 of numbers longer than 10 characters; for example "12345678901"
            // becomes "123****8901". Because mobile itself is overwritten, later calls to initPage
            // mask an already-masked value again.
            if (mobile.length() > 10) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            // The prefix before the number is 20 characters long, so coloring from 20 to 20 +
            // mobile.length() covers exactly the phone number.
            tvVerifyCodeRemark.setText(
                    SpannableStringUtil.getColoredText(balanceStr + "支付需短信验证，验证码将发送至手机：" + mobile, "#FF5C30", 20, mobile.length() + 20));


            // Three separate ifs rather than an else chain. With a zero balance and a zero amount,
            // both the first and the last block run, and the last one wins.
            if (accountAmount <= 0) {
                isBalanceEnough = false;
                ckbBalance.setEnabled(false);
                tvBalancePay.setTextColor(Color.parseColor("#BBBBBB"));
                tvBalanceAmount.setTextColor(Color.parseColor("#BBBBBB"));
                rlytVerifyCode.setVisibility(View.GONE);
                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("使用第三方平台支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(false);
            }
            // Partial balance: for example, amount 100 and balance 30. The balance box is forced
            // on and the third-party list stays open, because the remaining 70 must be paid
            // another way.
            if (payAmount > accountAmount && accountAmount != 0) {//余额不足支付
                isBalanceEnough = false;
                ckbBalanceBox.setChecked(true);
                ckbBalanceBox.setVisibility(View.VISIBLE);
                tvBalancePay2.setVisibility(View.VISIBLE);
                ckbBalance.setVisibility(View.GONE);
                rlytVerifyCode.setVisibility(View.VISIBLE);
                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("还需支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(true);
            }
            // The balance covers everything: full balance is checked by default. The other-pay
            // toggle becomes available and its label gets a click listener.
            if (payAmount <= accountAmount) {//余额足以支付
                isBalanceEnough = true;
                ckbBalance.setChecked(true);
                rlytVerifyCode.setVisibility(View.VISIBLE);
                ckbOtherPay.setVisibility(View.VISIBLE);
                tvOtherPayText.setOnClickListener(this);
                llytOtherPaySelect.setVisibility(View.GONE);
                tvOtherPayAmount.setVisibility(View.GONE);
                setBalanceSelect(true);
            }
        }

        // The deposit tip and its divider are only ever shown here, never hidden again.
        if (isCanUseDeposit == 0 && !StringUtils.isEmpty(canUseDepositTips)){
            tvCanUseDepositTips.setText(canUseDepositTips);
            tvCanUseDepositTips.setVisibility(View.VISIBLE);
            findViewById(R.id.line17).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Used when the recheck response flags group reopening. Cancel reopens the guard. Confirm
     * submits with the pay type computed before the dialog opened.
     */
    public void showReGroupOnDialog(final int payType){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_pay);
        dialog.getWindow().findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setShouldPay(true);
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayOrderByOrderId(payType);
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置是否选中余额支付
     *
     * @param isbalancePay
     */
    public void setBalanceSelect(boolean isbalancePay) {
        // Every balance toggle clears isThirdPartyPayment, so onResume stops polling order status
        // until orderPay runs again.
        isThirdPartyPayment = false;
        if (isbalancePay) {
            isSelectBalancePay = 1;
            // Zero or negative balance shows no balance part. If the amount is also at or below
            // the balance, for example both 0, the else-if below then overrides this display.
            if (accountAmount <= 0) {
                isBalanceEnough = false;
                setTextValue(payAmount, 0, 0, extraAmount, false);
            }

            // For example, amount 100 and balance 30 display a balance part of 30 and mark the
            // balance as short. Amount 50 and balance 80 display a balance part of 50 and mark it
            // enough.
            if (payAmount > accountAmount && accountAmount != 0) {//余额不足支付
                isBalanceEnough = false;
                setTextValue(payAmount, accountAmount, accountAmount, extraAmount, false);
            } else if (payAmount <= accountAmount) {//余额足以支付
                isBalanceEnough = true;
                setTextValue(payAmount, accountAmount, payAmount, extraAmount, isBalanceEnough);
            }
        } else {
            isSelectBalancePay = 0;
            // Without balance, the whole payAmount is shown as the third-party amount.
            setTextValue(payAmount, accountAmount, 0, payAmount, false);
        }
    }

    /**
     * 更新UI显示
     *
     * @param payAmount     缺少的金额或支付的金额
     * @param accountAmount 账户余额
     * @param isBalanceEnough 余额是否足够
     */
    public void setTextValue(double payAmount, double accountAmount, double balancePay, double extraAmount, boolean isBalanceEnough) {
        // The parameters shadow the fields of the same names. This method only formats what it is
        // given and changes no payment state.
        tvAmount.setText("应付金额: ¥" + getDigitsText(payAmount));
        balanceStr = "余额";
        tvAmount2.setText("¥" + getDigitsText(payAmount));
		// The colored span offsets assume the fixed-length prefix from order_payfor_text. Changing
		// that resource text moves the coloring.
		if(isBalanceEnough) {
			String strBalancePay=getDigitsText(balancePay);
			 tvBalancePay.setText(SpannableStringUtil.getColoredText(balanceStr + getResources().getString(R.string.order_payfor_text) + strBalancePay, "#FF5C30", 6, 7 + strBalancePay.length()));
		}else {
			tvBalancePay.setText(balanceStr+"支付");
		}
        tvBalanceAmount.setText("当前" + balanceStr + getResources().getString(R.string.order_payfor_text_rmb) + getDigitsText(accountAmount));
        tvBalancePay2.setText(getResources().getString(R.string.order_payfor_text_rmb2) + getDigitsText(balancePay));
        // The extra-amount line appears only for a positive amount; its text is refreshed either
        // way.
        if (extraAmount > 0) {
            tvOtherPayAmount.setVisibility(View.VISIBLE);
        } else {
            tvOtherPayAmount.setVisibility(View.GONE);
        }

        tvOtherPayAmount.setText(getResources().getString(R.string.order_payfor_text_rmb2) + getDigitsText(extraAmount));
    }

    /**
     * 返回2位小数点数字字符串
     *
     * @param object
     * @return
     */
    public String getDigitsText(Object object) {
        // "0.00" always shows two decimals, so 5 becomes "5.00" and 0.1 becomes "0.10".
        // DecimalFormat.format throws IllegalArgumentException for an argument that is not a
        // Number.
        DecimalFormat df = new DecimalFormat("0.00");
        String price = df.format(object);
        return price;
    }

    /**
     * 设置选中的是余额来支付还是其他方式支付
     * 如果是余额支付就只展示余额支付，如果是其它支付就显示一个小标题+ 其它支付方式
     *
     * @param isBalanceSelected
     */
    public void setSelectPayType(boolean isBalanceSelected) {
        // Balance-only mode clears otherPayType to 0. getPayType then yields 4 when the balance is
        // enough, and 0 otherwise.
        if (isBalanceSelected) {
            rlytVerifyCode.setVisibility(View.VISIBLE);
            llytOtherPaySelect.setVisibility(View.GONE);

            otherPayType = 0;
            ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        } else {
            rlytVerifyCode.setVisibility(View.GONE);
            llytOtherPaySelect.setVisibility(View.VISIBLE);
            // The scroll is delayed 100 ms so the newly visible channel list is laid out before
            // scrolling to the bottom.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 100);
            setOtherPaySelected(true, 0);
        }
    }

    /**
     * 设置第三方支付选择
     *
     * @param payType 1=微信支付，2=支付宝支付，3=拉卡拉支付，4=网银支付 5=公共网银支付 7=翼支付
     */
    public void setOtherPaySelected(boolean isSetDefault, int payType) {

        // Default priority: Alipay, WeChat, Lakala, online bank, union, then Easy pay. When none
        // is enabled, payType stays as passed, usually 0.
        if (isSetDefault) {
            if (isAlipay == 1) {
                payType = 2;
            } else if (isWechatpay == 1) {
                payType = 1;
            } else if (isLakalaPay == 1) {
                payType = 3;
            } else if (isOnlineBankPay == 1) {
                payType = 4;
            } else if (isUnionPay == 1) {
                payType = 5;
            } else if (isEasyPay == 1) {
                payType = 7;
            }
        }

        // All icons are reset first, then only the matched one is marked. An unmatched payType
        // leaves none marked and otherPayType unchanged.
        ivWechatpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivLakalapaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivOnlineBankpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivUnionPaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivEasyPaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        tvPay.setText("确认支付");
        if (payType == 1) {
            otherPayType = 1;
            ivWechatpaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (payType == 2) {
            otherPayType = 2;
            ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (payType == 3) {
            otherPayType = 3;
            ivLakalapaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (payType == 4) {
            otherPayType = 4;
            ivOnlineBankpaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (payType == 5) {
            otherPayType = 5;
            ivUnionPaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (payType == 7) {
            otherPayType = 7;
            ivEasyPaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        }
    }

    /**
     * 用户中心获取短信码
     */
    public void getAccountVerifyCode() {
        // The button countdown starts before the request and runs whatever the outcome.
        CountTimer countTimer = new CountTimer(btnSendVerifyCode);//实现一个确认验证码时的倒计时
        countTimer.start();
        RequestApi.getInstance().getAccountVerifyCode(customerId, "" + orderId, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject response) {
                BaseAnalysis baseAnalysis = new BaseAnalysis(response);
                if (baseAnalysis.success()) {
                    try {
                        // The code is kept only locally; payCheck compares the typed entry against
                        // it.
                        verifyCode = baseAnalysis.getStringFromResult("checkCode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Status "002" shows the expiry dialog. Any other failure shows the type 3
                    // dialog, which closes the screen.
                    if ("002".equals(baseAnalysis.getStatus())) {
                        showCheckDialog(2 ,baseAnalysis.msg() );
                    } else {
                        showCheckDialog(3, baseAnalysis.msg());
                    }

                }

            }

            @Override
            public void onFailure(VolleyError arg0) {
                setShouldPay(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity gone before the event is sent, so late callbacks do not build
        // dialogs.
        isFinished = true;
        EventBusManager.sendEasyPayOnDestroy();
    }

    /**
     * 显示订单检查结果
     * type 0:订单内容发生变更
     * type 1:订单支付状态非待支付 或余额发生变更
     * type 2:订单过期提示
     * type3:订单状态已变更
     */
    private void showCheckDialog(final int type, String msg) {
        // The guard is reopened first, so it is restored even when no dialog can be shown.
        setShouldPay(true);
        if (!isFinished) {
            Activity activity = this;
            // When hosted inside a parent activity, the dialog is attached to the parent.
            if (getParent() != null) {
                activity = getParent();
            }
            // Type 2 always shows the fixed expiry text instead of the server message.
            if (type == 2) {
                msg = "支付期限过了，下次要早点哦。";
            }
            if (activity != null) {
                alertDialog = new AlertDialog.Builder(activity).create();
                Window window = alertDialog.getWindow();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setContentView(R.layout.dialog_refund_apply_success);
                TextView tvTitle = (TextView) window.findViewById(R.id.tv_refund_apply_title);
                tvTitle.setText(msg);
                window.findViewById(R.id.tv_apply_ok).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 rerenders with the new amounts and stays. Type 2 cancels the
                        // order, then closes. Type 3 refreshes the order detail and closes through
                        // cancelOrderReturn. Any other type refreshes the order list, cart count,
                        // cart and possibly the classify tab, then closes.
                        if (type == 0) {
                            initPage();
                            alertDialog.dismiss();
                        } else if (type == 2) {
                            cancelOrderCallBack.setEnableToastError(false);
                            RequestApi.getInstance().submitCancleOrder(customerId, "" + orderId, cancelOrderCallBack);
                        } else if (type == 3) {
                            BroadCastManager.refreshOrderDetail(PayActivity.this);
                            cancelOrderReturn();
                        } else {
                            BroadCastManager.refreshOrderDetail(PayActivity.this);
                            BroadCastManager.sendRefreshOrder(PayActivity.this, 1);
                            EventBusManager.refreshShoppingCarNum();
                            EventBusManager.refreshShoppingCart();
                            if(SysHelper.getItemListShowType() == 4){
                                EventBusManager.refreshClassifyTab();
                            }
                            alertDialog.dismiss();
                            finishAnimation();
                        }
                    }
                });
            }
        }

    }

    /**
     * 取消订单后刷新订单或跳转订单列表并关闭页面
     */
    private void cancelOrderReturn() {
        // When the user came from the order list, the lists are refreshed through broadcasts.
        // Otherwise the order list is opened on tab 1.
        if (isOrderListInto == 1) {
            BroadCastManager.refreshOrderDetail(PayActivity.this);
            BroadCastManager.sendRefreshOrder(PayActivity.this, 0);
            BroadCastManager.sendRefreshOrder(PayActivity.this, 1);
        } else {
            UIHelper.startOrderList(PayActivity.this, 1);
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        finishAnimation();
    }

    /**
     * Combines the checkbox state, isBalanceEnough, isSelectBalancePay and otherPayType into the
     * server code. For example, balance 30, amount 100 and Alipay give isSelectBalancePay 1 and
     * otherPayType 2, so the result is 6.
     */
    public int getPayType() {
        int payType = 0;//订单支付类型，4=余额，1=微信支付，2=支付宝支付，7=拉卡拉支付,6=余额的支付宝支付，5=余额的微信支付,8=拉卡拉的余额支付
        //9=网银支付，10=余额的网银支付，19=公网银支付，20=余额的公网银支付，21=货到付款，25=翼支付,26=余额的翼支付
        boolean isBalancePay2 = ckbBalance.isChecked();

        //所有支付方式都加了一组余额支付字段（货到付款除外）
        if (isBalancePay2 && isBalanceEnough) { //选中余额支付且余额足够
            payType = 4;
        } else if (isSelectBalancePay == 1) {
            //余额支付的其他支付方式
            if (otherPayType == 1) {
                payType = 5;
            } else if (otherPayType == 2) {
                payType = 6;
            } else if (otherPayType == 3) {
                payType = 8;
            } else if (otherPayType == 4) {
                payType = 10;
            } else if (otherPayType == 5) {
                payType = 20;
            } else if (otherPayType == 7) {
                payType = 26;
            }
        } else {
            if (otherPayType == 1) {
                payType = 1;
            } else if (otherPayType == 2) {
                payType = 2;
            } else if (otherPayType == 3) {
                payType = 7;
            } else if (otherPayType == 4) {
                payType = 9;
            } else if (otherPayType == 5) {
                payType = 19;
            } else if (otherPayType == 6) {//货到付款
                payType = 21;
            } else if (otherPayType == 7) {
                payType = 25;
            }
        }
        return payType;
    }

    /**
     * 完成下单
     *
     * @param payType
     */
    public void submitPayOrderByOrderId(final int payType) {
        // This local callback shadows the field of the same name; only this submit request uses
        // it.
        StandardCallback standardCallback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // Balance-only payments finish here through paySucceed. A failed balance payment
                // is handled in onError.
                if (payType == 4) { //判断支付成功
                    if (baseAnalysis.success()) {
                        OrderPayHelper.paySucceed(PayActivity.this, 0, orderNo, orderId + "");
                    }
                } else {
                    if (baseAnalysis.success()) {
                        // Lakala, online bank and union codes, plain or with balance, open their
                        // own payment screens and close this one. Code 21 opens the success page.
                        // Every other code goes to orderPay.
                        if (payType == 7 || payType == 8) {//拉卡拉支付
                            UIHelper.startPayByLakala(PayActivity.this, orderNo, orderId + "");
                            finishAnimation();
                        } else if (payType == 9 || payType == 10) {//网银支付
                            UIHelper.startPayByOnLineBank(PayActivity.this, orderNo, orderId + "");
                            finishAnimation();
                        } else if (payType == 19 || payType == 20) {//公网银支付
                            UIHelper.startPayByUnionBank(PayActivity.this, orderNo, orderId + "");
                            finishAnimation();
                        } else if (payType == 21) {//货到付款显示成功页
                            UIHelper.startPaySucceed(PayActivity.this, orderNo, 0);
                            finishAnimation();
                        } else {
                            orderPay(payType);
                        }
                    }
                }
            }

            @Override
            public void onError(int code) {
                setShouldPay(true);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // For a balance-only payment, error code one shows a toast and switches to the
                // failure view. For other codes it shows a type 1 dialog.
                if (baseAnalysis.isErrorCodeOne()) {
                    if (payType == 4) {
                        ToastUtil.showToastLong(PayActivity.this, baseAnalysis.msg());
                        setPayFailure();
                    } else {
                        showCheckDialog(1, baseAnalysis.msg());
                    }
                } else if ("003".equals(baseAnalysis.getStatus())) {
                    showCheckDialog(1, baseAnalysis.msg());
                } else if ("004".equals(baseAnalysis.getStatus())) {
                    showCheckDialog(1, baseAnalysis.msg());
                } else if ("005".equals(baseAnalysis.getStatus())) {
                    showCheckDialog(2, baseAnalysis.msg());
                } else if ("006".equals(baseAnalysis.getStatus())) {
                    // Status "006" cancels the order and then leaves through cancelOrderCallBack,
                    // as in the info callback.
                    cancelOrderCallBack.setEnableToastError(false);
                    ToastUtil.showToastLong(PayActivity.this, baseAnalysis.msg());
                    RequestApi.getInstance().submitCancleOrder(customerId, "" + orderId, cancelOrderCallBack);
                } else if ("007".equals(baseAnalysis.getStatus())) {
                    ToastUtil.showToastLong(PayActivity.this, baseAnalysis.msg());
                } else if ("008".equals(baseAnalysis.getStatus())) {
                    ToastUtil.showToastLong(PayActivity.this, baseAnalysis.msg());
                    BroadCastManager.sendRefreshOrder(PayActivity.this, 0);
                    BroadCastManager.sendRefreshOrder(PayActivity.this, 1);
                    UIHelper.startOrderDetail(PayActivity.this, orderId + "", "0");
                    finishAnimation();
                } else if ("0010".equals(baseAnalysis.getStatus())) {
                    ToastUtil.showToastLong(PayActivity.this, baseAnalysis.msg());
                } else if ("0012".equals(baseAnalysis.getStatus())) {
                    ToastUtil.showToastLong(PayActivity.this, baseAnalysis.msg());
                } else if ("0013".equals(baseAnalysis.getStatus())) {
                    dealActivityInvaild(baseAnalysis);
                } else if ("0015".equals(baseAnalysis.getStatus())) {
                    showIsModifyPwdDialog(baseAnalysis.msg());
                } else {
                    showCheckDialog(3, baseAnalysis.msg());
                }
            }
        };
        // Toasts are off, so only the status mapping above tells the user what went wrong.
        standardCallback.setEnableToastError(false);
        RequestApi.getInstance().submitNewPayOrderByOrderId(customerId, orderNo, 2, payType, balancePwd, standardCallback);
    }

    /**
     * 提示是否前往设置支付密码
     *
     * @param tips
     */
    private void showIsModifyPwdDialog(String tips) {
        // Built once and reused, so its title keeps the tips text from the first call.
        if (modifyPwdDialog == null) {
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            modifyPwdDialog = new ConfirmDialog(this, width);
            modifyPwdDialog.getTitleView().setText(tips + "," + "现在确定要去设置？");
            modifyPwdDialog.setLeftButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyPwdDialog.dismiss();
                }
            });
            modifyPwdDialog.setRightButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens password setup with IS_SETTING 1 and leaves the dialog open behind it.
                    Intent intent = new Intent(PayActivity.this, ModifyPayPwdActivity.class);
                    intent.putExtra("IS_SETTING", 1);
                    startActivity(intent, false);
                }
            });
        }
        modifyPwdDialog.show();
    }

    void orderPay(int payType) {
        // The pay action is created lazily and reused on later payments.
        if (payAction == null) {
            payAction = new OrderPayAction(this, order);
        }
        // Set before the handoff so the next return from the background triggers
        // getOrderStatusByOrderId.
        isThirdPartyPayment = true;
        payAction.orderNewPay(customerId, 2, payType, orderNo, 0, balancePwd);
    }

    private void showShouldGoBack() {
        // Created once with a fixed title. The left button only dismisses it; the right button
        // leaves the page.
        if (shouldGobackDialog == null) {
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            shouldGobackDialog = new ConfirmDialog(this, width);
            shouldGobackDialog.getTitleView().setText("确定取消支付？");
            shouldGobackDialog.setLeftButtonListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGobackDialog.dismiss();
                }
            });
            shouldGobackDialog.setRightButtonListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Users who came from the H5 confirmation page, or who reached the failure
                    // page from outside the order list, are sent to the waiting-payment list.
                    if (isFromH5OrderCheck == 1 || (isOrderListInto == 0 && pageType == 1)) {//如果是从h5那儿确认过来的直接跳转到
                        UIHelper.startOrderList(PayActivity.this, 1);//待支付
                    }
                    EventBusManager.refreshShoppingCarNum();
                    // The cart reload event is posted only when native pay is turned on.
                    if (SysHelper.getIsOpenNativePay(PayActivity.this)) {
                        EventBus.getDefault().post(new ShoppingCartEvent().new ReloadData(true));
                    }
                    if(SysHelper.getItemListShowType() == 4){
                        EventBusManager.refreshClassifyTab();
                    }
                    shouldGobackDialog.dismiss();

                    finishAnimation();
                }
            });
        }
        shouldGobackDialog.show();
    }

    /**
     * 支付倒计时
     *
     * @param tvPayCountdown
     */
    private void payCountdown(TextView tvPayCountdown) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Reset before parsing, so a missing or unparsable end time leaves 0 and no timer starts.
        endPayMillisecond = 0;
        boolean hasEndPayTime = false;
        if (!StringUtils.isEmpty(endPayTime)) {
            hasEndPayTime = true;
        }

        if (hasEndPayTime) {
            try {
                Date endPayDate = sdf.parse(endPayTime);
                Date serverDate = sdf.parse(serverTime);
                // For example, end 10:30:00 and server 10:15:00 on the same day give 900000 ms, a
                // 15-minute countdown. Using server time keeps the device clock out of the result.
                endPayMillisecond = endPayDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (endPayMillisecond > 0) {
            tvPayCountdown.setVisibility(View.VISIBLE);
            CountDownUtil countDownUtil = new CountDownUtil();
            countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence countDownText) {
                    String result = "请在 " + countDownText + " 内完成支付，超时订单自动取消。";
                    // The colored span starts at 3, right after the three-character prefix, and
                    // spans the countdown text.
                    SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getColoredText(result, getResources().getColor(R.color.cart_jiesuan_bg_red), 3, 3 + countDownText.length());
                    tvPayCountdown.setText(spannableStringBuilder);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the expiry dialog opens; its OK cancels the order.
                    showCheckDialog(2 ,"支付期限过了，下次要早点哦~" );
                }
            });
            countDownUtil.startCountdown(endPayMillisecond, 1000, 2);
            isStartCountdown = true;
        } else {
            // With no time left, the failure page shows a retry hint, while the normal page hides
            // the line.
            if (pageType == 1) {
                tvPayCountdown.setText("你可以尝试再次支付哦~");
            } else {
                tvPayCountdown.setVisibility(View.GONE);
            }
        }
    }

    public void dealActivityInvaild(BaseAnalysis baseAnalysis) {
        JsonAnalysis<AvailableGoodsBean> analysis = new JsonAnalysis<>();
        try {
            // Reads the items still available from the error result. An empty or missing list
            // sends the user to the order detail instead.
            final List<AvailableGoodsBean> availableGoodsBeanList = analysis.listFromJson(baseAnalysis.getStringFromResult("availableItemList"), AvailableGoodsBean.class);
            if (availableGoodsBeanList == null || availableGoodsBeanList.size() == 0) {
                ToastUtil.showToast(this, baseAnalysis.msg());
                UIHelper.startOrderDetail(PayActivity.this, orderId + "", true);
                finishAnimation();
            } else {
                // Builds the cart payload by hand; every value is quoted through %s. Two items
                // give {"ItemIds":
                // [{"itemId":"a","itemCount":"1","skuId":"s"},{"itemId":"b",...}]}.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("{ \"ItemIds\": [");
                for (int i = 0; i < availableGoodsBeanList.size(); i++) {
                    if (i == 0) {
                        stringBuffer.append(String.format("{\"itemId\":\"%s\"", availableGoodsBeanList.get(i).getLocalItemId()));
                        stringBuffer.append(String.format(",\"itemCount\":\"%s\"", availableGoodsBeanList.get(i).getNum()));
                        stringBuffer.append(String.format(",\"skuId\":\"%s\"}", availableGoodsBeanList.get(i).getSkuId()));
                    } else {
                        stringBuffer.append(String.format(",{\"itemId\":\"%s\"", availableGoodsBeanList.get(i).getLocalItemId()));
                        stringBuffer.append(String.format(",\"itemCount\":\"%s\"", availableGoodsBeanList.get(i).getNum()));
                        stringBuffer.append(String.format(",\"skuId\":\"%s\"}", availableGoodsBeanList.get(i).getSkuId()));
                    }
                }
                stringBuffer.append("]}");
                Debug.e("-----------JsonItemIds:" + stringBuffer.toString());
                final ProductListDialog dialog = new ProductListDialog(this, availableGoodsBeanList, 0);
                dialog.setBtnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Adds the available items to the cart of the store taken from the
                        // customer's guide bean, then opens the cart on success.
                        RequestApi.getInstance().batchAddShoppingCart(customerId, stringBuffer.toString(), Constants.cust.getGuideBean().getStoreId(),
                                new StandardCallback(PayActivity.this) {
                                    @Override
                                    public void onResult(BaseAnalysis analysis) throws Exception {
                                        UIHelper.startShoppingCart(PayActivity.this);
                                    }

                                    // Network failures of the batch add are ignored; no message is
                                    // shown.
                                    @Override
                                    public void onError(int code) {
                                    }

                                    @Override
                                    public void onError(BaseAnalysis baseAnalysis) {
                                        super.onError(baseAnalysis);
                                        ToastUtil.showToastLong(PayActivity.this, baseAnalysis.msg());
                                    }
                                }
                        );
                    }
                });
                // Closing the product dialog opens the order detail and closes this screen.
                dialog.setIvCloseClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        UIHelper.startOrderDetail(PayActivity.this, orderId + "", true);
                        finishAnimation();
                    }
                });
                dialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                showShouldGoBack();
                break;
            case R.id.btn_send_verify_code:
                // Debounced so repeated taps do not restart the code timer or send several SMS
                // requests.
                if (!fastClickAvoider.isFastClick()) {
                    startLoading();
                    getAccountVerifyCode();
                }
                break;
            case R.id.tv_switch_vefication_code:
                // This view switches the form to password entry.
                isBalancePwdPay = true;
                veryfyType = 0;
                rlytUsePassword.setVisibility(View.VISIBLE);
                rlytUseVerifyCode.setVisibility(View.GONE);
                break;
            case R.id.tv_switch_balance_pwd:
                // This view switches the form to SMS code entry.
                veryfyType = 1;
                isBalancePwdPay = false;
                rlytUsePassword.setVisibility(View.GONE);
                rlytUseVerifyCode.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_forget_balance_pwd://设置支付密码，忘记密码跳转
                Intent intent = new Intent(this, ModifyPayPwdActivity.class);
                // IS_SETTING is 0 when a password already exists (forgot flow) and 1 when none has
                // been set.
                intent.putExtra("IS_SETTING", isHasSetAccountBalancePwdPay == 1 ? 0 : 1);
                startActivity(intent, false);
                break;
            case R.id.tv_other_pay_text:
                isThirdPartyPayment = false;
                // While the balance is short, a third-party channel stays mandatory, so tapping
                // the toggle does nothing.
                if (payAmount > accountAmount && accountAmount != 0) {//余额不足支付时，第三方支付的选择为必选项
                    break;
                }
                setBalanceSelect(!ckbOtherPay.isChecked());
                setSelectPayType(!ckbOtherPay.isChecked());
                ckbOtherPay.setChecked(ckbOtherPay.isChecked() ? false : true);
                break;
            case R.id.rlyt_alipay:
            case R.id.iv_alipay_select:
                // Picking a channel reopens the guard and marks the channel. The submit happens
                // only when the pay button is pressed.
                setShouldPay(true);
                setOtherPaySelected(false, 2);
                break;
            case R.id.rlyt_pay_wechat:
            case R.id.iv_wechatpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 1);
                break;
            case R.id.iv_lakalapay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 3);
                break;
            case R.id.iv_onlinebankpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 4);
                break;
            case R.id.iv_unionpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 5);
                break;
            case R.id.iv_easypay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 7);
                break;
            case R.id.tv_pay:
                if (!fastClickAvoider.isFastClick()) {
                    // Passing payCheck closes the guard and starts the recheck fetch. The actual
                    // submit happens in standardCallback once the fresh info shows no change.
                    if (shouldPay && payCheck()) {
                        setShouldPay(false);
                        //加个订单支付二次确认检查
                        getWaitPayOrderInfoByOrderId();
                    }
                }
                break;
            default:
                break;
        }
    }

    public boolean payCheck() {
        boolean passed = false;
        boolean isBalancePay = ckbBalanceBox.isChecked();
        boolean isBalancePay2 = ckbBalance.isChecked();
        // Balance is in use if either checkbox is checked: the partial box or the full-balance
        // one. Without balance the check always passes.
        if (isBalancePay || isBalancePay2) {//使用余额
            String code = etVerifyCode.getText().toString();
            // The password field is read whichever mode is active, so balancePwd holds the raw
            // text even in SMS mode.
            balancePwd = etPassword.getText().toString();
            if (isBalancePwdPay) {
                // Each failure reopens the guard and shows a toast, then falls through to return
                // false.
                if(StringUtils.isBlank(balancePwd)){
                    setShouldPay(true);
                    ToastUtil.showToastLong(this, "请输入支付密码");
                }else{
                    // Replaces the raw password in place. Only the transformed value stays in the
                    // field for the submit and orderPay.
                    balancePwd = DESUtils.getDES("" + Constants.getCustomerId(), MD5Util.encrypt(balancePwd), 0);
                    return true;
                }
            } else {
                if (StringUtils.isBlank(code)) {
                    setShouldPay(true);
                    ToastUtil.showToastLong(this, "请输入短信验证码");
                } else if (!verifyCode.equals(code)) {
                    setShouldPay(true);
                    ToastUtil.showToastLong(this, "验证码错误，请重新输入");
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
        return passed;
    }

    public void setShouldPay(boolean shouldPay) {
        this.shouldPay = shouldPay;
    }

    public void getOrderStatusByOrderId() {
        // On success, status 1 switches to the failure view and reloads. Any other status goes to
        // paySucceed. Network failure is ignored.
        RequestApi.getInstance().GetOrderStatusByOrderId(customerId, orderId, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject response) {
                BaseAnalysis baseAnalysis = new BaseAnalysis(response);
                if (baseAnalysis.success()) {
                    try {
                        int orderStatus = baseAnalysis.getIntFromResult("orderStatus");
                        if (orderStatus == 1) {
                            setPayFailure();
                        } else {
                            OrderPayHelper.paySucceed(PayActivity.this, 0, orderNo, orderId + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(VolleyError arg0) {
            }
        });
    }

    public void setPayFailure() {
        // Resetting isFirstLoading makes the reload rerender the page. isStartCountdown stays set,
        // so the running countdown keeps going.
        pageType = 1;
        setShouldPay(true);
        isFirstLoading = true;
        getWaitPayOrderInfoByOrderId();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The app is marked inactive only when it really leaves the foreground. onResume uses that
        // flag to tell a return from an external app.
        if (!isAppOnForeground()) {
            App.getContext().setIsActive(false);
        }
        // Open confirm dialogs are dismissed when the screen stops.
        if (shouldGobackDialog != null && shouldGobackDialog.isShowing()) {
            shouldGobackDialog.dismiss();
        }
        if (modifyPwdDialog != null && modifyPwdDialog.isShowing()) {
            modifyPwdDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The guard reopens and the payment methods reload on every resume.
        shouldPay = true;
        getBusinessPayMethod();
        final boolean isActive = App.getContext().getIsActive();
        // Only a return from the background after an external payment handoff triggers the status
        // query.
        if (!isActive) {
            App.getContext().setIsActive(true);
            if (isThirdPartyPayment) {
                getOrderStatusByOrderId();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 1000 are sent out as an EasyPayResultEvent. A missing intent or
        // result becomes an empty string.
        if (requestCode == 1000) {
            EasyPayResultEvent easyPayResultEvent = new EasyPayResultEvent();
            easyPayResultEvent.setResultCode(resultCode);
            String result = data != null ? data.getStringExtra("result") : null;
            if (TextUtils.isEmpty(result)) {
                result = "";
            }
            easyPayResultEvent.setResultData(result);
            EventBusManager.sendEasyPayResult(easyPayResultEvent);
        }
    }

    /**
     * 切换为支付失败页并重新获取订单信息
     */
    public void showFailed() {
        // Unlike setPayFailure, this also clears isStartCountdown. The reload can then start a new
        // countdown in the failure page's own view.
        tvTitle.setText("支付失败");
        llytAmount.setVisibility(View.GONE);
        rlytPayFailure.setVisibility(View.VISIBLE);
        isFirstLoading = true;
        shouldPay = true;
        isStartCountdown = false;
        pageType = 1;
        getWaitPayOrderInfoByOrderId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press asks for confirmation instead of leaving. Repeated key events from
        // holding the key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showShouldGoBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
