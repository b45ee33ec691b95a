/*
 * Shows the detail page for one points-exchange item and lets the user redeem it. The
 * IntegralExchangeBean from the launching intent supplies the title, picture, point cost and ids,
 * and getData fetches coupon details that fill in the remaining count, usage limits, applicable
 * stores and validity. getData runs from initData, from every onResume and after each successful
 * exchange, so the views are rewritten many times. Tapping the exchange button picks a path from
 * couponType and useCouponTerminal: the confirmation dialog built by initVouchersExchangeDialog,
 * the SKU picker or exchange page in exchangeProduct, or a mode dialog that offers both.
 * Confirming in that dialog calls submitPointExchane, whose callback swaps the dialog to a result
 * panel and reloads the data.
 */
package app.zalletix.view.productDetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.productDetail.IntergarlExchangeProCouponDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.IntegralExchangeModeDialog;
import app.zalletix.view.found.ApplyStoreActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.json.JSONException;

/**
 * 积分兑換详情-用于兑换商品
 */
@SuppressLint("HandlerLeak")
public class IntegralExchangeProDetailActivity extends RealBaseActivity implements View.OnClickListener {
    private ImageButton backView;                           // 头部返回按钮
    private TextView title;                                 // 头部Title

    private ImageView voucherImage;                         // 券图片
    private TextView voucherTitle;                          // 券Title
    private TextView surplusNum;                            // 剩余数量
    private TextView exchagePointNum;                       // 兑换积分
    private Button btnExchange;                             // 兑换按钮
    private TextView vouchersTipsTxt;                       // 使用说明
    private TextView tv_exchangetips;                          // 使用限制
    private LinearLayout llContent, llExpresstips;
    /**
     * One shared instance, so it keeps its timing between taps and can ignore quick repeats on the
     * exchange button.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private RelativeLayout rlApplyStore;

    /**
     * Set from each detail response, where 4 marks a goods exchange coupon. Until the first
     * response it holds 0, which onClick treats as a non-goods coupon.
     */
    private int couponType;
    /**
     * For goods coupons this comes from the exchange method, otherwise from the coupon's terminal
     * field. Values 0, 1 and 2 choose the tips text and the click route; any other value matches
     * no case in either switch.
     */
    private int useCouponTerminal;                          //优惠券使用类型： 0：线下门店使用  1：仅线上使用 2：线上线下
    /**
     * Replaced by every getData response. exchangeProduct reads its SKU properties, path map and
     * item list.
     */
    private IntergarlExchangeProCouponDetailBean IntergarlExchangeProCouponDetail;  // 兑换券详情
    /**
     * Read from the intent extra. It provides the title, picture, point cost, couponId for
     * requests and recordId for the store list and the exchange submit.
     */
    private IntegralExchangeBean integralExchange;          // 兑换券对象
    /**
     * Created on the first tap in terminal mode 2 and reused afterwards, so its listener is
     * attached only once.
     */
    private IntegralExchangeModeDialog integralExchangeModeDialog;


    /**
     * A new BaseDialog is assigned on every initVouchersExchangeDialog call, and the dialog view
     * fields below always point into the latest instance. The submit callback shows this same
     * dialog again to display the result.
     */
    private Dialog veDialog;
    private TextView exchangeCodeView;
    private TextView toGetPointView;
    /**
     * The confirm panel. It is hidden when any result panel (success, cash or error) is made
     * visible.
     */
    private RelativeLayout dialogCheckMainView; // 对话框主面板
    private ImageView dialogClose;              // 对话框中的关闭按钮
    private Button integralOkButton;            // 兑换积分按钮
    private Button integralCancelButton;        // 取消按钮

    private LinearLayout exchangeSuccessView;
    private Button exchangeCodeOkButton;
    private Button exchangeCashButton;
    private LinearLayout exchangeErrorView;
    private LinearLayout exchangeCashView;

    /**
     * Both receive the same exchange code text, so the code is shown whichever result panel is
     * visible.
     */
    private TextView cashCode, goodsCode;
    //选择规格弹窗
    private ProSkuDialog proSelectSkuDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second call gives the base activity the page layout and the title bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_intergral_exchange_pro_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        // The loading indicator stays up until the getData callback reaches stopLoading.
        startLoading();
        title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Used with end ellipsizing, the ten-em width cuts a long title and shows an ellipsis.
        title.setEms(10);
        title.setText("商品详情");
        backView = (ImageButton) findViewById(R.id.ibt_back);

        /**
         * 头部视图
         */
        voucherImage = (ImageView) findViewById(R.id.iv_voucher_image);
        voucherTitle = (TextView) findViewById(R.id.tv_voucher_title);
        surplusNum = (TextView) findViewById(R.id.tv_surplus_num);
        exchagePointNum = (TextView) findViewById(R.id.tv_exchagePointNum);
        llExpresstips = (LinearLayout) findViewById(R.id.ll_expresstips);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        rlApplyStore = (RelativeLayout) findViewById(R.id.rl_apply_store);
        vouchersTipsTxt = (TextView) findViewById(R.id.tv_vouchers_tips);
        btnExchange = (Button) findViewById(R.id.btn_exchange);
        tv_exchangetips = (TextView) findViewById(R.id.tv_exchangeTips);

        // Listeners are attached only after every view they use has been looked up.
        setListener();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        backView.setOnClickListener(this);
        btnExchange.setOnClickListener(this);
        rlApplyStore.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            integralExchange = (IntegralExchangeBean) intent.getSerializableExtra("integralExchange");
            // The picture comes from the intent bean and loads with a placeholder before the
            // detail request returns.
            WelreVioImageLoader.getInstance().loadImage(integralExchange.getPicUrl(), R.drawable.list_loading_goods2, voucherImage);
            getData();
        }
    }

    /**
     * 获取当前积分兑换券详情
     */
    public void getData() {
        StandardCallback standardCallback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                JsonAnalysis<IntergarlExchangeProCouponDetailBean> jsonAnalysis = new JsonAnalysis<>();
                // The server result is parsed into the detail bean. A null result skips every view
                // update below, but stopLoading still runs.
                IntergarlExchangeProCouponDetail = jsonAnalysis.fromJson(baseAnalysis.getResult(), IntergarlExchangeProCouponDetailBean.class);
                if (null != IntergarlExchangeProCouponDetail) {
                    voucherTitle.setText(integralExchange.getTitle());

                    couponType = IntergarlExchangeProCouponDetail.getCouponType();
                     /* 4：商品兑换券 */
                    if (couponType == 4) {
                        /** 兑换方式 */
                        useCouponTerminal = IntergarlExchangeProCouponDetail.getExchageMethod();

                        vouchersTipsTxt.setText("1.兑换后若长时间内未收到商品，请与商家及时取得联系，查询商品寄送状态。\n\n2.请先验货确认后再签收积分商品，若发现商品出现问题，可联系商家申请处理。\n\n3.积分商品一经兑换不支持退换，且不退还积分。");
                    } else {
                        useCouponTerminal = IntergarlExchangeProCouponDetail.getUseCouponTerminal();
                    }

                    // Chooses the visible rows and the limit text. Example: couponType 4 with
                    // method 2 shows both the store link and the express row, with the text saying
                    // the item can be delivered or used in a store. Rows are only ever made
                    // visible here, never hidden again on a later refresh.
                    switch (useCouponTerminal) {
                        case 0:
                            rlApplyStore.setVisibility(View.VISIBLE);
                            StringUtils.setText(tv_exchangetips, "该券限线下门店使用");
                            break;
                        case 1:
                            if (couponType == 4) {
                                llExpresstips.setVisibility(View.VISIBLE);
                                StringUtils.setText(tv_exchangetips, "兑换该礼品券的商品仅支持通过快递发货");
                            } else {
                                StringUtils.setText(tv_exchangetips, "该券限在线购物使用");
                            }

                            break;
                        case 2:
                            rlApplyStore.setVisibility(View.VISIBLE);
                            if (couponType == 4) {
                                llExpresstips.setVisibility(View.VISIBLE);
                                StringUtils.setText(tv_exchangetips, "兑换该券的商品可通过快递配送，也可直接凭此券在线下门店使用");
                            } else {
                                StringUtils.setText(tv_exchangetips, "该券线上线下通用");
                            }

                            break;
                    }


                    /**
                     * 设置右侧剩余数量
                     * 		调用接口获取剩余的数量
                     */
                    if (IntergarlExchangeProCouponDetail.getRemainNum() == -1) {
                        surplusNum.setText("剩余：无限制");
                    } else {
                        final int num = IntergarlExchangeProCouponDetail.getRemainNum();
                        Message msg = handler.obtainMessage();
                        msg.arg1 = num;
                        handler.sendMessage(msg);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                surplusNum.setText("剩余：" + num);
                            }
                        }, 1000);
                    }
                    /**
                     * 积分兑换 按钮
                     */
                    if (IntergarlExchangeProCouponDetail.getAvailablePoint() < BaseParser.parseInt(integralExchange.getExchagePointNum())) {
                        btnExchange.setEnabled(true);
                        btnExchange.setBackgroundResource(R.drawable.bg_btn_corners_graybg);
                        btnExchange.setText("积分不足");
                    }

                    /**
                     * 需要积分
                     */
                    exchagePointNum.setText(integralExchange.getExchagePointNum() + "积分");

                    /**
                     * 使用限制
                     */
                    String startTime = IntergarlExchangeProCouponDetail.getStartTime();
                    String endTime = IntergarlExchangeProCouponDetail.getEndTime();

                    /**
                     * 适用店铺
                     */
                    TextView storeLimitTipsTv = (TextView) findViewById(R.id.tv_storeLimitTips);
                    // Types 1 and 3 show the server's range tips. Every other type, including
                    // goods coupons, gets the fixed text saying only the gift coupon's specified
                    // goods apply.
                    if (IntergarlExchangeProCouponDetail.getCouponType() == 1 || IntergarlExchangeProCouponDetail.getCouponType() == 3) {
                        String useTips = IntergarlExchangeProCouponDetail.getUseRangeTips();
                        storeLimitTipsTv.setText(useTips);
                    } else {
                        storeLimitTipsTv.setText("仅适用于礼品券指定的商品");
                    }

                    /** 使用时间 */
                    TextView useTime = (TextView) findViewById(R.id.tv_use_time);
                    // When both times are present, only the date part before the first space is
                    // kept and dashes become dots, so yyyy-MM-dd HH:mm:ss turns into yyyy.MM.dd.
                    // When both are empty the text says permanent. When only one is present the
                    // text is left unchanged.
                    if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                        useTime.setText(startTime.split(" ")[0].replace("-", ".") + " - " + endTime.split(" ")[0].replace("-", "."));
                    } else if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
                        useTime.setText("永久");
                    }

                    // The button and the content area become visible only after a successful
                    // parse.
                    btnExchange.setVisibility(View.VISIBLE);

                    llContent.setVisibility(View.VISIBLE);
                }
                stopLoading();
            }

            @Override
            public void onError(int errorType) {

            }
        };
        // Details are requested by customer id and the bean's couponId, and the callback above
        // handles the reply.
        RequestApi.getInstance().getCouponInfo(Constants.getCustomerId(), integralExchange.getCouponId(), standardCallback);
    }

    @Override
    public void onClick(View v) {
        // Handles both page views and dialog views, because initVouchersExchangeDialog registers
        // this activity as the listener for the dialog's buttons.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.rl_apply_store: {
                Intent intent = new Intent();
                intent.setClass(this, ApplyStoreActivity.class);
                intent.putExtra("recordId", integralExchange.getRecordId());
                startActivity(intent, false);
                break;
            }

            case R.id.btn_exchange:
                // The whole exchange branch is skipped when the avoider reports a quick repeat
                // tap.
                if (!fastClickAvoider.isFastClick()) {
                    // This text check relies on getData setting exactly the same label when points
                    // fall short.
                    if (btnExchange.getText().toString().equals("积分不足")) {
                        ToastUtil.showToastLong(getApplicationContext(), "当前可用的积分不够哦~");
                        return;
                    }
                    // Records an analytics event for each exchange attempt that passes the points
                    // check.
                    MobclickAgent.onEvent(IntegralExchangeProDetailActivity.this, "memberInteProDetailEvent");

                    /**4：商品兑换券     */
                    if (couponType == 4) {
                        switch (useCouponTerminal) {
                            case 0:
                                // 兑换券
                                initVouchersExchangeDialog();
                                break;
                            case 1:
                                // 商品兑换
                                exchangeProduct();
                                break;
                            case 2:
                                // 选择兑换方式
                                if (integralExchangeModeDialog == null) {
                                    integralExchangeModeDialog = new IntegralExchangeModeDialog(this);
                                    // 回调接口
                                    integralExchangeModeDialog.setSelectExchangeModeListener(new IntegralExchangeModeDialog.iSelectExchangeModeListener() {
                                        @Override
                                        public void selectExchangeModeListener(int mode) {
                                            integralExchangeModeDialog.dismiss();
                                            if (mode == 1) {//兑换券
                                                initVouchersExchangeDialog();
                                            } else {//商品兑换
                                                exchangeProduct();
                                            }
                                        }
                                    });
                                }
                                integralExchangeModeDialog.show();
                                break;
                        }
                        return;
                    }

                    //展示兑换券详情 dailog
                    initVouchersExchangeDialog();
                }
                break;

            case R.id.integral_dialog_close:                // 关闭
                veDialog.dismiss();
                break;

            case R.id.integral_exchange_cancel:                 // 取消
                veDialog.dismiss();
                break;

            // The dialog is dismissed before the request is sent. The refresh broadcast goes out
            // right after the request is issued, without waiting for its result.
            case R.id.integral_exchange_ok: {               // 确定兑换
                veDialog.dismiss();
                submitPointExchane(integralExchange.getRecordId());

                Intent intent = new Intent();
                intent.setAction("ACTION_REFRESH_ME");
                sendBroadcast(intent);

                break;
            }

            // Goods and cash success buttons both lead to the coupon list.
            case R.id.integral_exchange_code_btn:           // 兑换券兑换成功'查看我的兑换券的'
                veDialog.dismiss();
                startActivity(new Intent(this, NewCouponActivity.class), false);
                break;


            case R.id.btn_no_enough_score:                  // 积分不足的按钮
                veDialog.dismiss();
                break;
            case R.id.integral_exchange_toget:              // 去赚取积分
                veDialog.dismiss();
                // Opens the web page that explains how to earn points.
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
                webPageHandlePresenter.startIntegerPointIntroductionPage();
                break;
            case R.id.integral_exchange_cash_btn:           // 现金券支持成功'查看我的兑换券的'
                veDialog.dismiss();
                startActivity(new Intent(this, NewCouponActivity.class), false);
                break;
            case R.id.btn_integral_exchange_again:          // 重新兑换
                veDialog.dismiss();
                break;
        }

    }

    /**
     * Non-empty SKU properties open the SKU picker. Otherwise the exchange page opens with SKU id
     * "0". The picker is built only on the first call, so later detail refreshes do not change its
     * data. buyNow passes the SKU id stored under SELECTSKUID in the picker's map.
     */
    private void exchangeProduct() {
        if (IntergarlExchangeProCouponDetail != null
                && IntergarlExchangeProCouponDetail.getSkuProps() != null
                && IntergarlExchangeProCouponDetail.getSkuProps().length > 0) {

            if (proSelectSkuDialog == null) {
                proSelectSkuDialog = new ProSkuDialog(this);
                ProDetailBean proDetailBean = new ProDetailBean();
                proDetailBean.setTitle(integralExchange.getTitle());
                proDetailBean.setPicUrl(integralExchange.getPicUrl());
                proDetailBean.setExchangePoint(integralExchange.getExchagePointNum());
                proDetailBean.setSkuProps(IntergarlExchangeProCouponDetail.getSkuProps());
                proDetailBean.setPpathIdMap(IntergarlExchangeProCouponDetail.getPpathIdMap());
                proDetailBean.setItemInfoList(IntergarlExchangeProCouponDetail.getItemInfoList());

                proSelectSkuDialog.setProData(proDetailBean, 1);
                proSelectSkuDialog.setBtnState(2);
                proSelectSkuDialog.setIProSkuOperatorListener(new ProSkuDialog.IProSkuOperatorListener() {
                    @Override
                    public void buyNow(Map<String, String> skuParam, Button button) {
                        UIHelper.startIntegralExchangePage(IntegralExchangeProDetailActivity.this, integralExchange.getCouponId(), skuParam.get("SELECTSKUID"));
                    }

                    @Override
                    public void addCart(Map<String, String> skuParam, Button tvbuyNow) {

                    }

                    @Override
                    public void onClose() {

                    }
                });
            }
            proSelectSkuDialog.show();
        } else {
            UIHelper.startIntegralExchangePage(IntegralExchangeProDetailActivity.this, integralExchange.getCouponId(), "0");
        }
    }

    /**
     * 积分兑换
     *
     * @param recordId
     */
    private void submitPointExchane(String recordId) {
        // The loading indicator starts here, and the callback also gets the dialog's confirm
        // button through setSafeBtn.
        startLoading();
        StandardCallback standardCallback = new StandardCallback(this, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                try {
                    // A missing exchageCode key throws a JSONException, which switches the dialog
                    // to the error panel.
                    String exchageCode = baseAnalysis.getJsonObjectResult().getString("exchageCode");
                    /**
                     * 2表示兑换券
                     */
                    if (integralExchange.getExchageType().equals("2")) {
                        exchangeSuccessView.setVisibility(View.VISIBLE);
                        dialogCheckMainView.setVisibility(View.GONE);
                    } else {
                        exchangeCashView.setVisibility(View.VISIBLE);
                        dialogCheckMainView.setVisibility(View.GONE);
                    }

                    // The argument 3 is the length of the three-character prefix written in front
                    // of the code.
                    final String appendText = "券号:" + exchageCode;
                    cashCode.setText(SpannableStringUtil.getColoredText(appendText, getResources().getColor(R.color.main_color), 3));
                    goodsCode.setText(SpannableStringUtil.getColoredText(appendText, getResources().getColor(R.color.main_color), 3));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    exchangeErrorView.setVisibility(View.VISIBLE);
                    dialogCheckMainView.setVisibility(View.GONE);
                }
                // The dialog was dismissed on confirm, so it is shown again with the chosen panel.
                // getData then refreshes the count and the points state.
                veDialog.show();
                IntegralExchangeProDetailActivity.this.getData();
            }

            @Override
            public void onError(int errorType) {

            }
        }.setSafeBtn(integralOkButton);
        RequestApi.getInstance().submitPointExchane(Constants.getCustomerId() + "", recordId, standardCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only needed if the SKU picker was ever built.
        if (proSelectSkuDialog != null) {
            proSelectSkuDialog.unRegisterBroadCast();
        }
        // Cancels requests issued for this activity when it is destroyed.
        RequestApi.getInstance().cancleAll(this);
    }

    /**
     * Every resume records analytics, loads the customer if it is not yet cached, and calls
     * getData. Returning from the exchange page or the coupon list therefore shows fresh counts.
     */
    @Override        // 重复执行getData
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
        getData();
        StatService.onPageStart(this, "兑换商品详情");
    }

    /**
     * 积分兑换券提示框
     */
    private void initVouchersExchangeDialog() {
        veDialog = new BaseDialog(this) {
            @Override
            public void onClick(View v) {
            }
        };
        veDialog.show();
        veDialog.getWindow().setContentView(R.layout.dialog_integral_exchange);
        veDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        veDialog.setCanceledOnTouchOutside(false);

        dialogCheckMainView = (RelativeLayout) veDialog.findViewById(R.id.integral_exchange_check_layout);
        dialogClose = (ImageView) veDialog.findViewById(R.id.integral_dialog_close);
        dialogClose.setOnClickListener(this);
        integralOkButton = (Button) veDialog.findViewById(R.id.integral_exchange_ok);
        integralOkButton.setOnClickListener(this);
        integralCancelButton = (Button) veDialog.findViewById(R.id.integral_exchange_cancel);
        integralCancelButton.setOnClickListener(this);

        exchangeSuccessView = (LinearLayout) veDialog.findViewById(R.id.integral_exchange_success_layout);
        exchangeCodeView = (TextView) veDialog.findViewById(R.id.integral_exchange_code);

        exchangeCodeOkButton = (Button) veDialog.findViewById(R.id.integral_exchange_code_btn);
        veDialog.findViewById(R.id.btn_integral_exchange_again).setOnClickListener(this);
        exchangeCodeOkButton.setOnClickListener(this);
        TextView tv_goods_info = (TextView) veDialog.findViewById(R.id.tv_goods_info);
        final String appendText = "您获得的商品兑换券已放入[我的券]中，到门店出示此券可兑换该商品。";
        // Indices 12 to 17 cover the bracketed "[我的券]" part of this sentence: the opening bracket
        // sits at index 12 and the closing one at 16.
        tv_goods_info.setText(SpannableStringUtil.getColoredText(appendText, getResources().getColor(R.color.main_color), 12, 17));

        exchangeErrorView = (LinearLayout) veDialog.findViewById(R.id.integral_exchange_error);
        toGetPointView = (TextView) veDialog.findViewById(R.id.integral_exchange_toget);
        // Underlines the link that leads to the page about earning points.
        toGetPointView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        toGetPointView.setOnClickListener(this);

        exchangeCashView = (LinearLayout) veDialog.findViewById(R.id.integral_exchange_cash_success_layout);
        exchangeCashButton = (Button) veDialog.findViewById(R.id.integral_exchange_cash_btn);
        exchangeCashButton.setOnClickListener(this);
        TextView tv_cash_info = (TextView) veDialog.findViewById(R.id.tv_cash_info);
        final String appendTxt = "该券已放入[我的券]中，凭此券可到指定的门店中消费。";
        // Indices 5 to 10 cover the bracketed "[我的券]" in this shorter sentence, with brackets at
        // positions 5 and 9.
        tv_cash_info.setText(SpannableStringUtil.getColoredText(appendTxt, getResources().getColor(R.color.main_color), 5, 10));

        Button btn_no_enough_score = (Button) veDialog.findViewById(R.id.btn_no_enough_score);
        btn_no_enough_score.setOnClickListener(this);

        cashCode = (TextView) veDialog.findViewById(R.id.tv_cash_code);
        goodsCode = (TextView) veDialog.findViewById(R.id.tv_goods_code);

    }

    /**
     * Created as a field while the activity is built, so it uses the main thread's looper and can
     * update surplusNum directly. The class-level lint suppression covers this inner handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (surplusNum != null)
                surplusNum.setText("剩余：" + msg.arg1);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume started under the same page name.
        StatService.onPageEnd(this, "兑换商品详情");
    }


}
