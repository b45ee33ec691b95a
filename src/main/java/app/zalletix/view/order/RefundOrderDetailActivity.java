/*
 * Shows one refund record, identified by the "money_id" intent extra, and lets the user change or
 * withdraw it. initData fetches the record, and loadOrder fills the status, amount, reason and
 * link views from it. loadOrder then requests the refund-account rules, and that callback sets up
 * the cancel button, the modify button and the refund-type panel, so those pieces exist only after
 * both requests succeed. A broadcast receiver reloads either the rules or the whole record when
 * other screens report changes. The receiver is removed in finishPage.
 */
package app.zalletix.view.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.utils.AccountTypeUtil;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundOrderDetailActivity extends RealBaseActivity implements
        View.OnClickListener {
    /**
     * Refund id taken from the intent in initData; every request on this page is keyed by it.
     */
    private String moneyId;
    /**
     * First entry of the server's "orderList"; null until the first fetch succeeds and replaced on
     * each refetch, so every view setter reads the latest copy.
     */
    private OrderBean order;
    /**
     * Confirmation dialog from showDialog; a new one is built on each cancel tap, and
     * submitApplyRefund dismisses whichever is current.
     */
    private AlertDialog alertDialog;
    /**
     * Stays null until refundAccountCallback runs, which is why setModifyBtn and the modify click
     * both check it first.
     */
    private RefundAccountBean refundAccountBean;//获取的退款规则

    /**
     * Account updates only refetch the rules, which redraws the buttons and the refund-type panel;
     * a detail refresh refetches the whole record and reruns loadOrder. The first action is
     * matched case-insensitively and the second exactly.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equalsIgnoreCase(action)) {
                // Reads order.getCustomerId(), so it depends on a record having already loaded.
                getNewCustomerRefundAccount();
            } else if("REFRESH_REFUND_DETAIL".equals(action)){
                getRefundInfoByMoneyId();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_refund_order_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // Registered here and unregistered in finishPage, which also nulls the field so a second
        // call skips unregistering.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        intentFilter.addAction("REFRESH_REFUND_DETAIL");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 处理操作按钮的显示与隐藏
     * 如果是退款带退货 && (超付 || 资金流错误) 则不显示按钮
     */
    private void handleActionLayout() {
        LinearLayout actionLl = findViewById(R.id.activity_refund_order_detail_action_ll);
        View refundActionBorderView = findViewById(R.id.refund_action_border_view);
        // Status 1 or 2 hides the action bar, and so does a return-with-goods refund that was
        // overpaid or failed on the pay account. Status 3 shows it. Any other value leaves the bar
        // as the layout defined it.
        int status = order.getRefundStatus();
        boolean exceptionReturnBack = order.isEnabledReturnBack() && (order.isExcessPayment() || order.isOrderCancleByPayAccountFail());
        if (status == 1 || status == 2 || exceptionReturnBack) {
            refundActionBorderView.setVisibility(View.GONE);
            actionLl.setVisibility(View.GONE);
        } else if (status == 3) {
            actionLl.setVisibility(View.VISIBLE);
            refundActionBorderView.setVisibility(View.VISIBLE);
        }
    }

    private void handleContactOrderDetail() {

        TextView orderTv = findViewById(R.id.acitivty_refund_order_detail_order_tv);
        orderTv.setOnClickListener(this);
        View orderBorderView = findViewById(R.id.order_border_view);

        // The link to the full order shows only when this page was reached from a refund list or
        // carries the open-list flag; otherwise it keeps its layout visibility.
        boolean isFromRefundList = getIntent().getBooleanExtra("from_refund_list", false);
        if (BaseParser.parseInt(order.getGoodsId()) > 0 && BaseParser.parseInt(order.getMoneyId()) > 0) {
        }
        if (isFromRefundList || getIntent().getBooleanExtra("OPEN_REFUND_LIST", false)) {
            orderTv.setVisibility(View.VISIBLE);
            orderBorderView.setVisibility(View.VISIBLE);
        }
    }

    private void handleReturnGoodsRecord() {

        TextView tvRefundRecord = (TextView) findViewById(R.id.tv_refund_record);
        tvRefundRecord.setOnClickListener(this);
        View refundRecordBorderView = findViewById(R.id.refund_record_border_view);

        // The return-goods link needs a positive goods id and a non-negative return status. It is
        // hidden when this page was opened from the return-goods detail itself.
        int goodsId = BaseParser.parseInt(order.getGoodsId());
        boolean fromReturnGoods = getIntent().getBooleanExtra("FROM_RETURN_GOODS_DETAIL", false);
        if (order.getReturnGoodsStatus() >= 0 && goodsId > 0 && !fromReturnGoods) {
            tvRefundRecord.setVisibility(View.VISIBLE);
            refundRecordBorderView.setVisibility(View.VISIBLE);
        } else {
            tvRefundRecord.setVisibility(View.GONE);
            refundRecordBorderView.setVisibility(View.GONE);
        }
    }

    private void setRefundStatus() {
        TextView refundStatusTv = (TextView) findViewById(R.id.tv_refund_status);
        int status = order.getRefundStatus();
        // OrderStatusUtil maps the numeric status to the label shown at the top.
        String statusText = OrderStatusUtil.getRefundStatus(status);
        StringUtils.setText(refundStatusTv, statusText);
    }

    /**
     * 该内容只有在退款成功和拒绝退款才显示，退还流水和拒绝退款原因
     */
    private void setRefundMark() {
        TextView tvRefundRemark = (TextView) this.findViewById(R.id.tv_refund_remark);
        int status = order.getRefundStatus();
        // Status 1 shows the refunded amount. "金额¥" is three characters, so the coloured range
        // runs from index 3 to moneyText.length(). With an amount of 12.5, moneyText is "金额¥12.5"
        // (length 7), and characters 3 to 6 are the digits.
        if (status == 1) {
            String moneyText = "金额¥" + order.getRefundMoney();
            String refundMoneyText = moneyText + "已退还至您的退款账户。";
            SpannableStringBuilder builder = SpannableStringUtil.getColoredText(refundMoneyText, getResources().getColor(R.color.main_color), 3, moneyText.length());
            tvRefundRemark.setText(builder);
            tvRefundRemark.setVisibility(View.VISIBLE);
        } else if (status == 2 && !StringUtils.isEmpty(order.getRefundRejectReason())) {
            tvRefundRemark.setText("取消原因：" + order.getRefundRejectReason());
            tvRefundRemark.setVisibility(View.VISIBLE);
        } else {
            tvRefundRemark.setVisibility(View.GONE);
        }
    }

    private void setRefundMoney() {
        TextView tvRefundMoney = (TextView) this.findViewById(R.id.tv_refund_money);
        // "退款金额：" is five characters, so offset 5 marks where the amount begins within the
        // coloured text.
        tvRefundMoney.setText(SpannableStringUtil.getColoredText("退款金额：¥" + order.getRefundMoney(), getResources().getColor(R.color.dark_text_color), 5));
    }

    private void setRefundIntegral() {
        TextView refundIntegralTv = (TextView) this.findViewById(R.id.tv_refund_integral);
        // Zero or negative points hide the line instead of showing "0".
        if (order.getIntegralNum() > 0) {
            refundIntegralTv.setVisibility(View.VISIBLE);
            refundIntegralTv.setText(SpannableStringUtil.getColoredText("退还积分：" + order.getIntegralNum(), getResources().getColor(R.color.dark_text_color), 4));
        } else {
            refundIntegralTv.setVisibility(View.GONE);
        }
    }

    private void setRefundReason() {
        TextView tvRefundReason = (TextView) findViewById(R.id.tv_refund_reason);
        // With no reason, the view keeps whatever text it already had; it is not cleared or
        // hidden.
        if (!StringUtils.isEmpty(order.getRefundReason())) {
            tvRefundReason.setText(SpannableStringUtil.getColoredText("退款原因：" + order.getRefundReason(), getResources().getColor(R.color.dark_text_color), 5));
        }
    }

    private void setApplyTime() {
        TextView tvRefundApplyTime = (TextView) this.findViewById(R.id.tv_refund_apply_time);
        if (!StringUtils.isEmpty(order.getApplyTime())) {
            tvRefundApplyTime.setText(SpannableStringUtil.getColoredText("申请时间：" + order.getApplyTime(), getResources().getColor(R.color.dark_text_color), 5));
        }
    }

    private void setUserRemark() {
        TextView backRemarkTv = (TextView) findViewById(R.id.activity_refund_order_detail_remark_tv);
        TextView backRemarkDesTv = (TextView) findViewById(R.id.activity_refund_order_detail_remark_des_tv);

        // A record with both a positive goods id and a positive money id comes from a goods
        // return, and its user remark is never shown.
        boolean refundFromReturnGoods = BaseParser.parseInt(order.getGoodsId()) > 0 && BaseParser.parseInt(order.getMoneyId()) > 0;

        if (refundFromReturnGoods || StringUtils.isEmpty(order.getRefundRemark())) {
            backRemarkDesTv.setVisibility(View.GONE);
            backRemarkTv.setVisibility(View.GONE);

        } else {
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkDesTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText(order.getRefundRemark());
        }
    }

    private void initTitle() {

        TextView titleTxt = (TextView) this.findViewById(R.id.tv_title);
        titleTxt.setText("退款详情");
        titleTxt.setTextSize(20);

        this.findViewById(R.id.ibt_back).setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "退款详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "退款详情");
    }
    
    /**
     * When the page was opened with the open-list flag, backing out finishes it and starts
     * RefundListActivity with the same flag. It returns true so finishPage skips its own closing
     * animation.
     */
    private boolean shouldOpenRefundList() {

        boolean shouldOpenRefundList = getIntent().getBooleanExtra("OPEN_REFUND_LIST", false);

        if (shouldOpenRefundList) {
            finish();
            Intent it = new Intent(this, RefundListActivity.class);
            it.putExtra("OPEN_REFUND_LIST", true);
            startActivity(it);
        }

        return shouldOpenRefundList;
    }

    private boolean setCancelBtn() {
        TextView cancelApplyTv = (TextView) findViewById(R.id.activity_refund_order_detail_cancel_tv);
        cancelApplyTv.setOnClickListener(this);
        // The cancel button is hidden for a failed group order (group detail id > 0 and group
        // status 3), a pay-account failure, an overpayment or a seller cancellation. It returns
        // true only when the button is shown, and setModifyBtn uses that result to size the modify
        // button.
        boolean groupFail = order.getGroupDetailId() > 0 && order.getGroupStatus() == 3;
        if (groupFail ||
                order.isOrderCancleByPayAccountFail() ||
                order.isExcessPayment() || order.isSellerCancel()) {
            cancelApplyTv.setVisibility(View.GONE);
        } else {
            cancelApplyTv.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    private void setModifyBtn(boolean isShowCancel) {
        // Runs only from the rules callback, once both the record and the rules are present.
        if (order == null || refundAccountBean == null) return;
        TextView modifyTv = (TextView) findViewById(R.id.activity_refund_order_detail_modify_tv);
        modifyTv.setOnClickListener(this);
        // Hidden for return-back rules on a pay-account failure or an overpayment. Otherwise the
        // label says "完善退款信息" when AccountTypeUtil reports the account needs completing, and
        // "修改申请" otherwise.
        if ((refundAccountBean.isEnableReturnBack() && (order.isOrderCancleByPayAccountFail() || order.isExcessPayment()))) {
            modifyTv.setVisibility(View.GONE);
        } else {
            modifyTv.setVisibility(View.VISIBLE);
            if(refundAccountBean != null && AccountTypeUtil.isToImproveAccount(refundAccountBean)) {
                modifyTv.setText("完善退款信息");
            } else {
                modifyTv.setText("修改申请");
            }
        }

        // The modify button shares the row with the cancel button: 100dp when both show, 180dp
        // when it stands alone.
        if (isShowCancel) {//显示取消退款
            modifyTv.getLayoutParams().width = DimensUtil.dpToPixels(this, 100);
        } else {//隐藏取消退款
            modifyTv.getLayoutParams().width = DimensUtil.dpToPixels(this, 180);
        }
        modifyTv.invalidate();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count makes a held back key call finishPage only once.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finishPage();
        }
        return false;
    }

    public void finishPage() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        // The receiver is unregistered here on the first back press or back button, before the page
        // finishes; the activity never unregisters it anywhere else, so leaving the page by
        // another path keeps it registered.
        if (false == shouldOpenRefundList()) {
            this.finishAnimation();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ibt_back://后退
                finishPage();
                break;
            case R.id.tv_refund_record://退货记录
                // Passes the goods id of the loaded record; this link is visible only when that id
                // is positive.
                Intent it = new Intent(RefundOrderDetailActivity.this, RefundGoodsOrderDetailsActivity.class);
                it.putExtra("isPush", false);
                it.putExtra("IS_FROM_REFUND_ORDER", true);
                it.putExtra("return_goods_id", order.getGoodsId());
                startActivity(it, false);
                break;
            case R.id.acitivty_refund_order_detail_order_tv:
                Intent orderDetailIntent = new Intent(RefundOrderDetailActivity.this, OrderDetailActivity.class);
                orderDetailIntent.putExtra("order_id", order.getTid());
                orderDetailIntent.putExtra("IS_FROM_REFUND_ORDER", true);
                startActivity(orderDetailIntent);
                break;
            case R.id.activity_refund_order_detail_modify_tv://修改申请
                // For an account that needs completing, a group order still pending (status 3) and
                // not a return-back opens the apply screen with the whole record and mode 3. Other
                // such cases open it by money id with mode 4. Accounts that need no completing
                // always use the record with mode 3.
                if (refundAccountBean != null && AccountTypeUtil.isToImproveAccount(refundAccountBean)) {
                    boolean groupCancel = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3 && !order.isEnabledReturnBack();
                    if (groupCancel) {
                        UIHelper.startRefundApplyWithModel(this, 3, order);
                    } else {
                        UIHelper.startRefundApplyWithId(this, 4, order.getMoneyId(), false);
                    }
                } else {
                    UIHelper.startRefundApplyWithModel(this, 3, order);
                }
                break;
            case R.id.activity_refund_order_detail_cancel_tv://取消申请
                showDialog();
                break;
            default:
                break;

        }
    }

    private void showDialog() {

        // A plain AlertDialog whose window content is swapped for the dialog_setting_password
        // layout after show().
        alertDialog = new AlertDialog.Builder(this).create();

        Window window = alertDialog.getWindow();
        alertDialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//此方法后于show()方法执行
        window.setContentView(R.layout.dialog_setting_password);

        TextView tvTitle = window.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("确定取消退款申请？");

        // The button with id btn_cancel is relabelled "确定" and submits the withdrawal; btn_ok is
        // relabelled "取消" and only dismisses the dialog.
        TextView btnCancel = window.findViewById(R.id.btn_cancel);
        btnCancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnCancel.setText("确定");
        TextView btnOk = window.findViewById(R.id.btn_ok);
        btnOk.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnOk.setText("取消");
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitApplyRefund();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    @Override
    public void initData() {
        // initData runs after initView, so the receiver is already registered when the first fetch
        // starts.
        moneyId = getIntent().getStringExtra("money_id");
        getRefundInfoByMoneyId();
    }

    public void setRefundTypeView(RefundAccountBean refundAccountBean){
        FrameLayout refundTypefl = (FrameLayout) findViewById(R.id.refund_type_fl);
        // Clearing first keeps repeated rule callbacks from stacking several RefundTypeView
        // instances. The panel appears only when the rules report a refund amount above 0.0.
        refundTypefl.removeAllViews();
        if (refundAccountBean.getRefundMoney() > 0.0) {
            refundTypefl.addView(new RefundTypeView(this, refundAccountBean, order));
            refundTypefl.setVisibility(View.VISIBLE);
        } else {
            refundTypefl.setVisibility(View.GONE);
        }
    }

    /**
     * 根据退款Id获取退款详情
     */
    public void getRefundInfoByMoneyId() {
        // Returns silently, without starting the loader, when no one is logged in or the money id
        // is empty or not a positive number.
        if (!Constants.hasLogined()) return;
        if (StringUtils.isEmpty(moneyId) || BaseParser.parseInt(moneyId) <= 0) return;
        startLoading();
        String customerId = Constants.getCustomerId() + "";
        RequestApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    BaseAnalysis analysis = new BaseAnalysis(response);
                    List<OrderBean> orderBeen = new ArrayList<>();
                    JsonAnalysis<OrderBean> jsonAnalysis = new JsonAnalysis<>();
                    // An empty result or an empty list leaves the previous order and views
                    // untouched, and so does a JSON error, which is only printed.
                    if (!StringUtils.isEmpty(analysis.getResult())) {
                        orderBeen = jsonAnalysis.listFromJson(analysis.getStringFromResult("orderList"), OrderBean.class);
                        if (orderBeen.size() > 0) {
                            order = orderBeen.get(0);
                            loadOrder();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(VolleyError arg0) {
            }
        });
    }

    /**
     * 加载订单
     */
    public void loadOrder() {
        // Fills views in display order, then fetches the account rules last, because the button
        // setup in that callback reads the order this method has just shown.
        if (order == null) return;
        /******************退款状态***********************/
        setRefundStatus();
        /******************退款备注***********************/
        setRefundMark();
        /******************退款金额***********************/
        setRefundMoney();
        /******************退回积分***********************/
        setRefundIntegral();
        /******************退款原因***********************/
        setRefundReason();
        /******************申请时间***********************/
        setApplyTime();
        setUserRemark();
        /****退款记录***/
        handleReturnGoodsRecord();
        /*****订单详情****/
        handleContactOrderDetail();
        /*******包含的操作*********/
        handleActionLayout();
        //获取退款账户
        getNewCustomerRefundAccount();
        Debug.d(TAG, "refundMoney2:" + order.getRefundMoney());
    }

    /**
     * Shared across requests, so each response reuses the same handler. onError leaves the cancel
     * button, the modify button and the panel as they were.
     */
    private StandardCallback refundAccountCallback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis analysis) {
            JsonAnalysis<RefundAccountBean> jsonAnalysis = new JsonAnalysis<>();
            refundAccountBean = jsonAnalysis.fromJson(analysis.getResult(), RefundAccountBean.class);
            boolean isShowCancel = setCancelBtn();//配置取消退款
            setModifyBtn(isShowCancel);
            setRefundTypeView(refundAccountBean);
        }

        @Override
        public void onError(int type) {

        }
    };
    /**
     * 获取退款账户规则
     */
    public void getNewCustomerRefundAccount() {
        // Error toasts are turned off before each request, so a failed rules lookup stays silent
        // on this page.
        refundAccountCallback.setEnableToastError(false);
        RequestApi.getInstance().getNewCustomerRefundAccount(order.getCustomerId(), 2, moneyId,"", refundAccountCallback);
    }

    public void submitApplyRefund() {
        // Sends the record's customer id, order id, money id and the flag "1", with an empty
        // RefundAccountBean, to withdraw the refund application.
        RequestApi.getInstance().submitApplyRefund(order.getCustomerId(), order.getTid(), "", "", "1", order.getMoneyId(), new RefundAccountBean(), new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject response) {
                BaseAnalysis analysis = new BaseAnalysis(response);

                // On success, the dialog is dismissed and the server message is shown, or a
                // default message if it is empty. Refresh broadcasts go out with 0 and 2, and the
                // result is set to 1 for the caller.
                if (analysis.success()) {
                    Debug.d(TAG, response + "");
                    alertDialog.dismiss();
                    String msg = analysis.getResult();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtil.showToastLong(RefundOrderDetailActivity.this, msg);
                    } else {
                        ToastUtil.showToastLong(RefundOrderDetailActivity.this, "撤销申请退款成功！");
                    }
                    BroadCastManager.sendRefreshOrder(RefundOrderDetailActivity.this, 0);
                    BroadCastManager.sendRefreshOrder(RefundOrderDetailActivity.this, 2);
                    Intent intent = new Intent();
                    setResult(1, intent);

                    // The status is set to "2" locally instead of being refetched. loadOrder then
                    // hides the action bar and refetches the rules, which redraws the buttons.
                    order.setRefundStatus("2");
                    startLoading();
                    loadOrder();
                    startLoading();
                } else {
                    // A rejected request dismisses the dialog and shows the server's message, or a
                    // generic retry message if it is empty. The order is left unchanged.
                    alertDialog.dismiss();
                    if (!StringUtils.isEmpty(analysis.msg())) {
                        ToastUtil.showToast(App.getContext(), analysis.msg());
                    } else {
                        ToastUtil.showToast(App.getContext(), "操作异常，请稍候再试！");
                    }

                }
            }

            @Override
            public void onFailure(VolleyError arg0) {
                // A network failure shows the same generic message and closes the dialog, so the
                // user can try again from the cancel button.
                ToastUtil.showToastLong(RefundOrderDetailActivity.this, "操作异常，请稍候再试！");
                alertDialog.dismiss();
            }
        });
    }

}
