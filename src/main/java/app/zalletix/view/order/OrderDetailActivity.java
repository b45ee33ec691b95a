/*
 * Shows one order's detail screen and the actions the user can take on it: paying, canceling,
 * asking for a refund or return, confirming receipt, viewing logistics, pickup codes and group-buy
 * progress, and contacting the store, a guide or customer service. initData requests the order by
 * the id passed in the intent. RefundCallBack parses the reply into the shared order field,
 * prepareData derives the visibility flags from it, and setDataToView pushes everything into the
 * layout. Local changes such as a countdown ending, a cancel succeeding or a broadcast re-run that
 * same prepareData then setDataToView pair, so an order must be loaded before any of them run.
 * Broadcasts and activity results that need fresh server data call refreshOrderDetail to fetch the
 * order again.
 */
package app.zalletix.view.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.MultiPackageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.sdk.IM.GetUnReadHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.AccountTypeUtil;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.CallConfirmDialog;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customer.CustomsClearanceMsgActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.pay.PayActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends RealBaseActivity implements View.OnClickListener, OrderConfirmReceiveShower.OnConfirmListener {

    /**
     * The order being shown, replaced on every detail response. Most methods dereference it
     * without a null check, so they must only run after RefundCallBack has set it.
     */
    private OrderBean order;
    /**
     * Visibility flags recomputed by prepareData from the order. The action-bar and record methods
     * read them, so prepareData must run before setDataToView each time the order changes.
     */
    private boolean showCancelAction = false;
    private boolean showRejectAction = false;
    private boolean showRefundAction = false;
    private boolean showRejectRecord = false;
    private boolean showRefundRecord = false;
    private boolean showCancelRecord = false;
    private boolean showMultiReturnGoodsRecord = false;
    /**
     * 取消订单对话框
     */
    private ConfirmDialog cancelOrderDialog;

    /**
     * Formats amounts with exactly two decimals, e.g. 12.5 becomes 12.50 and 3 becomes 3.00.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private OrderConfirmReceiveShower orderConfirmReceiveShower;
    /**
     * Created once by showPayTimeOutDialog and reused afterwards. onResume checks whether it is
     * showing before repeating the timeout cancel.
     */
    private AlertDialog payTimeOutDialog;
    /**
     * Shared by the refund, check-code, return, cancel, pay and failed-pay buttons, so a rapid
     * second tap on any of them is ignored.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Read from the IS_FROM_REFUND_ORDER extra in initData. When true it suppresses the
     * excess-payment notice, confirmable receipt, the reject and refund records and actions, and
     * the failed-payment notice row.
     */
    private boolean isFromReFundOrder = false;
    /**
     * Set when the payment countdown finishes and cleared each time setCountDown runs. The cancel
     * and pay buttons and onResume use it to treat the order as expired.
     */
    private boolean payTimeOut = false;
    /**
     * Set in onDestroy so that showPayTimeOutDialog returns at once on a destroyed activity.
     */
    private boolean isFinished = false;
    /**
     * True between onPause and onResume. setOrderCancelByTimeOut does nothing while it is set,
     * which leaves the work to onResume.
     */
    private boolean isPause = false;
    /**
     * Copied from the order in RefundCallBack. It switches the refund button's label and target,
     * hides the pay button and price, and feeds the cancel-record rules in prepareData.
     */
    private boolean isCashOnDelivery;
    private TextView cancelRemarkTv;
    private TextView countDownTv;
    private ScrollView orderDetailSv;
    private TextView groupCountDownTv;
    /**
     * Sticky flag: it is only ever ORed with new results, so once any action bar or failed-payment
     * block needs bottom padding, the page stays padded for the activity's lifetime.
     */
    private boolean showPadding = false;
    private String waterId;
    /**
     * Filled by refundAccountCallback and read by showCanceledFailed. Until the first reply
     * arrives it is null, which sends showCanceledFailed down its improve-account branch.
     */
    private RefundAccountBean refundAccountBean;
    /**
     * Assigned in setOrderHeader and used by setToSendOrderAction, so the header must be built
     * before the action bars.
     */
    private TextView deliverTimeTv;
    private TextView confirmReceiveBtn;
    private TextView deliverTipTv;
    private CallConfirmDialog confirmDialog;
    /**
     * Identity tokens for the current timers. Each setCountDown or setGroupCountDown call installs
     * a new instance, and each listener compares itself to these fields, so ticks from older
     * timers are dropped. onDestroy nulls both, which turns every pending callback into a no-op.
     */
    private CountDownUtil payCountDownUtil;
    private CountDownUtil groupCountDownUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This overload supplies the detail content layout and the default title layout.
        super.onCreate(savedInstanceState, R.layout.activity_order_detail, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity dead for showPayTimeOutDialog and drops the timer references, so late
        // ticks and finishes return early.
        isFinished = true;
        payCountDownUtil = null;
        groupCountDownUtil = null;
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // Both the state-change action and the refund-success action reload the order from the
        // server.
        if ("ACTION_ORDER_STATE_CHANGE_REFRESH".equals(action)) {
            refreshOrderDetail();
        } else if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
            refreshOrderDetail();
        } else if ("ACTION_CHANGE_ORDER_TO_SEND".equals(action)) {
            // Moves the order to status 3 locally, without a server round trip, and re-renders.
            // Status 3 drives the refund, pickup-code and presale rules in prepareData and
            // setToSendOrderAction.
            order.setOrderStatus("3");
            prepareData();
            setDataToView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "订单详情");
        isPause = false;

        // 超时取消在页面暂停时被跳过，回到页面后补做
        final boolean payTimeOutNotShow = payTimeOutDialog == null || !payTimeOutDialog.isShowing();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only an order still at status 1 is canceled. An order the countdown already
                // canceled while the page was visible is at status 2 and is not processed again.
                if (payTimeOut && order.getOrderStatus() == 1 && payTimeOutNotShow) {
                    setOrderCancelByTimeOut(countDownTv);
                }
            }
        }, 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "订单详情");
        isPause = true;
    }

    private void setOrderCancelByTimeOut(TextView countDownTv) {
        // Skipped while paused. payTimeOut stays true, so onResume can repeat the call.
        if (order != null && !isPause) {
            countDownTv.setVisibility(View.GONE);
            // Marks the order canceled locally (status 2 with the text 已取消) and re-renders.
            // prepareData then clears showCancelAction, which hides the pay bar.
            order.setOrderStatus("2");
            order.setStatus("已取消");
            prepareData();
            setDataToView();

            showPayTimeOutDialog("支付期限过了，下次要早点哦。",false);
        }
    }

    /**
     * Called when the group-buy countdown ends. Unlike the payment timeout, it runs even while the
     * page is paused and shows no dialog.
     */
    private void setGroupOnFail(TextView groupCountDownTv) {
        if (order != null) {
            groupCountDownTv.setVisibility(View.GONE);
            order.setOrderStatus("2");
            order.setStatus("已取消");
            prepareData();
            setDataToView();
        }
    }

    private void showPayTimeOutDialog(String message, final boolean finish) {
        if(isFinished)
            return;

        Activity activity = OrderDetailActivity.this;
        // When this activity is hosted inside a parent activity, the dialog is built on the
        // parent's context.
        if (getParent() != null) {
            activity = getParent();
        }

        if (payTimeOutDialog == null) {
            payTimeOutDialog = new AlertDialog.Builder(activity).create();
        }
        // show() comes first so the dialog's window exists. Its content is then replaced with the
        // custom layout, and the message and button are rebound on every call.
        payTimeOutDialog.show();

        Window window = payTimeOutDialog.getWindow();
        window.setContentView(R.layout.dialog_refund_apply_success);
        TextView messageTv = (TextView) window.findViewById(R.id.tv_refund_apply_title);
        messageTv.setText(message);
        window.findViewById(R.id.refund_apply_head_tv).setVisibility(View.VISIBLE);
        TextView confirmTv = (TextView) window.findViewById(R.id.tv_apply_ok);
        confirmTv.setText("我知道了");
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTimeOutDialog.dismiss();
                if (finish) {
                    finishAnimation();
                }
                // Tells the order lists at indices 0 and 1 to refresh, whatever the finish flag
                // is.
                BroadCastManager.sendRefreshOrder(OrderDetailActivity.this, 0);
                BroadCastManager.sendRefreshOrder(OrderDetailActivity.this, 1);
            }
        });
    }

    /**
     * Parses the expressList field of a reply and, when the list is non-empty, lets
     * initExpressView enable the logistics entry. Errors are ignored.
     */
    private StandardCallback getExpressCallback = new StandardCallback(OrderDetailActivity.this) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            JsonAnalysis<ExpressInfoBean> analysis = new JsonAnalysis<>();
            if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                List<ExpressInfoBean> expressList = new ArrayList<>();

                expressList = analysis.
                        listFromJson(baseAnalysis.getStringFromResult("expressList"), ExpressInfoBean.class);
                if (!ListUtils.isEmpty(expressList)) {
                    initExpressView(expressList);
                }
            }
        }

        @Override
        public void onError(int type) {
        }
    };

    /**
     * Decides the failed-payment area. The notice row needs an improve-account result, an entry
     * that is not from a refund and a non-empty tip. The action block shows for (improve needed
     * and return-back disabled) or for any group order, because && binds tighter than ||. Example:
     * a group order with no improve needed gets the block, the group cancel button and padding,
     * but no improve button.
     */
    private void showImproveAccount(boolean hasToImproveAccount) {
        //判断是否有拼团
        boolean showGroupOn = order.getGroupDetailId() > 0;
        LinearLayout payFailedNoticell = (LinearLayout) findViewById(R.id.activity_order_detail_mix_pay_failed_ll);

        payFailedNoticell.setVisibility(hasToImproveAccount && !isFromReFundOrder && !StringUtils.isEmpty(order.getIsOrderCancleByPayAccountFailTips()) ? View.VISIBLE : View.GONE);
        RelativeLayout payFailedRl = (RelativeLayout) findViewById(R.id.activity_order_detail_fail_pay_rl);
        payFailedRl.setVisibility(hasToImproveAccount && !order.isEnabledReturnBack() || showGroupOn ? View.VISIBLE : View.GONE);
        TextView improveAccountTv = (TextView) findViewById(R.id.activity_order_detail_fail_pay_action_tv);
        improveAccountTv.setOnClickListener(this);
        setAction(showGroupOn, R.id.order_detail_group_on_cancel_tv);


        // The improve-account button also stays hidden for cash-on-delivery orders.
        if (hasToImproveAccount && !order.isEnabledReturnBack() && !order.isCashOnDelivery()) {
            improveAccountTv.setVisibility(View.VISIBLE);
        } else {
            improveAccountTv.setVisibility(View.GONE);
        }

        // noPaddingFlag is true only when there is neither a group order nor a pending account
        // fix. In every other case padding turns on.
        boolean noPaddingFlag = (!showGroupOn && (!(hasToImproveAccount && !order.isEnabledReturnBack())));
        showPadding = showPadding || !noPaddingFlag;
        setActionPadding(showPadding);
    }

    /**
     * Store-pickup orders show the store name, address and phone. Tapping the phone opens
     * callOffLineStore and tapping the pin opens the map, both through onClick.
     */
    private void initOffLineGoodsMessage(OrderBean orderBean) {
        if (orderBean != null) {
            LinearLayout offLineGoodsRl = (LinearLayout) findViewById(R.id.off_line_goods_address_rl);
            if (orderBean.isStorePicked()) {
                offLineGoodsRl.setVisibility(View.VISIBLE);
                TextView storeNameTv = (TextView) findViewById(R.id.off_line_goods_store_name_tv);
                StringUtils.setText(storeNameTv, orderBean.getStoreName());
                TextView addressTv = (TextView) findViewById(R.id.off_line_goods_address_tv);
                StringUtils.setText(addressTv, orderBean.getStoreAddress());
                TextView phoneTv = (TextView) findViewById(R.id.off_line_goods_store_phone_tv);
                StringUtils.setText(phoneTv, orderBean.getStoreTelephone());

                phoneTv.setOnClickListener(this);
                findViewById(R.id.off_line_goods_address_location_iv).setOnClickListener(this);
            } else {
                offLineGoodsRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads using the current order's tid. The reply goes to a fresh RefundCallBack, the same
     * way initData's request does.
     */
    private void refreshOrderDetail() {
        startLoading();
        if (Constants.cust != null) {
            Debug.d(TAG, "test:refreshOrderDetail");
            RefundCallBack getRefundCallback = new RefundCallBack(OrderDetailActivity.this);

            // Only sends the request when a customer is logged in, although startLoading has
            // already run either way.
            RequestApi.getInstance().getOrderDetailByOrderId("" + Constants.getCustomerId(), order.getTid(), getRefundCallback);
        }

        // Runs immediately, before any reply, with improveAccount false and whatever
        // refundAccountBean the last account lookup left.
        showCanceledFailed(false);
    }

    /**
     * With a return-back-enabled account and an order canceled for a payment-account failure, only
     * the notice row is handled: it shows when a tip exists. Every other case sets the tip text
     * and hands off to showImproveAccount, which decides the notice row and the failed-payment
     * block.
     */
    private void showCanceledFailed(boolean improveAccount) {
        LinearLayout payFailedNoticeLl = (LinearLayout) findViewById(R.id.activity_order_detail_mix_pay_failed_ll);
        TextView payFailedNoticeTv = (TextView) findViewById(R.id.activity_order_detail_mix_pay_failed_tv);

        if (refundAccountBean != null && refundAccountBean.isEnableReturnBack() && order.isOrderCancleByPayAccountFail()) {
            if (!StringUtils.isEmpty(order.getIsOrderCancleByPayAccountFailTips())) {
                payFailedNoticeLl.setVisibility(View.VISIBLE);
                payFailedNoticeTv.setText(order.getIsOrderCancleByPayAccountFailTips());
            } else {
                payFailedNoticeLl.setVisibility(View.GONE);
            }
        } else {
            payFailedNoticeTv.setText(order.getIsOrderCancleByPayAccountFailTips());

            showImproveAccount(improveAccount);
        }
    }

    @Override
    public void onConfirm(String orderId) {
        confirmReceive(orderId);
    }

    @Override
    public void initView() {
        super.initView();

        // Registers for the three order actions handled in onReceiveBroadCast through the
        // inherited setIntentFilter.
        IntentFilter intentFilter = new IntentFilter("ORDER_REFUND_APPLY_SUCCESS");
        intentFilter.addAction("ACTION_CHANGE_ORDER_TO_SEND");
        intentFilter.addAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
        setIntentFilter(intentFilter);

        initTitle();
        orderDetailSv = (ScrollView) findViewById(R.id.activity_order_detail_sv);
        // The receipt-confirmation shower calls back onConfirm, which submits the confirmation
        // through confirmReceive.
        orderConfirmReceiveShower = new OrderConfirmReceiveShower(this);
        orderConfirmReceiveShower.setOnConfirmListener(this);
    }

    private void initCancelView() {
        // The cancel-record row appears only when prepareData set showCancelRecord: a
        // cash-on-delivery order with refund status 3 that is not a multi-return order.
        RelativeLayout rejectLl = (RelativeLayout) findViewById(R.id.activity_order_detail_cancel_ll);

        if (showCancelRecord) {
            TextView rejectTv = (TextView) findViewById(R.id.activity_order_detail_cancel_schedule_tv);
            TextView titleTv = (TextView) findViewById(R.id.activity_order_detail_cancel_title_tv);
            String s = "最近取消订单记录";
            // Colors offsets 2 to 6 of the title in the main color.
            SpannableStringBuilder returnBuilder = SpannableStringUtil.getColoredText(s, getResources().getColor(R.color.main_color), 2, 6);

            rejectTv.setText(OrderStatusUtil.getRefundStatus(order.getRefundStatus()));
            titleTv.setText(returnBuilder);
            rejectLl.setVisibility(View.VISIBLE);
            rejectLl.setOnClickListener(this);
        } else {
            rejectLl.setVisibility(View.GONE);
        }
    }

    /**
     * A single after-sales row covers multi-return, refund and reject records. The screen it opens
     * is chosen in onClick.
     */
    private void initSaleRecordView() {
        RelativeLayout rejectLl = (RelativeLayout) findViewById(R.id.activity_order_detail_service_ll);
        Debug.e("-----showMultiReturnGoodsRecord:" + showMultiReturnGoodsRecord + "-----showRefundRecord:" + showRefundRecord + "-----showRejectRecord:" + showRejectRecord);

        if (showMultiReturnGoodsRecord || showRefundRecord || showRejectRecord) {
            rejectLl.setVisibility(View.VISIBLE);
            rejectLl.setOnClickListener(this);
        } else {
            rejectLl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the expected reward, prefixed with 订单完成后可获：, only when the order carries one.
     */
    private void setGainView() {
        if (order != null) {
            TextView gainView = (TextView) findViewById(R.id.activity_order_detail_gain_notice_tv);

            if (!StringUtils.isEmpty(order.getExpectGift())) {
                gainView.setVisibility(View.VISIBLE);
                gainView.setText("订单完成后可获：" + order.getExpectGift());
            } else {
                gainView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the awaiting-shipment action bar and returns whether any of its buttons (refund,
     * pickup code, group) is shown. The result feeds the bottom padding.
     */
    private boolean setToSendOrderAction() {
        boolean hasAction = false;
        RelativeLayout toSendActionRl = (RelativeLayout) findViewById(R.id.activity_order_detail_to_send_action_rl);
        // Integral orders never get the refund button. Gift orders also need the gift-specific
        // permission.
        boolean showRefund = showRefundAction && !order.isIntegralOrder();

        if (showRefund && order.getIsGift()) {
            showRefund = showRefund && order.getGiftOrderCanReturnOrRefund();
        }

        // The pickup-code button is for store-pickup orders at status 3. setAction may still force
        // it visible for scan-purchase orders.
        boolean checkable = order.getOrderStatus() == 3 && order.isStorePicked();
        boolean showGroupOn = ("待发货".equals(OrderStatusUtil.getOrderStatus(order)) && order.getGroupDetailId() > 0 && !order.isOrderCancleByPayAccountFail());

        if (showGroupOn || showRefund || checkable) {
            toSendActionRl.setVisibility(View.VISIBLE);
        } else {
            toSendActionRl.setVisibility(View.GONE);
        }

        // The expected-time text is hidden for canceled status 2. Presale orders show a ship date.
        // Otherwise only a city-delivery order whose status text is 待发货 shows a delivery time.
        if (!StringUtils.isEmpty(order.getExpectDeliverGoodsTime())) {
            if (order.getOrderStatus() == 2) {
                deliverTimeTv.setVisibility(View.GONE);
            } else {
                if (order.isPreSaleOrder()) {
                    deliverTimeTv.setText("预计发货日期：" + order.getExpectDeliverGoodsTime());
                    deliverTimeTv.setVisibility(View.VISIBLE);
                } else {
                    if ("待发货".equals(OrderStatusUtil.getOrderStatus(order)) && order.isCityOnDelivery()) {
                        deliverTimeTv.setText("预计配送时间：" + order.getExpectDeliverGoodsTime());
                        deliverTimeTv.setVisibility(View.VISIBLE);
                    } else {
                        deliverTimeTv.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            deliverTimeTv.setVisibility(View.GONE);
        }

        // Cash-on-delivery orders relabel the refund button as a cancel. onClick also branches on
        // isCashOnDelivery for this same button.
        if (isCashOnDelivery) {
            ((TextView) findViewById(R.id.activity_order_detail_refund_action_tv)).setText("取消订单");
        } else {
            ((TextView) findViewById(R.id.activity_order_detail_refund_action_tv)).setText("申请退款");
        }

        setAction(showRefund, R.id.activity_order_detail_refund_action_tv);
        setAction(checkable, R.id.order_detail_check_code_tv);
        setAction(showGroupOn, R.id.order_detail_group_on_to_send_tv);

        hasAction = showGroupOn || showRefund || checkable;
        return hasAction;
    }

    /**
     * When the ACTION_OPEN_ORDER_LIST extra is set, leaving this screen finishes it and opens the
     * order list instead. The return value tells callers to skip their normal back handling.
     */
    private boolean openOrderListIfNeeded() {
        boolean openOrderListIfNeeded = getIntent().getBooleanExtra("ACTION_OPEN_ORDER_LIST", false);
        if (openOrderListIfNeeded) {
            finish();
            Intent it = new Intent(this, OrdersActivity.class);
            startActivity(it);
        }
        return openOrderListIfNeeded;
    }

    @Override
    public void onBackPressed() {
        if(!openOrderListIfNeeded()) {
            super.onBackPressed();
        }
    }

    /**
     * Builds the shipped-order action bar. It returns true if a return or group button shows or
     * receipt can be confirmed, even though no confirm button is set here.
     */
    private boolean setSentOrderAction() {
        boolean hasAction = false;
        RelativeLayout sentActionRl = (RelativeLayout) findViewById(R.id.activity_order_detail_sent_rl);
        // Take-away and integral orders never offer returns. Gift orders also need the
        // gift-specific permission.
        boolean showReturn = showRejectAction && !order.isIntegralOrder() && !order.getIsTakeAwayOrder();

        if (showReturn && order.getIsGift()) {
            showReturn = showReturn && order.getGiftOrderCanReturnOrRefund();
        }

        // Orders opened from a refund never count as confirmable.
        boolean confirmAble = !isFromReFundOrder && OrderStatusUtil.enableConfirmReceive(order);

        boolean showGroupOn = ("已发货".equals(OrderStatusUtil.getOrderStatus(order)) && order.getGroupDetailId() > 0);
        boolean showCashOnDelivery = order.isCityOnDelivery() && order.getCityDeliveryStatus() == 1;
        deliverTipTv = (TextView) findViewById(R.id.activity_order_detail_deliver_tip_tv);
        // The courier tip appears only when city delivery status is 1 and order status is 5.
        if (order.getCityDeliveryStatus() == 1 && order.getOrderStatus() == 5) {
            deliverTipTv.setVisibility(View.VISIBLE);
            deliverTipTv.setText("请保持手机通畅以便配送员联系您");
        } else {
            deliverTipTv.setVisibility(View.GONE);
        }
        if (showGroupOn || showReturn) {
            sentActionRl.setVisibility(View.VISIBLE);
        } else {
            sentActionRl.setVisibility(View.GONE);
        }
        // A city-delivery order at delivery status 1 hides the whole bar, overriding the check
        // above. The buttons inside keep their own visibility.
        if (showCashOnDelivery) {
            sentActionRl.setVisibility(View.GONE);
        }

        setAction(showReturn, R.id.activity_order_detail_return_action_tv);
        setAction(showGroupOn, R.id.order_detail_group_on_sent_tv);

        hasAction = (showGroupOn || showReturn || confirmAble);

        return hasAction;
    }

    /**
     * The waiting-for-group bar depends only on status 11. Its button opens group detail through
     * onClick.
     */
    private boolean setWaitGroupAction() {
        RelativeLayout waitGroupRl = (RelativeLayout) findViewById(R.id.activity_order_detail_wait_group_rl);
        boolean showGroupOn = order.getOrderStatus() == 11;

        if (showGroupOn) {
            waitGroupRl.setVisibility(View.VISIBLE);
        } else {
            waitGroupRl.setVisibility(View.GONE);
        }

        setAction(showGroupOn, R.id.order_detail_group_on_wait_tv);

        return showGroupOn;
    }

    /**
     * Every action button gets this activity as its listener even when hidden, so visibility alone
     * decides whether it can be tapped.
     */
    private void setAction(boolean show, int id) {
        TextView actionTv = (TextView) findViewById(id);

        actionTv.setOnClickListener(this);

        if (show) {
            actionTv.setVisibility(View.VISIBLE);
        } else {
            actionTv.setVisibility(View.GONE);
        }

        // 扫码购订单始终显示查看核销码
        if (id == R.id.order_detail_check_code_tv && !StringUtils.isEmpty(order.getIsScanPurchaseOrder()) && order.getIsScanPurchaseOrder().equals("1")) {
            actionTv.setVisibility(View.VISIBLE);
            actionTv.setText("查看核销码");
        }
    }

    private void setActionPadding(boolean padding) {
        if (padding) {
            // 底部按钮占一下空间
            findViewById(R.id.activity_order_detail_ll).setPadding(0, 0, 0, DimensUtil.dpToPixels(this, 65));
        } else {
            // With no action bar, the bottom padding is reset to zero.
            findViewById(R.id.activity_order_detail_ll).setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Builds the unpaid-order bar when showCancelAction is set (status 1) and returns that same
     * flag, overwriting the initial true.
     */
    private boolean setToPayOrderAction() {
        boolean hasAction = true;
        RelativeLayout payActionRl = (RelativeLayout) findViewById(R.id.activity_order_detail_pay_action_rl);
        TextView cancelBtn = (TextView) findViewById(R.id.activity_order_detail_cancel_tv);
        TextView payActionBtn = (TextView) findViewById(R.id.activity_order_detail_pay_tv);
        TextView priceTv = (TextView) findViewById(R.id.activity_order_detail_price_tv);

        if (showCancelAction) {
            payActionRl.setVisibility(View.VISIBLE);

            String s = "待付款：¥" + order.getPayment();
            // 待付款： is four characters, so offset 4 is the ¥ sign and the currency and amount are
            // colored and bolded. Example: payment 99.00 gives 待付款：¥99.00, styled from 4 to 10.
            SpannableStringBuilder builder = SpannableStringUtil.getColoredText(s, getResources().getColor(R.color.main_color), 4);
            builder = SpannableStringUtil.getBoldText(builder, 4, s.length());

            priceTv.setText(builder);
        } else {
            payActionRl.setVisibility(View.GONE);
        }

        // Cash-on-delivery orders hide the pay button and price but keep the cancel button.
        setAction(!isCashOnDelivery, R.id.activity_order_detail_pay_tv);
        setAction(!isCashOnDelivery, R.id.activity_order_detail_price_tv);
        payActionBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        hasAction = showCancelAction;
        return hasAction;
    }

    /**
     * The order of calls matters: setCountDown and setGroupCountDown start new timers on each
     * render, and deliverTimeTv is looked up here before the action bars use it.
     */
    private void setOrderHeader() {
        if (order != null) {
            setPayMoreNotice();
            setClearanceNotice();
            setOrderExplain();

            RelativeLayout headRl = (RelativeLayout) findViewById(R.id.activity_order_detail_head_rl);
            deliverTimeTv = (TextView) findViewById(R.id.activity_expect_deliver_goods_time_tv);
            // Canceled orders (status 2) get a different header background from every other
            // status.
            if (order.getOrderStatus() == 2) {
                headRl.setBackgroundColor(Color.parseColor("#b9b9b9"));
            } else {
                headRl.setBackgroundColor(Color.parseColor("#6e7486"));
            }

            setCountDown();
            setGroupCountDown();
            setOrderCancelRemark();

            setExpress();

            TextView statusTv = (TextView) findViewById(R.id.activity_order_detail_status_tv);
            String text;
            SpannableStringBuilder builder;
            String status = OrderStatusUtil.getOrderStatus(order);
            // Failed group orders show the server's raw status text instead of the label from
            // OrderStatusUtil.
            if (OrderStatusUtil.isGroupFail(order)) {
                status = order.getStatus();
            }

            // Scan-purchase orders map 已发货 to 已核销 and 待发货 to 待核销. For any other status the text
            // view keeps whatever it showed before.
            if (order.getIsScanPurchaseOrder() != null && order.getIsScanPurchaseOrder().equals("1")) {
                if (!StringUtils.isEmpty(status) && status.equals("已发货")) {
                    text = "订单状态：已核销";
                    builder = new SpannableStringBuilder(text);
                    // 订单状态： is five characters, so offsets 5 to 8 bold the three-character status.
                    builder = SpannableStringUtil.getBoldText(builder, 5, 8);

                    statusTv.setText(builder);
                } else if (!StringUtils.isEmpty(status) && status.equals("待发货")) {
                    text = "订单状态：待核销";
                    builder = new SpannableStringBuilder(text);
                    builder = SpannableStringUtil.getBoldText(builder, 5, 8);

                    statusTv.setText(builder);
                }
            } else {
                if (OrderStatusUtil.hasPickUp(order)) {
                    String time = order.getPickedUpTime();
                    // The pickup time is cut to 20 characters. getPickedUpTime must not be null
                    // here.
                    if (time.length() > 20) {
                        time = time.substring(0, 20);
                    }
                    text = "订单状态：已发货\n (该订单于" + time + "完成提货)";
                    builder = new SpannableStringBuilder(text);
                    builder = SpannableStringUtil.getBoldText(builder, 5, 8);
                    // The second bold span starts at offset 13 and ends at the time's length plus
                    // 14. For a 19-character time that is 13 to 33.
                    builder = SpannableStringUtil.getBoldText(builder, 13, time.length() + 14);

                    statusTv.setText(builder);
                } else {
                    text = "订单状态：" + status;
                    builder = new SpannableStringBuilder(text);
                    // Bolds everything after 订单状态：. For example, 订单状态：已完成 is bolded from 5 to 8.
                    builder = SpannableStringUtil.getBoldText(builder, 5, text.length());

                    statusTv.setText(builder);
                }
            }

            // Only a group order at status 11 makes the header tappable; tapping it opens group
            // detail through onClick.
            if (order.getGroupDetailId() > 0 && order.getOrderStatus() == 11) {
                findViewById(R.id.group_on_arrow_iv).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_order_detail_head_rl).setOnClickListener(this);
            } else {
                findViewById(R.id.group_on_arrow_iv).setVisibility(View.GONE);
                // setClickable(false) disables the header, because an earlier render may already
                // have attached the listener.
                findViewById(R.id.activity_order_detail_head_rl).setClickable(false);
            }
        }
    }

    private void setOrderExplain() {
        TextView orderExplainTv = (TextView) findViewById(R.id.activity_order_detail_explain_notice_tv);

        if (StringUtils.isEmpty(order.getOrderExplain())) {
            orderExplainTv.setVisibility(View.GONE);
        } else {
            orderExplainTv.setText(order.getOrderExplain());
            orderExplainTv.setVisibility(View.VISIBLE);
        }
    }

    private void setOrderCancelRemark() {
        cancelRemarkTv = (TextView) findViewById(R.id.activity_order_detail_cancel_remark_tv);
        if (!StringUtils.isEmpty(order.getCancleRemark()) && order.getOrderStatus() == 2) {
            cancelRemarkTv.setVisibility(View.VISIBLE);
            cancelRemarkTv.setText("取消原因：" + order.getCancleRemark());
        } else {
            cancelRemarkTv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the group-buy countdown that CountDownUtil computes from the server time and the group
     * end time. It needs status 11 and a positive remaining time.
     */
    private void setGroupCountDown() {
        if (order != null) {
            groupCountDownTv = (TextView) findViewById(R.id.activity_order_detail_group_count_down_tv);

            final CountDownUtil countDownUtil = new CountDownUtil();
            groupCountDownUtil = countDownUtil;
            // Stays 0 when either timestamp is missing, which hides the countdown.
            long endPayMillisecond = 0;

            if (!StringUtils.isEmpty(order.getServerTime()) && !StringUtils.isEmpty(order.getGroupEndTime()))
                endPayMillisecond = countDownUtil.getCountDownTime(order.getServerTime(), order.getGroupEndTime());

            if (order.getOrderStatus() == 11 && endPayMillisecond > 0) {
                groupCountDownTv.setVisibility(View.VISIBLE);

                countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                    @Override
                    public void onTick(CharSequence endPayed) {
                        // A newer render or onDestroy has replaced the field, so this older
                        // timer's tick is dropped.
                        if (groupCountDownUtil != countDownUtil) {
                            return;
                        }
                        String countDownTime = "拼团订单需在 " + endPayed + " 内邀请" + order.getSurplusNum() + "位好友参团";
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(countDownTime);
                        // 拼团订单需在 plus a space is seven characters, so the bold span covers exactly
                        // the remaining time. Example: 12:30:05 is bolded from 7 to 15.
                        spannableStringBuilder = SpannableStringUtil.getBoldText(spannableStringBuilder, 7, 7 + endPayed.length());

                        groupCountDownTv.setText(spannableStringBuilder);
                    }

                    @Override
                    public void onFinish() {
                        if (groupCountDownUtil != countDownUtil) {
                            return;
                        }
                        setGroupOnFail(groupCountDownTv);
                    }
                });

                // Ticks every 1000 ms with 3 as the last argument, while setCountDown passes 2.
                countDownUtil.startCountdown(endPayMillisecond, 1000, 3);
            } else {
                groupCountDownTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Payment countdown for status 1 orders. payTimeOut is reset first, so a freshly loaded order
     * does not inherit an earlier expiry.
     */
    private void setCountDown() {
        if (order != null) {
            payTimeOut = false;
            countDownTv = (TextView) findViewById(R.id.activity_order_detail_count_down_tv);

            final CountDownUtil countDownUtil = new CountDownUtil();
            payCountDownUtil = countDownUtil;
            long endPayMillisecond = 0;

            if (!StringUtils.isEmpty(order.getServerTime()) && !StringUtils.isEmpty(order.getEndPayTime()))
                endPayMillisecond = countDownUtil.getCountDownTime(order.getServerTime(), order.getEndPayTime());

            if (order.getOrderStatus() == 1 && endPayMillisecond > 0) {
                countDownTv.setVisibility(View.VISIBLE);

                countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                    @Override
                    public void onTick(CharSequence endPayed) {
                        if (payCountDownUtil != countDownUtil) {
                            return;
                        }
                        String countDownTime = "请在 " + endPayed + " 内完成支付，超时订单自动取消。";
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(countDownTime);
                        // 请在 plus a space is three characters, so the span from 3 to 3 plus the
                        // length bolds the remaining time. Example: 14:59 is bolded from 3 to 8.
                        spannableStringBuilder = SpannableStringUtil.getBoldText(spannableStringBuilder, 3, 3 + endPayed.length());

                        countDownTv.setText(spannableStringBuilder);
                    }

                    @Override
                    public void onFinish() {
                        if (payCountDownUtil != countDownUtil) {
                            return;
                        }
                        // Set before the cancel call, so that if the page is paused and the cancel
                        // is skipped, onResume can redo it.
                        payTimeOut = true;

                        setOrderCancelByTimeOut(countDownTv);
                    }
                });

                countDownUtil.startCountdown(endPayMillisecond, 1000, 2);
            } else {
                countDownTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The customs clearance notice shows only at order status 10.
     */
    private void setClearanceNotice() {
        TextView clearanceNoticeTv = (TextView) findViewById(R.id.activity_order_detail_clearance_notice_tv);
        clearanceNoticeTv.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills in the order number, creation time and source. The copy button copies the trade id and
     * does nothing when that id is empty.
     */
    private void setOrderFooter() {
        if (order != null) {
            TextView numTv = (TextView) findViewById(R.id.activity_order_detail_num_tv);
            String num = StringUtils.nullOrStrToEmpty(order.getTaobaoTradeId());

            numTv.setText("订单编号：" + num);

            String createDate = StringUtils.nullOrStrToEmpty(order.getCreateDate());
            TextView timeTv = (TextView) findViewById(R.id.activity_order_detail_time_tv);
            TextView orderFromTv = (TextView) findViewById(R.id.activity_order_detail_from_tv);
            TextView copyOrderNoTv = (TextView) findViewById(R.id.activity_order_detail_copy_orderno_tv);

            copyOrderNoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(order.getTaobaoTradeId())) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setText(order.getTaobaoTradeId());
                        ToastUtil.showToast(OrderDetailActivity.this, "复制订单编号成功");
                    }
                }
            });
            // Platform type 2 shows the order-source label.
            if (2 == order.getOrderPlatformType()) {
                orderFromTv.setVisibility(View.VISIBLE);
            } else {
                orderFromTv.setVisibility(View.GONE);
            }
            // Integral orders label the date 兑换时间; all others use 下单时间.
            if (order.isIntegralOrder()) {
                timeTv.setText("兑换时间：" + createDate);
            } else {
                timeTv.setText("下单时间：" + createDate);
            }

        }
    }

    private void setPayMoreNotice() {
        TextView payMoreNoticeTv = (TextView) findViewById(R.id.activity_order_detail_paymore_notice_tv);
        // The excess-payment notice is suppressed for orders opened from a refund.
        boolean showPayMore = !isFromReFundOrder && order.isExcessPayment();

        if (showPayMore) {
            payMoreNoticeTv.setVisibility(View.VISIBLE);
        } else {
            payMoreNoticeTv.setVisibility(View.GONE);
        }
    }

    /**
     * The receiver block is hidden for store-pickup and gift orders, but its texts are filled
     * either way. setDataToView later hides it for scan-purchase orders as well.
     */
    private void initReceiverMessage() {
        if (order != null) {
            if (!order.isStorePicked() && !order.getIsGift()) {
                findViewById(R.id.activity_order_detail_receiver_rl).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.activity_order_detail_receiver_rl).setVisibility(View.GONE);
            }

            TextView receiverNameTv = (TextView) findViewById(R.id.activity_order_detail_receiver_tv);
            TextView receiverPhoneTv = (TextView) findViewById(R.id.activity_order_detail_receiver_phone_tv);
            TextView receiverAddressTv = (TextView) findViewById(R.id.activity_order_detail_receiver_address_tv);

            StringUtils.setText(receiverNameTv, order.getReceiverName());
            StringUtils.setText(receiverPhoneTv, order.getReceiverMobile());
            StringUtils.setText(receiverAddressTv, order.getReceiverAddress());
        }
    }

    private void initGoodsView() {
        if (order != null) {
            TextView goodsNumTv = (TextView) findViewById(R.id.activity_order_detail_goods_num_tv);
            // Item count text, e.g. a total of 3 gives 共3件商品.
            goodsNumTv.setText("共" + order.getTotalItemNum() + "件商品");
            // 商品信息列表
            TextView messageNameTv = (TextView) findViewById(R.id.activity_order_detail_goods_message_name_tv);

            TextView totalGoodsPriceTv = (TextView) findViewById(R.id.activity_order_detail_total_tv);
            TextView totalGoodsPriceDesTv = (TextView) findViewById(R.id.activity_order_detail_total_description_tv);

            // Integral orders drop the goods total. Other orders show the product amount with two
            // decimals.
            if (order.isIntegralOrder()) {
                messageNameTv.setText("积分商品");

                totalGoodsPriceTv.setVisibility(View.GONE);
                totalGoodsPriceDesTv.setVisibility(View.GONE);
            } else {
                messageNameTv.setText("商品信息");

                totalGoodsPriceTv.setText("¥" + df.format(BaseParser.parseDouble(order.getProductAmount())));

                totalGoodsPriceTv.setVisibility(View.VISIBLE);
                totalGoodsPriceDesTv.setVisibility(View.VISIBLE);
            }

            ExactlyListView goodsMessageElv = (ExactlyListView) findViewById(R.id.activity_order_detail_goods_message_elv);

            // A new adapter is built on every render from the order's item list, with 0 as the
            // second argument, and the integral count, integral flag and presale flag are passed
            // to it.
            OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(this);
            orderGoodsAdapter.setOrderGoodsModels(order.getItemList(), 0);
            orderGoodsAdapter.setGoodsIntegration(order.getIntegralOrderNum());
            orderGoodsAdapter.setIntegrationGoods(order.isIntegralOrder());
            orderGoodsAdapter.setPreSaleGoods(order.isPreSaleOrder());
            goodsMessageElv.setAdapter(orderGoodsAdapter);
        }
    }

    /**
     * Uses only the first entry, so callers must pass a non-empty list, as getExpressCallback
     * does.
     */
    protected void initExpressView(List<ExpressInfoBean> expressInfos) {
        ExpressInfoBean expressInfo = expressInfos.get(0);
        RelativeLayout logisticsRl = (RelativeLayout) findViewById(R.id.activity_order_detail_logistics_rl);
        ImageView arrowIv = (ImageView) findViewById(R.id.activity_order_detail_logistics_arrow_iv);

        if (expressInfo != null) {
            logisticsRl.setOnClickListener(this);
            arrowIv.setVisibility(View.VISIBLE);
        } else {
            logisticsRl.setClickable(false);
            arrowIv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the express company and number. The logistics row is hidden when there is no express
     * number unless the order has several packages; multi-package orders always show the row and
     * the multi-logistics link.
     */
    private void setExpress() {
        if (order != null) {
            String expressName = order.getExpressName();
            TextView expressNameTv = (TextView) findViewById(R.id.activity_order_detail_express_from_tv);
            expressNameTv.setText("快递公司：" + StringUtils.nullOrStrToEmpty(expressName));

            String expressNum = order.getExpressNo();
            TextView expressNumTv = (TextView) findViewById(R.id.activity_order_detail_express_num_tv);
            TextView gotoLogicViewTv = (TextView) findViewById(R.id.activity_order_detail_multi_logic_tv);
            expressNumTv.setText("快递单号：" + StringUtils.nullOrStrToEmpty(expressNum));

            RelativeLayout logisticsRl = (RelativeLayout) findViewById(R.id.activity_order_detail_logistics_rl);
            ImageView arrowIv = (ImageView) findViewById(R.id.activity_order_detail_logistics_arrow_iv);

            View receiverLine = findViewById(R.id.activity_order_detail_receiver_line);
            if (StringUtils.isEmpty(expressNum)) {
                receiverLine.setVisibility(View.GONE);
                logisticsRl.setVisibility(View.GONE);
            } else {
                receiverLine.setVisibility(View.VISIBLE);
                logisticsRl.setVisibility(View.VISIBLE);
            }

            // A single-package row is tappable only when both a name and a number exist. Otherwise
            // clicks are disabled and the arrow is hidden.
            if (null == order.getMultiPackageList() || 0 == order.getMultiPackageList().size()) {
                gotoLogicViewTv.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(order.getExpressName())
                        && !StringUtils.isEmpty(order.getExpressNo())) {
                    logisticsRl.setOnClickListener(this);
                    arrowIv.setVisibility(View.VISIBLE);
                } else {
                    logisticsRl.setClickable(false);
                    arrowIv.setVisibility(View.GONE);
                }
            } else {
                if (null != order.getMultiPackageTips()) {
                    // The multi-package tip must contain a full-width comma. The part before it
                    // replaces the name line; the part after it, with offsets 3 to 4 colored,
                    // replaces the number line.
                    String[] tips = order.getMultiPackageTips().split("，");
                    expressNameTv.setText(tips[0]);

                    SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getColoredText(new SpannableStringBuilder(tips[1]),
                            getResources().getColor(R.color.main_color), 3, 4);
                    expressNumTv.setText(spannableStringBuilder);
                }
                // Multi-package rows are always tappable, and onClick collects their package ids.
                logisticsRl.setOnClickListener(this);

                logisticsRl.setVisibility(View.VISIBLE);
                gotoLogicViewTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initTitle() {
        TextView titleTxt = (TextView) findViewById(R.id.tv_title);

        titleTxt.setText("订单详情");
        titleTxt.setTextSize(20);

        // The back button goes through onClick, which honours the open-order-list extra.
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    /**
     * Reads the entry extras and starts the first detail load. Without a logged-in customer or an
     * order_id nothing is requested, and the detail container stays as the layout left it, since
     * only setDataToView makes it visible. confirmReceive calls this again to reload the order.
     */
    @Override
    public void initData() {
        super.initData();

        isFromReFundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        getExpressCallback.setEnableToastError(false);

        String orderId = getIntent().getStringExtra("order_id");
        if (Constants.cust != null && !StringUtils.isEmpty(orderId)) {
            RefundCallBack getRefundCallback = new RefundCallBack(OrderDetailActivity.this);
            RequestApi.getInstance().getOrderDetailByOrderId("" + Constants.getCustomerId(), orderId, getRefundCallback);
        }
    }

    /**
     * Handles the cancel request. On success, or on an error with code one, the dialog closes,
     * lists 0 and 1 are told to refresh, and the order is marked status 2 locally and re-rendered.
     * Only success shows a toast.
     */
    private final StandardCallback cancelOrderCallBack = new StandardCallback(OrderDetailActivity.this, true) {

        @Override
        public void onResult(BaseAnalysis analysis) {
            cancelOrderDialog.dismiss();
            ToastUtil.showToastLong(OrderDetailActivity.this, "订单取消成功");
            BroadCastManager.sendRefreshOrder(OrderDetailActivity.this, 0);
            BroadCastManager.sendRefreshOrder(OrderDetailActivity.this, 1);
            order.setOrderStatus("2");
            order.setStatus("已取消");
            // TODO: 尚未处理close CountDownUtil
            prepareData();
            setDataToView();
        }

        @Override
        public void onError(int type) {

        }

        @Override
        public void onError(BaseAnalysis baseAnalysis) {
            // 错误码为1时同样按已取消处理，并刷新订单列表
            if (baseAnalysis.isErrorCodeOne()) {
                cancelOrderDialog.dismiss();
                BroadCastManager.sendRefreshOrder(OrderDetailActivity.this, 0);
                BroadCastManager.sendRefreshOrder(OrderDetailActivity.this, 1);
                order.setOrderStatus("2");
                order.setStatus("已取消");
                // TODO: close CountDownUtil
                prepareData();
                setDataToView();

            }
        }

    };

    /**
     * Returns true only when the order has items and every item's num minus returnNum is zero or
     * less. A null or empty list returns false. Example: items (num 2, return 2) and (num 1,
     * return 0) leave one unit returnable, so the result is false.
     */
    private boolean hasNothingToReject() {
        boolean result;
        if (order == null || order.getItemList() == null || order.getItemList().length <= 0) {
            result = false;
        } else {
            result = true;
            OrderGoodsBean[] orderGoodsBeen = order.getItemList();
            for (int i = 0; i < orderGoodsBeen.length; i++) {
                OrderGoodsBean orderGoodsBean = orderGoodsBeen[i];
                int num = orderGoodsBean.getNum() - orderGoodsBean.getReturnNum();
                if (num > 0) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Derives every flag from order, isCashOnDelivery and isFromReFundOrder. Multi-return orders
     * suppress the cancel, reject and refund records in favour of the multi-return record.
     */
    private void prepareData() {
        showMultiReturnGoodsRecord = order.isMultiReturnGoodsOrder();
        showCancelRecord = isCashOnDelivery && order.getRefundStatus() == 3 && !order.isMultiReturnGoodsOrder();
        // The reject record takes precedence: the refund record is computed after it and requires
        // it to be false.
        showRejectRecord = OrderStatusUtil.inReject(order) && !isFromReFundOrder && !order.isMultiReturnGoodsOrder();

        boolean isCancelComplete = isCashOnDelivery && order.getOrderStatus() == 2;
        // A cash-on-delivery order that is already canceled (status 2) or has a cancel record
        // never shows a refund record.
        showRefundRecord = OrderStatusUtil.inReFund(order) && !showRejectRecord && !isFromReFundOrder && !showCancelRecord && !isCancelComplete && !order.isMultiReturnGoodsOrder();

        showCancelAction = (order.getOrderStatus() == 1);
        // A return is offered at status 5 only while some item still has quantity left to return.
        showRejectAction = (order.getOrderStatus() == 5) && !hasNothingToReject() && !isFromReFundOrder;

        boolean normalToSend = (order.getOrderStatus() == 3) && !order.isExcessPayment();
        // Example: at status 3 a moneyId of NaN becomes 0, so excessRefund is true. The refund
        // action still needs refund status -1 and an entry that is not from a refund.
        int moneyId = getNumberFormat(order.getMoneyId());
        boolean excessRefund = (order.getOrderStatus() == 3) && ((moneyId == 0) || (moneyId > 0 && order.getRefundStatus() == 1));
        boolean isPerSaleSend = order.isPreSaleOrder() && order.getOrderStatus() == 3;
        showRefundAction = (normalToSend || excessRefund || isPerSaleSend) && !isFromReFundOrder && order.getRefundStatus() == -1;

        boolean groupRefundFlag = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3 && !order.isEnabledReturnBack();//group buy cancel and failed

        // These cases need the customer's refund account, which is fetched asynchronously. The
        // reply re-evaluates the failed-payment area through showCanceledFailed.
        if (order.isOrderCancleByPayAccountFail() || groupRefundFlag) {
            getNewCustomerRefundAccount(order.getMoneyId());
        }
    }

    /**
     * null and NaN short-circuit to 0 without parsing; any other string goes to
     * BaseParser.parseInt. prepareData treats 0 as having no money id.
     */
    public static int getNumberFormat(String id) {
        int desId = 0;
        if (id != null && !"NaN".equals(id)) {
            desId = BaseParser.parseInt(id);
        }
        return desId;
    }

    /**
     * Stores the refund account, asks AccountTypeUtil whether that account must be improved, and
     * re-runs showCanceledFailed with the answer. Errors are ignored.
     */
    private StandardCallback refundAccountCallback = new StandardCallback(this, false, false) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            JsonAnalysis<RefundAccountBean> jsonAnalysis = new JsonAnalysis<>();
            refundAccountBean = jsonAnalysis.fromJson(analysis.getResult(), RefundAccountBean.class);
            boolean hasToImproveAccount = AccountTypeUtil.isToImproveAccount(refundAccountBean);
            showCanceledFailed(hasToImproveAccount);
        }

        @Override
        public void onError(int type) {

        }
    };

    private void getNewCustomerRefundAccount(String moneyId) {
        refundAccountCallback.setEnableToastError(false);
        // Looks up the account of the order's customer, passing 2 and an empty string as fixed
        // arguments.
        RequestApi.getInstance().getNewCustomerRefundAccount(order.getCustomerId(), 2, moneyId, "", refundAccountCallback);
    }

    /**
     * Renders every section from order and the prepareData flags. It runs on every load and every
     * local change, always after prepareData.
     */
    private void setDataToView() {
        findViewById(R.id.activity_order_detail_ll).setVisibility(View.VISIBLE);

        setOrderHeader();
        initOffLineGoodsMessage(order);
        initReceiverMessage();
        initIdCardView(); // 关税信息显示
        initCancelView(); // 取消订单记录显示判断
        initSaleRecordView(); // 售后记录显示判断
        initGoodsView(); // 商品信息区域设置
        initCosts();  // 费用信息区域设置
        initBuyerMessage();
        initCustomService(); // 判断显示联系客服或者导购
        setGainView(); // 判断是否显示交易完成获得积分
        setOrderFooter(); // 判断是否显示订单来源

        // 每个操作区都要设置，不能短路
        showPadding = showPadding | setToPayOrderAction() | setToSendOrderAction() | setSentOrderAction() | setWaitGroupAction();
        setActionPadding(showPadding);

        // 刷新后滚动回顶部
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderDetailSv.scrollTo(0,0);
            }
        },200);

        // Runs last, so it overrides the receiver and customs visibility set by
        // initReceiverMessage and initIdCardView.
        if (order.getIsScanPurchaseOrder() != null && order.getIsScanPurchaseOrder().equals("1")) {
            findViewById(R.id.activity_order_detail_receiver_rl).setVisibility(View.GONE);
            findViewById(R.id.activity_order_detail_custom_cleanrance_ll).setVisibility(View.GONE);
        }
    }

    private void initBuyerMessage() {
        boolean hasBuyerMessage = !StringUtils.isEmpty(order.getBuyerMessage());

        TextView buyerMsgTv = (TextView) findViewById(R.id.activity_order_detail_buyer_message_tv);
        View borderView = findViewById(R.id.activity_order_detail_buyer_message_border_view);

        if (!hasBuyerMessage) {
            buyerMsgTv.setVisibility(View.GONE);
            // INVISIBLE hides the border but keeps its space in the layout.
            borderView.setVisibility(View.INVISIBLE);
        } else {
            buyerMsgTv.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);

            buyerMsgTv.setText("买家留言：" + order.getBuyerMessage());
        }
    }

    /**
     * Chooses among the phone, IM customer service and the shopping guide. Example: with service
     * enabled but not the default, and a guide present, the button shows 联系导购 tagged false. With
     * service enabled and no guide, it shows 联系客服 tagged true.
     */
    private void initCustomService() {
        boolean hasContactPhone = !(StringUtils.isEmpty(order.getCustomerSevicePhone()) && StringUtils.isEmpty(order.getStoreTelephone()));
        boolean hasGuide = !StringUtils.isEmpty(order.getGuiderId());
        boolean hasContactService = UnifiedCustomerService.isEnableCustomerService();
        boolean useContactFirst = UnifiedCustomerService.isUseCustomerServiceByDefault();


        LinearLayout customServiceLl = (LinearLayout) findViewById(R.id.activity_order_detail_custom_service_ll);
        View customServiceBorderView = findViewById(R.id.activity_order_detail_custom_service_border_view);

        if (!hasContactPhone && !hasContactService && !hasGuide)
            customServiceLl.setVisibility(View.GONE);
        else
            customServiceLl.setVisibility(View.VISIBLE);

        // The divider sits between the phone button and the IM button, so it needs both.
        if (hasContactPhone && (hasGuide || hasContactService))
            customServiceBorderView.setVisibility(View.VISIBLE);
        else
            customServiceBorderView.setVisibility(View.GONE);

        LinearLayout contactPhoneTv = (LinearLayout) findViewById(R.id.order_detail_contact_phone_tv);
        // Tapping the phone button opens showPhoneCallDialog, which dials the store telephone.
        if (hasContactPhone) {
            contactPhoneTv.setVisibility(View.VISIBLE);
            contactPhoneTv.setOnClickListener(this);
        } else
            contactPhoneTv.setVisibility(View.GONE);


        LinearLayout contactServiceTv = (LinearLayout) findViewById(R.id.order_detail_contact_service_tv);
        TextView mOrderConcatIMTv = (TextView) findViewById(R.id.mOrderConcatIMTv);

        if (hasContactService && (useContactFirst || !hasGuide) ) {
            mOrderConcatIMTv.setText("联系客服");
            // The Boolean tag tells onClick which contact path to take; true means customer
            // service.
            contactServiceTv.setTag(true);
            contactServiceTv.setVisibility(View.VISIBLE);
            contactServiceTv.setOnClickListener(this);
        } else if (hasGuide) {
            mOrderConcatIMTv.setText("联系导购");
            contactServiceTv.setTag(false);
            contactServiceTv.setVisibility(View.VISIBLE);
            contactServiceTv.setOnClickListener(this);
        } else if ((!hasGuide && !hasContactService)) {
            contactServiceTv.setVisibility(View.GONE);
        }
    }

    private void initCosts() {
        if (order != null) {
            TextView couponReduceDesTv = (TextView) findViewById(R.id.activity_order_detail_coupon_reduce_description_tv);
            TextView couponReduceTv = (TextView) findViewById(R.id.activity_order_detail_coupon_reduce_tv);

            // A coupon line needs both a used coupon and a positive coupon value.
            if (order.hasUseCoupon() && BaseParser.parseDouble(order.getCouponValue()) > 0) {
                couponReduceDesTv.setVisibility(View.VISIBLE);
                couponReduceTv.setVisibility(View.VISIBLE);

                StringUtils.setText(couponReduceDesTv, OrderStatusUtil.getCouponName(order.getCouponType()));
                couponReduceTv.setText("¥-" + order.getCouponValue());
            } else {
                couponReduceDesTv.setVisibility(View.GONE);
                couponReduceTv.setVisibility(View.GONE);
            }

            TextView fullReduceDesTv = (TextView) findViewById(R.id.activity_order_detail_full_reduce_description_tv);
            TextView fullReduceTv = (TextView) findViewById(R.id.activity_order_detail_full_reduce_tv);
            if (order.getFullReduceMoneyInDouble() > 0) {
                fullReduceDesTv.setVisibility(View.VISIBLE);
                fullReduceTv.setVisibility(View.VISIBLE);

                fullReduceTv.setText("¥-" + order.getFullReduceMoney());
            } else {
                fullReduceDesTv.setVisibility(View.GONE);
                fullReduceTv.setVisibility(View.GONE);
            }

            TextView carrigeTv = (TextView) findViewById(R.id.activity_order_detail_carriage_tv);
            TextView carrigeDescripeTv = (TextView) findViewById(R.id.activity_order_detail_carriage_description_tv);
            // Store pickup replaces the fee with 门店自提. Otherwise a positive transport amount is
            // shown, or 免运费 when there is none.
            if (order.isStorePicked()) {
                carrigeTv.setText("门店自提");
            } else {
                if (BaseParser.parseDouble(order.getTransportAmount()) > 0) {
                    carrigeTv.setText("¥" + order.getTransportAmount());
                } else {
                    carrigeTv.setText("免运费");
                }
            }

            if (order.getIsTakeAwayOrder()) {
                carrigeDescripeTv.setText("配送费");
            } else {
                carrigeDescripeTv.setText("运费");
            }

            TextView tariffDesTv = (TextView) findViewById(R.id.activity_order_detail_tariff_description_tv);
            TextView tariffTv = (TextView) findViewById(R.id.activity_order_detail_tariff_tv);

            if (order.getTotalTariffAmount() > 0) {
                tariffDesTv.setVisibility(View.VISIBLE);
                tariffTv.setVisibility(View.VISIBLE);

                String s = "¥" + df.format(order.getTotalTariffAmount());
                tariffTv.setText(s);
            } else {
                tariffDesTv.setVisibility(View.GONE);
                tariffTv.setVisibility(View.GONE);
            }

            TextView paymentTv = (TextView) findViewById(R.id.activity_order_detail_payment_tv);
            // Inputs to the pay-tip condition: a refund at status 4 unless delivery status is 2,
            // and an order with goodsId 0 but a positive moneyId.
            boolean isRefundAndOnDelivery = order.getOrderStatus() == 4 && order.getCityDeliveryStatus() != 2;
            boolean isReFundOrder = BaseParser.parseInt(order.getGoodsId()) == 0 && BaseParser.parseInt(order.getMoneyId()) > 0;
            boolean isShowToPayTip = order.isCityOnDelivery() && order.isCashOnDelivery()
                    && (order.getOrderStatus() == 3 || order.getOrderStatus() == 1 || order.getOrderStatus() == 11 || isRefundAndOnDelivery || isReFundOrder
                    || order.getCityDeliveryStatus() == 1);
            String payScheduleTitle = isShowToPayTip || order.getOrderStatus() == 1 ? "订单金额：¥" + order.getPayment() : "订单金额：¥" + order.getPayment();


            // 订单金额： is five characters, so color and bold start at the ¥ sign. Example:
            // 订单金额：¥58.00 is styled from 5 to 11.
            SpannableStringBuilder builder = SpannableStringUtil.getColoredText(payScheduleTitle, getResources().getColor(R.color.main_color), 5);
            SpannableStringUtil.getBoldText(builder, 5, payScheduleTitle.length());

            paymentTv.setText(builder);

            TextView accountAmountTv = (TextView) findViewById(R.id.activity_order_detail_account_amount_tv);
            if (!StringUtils.isEmpty(order.getAccountAmountTips())) {
                accountAmountTv.setVisibility(View.VISIBLE);
                accountAmountTv.setText(order.getAccountAmountTips());
            } else {
                accountAmountTv.setVisibility(View.GONE);
            }

            TextView extraAmountTv = (TextView) findViewById(R.id.activity_order_detail_extra_amount_tv);
            if (!StringUtils.isEmpty(order.getExtraAmountTips())) {
                extraAmountTv.setVisibility(View.VISIBLE);
                extraAmountTv.setText(order.getExtraAmountTips());
            } else {
                extraAmountTv.setVisibility(View.GONE);
            }

            TextView integralReduceTv = (TextView) findViewById(R.id.activity_order_detail_integral_tv);
            if (!StringUtils.isEmpty(order.getIntegralReduceAmountTips())) {
                integralReduceTv.setText(order.getIntegralReduceAmountTips());
                integralReduceTv.setVisibility(View.VISIBLE);
            } else {
                integralReduceTv.setVisibility(View.GONE);
            }

            TextView payMethodNoticeTv = (TextView) findViewById(R.id.activity_order_detail_cash_on_deliver_tip_tv);
            if (isCashOnDelivery) {
                payMethodNoticeTv.setVisibility(View.VISIBLE);
                StringUtils.setText(payMethodNoticeTv, "(" + order.getCashOnDeliveryTips() + ")");
            } else {
                payMethodNoticeTv.setVisibility(View.GONE);
            }

            // Must run after the four tip views have their visibility. When none of them is
            // visible, the total gets 10 dp of bottom padding.
            if (hasOneShow(extraAmountTv, accountAmountTv, integralReduceTv, payMethodNoticeTv)) {
                paymentTv.setPadding(0, 0, 0, 0);
            } else {
                paymentTv.setPadding(0, 0, 0, DimensUtil.dpToPixels(this, 10));
            }
        }
    }

    /**
     * Returns true at the first VISIBLE view. An empty argument list gives false.
     */
    private boolean hasOneShow(View... views) {
        boolean result = false;
        if (!ArrayUtils.isEmpty(views)) {
            for (int i = 0; i < views.length; i++) {
                View view = views[i];
                if (view.getVisibility() == View.VISIBLE) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The customs block shows only when there is a card number. Tapping it opens the clearance
     * screen with the order.
     */
    private void initIdCardView() {
        if (order != null) {
            LinearLayout idCardLl = (LinearLayout) findViewById(R.id.activity_order_detail_custom_cleanrance_ll);
            idCardLl.setOnClickListener(this);

            if (!StringUtils.isEmpty(order.getCardNo())) {
                idCardLl.setVisibility(View.VISIBLE);
            } else {
                idCardLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Multi-package orders go to a selection screen by order id; other orders pass the whole
     * order. Both use request code 0, and onActivityResult reloads on result 9 or 1.
     */
    public void handleReturnGoodsAction() {
        if (!order.isMultiPackage()) {
            Intent returnGoodsIntent = new Intent(this, RefundGoodsSelectionActivity.class);
            returnGoodsIntent.putExtra("model_order", order);
            startActivityForResult(returnGoodsIntent, 0, false);
        } else {
            Intent it = new Intent(this, RefundMultiGoodsSelectionActivity.class);
            it.putExtra("order_id", order.getTid());
            startActivityForResult(it, 0, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in this activity by view id. Buttons guarded by
        // fastClickAvoider ignore repeat taps.
        switch (v.getId()) {
            case R.id.ibt_back:
                if(!openOrderListIfNeeded()) {
                    finishAnimation();
                }
                break;
            // The header and all four group buttons open the same group-detail screen.
            case R.id.activity_order_detail_head_rl:
            case R.id.order_detail_group_on_to_send_tv:
            case R.id.order_detail_group_on_sent_tv:
            case R.id.order_detail_group_on_wait_tv:
            case R.id.order_detail_group_on_cancel_tv:
                if (order != null) {
                    UIHelper.startGroupOnDetail(this, order.getGroupDetailId() + "", order.getGroupStatus());
                }

                break;
            case R.id.off_line_goods_store_phone_tv:
                callOffLineStore(order.getStoreTelephone());

                break;
            case R.id.off_line_goods_address_location_iv:
                // Builds the map entry from the order's store address, shop name and coordinates,
                // and passes it as a serialized extra.
                SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
                subbranchInfo.setAddress(order.getStoreAddress());
                subbranchInfo.setStoreName(order.getTmallShopName());
                subbranchInfo.setLat(order.getLatitude() + "");
                subbranchInfo.setLng(order.getLongitude() + "");

                Intent locationIntent = new Intent();
                locationIntent.setClass(OrderDetailActivity.this, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfo);
                locationIntent.putExtras(bundle);
                startActivity(locationIntent, false);

                break;
            case R.id.activity_order_detail_refund_ll: {
                Intent it = new Intent(this, RefundOrderDetailActivity.class);
                it.putExtra("money_id", order.getMoneyId());

                startActivityForResult(it, 0, false);
                break;
            }
            case R.id.activity_order_detail_reject_ll: {
                Intent rejectIntent = new Intent(this, RefundGoodsOrderDetailsActivity.class);
                rejectIntent.putExtra("return_goods_id", order.getGoodsId());
                startActivityForResult(rejectIntent, 0, false);
                break;
            }
            case R.id.activity_order_detail_cancel_ll: {
                UIHelper.startRefundCancelDetail(this, order.getMoneyId());
                break;
            }
            case R.id.activity_order_detail_service_ll: {
                // After-sales type 1 opens the refund list, with OPEN_REFUND_LIST true unless the
                // status text is 已发货 or 已完成.
                if (order.getAfterSaleOrderType() == 1) {
                    boolean isOpenRefundList = !order.getStatus().equals("已发货") && !order.getStatus().equals("已完成");
                    Intent serviceIntent = new Intent(this, RefundListActivity.class);
                    serviceIntent.putExtra("order_id", order.getTid());
                    serviceIntent.putExtra("OPEN_REFUND_LIST", isOpenRefundList);
                    startActivity(serviceIntent);

                } else {
                    // Otherwise a refund record opens the refund detail by money id and returns.
                    // Anything else opens the return detail by goods id.
                    if (showRefundRecord) {
                        Intent refundDetailIntent = new Intent(this, RefundOrderDetailActivity.class);
                        refundDetailIntent.putExtra("money_id", order.getMoneyId());
                        startActivityForResult(refundDetailIntent, 0, false);

                        return;
                    }

                    Intent refundDetailIntent = new Intent(this, RefundGoodsOrderDetailsActivity.class);
                    refundDetailIntent.putExtra("return_goods_id", order.getGoodsId());
                    refundDetailIntent.putExtra("FROM_ORDER_DETAIL", true);
                    startActivityForResult(refundDetailIntent, 0, false);
                }
                break;
            }
            case R.id.activity_order_detail_logistics_rl: {
                MobclickAgent.onEvent(OrderDetailActivity.this, "memberWatchLogisticsEvent");

                // With several packages, every package id goes to the multi-logistics screen. A
                // single package opens logistics by order tid.
                if (null != order.getMultiPackageList() && 0 != order.getMultiPackageList().size()) {
                    String[] mLogisticIds = new String[order.getMultiPackageList().size()];
                    for (int i = 0; i < order.getMultiPackageList().size(); i++) {
                        mLogisticIds[i] = order.getMultiPackageList().get(i).getPackageId();
                    }

                    startMultiLogisticsActivity(mLogisticIds, order.getTid());
                } else {
                    startLogisticsActivity(order.getTid());
                }
                break;
            }
            case R.id.activity_order_detail_custom_cleanrance_ll:
                startActivity(new Intent(this, CustomsClearanceMsgActivity.class).putExtra("OrderBean", order), false);
                break;
            case R.id.order_detail_contact_service_tv:
                // The tag set in initCustomService chooses the path. False stores the order's
                // guide as the current guide and opens a guide chat, with the IM text view handed
                // to GetUnReadHelper.
                if(!(boolean)v.getTag()) {
                    //没有 联系客服   有导购才走这行代码
                    GuideBean guideBean = new GuideBean();
                    guideBean.setGuiderId(order.getGuiderId());
                    guideBean.setGuiderPhone(order.getGuiderMobile());
                    guideBean.setGuiderNick(order.getGuiderName());
                    guideBean.setStoreId(order.getStoreId());

                    Constants.setmOrderCurrentGuidebean(guideBean);
                    IMHelper.getInstance().contactOrderGuidean(this,new GetUnReadHelper(findViewById(R.id.mOrderConcatIMTv)));
                }
                else {
                    // With the true tag, the customer-service chat opens only under the union-only
                    // or default-service setting.
                    if (UnifiedCustomerService.isUseUnionServiceOnly()
                            || UnifiedCustomerService.isUseCustomerServiceByDefault()) {
                        IMHelper.getInstance().contactEService(this);
                    }
                }

                break;
            case R.id.order_detail_contact_phone_tv:
                showPhoneCallDialog();
                break;
            case R.id.activity_order_detail_refund_action_tv:

                if (!fastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(OrderDetailActivity.this, "memberApplyRefundEvent");
                    // When getIsEnableRefund is true, only platform types 2 and 3 get a toast and
                    // nothing else happens. When it is false, cash-on-delivery orders go to cancel
                    // apply and all others to refund apply.
                    boolean canReject = order.getIsEnableRefund();
                    if (canReject) {
                        if (2 == order.getOrderPlatformType() || 3 == order.getOrderPlatformType()) {
                            ToastUtil.showToast(this, "该订单暂不支持线上退款，相关售后问题请联系客服处理~");
                        }
                    } else {
                        if (isCashOnDelivery) {
                            UIHelper.startRefundCancelApply(this, 0, order);
                        } else {
                            UIHelper.startRefundApplyWithModel(this, 1, order);
                        }
                    }
                }
                break;
            case R.id.order_detail_check_code_tv:

                if (!fastClickAvoider.isFastClick()) {
                    // Scan-purchase orders show the verification code and return. All others show
                    // the store pickup code.
                    if (!StringUtils.isEmpty(order.getIsScanPurchaseOrder()) && order.getIsScanPurchaseOrder().equals("1")) {
                        // 扫码购订单显示核销码
                        OrderOffGoodsCodeShower orderOffGoodsCodeShower = new OrderOffGoodsCodeShower(this);
                        orderOffGoodsCodeShower.show(order.getScanPurchaseCode(), "我的核销码", "核销码：", "请前往购物核销区域进行验证", "");
                        orderOffGoodsCodeShower.setBottomBG(R.color.white);

                        return;
                    }

                    OrderOffGoodsCodeShower orderOffGoodsCodeShower = new OrderOffGoodsCodeShower(this);
                    orderOffGoodsCodeShower.show(order.getStorePickedUpCode(), "我的提货码", "", "门店出示该二维码即可", "去付款");
                }
                break;
            case R.id.activity_order_detail_return_action_tv:

                if (!fastClickAvoider.isFastClick()) {
                    // When getIsEnableReturnGoods is true, a toast explains that no return is
                    // possible, worded by whether the platform type is 1. When it is false, the
                    // return flow starts.
                    boolean canReject = order.getIsEnableReturnGoods();
                    if (canReject) {
                        if (order.getOrderPlatformType() == 1) {
                            ToastUtil.showToast(this, "该订单有部分商品未发货，暂不可申请退货~");
                        } else {
                            ToastUtil.showToast(this, "该订单暂不支持线上退货，相关售后问题请联系客服处理~");
                        }
                    } else {
                        handleReturnGoodsAction();
                    }
                }
                break;
            case R.id.order_detail_confirm_receive_tv:
                orderConfirmReceiveShower.show(order);
                break;

            case R.id.activity_order_detail_cancel_tv: //取消订单
                if (!fastClickAvoider.isFastClick()) {
                    // After a payment timeout on an order with a deadline, the cancel button only
                    // shows the timeout dialog.
                    if (!StringUtils.isEmpty(order.getEndPayTime()) && payTimeOut) {
                        showPayTimeOutDialog("支付超时，订单已取消。",false);
                        return;
                    }
                    showCancelDialog();
                }
                break;

            case R.id.activity_order_detail_pay_tv: //付款

                if (!fastClickAvoider.isFastClick()) {
                    if (!StringUtils.isEmpty(order.getEndPayTime()) && payTimeOut) {
                        showPayTimeOutDialog("支付期限过了，下次要早点哦。",false);
                        return;
                    }
                    MobclickAgent.onEvent(OrderDetailActivity.this, "memberPayNowEvent");
                    // Stores 1 under isDetailToPay before opening PayActivity with the order.
                    PreferencesUtils.putIntPreferences(this, "isDetailToPay", 1);

                    Intent intent = new Intent();
                    intent.putExtra("model_order", order);
                    intent.setClass(this, PayActivity.class);
                    startActivity(intent, false);
                }
                break;
            case R.id.activity_order_detail_fail_pay_action_tv: //退款
                if (!fastClickAvoider.isFastClick()) {
                    // Uses the same group condition as groupRefundFlag in prepareData: group
                    // orders open refund apply with mode 3 and the order, all others with mode 4
                    // and the money id.
                    boolean groupCancel = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3 && !order.isEnabledReturnBack();

                    if (groupCancel) {
                        UIHelper.startRefundApplyWithModel(this, 3, order);
                    } else {
                        UIHelper.startRefundApplyWithId(this, 4, order.getMoneyId(), false);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The dialog is shown before its window content is swapped for the call layout. The title uses
     * the store name, and dialing targets the store telephone.
     */
    private void showPhoneCallDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_callphone);

        TextView titleTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_title);
        TextView phoneNumTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_phone);

        titleTv.setText("拨打" + order.getStoreName() + "电话");
        StringUtils.setText(phoneNumTv, order.getStoreTelephone());

        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial intent starts only after the CALL_PHONE permission check succeeds. The
                // dialog closes either way.
                final Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + order.getStoreTelephone()));
                PermissionCenter.getInstance().checkPermission(OrderDetailActivity.this, new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permission) {
                        startActivity(intent);
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onfail(String permission) {
                        alertDialog.dismiss();
                    }
                }, "android.permission.CALL_PHONE");
            }
        });
    }

    /**
     * Empty numbers are ignored. The dialog is built only once, so its title and dial target keep
     * the first number ever passed.
     */
    private void callOffLineStore(final String phoneNum) {
        if (!StringUtils.isEmpty(phoneNum)) {
            if (confirmDialog == null) {
                confirmDialog = new CallConfirmDialog(this);
                confirmDialog.setCustomTitle("是否拨打" + phoneNum);

                confirmDialog.setKeepListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNum));
                        PermissionCenter.getInstance().checkPermission(OrderDetailActivity.this, new PermissionCallBack() {
                            @Override
                            public void onSuccess(String permission) {
                                startActivity(intent);
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onfail(String permission) {
                                confirmDialog.dismiss();
                            }
                        }, "android.permission.CALL_PHONE");
                    }
                });

                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            confirmDialog.show();
        }
    }

    /**
     * 用户确认收货
     */
    private void confirmReceive(String tid) {
        // Only a logged-in customer can confirm. On success, lists 0 and 3 refresh, initData
        // reloads this order, and the evaluation center opens.
        if (Constants.hasLogined()) {
            RequestApi.getInstance().submitOrderConfirmReceipt("" + Constants.getCustomerId(), tid, new StandardCallback(OrderDetailActivity.this, true) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    ToastUtil.showToastLong(OrderDetailActivity.this, "确认收货成功");
                    BroadCastManager.sendRefreshOrder(OrderDetailActivity.this, 0);
                    BroadCastManager.sendRefreshOrder(OrderDetailActivity.this, 3);
                    initData();
                    startActivity(new Intent(OrderDetailActivity.this, EvaluatsCenterActivity.class), false);
                }

                @Override
                public void onError(int type) {
                }
            });
        }
    }

    /**
     * Result codes 9 and 1 from launched screens reload the order; any other result leaves it as
     * it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 刷新订单
        if (resultCode == 9) {
            refreshOrderDetail();
        } else if (resultCode == 1) {
            refreshOrderDetail();
        }
    }

    /**
     * Callback for detail loads. Toasts are disabled in the constructor, and onResult parses the
     * first order of orderList and renders it.
     */
    private class RefundCallBack extends StandardCallback {

        public RefundCallBack(Activity context) {
            super(context);
            setEnableMsgToast(false);
            setEnableToastError(false);
        }

        @Override
        public void onResult(BaseAnalysis baseAnalysis) {
            // order is replaced by a blank OrderBean before parsing, so an empty or failing reply
            // still renders that bean instead of the previous order. isCashOnDelivery keeps its
            // old value in that case.
            order = new OrderBean();
            try {
                JsonAnalysis<OrderBean> analysis = new JsonAnalysis<>();

                if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                    List<OrderBean> orderList = new ArrayList<>();
                    orderList = analysis.listFromJson(baseAnalysis.getStringFromResult("orderList"), OrderBean.class);
                    if (!ListUtils.isEmpty(orderList)) {
                        order = orderList.get(0);
                        isCashOnDelivery = order.isCashOnDelivery();
                        Debug.d(BaseActivity.TAG, "test:onResult");

                    }
                }
            } catch (Exception e) {
                // A parse failure reports type 1, which onError(int) ignores, and rendering still
                // goes ahead.
                onError(1);
                e.printStackTrace();
            }
            if (order != null) {
                prepareData();
                setDataToView();
            }
        }

        @Override
        public void onError(BaseAnalysis baseAnalysis) {
            super.onError(baseAnalysis);
            // 错误码为1时提示后关闭页面并刷新订单列表
            if (baseAnalysis.isErrorCodeOne()) {
                // Error code one shows the timeout dialog with finish set to true, so confirming
                // it refreshes lists 0 and 1 and closes this screen.
                showPayTimeOutDialog("支付期限过了，下次要早点哦。",true);
            }
        }

        @Override
        public void onError(int type) {
            // Only type 2 shows a generic error toast.
            if (type == 2) {
                ToastUtil.showErrorToast(OrderDetailActivity.this);
            }
        }
    }

    private void startLogisticsActivity(String id) {
        Intent it = new Intent(OrderDetailActivity.this, OrderLogisticsDetailActivity.class);
        it.putExtra("order_id", id);
        startActivity(it, false);
    }

    private void startMultiLogisticsActivity(String[] mLogisticIds, String id) {
        Intent it = new Intent(OrderDetailActivity.this, MultiLogisticsDetailActivity.class);
        it.putExtra("key_logistic_ids", mLogisticIds);
        it.putExtra("key_order_id", id);
        startActivity(it, false);
    }

    /**
     * Creates the cancel dialog once, at five sixths of the display width; for example, a 1080 px
     * display gives 900 px. The right button submits the cancel, and cancelOrderCallBack closes
     * the dialog.
     */
    private void showCancelDialog() {
        if (cancelOrderDialog == null) {
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            cancelOrderDialog = new ConfirmDialog(OrderDetailActivity.this, width);

            final TextView titleTv = cancelOrderDialog.getTitleView();
            final TextView leftTv = cancelOrderDialog.getLeftButton(), rightTv = cancelOrderDialog.getRightButton();

            titleTv.setText("取消订单后，该笔订单将作废。确认取消？");
            View.OnClickListener onClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    if (v == leftTv) {
                        MobclickAgent.onEvent(OrderDetailActivity.this, "memberCancelOrdeCancalEvent");
                        cancelOrderDialog.dismiss();
                    } else if (v == rightTv) {
                        int customerId = Constants.getCustomerId();
                        String orderId = order.getTid();

                        MobclickAgent.onEvent(OrderDetailActivity.this, "memberCancelOrderSureEvent");
                        // The order tid is read at click time, so a reloaded order is the one
                        // canceled.
                        RequestApi.getInstance().submitCancleOrder(customerId, orderId, cancelOrderCallBack);
                    }
                }
            };

            cancelOrderDialog.setLeftButtonListener(onClickListener);
            cancelOrderDialog.setRightButtonListener(onClickListener);
        }

        cancelOrderDialog.show();
    }
}
