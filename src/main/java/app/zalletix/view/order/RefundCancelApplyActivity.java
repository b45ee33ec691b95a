/*
 * Lets the user submit a new cancel-order application (mode 0) or edit an existing one (mode 1),
 * choosing a reason from a server list and adding a remark. initView binds the views, reads the
 * order and mode from the intent, fills the fields and requests the reason list. The reply fills
 * causeArray and causeTexts, which the picker dialog uses. On submit, the reason id is taken from
 * the order, fixed at 9, or looked up from the shown reason text. The request is then sent, and on
 * success a dialog confirms, broadcasts the result and closes the page.
 */
package app.zalletix.view.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundCauseBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.dialog.SinglePickerDialog;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 申请退款页
 */
public class RefundCancelApplyActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_refund_cause)
    TextView refundCauseTv;
    @Bind(R.id.ibt_back)
    ImageButton backBtn;
    @Bind(R.id.tv_refund_reason_description)
    TextView reasonDesTv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.et_refund_remark)
    EditText refundRemarkTv;
    @Bind(R.id.tv_apply_btn)
    TextView applyBtn;
    @Bind(R.id.ll_refund_cause)
    LinearLayout refundCauseLl;

    private OrderBean orderBean;
    /**
     * Chosen only inside submitApplyRefund, just before the request. It starts at 0 and keeps its
     * last value when no rule or text match sets it.
     */
    private int reasonId;
    private int actionType;//0、取消订单申请 1.修改取消订单申请
    private SinglePickerDialog reasonPickerDialog;
    /**
     * Reason id to reason text, used to turn the picked text back into an id. A repeated id
     * overwrites the earlier text.
     */
    private SparseArray<String> causeArray = new SparseArray<>();//key 原因id value reason
    /**
     * Reason texts in server order, fed to the picker. Unlike causeArray, this list keeps
     * duplicates.
     */
    private List<String> causeTexts = new ArrayList<>();
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * 获取退款原因列表查询
     */
    private StandardCallback refundCauseCallback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            JsonAnalysis<RefundCauseBean> jsonAnalysis = new JsonAnalysis<>();
            List<RefundCauseBean> refundCauseBeen = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("refundResonList"), RefundCauseBean.class);
            // Both collections grow in one pass. They are only appended to, so the list is
            // expected to be requested once per page.
            for (RefundCauseBean refundCause : refundCauseBeen) {
                causeArray.put(refundCause.getReasonId(), refundCause.getReasonRemark());
                causeTexts.add(refundCause.getReasonRemark());
            }
        }

        @Override
        public void onError(int type) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        setIntentFilter(intentFilter);
        // The intent filter is set before the base layout overload runs.
        onCreate(savedInstanceState, R.layout.activity_refund_cancel_apply, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must happen before setRefundReason and initPage, which use the bound fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderBean = (OrderBean) intent.getSerializableExtra("model_order");
        actionType = intent.getIntExtra("CANCEL_APPLY_PAGE_TYPE", 0);

        setRefundReason();
        // Runs after setRefundReason, so in edit mode the order's stored reason replaces the
        // placeholder text.
        initPage(actionType);
        getRefundCauseList();

    }

    /**
     * 设置退款原因的选择
     */
    private void setRefundReason() {
        refundCauseTv.setText("请选择取消原因");
        reasonDesTv.setText("取消原因：");
        refundCauseLl.setOnClickListener(this);
    }


    /**
     * 初始化页面控件
     * 0. 申请取消订单
     * 1. 修改取消订单申请页
     */
    private void initPage(int actionType) {
        titleTv.setTextSize(20);
        // Any mode other than 0 or 1 keeps the placeholder title and button text.
        if (actionType == 0) {
            applyBtn.setText("提交申请");
            titleTv.setText("取消订单");
        } else if (actionType == 1) {
            titleTv.setText("修改申请");
            applyBtn.setText("保存");
            // In edit mode orderBean must be present, because it is read here without a null
            // check.
            refundCauseTv.setText(orderBean.getRefundReason());
            if (OrderStatusUtil.isGroupFail(orderBean)) {
                // Comes after setRefundReason set a click listener on this row. Setting a listener
                // makes a view clickable again, so this call must come later to block the picker.
                this.findViewById(R.id.ll_refund_cause).setClickable(false);
                this.findViewById(R.id.ic_choose_refund).setVisibility(View.GONE);
                refundCauseTv.setText("拼团人数不足，已支付金额退款");
            } else {
                this.findViewById(R.id.ic_choose_refund).setVisibility(View.VISIBLE);
                this.findViewById(R.id.ll_refund_cause).setOnClickListener(this);
            }
            refundRemarkTv.setText(orderBean.getRefundRemark());
        }
        applyBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_apply_btn:
                if (!fastClickAvoider.isFastClick()) {
                    // The placeholder text doubles as the "nothing chosen" marker. In edit mode
                    // the text comes from the order, so this check passes.
                    if ("请选择取消原因".equals(refundCauseTv.getText().toString())) {
                        ToastUtil.showToast(RefundCancelApplyActivity.this, "请选择取消原因");
                    } else {
                        submitApplyRefund();
                    }
                }
                break;
            case R.id.ll_refund_cause:
                showReasonPickerDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 提交取消申请
     */
    private void submitApplyRefund() {
        if (null != orderBean) {
            // For example, an order with group detail id 5, refund status 3 and return-back
            // disabled counts as a group cancel and reuses the order's reason id.
            boolean groupCancel = orderBean.getGroupDetailId() > 0
                    && orderBean.getRefundStatus() == 3
                    && !orderBean.isEnabledReturnBack();

            if (orderBean.isOrderCancleByPayAccountFail() || groupCancel) {
                reasonId = orderBean.getReasonId();
            } else if (OrderStatusUtil.isGroupFail(orderBean)) {
                reasonId = 9;
            } else {
                // Falls back to matching the shown text against causeArray. With no match,
                // reasonId keeps its earlier value.
                setReasonId(refundCauseTv.getText().toString());//更新原因ID
            }

            RequestApi.getInstance().submitApplyRefund("" + Constants.getCustomerId(), orderBean.getTid(), "" + reasonId,
                    refundRemarkTv.getText().toString().trim(), getRefundType(), orderBean.getMoneyId(),
                    new StandardCallback(RefundCancelApplyActivity.this, true, true) {
                        @Override
                        public void onResult(BaseAnalysis analysis) throws Exception {
                            String id = "";
                            // A new application (type "0") takes the money id from the response.
                            // An edit reuses the order's id. A JSONException leaves the id as "".
                            if ("0".equals(getRefundType())) {
                                try {
                                    id = analysis.getStringFromResult("moneyId");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                id = orderBean.getMoneyId();
                            }
                            submitApplySuccessDialog(id);
                            // The refresh broadcast goes out right after the dialog opens, before
                            // the user confirms it.
                            BroadCastManager.refreshRefundDetail(RefundCancelApplyActivity.this);

                        }

                        @Override
                        public void onError(int type) {

                        }
                    });
        }

    }

    /**
     * 提交取消申请成功弹框
     */
    public void submitApplySuccessDialog(final String id) {
        final AlertDialog alertDialog = new AlertDialog.Builder(RefundCancelApplyActivity.this).create();
        alertDialog.show();
        // The content view is set after show() because the dialog only creates its window content
        // when first shown.
        alertDialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView refundApplyTitle = (TextView) alertDialog.getWindow().findViewById(R.id.tv_refund_apply_title);
        if (actionType == 1) {
            refundApplyTitle.setText("修改成功");
        } else {
            refundApplyTitle.setText("申请提交成功，商家会尽快为您处理，请耐心等待~");
        }

        TextView okBtn = (TextView) alertDialog.getWindow().findViewById(R.id.tv_apply_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 1;

                // Sends type 1 with the money id, then dismisses the dialog and closes this page.
                BroadCastManager.sendRefundApply(RefundCancelApplyActivity.this, type, id);
                alertDialog.dismiss();
                finishAnimation();

            }
        });
    }


    /**
     * 获取订单退款类型
     */
    private String getRefundType() {
        // Mode 0 maps to "0" and mode 1 maps to "2"; any other mode stays at "0".
        String refundType = "0";//退款类型 0 申请退款 2修改申请
        if (actionType == 0) {
            refundType = "0";
        } else if (actionType == 1) {
            refundType = "2";
        }
        return refundType;

    }

    /**
     * 根据原因内容选择原因对应的id
     */
    private void setReasonId(String singleText) {
        // Linear scan over causeArray. If several ids share the text, the last match wins; a null
        // text leaves reasonId unchanged.
        if (null != singleText) {
            for (int i = 0; i < causeArray.size(); i++) {
                String text = causeArray.valueAt(i);
                if (singleText.equals(text)) {
                    reasonId = causeArray.keyAt(i);
                }
            }
        }
    }


    /**
     * 显示取消订单原因弹框
     */
    private void showReasonPickerDialog() {
        // Does nothing until the reason list has arrived. With no login, the list is never
        // requested, so the picker never opens.
        if (!ListUtils.isEmpty(causeTexts) && causeArray.size() > 0) {
            String titleText = "请选择取消原因";
            // The dialog is built once with the list as it is at that moment; later taps reuse it.
            if (null == reasonPickerDialog) {
                reasonPickerDialog = new SinglePickerDialog(this);
                reasonPickerDialog.getTitleTv().setText(titleText);
                reasonPickerDialog.getConfirmBtn().setTextColor(getResources().getColor(R.color.main_color));
                reasonPickerDialog.setDatas(causeTexts);
                reasonPickerDialog.setOnSinglePickedListener(new SinglePickerDialog.OnSinglePickedListener() {
                    @Override
                    public void onPicked(String singleText) {
                        refundCauseTv.setText(singleText);
                    }
                });
            }

            reasonPickerDialog.show();
        }
    }


    @Override
    public void initData() {
        super.initData();
    }


    /**
     * 获取退款原因列表
     */
    public void getRefundCauseList() {
        // Failures of the reason request show no toast, and its onError does nothing, so the
        // picker stays unavailable without any message.
        refundCauseCallback.setEnableToastError(false);
        if (Constants.hasLogined()) {
            RequestApi.getInstance().getReasonList(Constants.getCustomerId(), 1, refundCauseCallback);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields back to null after the base teardown.
        ButterKnife.unbind(this);
    }
}
