/*
 * Shows one refund/cancel application, found by the money_id extra. It loads the record from the
 * server into orderBean and then lets the user edit or withdraw it. initView binds the views
 * before initData fetches, and every render step in loadOrder reads orderBean, so it runs only
 * after a response has filled that field. Withdrawing goes through a confirm dialog and
 * cancelApplyRefund. On success, that method broadcasts refreshes, sets the activity result, marks
 * the order locally as status 2 and renders again. A REFRESH_REFUND_DETAIL broadcast makes the
 * screen fetch again.
 */
package app.zalletix.view.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * orderBean stays null until the first successful fetch; onClick depends on that to ignore actions
 * that need it.
 */
public class RefundCancelDetatilActivity extends RealBaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_apply_btn)
    RelativeLayout rlApplyBtn;

    private OrderBean orderBean;
    @Bind(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @Bind(R.id.tv_refund_remark)
    TextView tvRefundRemark;
    @Bind(R.id.rl_refund_status)
    LinearLayout rlRefundStatus;
    @Bind(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @Bind(R.id.tv_cancel_remark)
    TextView tvCancelRemark;
    @Bind(R.id.tv_cancel_apply_time)
    TextView tvCancelApplyTime;
    @Bind(R.id.refund_accounts_type_border_view)
    View refundAccountsTypeBorderView;
    @Bind(R.id.cancel_detail_ll)
    LinearLayout cancelDetailLl;
    @Bind(R.id.tv_go_to_relativi_order)
    TextView tvGoToRelativiOrder;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.ibt_back)
    ImageButton backBtn;
    @Bind(R.id.activity_cancel_order_modify_tv)
    TextView cancelOrderModifyTv;
    @Bind(R.id.activity_cancel_order_cancel_tv)
    TextView cancelOrderCancelTv;
    /**
     * Money id read from the launching intent; getRefundInfoByMoneyId takes it as its request key.
     */
    private String moneyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both actions are registered, but onReceiveBroadCast in this class acts only on
        // REFRESH_REFUND_DETAIL.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        intentFilter.addAction("REFRESH_REFUND_DETAIL");
        setIntentFilter(intentFilter);
        super.onCreate(savedInstanceState, R.layout.activity_refund_cancel_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before initTitle, which sets listeners on bound fields that are null
        // until ButterKnife.bind runs.
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives a null moneyId, which the guard in getRefundInfoByMoneyId turns
        // into no request.
        moneyId = getIntent().getStringExtra("money_id");
        getRefundInfoByMoneyId();
    }

    /**
     * Renders the whole screen from orderBean, so callers must set orderBean to non-null first.
     * The fetch callback and a successful withdrawal both call it.
     */
    public void loadOrder() {
        setCancelDetail();
        setRefundStatus();
        handleActionLayout();
    }

    public void setCancelDetail() {

        tvCancelApplyTime.setText(orderBean.getApplyTime());
        tvCancelReason.setText(orderBean.getRefundReason());
        tvCancelRemark.setText(orderBean.getRefundRemark());
    }

    /**
     * Uses findViewById on the same id that is bound to rlApplyBtn. The withdraw button is hidden
     * when OrderStatusUtil reports a failed group order. Refund status 1 or 2 hides the action row
     * and 3 shows it; any other value leaves its current visibility as it is.
     */
    private void handleActionLayout() {
        RelativeLayout actionLl;
        actionLl = (RelativeLayout) findViewById(R.id.rl_apply_btn);

        int status = orderBean.getRefundStatus();
        if (OrderStatusUtil.isGroupFail(orderBean)) {
            cancelOrderCancelTv.setVisibility(View.GONE);
        } else {
            cancelOrderCancelTv.setVisibility(View.VISIBLE);
        }
        switch (status) {
            case 1:
            case 2:
                actionLl.setVisibility(View.GONE);
                break;
            case 3:
                actionLl.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Maps the numeric refund status to display text through OrderStatusUtil and writes it with
     * StringUtils.setText.
     */
    private void setRefundStatus() {
        TextView refundStatusTv;
        refundStatusTv = (TextView) findViewById(R.id.tv_refund_status);
        int status = orderBean.getRefundStatus();

        String statusText = OrderStatusUtil.getRefundStatus(status);

        StringUtils.setText(refundStatusTv, statusText);
    }

    private void initTitle() {
        // The title reads "Cancel details"; one listener, this activity, handles back,
        // go-to-order, modify and withdraw.
        titleTv.setTextSize(20);
        titleTv.setText("取消详情");
        backBtn.setOnClickListener(this);
        tvGoToRelativiOrder.setOnClickListener(this);
        cancelOrderModifyTv.setOnClickListener(this);
        cancelOrderCancelTv.setOnClickListener(this);

    }

    /**
     * 广播接收器
     *
     * @param intent
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // Re-fetching rebuilds orderBean from the server, so the screen picks up changes made
        // elsewhere, for example after a modify screen saves.
        if ("REFRESH_REFUND_DETAIL".equals(action)) {
            getRefundInfoByMoneyId();
        }
    }

    @Override
    public void onClick(View v) {
        // Until the first fetch succeeds, only back works; the other actions dereference
        // orderBean.
        if (orderBean == null && v.getId() != R.id.ibt_back) {
            return;
        }
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            //修改
            case R.id.activity_cancel_order_modify_tv:
                // Opens the apply screen with mode 1 and the current order so the existing
                // application can be edited.
                UIHelper.startRefundCancelApply(this, 1, orderBean);
                break;
            //撤销
            case R.id.activity_cancel_order_cancel_tv:
                showCancelDialog();
                break;
            case R.id.tv_go_to_relativi_order:
                Intent orderDetailIntent = new Intent(this, OrderDetailActivity.class);
                // The linked order is opened by its tid, and the flag tells OrderDetailActivity
                // that it was opened from a refund screen.
                orderDetailIntent.putExtra("order_id", orderBean.getTid());
                orderDetailIntent.putExtra("IS_FROM_REFUND_ORDER", true);
                startActivity(orderDetailIntent);
                break;
        }
    }

    /**
     * Kept as a field so that both request callbacks in cancelApplyRefund can dismiss the dialog.
     */
    private AlertDialog alertDialog;

    private void showCancelDialog() {
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        alertDialog = new AlertDialog.Builder(this).create();
        Window dialogWindow = alertDialog.getWindow();

        alertDialog.show();

        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.setContentView(R.layout.dialog_setting_password);
        TextView tvTitle = (TextView) dialogWindow.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        // The prompt asks to confirm withdrawing the application. The view with id btn_cancel
        // carries the confirm text and starts the withdrawal; btn_ok carries the cancel text and
        // only dismisses.
        tvTitle.setText("确定撤销申请？");
        TextView btnCancel = (TextView) dialogWindow.findViewById(R.id.btn_cancel);
        btnCancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnCancel.setText("确定");
        TextView btnOk = (TextView) dialogWindow.findViewById(R.id.btn_ok);
        btnOk.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnOk.setText("取消");
        dialogWindow.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelApplyRefund();
            }
        });
        dialogWindow.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Sends the withdrawal through submitApplyRefund with the customer id, order tid, an empty
     * string, the existing remark, the literal "1" and the money id. The dialog opened by
     * showCancelDialog must still exist, because both callbacks dismiss it.
     */
    public void cancelApplyRefund() {
        RequestApi.getInstance().submitApplyRefund("" + Constants.getCustomerId(), orderBean.getTid(), "", orderBean.getRefundRemark(), "1",
                orderBean.getMoneyId(),
                new StandardCallback(this) {
                    @Override
                    public void onError(int type) {

                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        alertDialog.dismiss();
                        if (!StringUtils.isEmpty(baseAnalysis.msg())) {
                            ToastUtil.showToast(App.getContext(), baseAnalysis.msg());
                        } else {
                            ToastUtil.showToast(App.getContext(), "操作异常，请稍候再试！");
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The server's result text is shown when present; otherwise a default
                        // success message appears.
                        alertDialog.dismiss();
                        String msg = analysis.getResult();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtil.showToastLong(RefundCancelDetatilActivity.this, msg);
                        } else {
                            ToastUtil.showToastLong(RefundCancelDetatilActivity.this, "撤销申请成功！");
                        }
                        // Tells other screens to refresh: order lists 0 and 2, plus a refund-apply
                        // event of type 1 for this money id.
                        BroadCastManager.sendRefreshOrder(RefundCancelDetatilActivity.this, 0);
                        BroadCastManager.sendRefreshOrder(RefundCancelDetatilActivity.this, 2);
                        BroadCastManager.sendRefundApply(RefundCancelDetatilActivity.this, 1, orderBean.getMoneyId());
                        Intent intent = new Intent();
                        // Result code 1 lets the caller know a withdrawal happened.
                        setResult(1, intent);
                        // Sets the status locally instead of re-fetching; the new status 2 makes
                        // handleActionLayout hide the action row on the re-render.
                        orderBean.setRefundStatus("2");
                        startLoading();
                        loadOrder();
                        startLoading();

                    }
                });

    }

    public void getRefundInfoByMoneyId() {
        // Requests only when the user is logged in and moneyId is non-empty with a positive parsed
        // value; otherwise the screen stays empty and orderBean stays null.
        if (Constants.hasLogined() && !StringUtils.isEmpty(moneyId) && BaseParser.parseInt(moneyId) > 0) {
            startLoading();
            String customerId = "" + Constants.getCustomerId();
            RequestApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId,
                    new HttpCallBack(this) {

                        @Override
                        public void onFailure(VolleyError error) {

                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                BaseAnalysis analysis = new BaseAnalysis(response);
                                List<OrderBean> orderBeen = new ArrayList<>();
                                JsonAnalysis<OrderBean> jsonAnalysis = new JsonAnalysis<>();
                                // Only the first entry of result.orderList is used. An empty
                                // result or empty list leaves orderBean and the views unchanged,
                                // and a JSONException is only printed.
                                if (!StringUtils.isEmpty(analysis.getResult())) {
                                    String data = analysis.getStringFromResult("orderList");
                                    orderBeen = jsonAnalysis.listFromJson(data, OrderBean.class);
                                    if (orderBeen.size() > 0) {
                                        orderBean = orderBeen.get(0);
                                        loadOrder();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated unbind.
        ButterKnife.unbind(this);
    }
}
