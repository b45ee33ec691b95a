/*
 * Runs the screen where a customer files or edits a return-goods or refund request for an order.
 * initView reads the action type, the order and optional item JSON from the launching intent, then
 * sets the title, reason row, remark hint, picture grid and button for that type. initData loads
 * the reason list and the refund-account breakdown, and that response fills the money, account and
 * goods sections and is handed to the presenter. On apply, the screen checks that a reason was
 * chosen, clones and validates the presenter's account model, uploads every evidence picture, and
 * posts the request once all uploads succeed.
 */
package app.zalletix.view.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.order.RefundCauseBean;
import app.zalletix.presenter.order.CertificateBitmapContainer;
import app.zalletix.presenter.order.RefundAccountPresenter;
import app.zalletix.utils.AccountTypeUtil;
import app.zalletix.view.RealBaseActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.file.image.ImageTransfer;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.androidframe.customView.dialog.SinglePickerDialog;
import com.sylarix.businessframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.businessframe.Component.pictureTaker.PictureTaker;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ListUtils;
import com.sylarix.module.util.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 选择原因申请
 * */
public class RefundOrderApplyActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Guards the apply button so that a tap arriving too soon after the previous one is dropped
     * before the loading dialog shows or any request starts.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Starts as an empty bean so the account display code has an object before the first response
     * arrives. requestCustomerRefundAccount replaces it with the parsed server result, which is
     * also handed to the presenter.
     */
    private RefundAccountBean refundAccountBean = new RefundAccountBean();
    /**
     * Taken from the presenter's clone method when apply is tapped, and passed unchanged to
     * whichever submit request runs.
     */
    private RefundAccountBean resultAccountBean;
    /**
     * Receives the refund account bean after each account response. onClick asks it for a clone
     * and for validation of that clone before anything is submitted.
     */
    private RefundAccountPresenter refundAccountPresenter;
    /**
     * One loading dialog shared by the whole submit flow. It is shown on apply and dismissed on a
     * validation stop, an upload failure, a request error or a success.
     */
    private LoadingDialog loadingDialog;

    /**
     * Shows the chosen reason, and its text also serves as state. onClick compares it with the
     * placeholder prompts to detect that no reason was picked, and setReasonId maps it back to a
     * reason id.
     */
    private TextView refundCauseTv;
    /**
     * Remark input; its trimmed text is sent as the remark in both submit requests.
     */
    private EditText refundRemarkTv;
    /**
     * -1:出错 0:申请退货 1:申请退款 2:修改退货申请 3:修改退款申请 4:完善退款信息
     */
    private int actionType;
    /**
     * Order being acted on, taken from the intent. For action type 4 it is replaced by the first
     * order returned for the money id. Setup helpers tolerate null, but both submit paths do
     * nothing without it.
     */
    private OrderBean orderBean;

    /**
     * Hint block for the refund account. initRefundAccountInfo shows it for every type except 4,
     * and handleRefundAccountLl shows or hides it again after each account response.
     */
    private LinearLayout emptyAccountIntoLL;

    /**
     * Adapter over bitmapContainer; it is notified whenever a picture is taken, loaded or removed.
     */
    private PicAdapter adapter;
    /**
     * 当前选择的图片位置
     */
    private int picIndex = 0;

    /**
     * Count of picture uploads that succeeded in the current submit. It is reset to zero at each
     * submit and compared with the container size to decide when to post the request.
     */
    private int uploadImageCount = 0;
    /**
     * Maps reason id to reason text and is filled from the reason list response; setReasonId
     * searches it by text to recover the id.
     */
    private SparseArray<String> causeArray = new SparseArray<>();
    /**
     * Reason texts in response order; this is the list the picker shows.
     */
    private List<String> causeTexts = new ArrayList<>();
    /**
     * Reason id sent with the request. It starts at 0 and keeps its previous value when
     * setReasonId finds no matching text.
     */
    private int reasonId;
    /**
     * Id of an existing return request. It is "0" for a new return (type 0) and the order's goods
     * id when editing a return (type 2), and is sent as-is with the return submit.
     */
    private String returnGoodsId = "0";
    /**
     * Formats every amount with exactly two decimals, so 12.5 becomes "12.50" and 3 becomes
     * "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Created on first open and then reused, so its data and initial selection stay as they were
     * at that first opening.
     */
    private SinglePickerDialog reasonPickerDialog;
    /* ------------------新版退货退款------------------- */
    /**
     * 是否多包裹退货(item)
     */
    private boolean isMultiReturnGoods = false;
    /**
     * 退货退款账号单品JsonItemInfo
     */
    private String refundAccountJsonItemInfo = "";
    /**
     * 提交申请集合信息jsonItemInfo
     */
    private String submitNewApplyJsonItemInfo = "";

    /**
     * The goods-section views are found only once, by initReturnGoodsListView. A null goodsListLl
     * tells the account callback that they have not been set up yet.
     */
    private LinearLayout goodsListLl;
    private LinearLayout goodsListTitleLl;
    private TextView goodsMoneyTv;
    private TextView goodsExpandTv;
    private ExactlyListView goodsElv;
    private View titleBorderView;
    /**
     * Footer that is inflated once and added to the goods list. It holds the total-amount and
     * points-tip views that each account response fills.
     */
    private View goodsListFooterView;
    /* ------------------------------------------------ */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers for the account-update broadcast before calling the base onCreate that takes
        // the layout. onReceiveBroadCast reacts to that action by reloading the account breakdown.
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        setIntentFilter(intentFilter);
        super.onCreate(savedInstanceState, R.layout.activity_refund_order_apply, R.layout.title_default);

    }

    /**
     * Reads every launch parameter first, because each setup helper below branches on actionType
     * or orderBean.
     */
    @Override
    public void initView() {
        super.initView();
        Intent intent = this.getIntent();
        // A missing extra gives -1, which is neither a return type nor a refund type. Most
        // per-type branches then leave the layout defaults, and apply calls no request.
        actionType = intent.getIntExtra("REFUND_APPLY_TYPE", -1);
        orderBean = (OrderBean) intent.getSerializableExtra("model_order");
        isMultiReturnGoods = intent.getBooleanExtra("REFUND_APPLY_TYPE_IS_MULTI", false);

        // Both JSON strings are used only when isMultiReturnGoods is set. The first replaces the
        // item info of the account query, and the second replaces the item info of the return
        // submit.
        refundAccountJsonItemInfo = intent.getStringExtra("REFUND_APPLY_REFUND_ACCOUNT_JSONITEMINFO");
        submitNewApplyJsonItemInfo = intent.getStringExtra("REFUND_APPLY_SUBMITAPPLY_JSONITEMINFO");
        Debug.e("--------refundAccountJsonItemInfo:" + refundAccountJsonItemInfo);
        Debug.e("--------submitNewApplyJsonItemInfo:" + submitNewApplyJsonItemInfo);

        loadingDialog = new LoadingDialog(this);
        refundAccountPresenter = new RefundAccountPresenter(this);
        initTitle(actionType);
        setPaymentDescription(actionType);
        setRefundReason(actionType, orderBean);
        setReFundRemark(actionType, orderBean);
        setReturnGoodsId(actionType, orderBean);
        setPicGv(actionType);
        setApplyButton(actionType);
        initRefundAccountInfo();
    }

    /**
     * Creates the picture container and URL list before the adapter, so getCount sees an empty
     * container. The grid is shown for return types and hidden for refund types. The picture taker
     * is created at the end, so onActivityResult depends on this method having run.
     */
    private void setPicGv(int actionType) {
        bitmapContainer = new CertificateBitmapContainer();
        urlList = new ArrayList<>();
        ExactlyGridView refundPicGv = (ExactlyGridView) findViewById(R.id.gv_refund_pic);
        adapter = new PicAdapter();
        refundPicGv.setAdapter(adapter);
        LinearLayout picInfoLl = (LinearLayout) findViewById(R.id.activity_refund_order_apply_picinfo_ll);
        View picInfoBorderView = findViewById(R.id.picinfo_border_view);
        if (isReturnGoods(actionType)) {
            refundPicGv.setVisibility(View.VISIBLE);
            picInfoLl.setVisibility(View.VISIBLE);
            picInfoBorderView.setVisibility(View.VISIBLE);
        } else if (isReFund(actionType)) {
            refundPicGv.setVisibility(View.GONE);
            picInfoLl.setVisibility(View.GONE);
            picInfoBorderView.setVisibility(View.GONE);
        }
        // Editing a return (2) or a refund (3) reloads the stored pictures of the request; for
        // type 3 they load into the hidden grid.
        if (actionType == 2) {
            setPicInfo();
        } else if (actionType == 3) {
            setPicInfo();
        }
        initPictureTaker();

    }

    /**
     * 退货退款申请时设置returnGoodsId
     */
    private void setReturnGoodsId(int actionType, OrderBean orderBean) {
        // Any other type keeps the field's default "0".
        if (actionType == 0) {
            returnGoodsId = "0";
        } else if (actionType == 2 && orderBean != null) {
            returnGoodsId = orderBean.getGoodsId();
        }
    }

    /**
     * Refund types are apply (1), edit (3) and completing refund info (4); -1 belongs to neither
     * group.
     */
    private boolean isReFund(int actionType) {
        return actionType == 1 || actionType == 3 || actionType == 4;
    }

    /**
     * Return types are apply (0) and edit (2).
     */
    private boolean isReturnGoods(int actionType) {
        return actionType == 0 || actionType == 2;
    }

    /**
     * 退款退货账号传参 orderType 0：订单 1：发货 2：退款
     */
    private int getOrderType() {
        // Maps the action type to the order type of the account query: 0 and 1 give 0, 2 gives 1,
        // and 3 and 4 give 2. -1 falls through to the default 0. For example, an edited refund (3)
        // gives 2, so getTypeId picks the money id.
        int orderType = 0;
        if (actionType == 0 || actionType == 1) {
            orderType = 0;
        } else if (actionType == 3 || actionType == 4) {
            orderType = 2;
        } else if (actionType == 2) {
            orderType = 1;
        }
        return orderType;
    }

    /**
     * 退款退货账号传参 typeId
     */
    private String getTypeId(int orderType) {
        // Picks the id that matches the order type: trade id for 0, goods id for 1, money id for
        // 2, and the trade id again for any other value. With no order the id is empty.
        return orderBean == null ? "" : orderType == 0 ? orderBean.getTid() :
                orderType == 1 ? orderBean.getGoodsId() :
                        orderType == 2 ? orderBean.getMoneyId() : orderBean.getTid();
    }

    /**
     * 退款退货账号传参 jsonItemInfo 商品信息
     */
    private String getJsonItemInfo(int orderType) {
        // Builds item JSON only for order type 0 with an order present; otherwise it returns an
        // empty string. Each item contributes itemOrderId, itemNum and packageId 0, so two items
        // give {"ItemInfo":[{…},{…}]}. The order's item list must be non-null here.
        String jsonItemInfo = "";
        if (orderType == 0 && orderBean != null) {
            JSONArray jsonArray = new JSONArray();
            OrderGoodsBean[] orderGoodsBeen = orderBean.getItemList();
            for (int i = 0; i < orderGoodsBeen.length; i++) {
                OrderGoodsBean orderGoodsBean = orderGoodsBeen[i];
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("itemOrderId", orderGoodsBean.getItemOrderId());
                // A new return uses the count the user selected, and a new refund uses each item's
                // full count. For -1, which also maps to order type 0, items carry no itemNum.
                if (actionType == 0) {
                    jsonObj.put("itemNum", orderGoodsBean.getSeletedNum());
                } else if (actionType == 1) {
                    jsonObj.put("itemNum", orderGoodsBean.getNum());
                }
                jsonObj.put("packageId", 0);
                jsonArray.add(i, jsonObj);
            }

            JSONObject json = new JSONObject();
            json.put("ItemInfo", jsonArray);
            Debug.i(TAG, "ItemInfo:" + json.toJSONString());
            jsonItemInfo = json.toJSONString();
        }
        return jsonItemInfo;
    }

    /**
     * The back-track block is always refreshed first. The refund-account section is then hidden in
     * return-back mode or for account type 14. Otherwise it is shown and filled using the two
     * flags from the account callback.
     */
    private void handleRefundTypeAndAccount(boolean hasWallet, boolean hasAccount) {
        handleBackTrack();
        if (refundAccountBean.isEnableReturnBack() || refundAccountBean.getAccountType() == 14) {
            //回退模式不显示退款账号
            findViewById(R.id.ll_refund_info).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_refund_info).setVisibility(View.VISIBLE);
            handleRefundType(hasWallet, hasAccount);
            handleRefundAccountLl(hasWallet, hasAccount);
        }
    }

    /**
     * Shows the original-path block only in return-back mode when the account type is not 14. Its
     * wallet and account flags come from the raw amounts being above zero, not from the flags
     * passed to the caller. Each tip line appears only when its part is shown and its tip text is
     * non-empty.
     */
    private void handleBackTrack() {
        if (refundAccountBean != null) {
            LinearLayout backTrackLl = (LinearLayout) findViewById(R.id.ll_back_track_info);
            //回退模式显示原路退回信息
            if (refundAccountBean.isEnableReturnBack() &&
                    refundAccountBean.getAccountType() != 14) {
                backTrackLl.setVisibility(LinearLayout.VISIBLE);

            } else {
                backTrackLl.setVisibility(LinearLayout.GONE);
            }

            boolean hasWallet = refundAccountBean.getAccountAmount() > 0;
            boolean hasAccount = refundAccountBean.getExtraAmount() > 0;
            boolean hasWalletTips = !StringUtils.isEmpty(refundAccountBean.getRetundByAccountAmountTips());
            boolean hasMethodTips = !StringUtils.isEmpty(refundAccountBean.getRefundMethodTips());
            boolean hasMoneyTips = !StringUtils.isEmpty(refundAccountBean.getReceiveAccountMoneyTips());

            // With an account part the block gets 10dp of bottom padding, otherwise none; the 15dp
            // left padding is the same in both cases.
            if (hasAccount) {
                backTrackLl.setPadding(DimensUtil.dpToPixels(this, 15), 0, 0, DimensUtil.dpToPixels(this, 10));
            } else {
                backTrackLl.setPadding(DimensUtil.dpToPixels(this, 15), 0, 0, 0);
            }

            TextView walletPaymentTv = (TextView) findViewById(R.id.refund_apply_backtrack_wallet_payment_tv);
            TextView walletNoticeTv = (TextView) findViewById(R.id.refund_apply_backtrack_wallet_notice_tv);
            walletPaymentTv.setVisibility(hasWallet ? View.VISIBLE : View.GONE);
            walletNoticeTv.setVisibility((hasWallet && hasWalletTips) ? View.VISIBLE : View.GONE);
            findViewById(R.id.refund_apply_backtrack_wallet_tv).setVisibility(hasWallet ? View.VISIBLE : View.GONE);
            walletPaymentTv.setText("¥" + df.format(refundAccountBean.getAccountAmount()));
            StringUtils.setText(walletNoticeTv, refundAccountBean.getRetundByAccountAmountTips());
            // The divider sits between the wallet part and the account part, so it needs both
            // amounts above zero.
            findViewById(R.id.backtrack_border_view).setVisibility(hasWallet && hasAccount
                    ? View.VISIBLE : View.GONE);

            TextView accountPaymentTv = (TextView) findViewById(R.id.refund_apply_backtrack_account_payment_tv);
            TextView methodTipsTv = (TextView) findViewById(R.id.refund_apply_backtrack_method_tips_tv);
            TextView moneyTipsTv = (TextView) findViewById(R.id.refund_apply_backtrack_money_tips_tv);
            findViewById(R.id.refund_apply_backtrack_account_tv).setVisibility(hasAccount ? View.VISIBLE : View.GONE);
            accountPaymentTv.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
            methodTipsTv.setVisibility((hasAccount && hasMethodTips) ? View.VISIBLE : View.GONE);
            moneyTipsTv.setVisibility((hasAccount && hasMoneyTips) ? View.VISIBLE : View.GONE);
            accountPaymentTv.setText("¥" + df.format(refundAccountBean.getExtraAmount()));
            StringUtils.setText(methodTipsTv, refundAccountBean.getRefundMethodTips());
            StringUtils.setText(moneyTipsTv, refundAccountBean.getReceiveAccountMoneyTips());
        }
    }

    /**
     * When the order was cancelled because the payment account failed and the account still needs
     * completing, only the other-account amount shows. Otherwise each part and its divider follow
     * the two flags. Both amounts are written before visibility is decided, so a hidden row still
     * holds the current value.
     */
    private void handleRefundType(boolean hasWallet, boolean hasAccount) {
        if (orderBean != null) {
            boolean toImproveAccount = orderBean.isOrderCancleByPayAccountFail() &&
                    AccountTypeUtil.isToImproveAccount(refundAccountBean);
            TextView walletPaymentTv = (TextView) findViewById(R.id.refund_to_wallet_payment_tv);
            TextView accountPaymentTv = (TextView) findViewById(R.id.refund_to_other_account_payment_tv);
            walletPaymentTv.setText("¥" + df.format(refundAccountBean.getAccountAmount()));
            accountPaymentTv.setText("¥" + df.format(refundAccountBean.getExtraAmount()));
            if (!toImproveAccount) {
                findViewById(R.id.refund_to_wallet_account_tv).setVisibility(hasWallet ? View.VISIBLE : View.GONE);
                findViewById(R.id.refund_to_wallet_account_notice_tv).setVisibility(hasWallet ? View.VISIBLE : View.GONE);
                walletPaymentTv.setVisibility(hasWallet ? View.VISIBLE : View.GONE);
                findViewById(R.id.refund_to_other_account_tv).setVisibility(hasAccount ? View.VISIBLE : View.GONE);
                accountPaymentTv.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
                findViewById(R.id.wallect_account_border_view).setVisibility(hasWallet && hasAccount ? View.VISIBLE : View.GONE);
            } else {
                walletPaymentTv.setVisibility(View.GONE);
                findViewById(R.id.refund_to_other_account_tv).setVisibility(View.VISIBLE);
                accountPaymentTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理顶部退款说明string
     */
    private void handleRefundAccountLl(boolean hasWallet, boolean hasAccount) {
        // Shown when an account needs completing, when there is nothing to refund, or when an
        // account part exists. The only hidden case is a wallet-only refund that needs no
        // completion: hasWallet true, hasAccount false and no completion gives GONE.
        if (orderBean != null && refundAccountBean != null) {
            //是否订单取消退钱账户
            boolean toImproveAccount = orderBean.isOrderCancleByPayAccountFail() &&
                    AccountTypeUtil.isToImproveAccount(refundAccountBean);

            //判断是否无款退
            boolean noneRefundInfo = !(hasWallet || hasAccount);

            //无款退、完善退款账号或有账户退款时显示
            if (toImproveAccount || noneRefundInfo || hasAccount) {
                emptyAccountIntoLL.setVisibility(View.VISIBLE);
            } else {
                emptyAccountIntoLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the label and placeholder for the type, then overwrites the text with the stored reason
     * when editing a return (2), editing a refund (3), or handling an order cancelled after a
     * payment-account failure. The placeholder matters because onClick blocks submission while it
     * is still showing.
     */
    private void setRefundReason(int actionType, OrderBean orderBean) {
        refundCauseTv = (TextView) findViewById(R.id.tv_refund_cause);
        TextView reasonDesTv = (TextView) findViewById(R.id.tv_refund_reason_description);
        if (isReturnGoods(actionType)) {
            reasonDesTv.setText("退货原因：");
            refundCauseTv.setText("请选择退货原因");
        } else if (isReFund(actionType)) {
            reasonDesTv.setText("退款原因：");
            //订单取消退钱时固定显示原退款原因,不允许选择
            if (orderBean != null && !orderBean.isOrderCancleByPayAccountFail()) {
                refundCauseTv.setText("请选择退款原因");
            }
        }

        if (orderBean != null) {
            if (actionType == 2) {
                StringUtils.setText(refundCauseTv, orderBean.getBackReason());
            } else if (actionType == 3 || orderBean.isOrderCancleByPayAccountFail()) {
                StringUtils.setText(refundCauseTv, orderBean.getRefundReason());
            }
        }

        // A group order counts as cancelled here when it has a group detail id, refund status 3
        // and no return-back. applyRequestRefund repeats this test so it can reuse the order's own
        // reason id.
        boolean groupCancel = false;
        if (orderBean != null) {
            groupCancel = orderBean.getGroupDetailId() > 0
                    && orderBean.getRefundStatus() == 3
                    && !orderBean.isEnabledReturnBack();
        }

        //是订单取消退钱账户不显示箭头,同时无法选择退款原因
        if (orderBean != null && (orderBean.isOrderCancleByPayAccountFail() || groupCancel)) {
            findViewById(R.id.ll_refund_cause).setClickable(false);
            findViewById(R.id.ic_choose_refund).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ic_choose_refund).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_refund_cause).setOnClickListener(this);
        }

        // This block runs last, so its outcome decides the final arrow and click state;
        // setOnClickListener also makes the row clickable again. A failed group gets a fixed
        // reason text, and applyRequestRefund pairs that case with reason id 9.
        if (isGroupFail(orderBean)) {
            findViewById(R.id.ll_refund_cause).setClickable(false);
            findViewById(R.id.ic_choose_refund).setVisibility(View.GONE);
            refundCauseTv.setText("拼团人数不足，已支付金额退款");
        } else {
            findViewById(R.id.ic_choose_refund).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_refund_cause).setOnClickListener(this);
        }


    }

    /**
     * 是否开团失败
     */
    private boolean isGroupFail(OrderBean orderBean) {
        // True for a group order (group detail id above 0) whose group status is 3; a null order
        // is never treated as a failed group.
        boolean groupStatus = false;
        if (orderBean != null) {
            groupStatus = orderBean.getGroupDetailId() > 0
                    && orderBean.getGroupStatus() == 3;
        }
        return groupStatus;
    }

    /**
     * An edit prefills the stored remark: the return remark for type 2 and the refund remark for
     * type 3. The payment-account-failure hint is set last, so it replaces the type-based hint.
     */
    private void setReFundRemark(int actionType, OrderBean orderBean) {
        refundRemarkTv = (EditText) findViewById(R.id.et_refund_remark);
        if (isReturnGoods(actionType)) {
            refundRemarkTv.setHint("请填写退货说明");
        } else if (isReFund(actionType)) {
            refundRemarkTv.setHint("请填写退款说明");
        }
        if (orderBean != null) {
            if (actionType == 2) {
                StringUtils.setText(refundRemarkTv, orderBean.getBackRemark());
            } else if (actionType == 3) {
                StringUtils.setText(refundRemarkTv, orderBean.getRefundRemark());
            }

            //订单取消退钱账户提示用户填写备注
            if (orderBean.isOrderCancleByPayAccountFail()) {
                refundRemarkTv.setHint("请填写备注信息");
            }
        }
    }

    /**
     * 预计付款说明
     */
    private void setPaymentDescription(int actionType) {
        // Completing refund info (4) always gets the label without a colon. Other refund types get
        // the label with a colon only when the order's goods id parses above 0. Every other case
        // keeps the layout text.
        TextView paymentDescriptionTv = (TextView) findViewById(R.id.activity_refund_order_apply_paymen_description_tv);
        boolean refund = orderBean != null && BaseParser.parseInt(orderBean.getGoodsId()) > 0;
        if (actionType == 4) {
            paymentDescriptionTv.setText("预计退款金额");
        } else if (isReFund(actionType) && refund) {
            paymentDescriptionTv.setText("预计退款金额：");
        }
    }

    /**
     * The title set here also names the page in the statistics calls of onResume and onPause; -1
     * leaves the layout's title.
     */
    private void initTitle(int actionType) {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setTextSize(20);
        if (actionType == 0) {
            titleTv.setText("申请退货");
        } else if (actionType == 1) {
            titleTv.setText("申请退款");
        } else if (actionType == 2 || actionType == 3) {
            titleTv.setText("修改申请");
        } else if (actionType == 4) {
            titleTv.setText("完善退款信息");
        }
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls read the same title text, so the statistics service receives
        // matching page names.
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        StatService.onPageStart(this, titleTv.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        StatService.onPageEnd(this, titleTv.getText().toString());
    }

    /**
     * A new request (0 or 1), an edit (2 or 3) and completion (4) each get their own button text.
     * The click listener is attached for every type, including -1.
     */
    private void setApplyButton(int actionType) {
        TextView applyTv = (TextView) findViewById(R.id.tv_apply_btn);
        applyTv.setOnClickListener(this);
        if (actionType == 0 || actionType == 1) {
            applyTv.setText("提交申请");
        } else if (actionType == 2 || actionType == 3) {
            applyTv.setText("保存修改");
        } else if (actionType == 4) {
            applyTv.setText("确认修改");
        }
    }

    /**
     * 订单取消退钱账户&无可退款账户项
     */
    private void initRefundAccountInfo() {
        // For completion (4) the block keeps its layout visibility here. For other types it starts
        // visible until an account response lets handleRefundAccountLl decide.
        emptyAccountIntoLL = (LinearLayout) findViewById(R.id.ll_empty_account_info);
        //完善退款信息时不在此处显示
        if (actionType != 4) {
            emptyAccountIntoLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 退货退款原因获取类型
     */
    private int getReasonType() {
        // Returns 0 for return types, 1 for refund types and 0 for -1. The same value is used for
        // the reason list query and for the refund-apply broadcast.
        int type = 0;
        if (isReturnGoods(actionType)) {
            type = 0;
        } else if (isReFund(actionType)) {
            type = 1;
        }
        return type;
    }

    /**
     * 初始化多包退货的商品列表
     */
    private void initReturnGoodsListView() {
        // Called from the account callback only while goodsListLl is null, so the footer is added
        // once even when a broadcast reloads the account.
        goodsListLl = (LinearLayout) findViewById(R.id.activity_refund_order_apply_ll);
        goodsListTitleLl = (LinearLayout) findViewById(R.id.activity_refund_order_apply_title_ll);
        goodsMoneyTv = (TextView) findViewById(R.id.activity_refund_order_apply_money_tv);
        goodsExpandTv = (TextView) findViewById(R.id.activity_refund_order_apply_expand_tv);
        goodsElv = (ExactlyListView) findViewById(R.id.activity_refund_order_apply_elv);
        titleBorderView = findViewById(R.id.activity_refund_order_apply_title_border_view);

        //footer
        goodsListFooterView = LayoutInflater.from(this).inflate(R.layout.head_refund_order_apply_goods, null);
        goodsElv.addFooterView(goodsListFooterView);
        goodsListTitleLl.setOnClickListener(this);
    }

    /**
     * 设置退货入口顶部预计退款信息
     */
    private void setRefundGoodsPayment() {
        // Colors from index 7 to the end, which starts at the currency sign because the label
        // before it has seven characters. A return money of 12.5 therefore shows the label
        // normally and "¥12.50" in the main color.
        String payment = "预计退款金额：¥" + df.format(refundAccountBean.getReturnMoney());
        SpannableStringBuilder totalPaymentText = SpannableStringUtil.getColoredText(payment, getResources().getColor(R.color.main_color),
                7, payment.length());
        goodsMoneyTv.setText(totalPaymentText);
    }

    /**
     * 设置多包退货商品列表数据
     */
    private void setReturnGoodsListView() {
        // Shows the goods section and hides the single-amount row. The adapter is set only when
        // the response has items, so an empty list keeps any earlier adapter. The footer total is
        // colored from index 7 like the header, and the points tip is wrapped in parentheses or
        // hidden when it is empty.
        if (orderBean != null) {
            goodsListLl.setVisibility(View.VISIBLE);
            findViewById(R.id.activity_refund_order_apply_payment_ll).setVisibility(View.GONE);
            List<OrderGoodsBean> goodsModels = refundAccountBean.getItemList();
            if (goodsModels != null && goodsModels.size() > 0) {
                GoodsListAdapter adapter = new GoodsListAdapter(this, goodsModels);
                goodsElv.setAdapter(adapter);
            }
            //设置退款总额
            TextView footerMoneyTv = (TextView) goodsListFooterView.findViewById(R.id.head_refund_order_apply_goods_money_tv);
            String moneyText = "预计退款总额：¥" + df.format(refundAccountBean.getReturnMoney());
            SpannableStringBuilder builder = SpannableStringUtil.getColoredText(moneyText,
                    getResources().getColor(R.color.main_color),
                    7);
            //设置积分提示
            TextView integralTv = (TextView) goodsListFooterView.findViewById(R.id.head_refund_order_apply_goods_integral_tv);
            if (!StringUtils.isEmpty(orderBean.getIntegralReduceAmountTips())) {
                integralTv.setText("(" + orderBean.getIntegralReduceAmountTips() + ")");
                integralTv.setVisibility(View.VISIBLE);
            } else {
                integralTv.setVisibility(View.GONE);
            }
            footerMoneyTv.setText(builder);
        }
    }

    /**
     * 设置图片
     ***/
    private void setPicInfo() {
        // Loads each stored picture URL asynchronously and puts the bitmap in the container at its
        // original index. The grid keeps the stored order even when loads finish out of order, and
        // a failed load puts nothing in the container.
        String[] picList;
        if (orderBean != null) {
            picList = orderBean.getPicInfoList();
            if (picList != null) {
                for (int i = 0; i < picList.length; i++) {
                    final int j = i;
                    WelreVioImageLoader.getInstance().getBitmap(this, picList[i], new ImageBitmapListener() {

                        @Override
                        public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
                            bitmapContainer.put(j, bitmap);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void getBitmapError(String imageUrl) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置金额
     ***/
    private void setRefundMoney(OrderBean orderBean) {
        // Used after the order is loaded by money id; the order's refund money is appended as it
        // is, without two-decimal formatting.
        TextView refundPaymentTv = (TextView) findViewById(R.id.tv_refund_payment);
        if (orderBean != null) {
            String payment = "¥" + orderBean.getRefundMoney();
            refundPaymentTv.setText(payment);
        }
    }

    /**
     * 设置退款金额
     */
    private void setRefundMoney(int orderType, RefundAccountBean refundAccountBean) {
        // Queries by money id (order type 2) show the bean's refund money; every other order type
        // shows the return money. Both use two decimals.
        TextView refundPaymentTv = (TextView) findViewById(R.id.tv_refund_payment);
        if (refundAccountBean != null) {
            String payment;
            if (orderType == 2) {
                payment = "¥" + df.format(refundAccountBean.getRefundMoney());
            } else {
                payment = "¥" + df.format(refundAccountBean.getReturnMoney());
            }
            refundPaymentTv.setText(payment);
        }
    }

    /**
     * The points tip appears only for non-return types that have non-empty tip text.
     */
    private void setRefundIntegral() {
        TextView refundIntegralTv = (TextView) findViewById(R.id.activity_refund_order_apply_integral_tv);
        if (!isReturnGoods(actionType) && !StringUtils.isEmpty(refundAccountBean.getIntegralTips())) {
            refundIntegralTv.setVisibility(View.VISIBLE);
            refundIntegralTv.setText(refundAccountBean.getIntegralTips());
        } else {
            refundIntegralTv.setVisibility(View.GONE);
        }
    }


    /**
     * Uploaded picture URLs, kept in the order the uploads completed. The list is cleared at each
     * submit and joined with commas for the return request.
     */
    private ArrayList<String> urlList;
    /**
     * Evidence pictures keyed by grid index. Its size decides the slot count, whether uploads run,
     * and when every upload is done.
     */
    private CertificateBitmapContainer bitmapContainer;
    /***
     * 调用系统相机
     */
    private PictureTaker pictureTaker;

    /***
     * 选择图片的方式
     */
    private PictureTakeDialog pictureTakeDialog;

    /**
     * A taken picture goes into the slot tapped last (picIndex), and a null bitmap from the taker
     * is ignored.
     */
    private void initPictureTaker() {
        pictureTaker = new PictureTaker(this, "/LDY");
        pictureTaker.setEnableCrop(false);
        pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            @Override
            public void onPictureTaked(Bitmap bitmap) {
                if (bitmap != null) {
                    bitmapContainer.put(picIndex, bitmap);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The dialog is built once around the shared picture taker and reused on later taps.
     */
    public void showPictureTakerDialog() {
        if (pictureTakeDialog == null) {
            pictureTakeDialog = new PictureTakeDialog(this, pictureTaker);
        }
        pictureTakeDialog.show();
    }

    /**
     * 从支付失败进入时打开订单列表
     *
     * @return 是否从支付失败进入
     */
    private boolean openOrderListIfPayFail() {
        // Returns the FROM_PAY_FAIL extra. When it is set, the method opens the order list and
        // sends a tab change to 0, and the caller then skips its own refresh broadcasts.
        boolean accountFail = getIntent().getBooleanExtra("FROM_PAY_FAIL", false);
        if (accountFail) {
            Intent intent = new Intent(this, OrdersActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(new Intent(this, OrdersActivity.class), false);
            BroadCastManager.sendOrderTabChange(this, 0);
        }
        return accountFail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_apply_btn:
                // The fast-click check runs before the loading dialog, so a dropped tap leaves no
                // dialog open.
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                loadingDialog.show();
                // A placeholder still showing means no reason was picked. The dialog is dismissed
                // on each early exit so it does not stay on screen.
                if ("请选择退货原因".equals(refundCauseTv.getText().toString())) {
                    ToastUtil.showToast(this, "请选择退货原因");
                    loadingDialog.dismiss();
                } else if ("请选择退款原因".equals(refundCauseTv.getText().toString())) {
                    ToastUtil.showToast(this, "请选择退款原因");
                    loadingDialog.dismiss();
                } else {
                    // The presenter validates the clone. A false result dismisses the loading
                    // dialog and nothing is sent.
                    resultAccountBean = refundAccountPresenter.cloneRefundAccountModel();
                    if (resultAccountBean != null) {
                        if (refundAccountPresenter.getResultModel(resultAccountBean)) {
                            submitApplyRefund();
                        } else {
                            loadingDialog.dismiss();
                        }
                    }
                }
                break;
            case R.id.ll_refund_cause:
                showReasonPickerDialog();
                break;
            case R.id.activity_refund_order_apply_title_ll:
                // Toggles the goods list, arrow, label and title divider together; only the list's
                // current visibility is read.
                if (goodsElv.getVisibility() == View.VISIBLE) {
                    //隐藏
                    goodsElv.setVisibility(View.GONE);
                    goodsExpandTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    goodsExpandTv.setText("详情");
                    titleBorderView.setVisibility(View.GONE);
                } else {
                    goodsElv.setVisibility(View.VISIBLE);
                    goodsExpandTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                    goodsExpandTv.setText("收起");
                    titleBorderView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 退货类型
     */
    private String getRefundType() {
        //退款类型 0：退货   2：退款
        String refundType = "0";
        // Refund edits (3) and completion (4) send "2". Every other type, including a new refund
        // (1), sends "0", which also makes applyRequestRefund read the money id from the response.
        if (actionType == 3 || actionType == 4) {
            refundType = "2";
        }
        return refundType;
    }

    /**
     * Does nothing until the reason list has arrived. When editing (2 or 3), the picker preselects
     * the stored return reason if it is found among the values. Picking only changes the displayed
     * text; setReasonId resolves the id at submit time.
     */
    private void showReasonPickerDialog() {
        if (!ListUtils.isEmpty(causeTexts) && causeArray.size() > 0) {
            final String s = isReturnGoods(actionType) ? "请选择退货原因" : "请选择退款原因";
            if (reasonPickerDialog == null) {
                reasonPickerDialog = new SinglePickerDialog(this);
                reasonPickerDialog.getTitleTv().setText(s);
                reasonPickerDialog.getConfirmBtn().setTextColor(getResources().getColor(R.color.main_color));
                reasonPickerDialog.setDatas(causeTexts);
                reasonPickerDialog.setOnSinglePickedListener(new SinglePickerDialog.OnSinglePickedListener() {
                    @Override
                    public void onPicked(String singleText) {
                        refundCauseTv.setText(singleText);
                    }
                });

                if ((actionType == 3 || actionType == 2) && orderBean != null) {
                    int index = causeArray.indexOfValue(orderBean.getBackReason());
                    if (index != -1) {
                        reasonPickerDialog.getPickerView().setSelected(index);
                    }
                }
            }
            reasonPickerDialog.show();
        }
    }

    /**
     * Scans every entry and keeps the key of the last one whose text equals the given text. With
     * {5:"A", 7:"B"} and "B" the id becomes 7. With no match, or with null text, the previous id
     * stays.
     */
    private void setReasonId(String singleText) {
        if (singleText != null) {
            for (int i = 0; i < causeArray.size(); i++) {
                String text = causeArray.valueAt(i);
                if (singleText.equals(text)) {
                    reasonId = causeArray.keyAt(i);
                }
            }
        }
    }

    /**
     * 删除图片确定dialog
     */
    public void showDelPicDialog(final int position) {
        // Confirming removes the picture at the tapped index when the container is not empty, then
        // refreshes the grid. Cancelling only closes the dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_refund_success);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView okBtn = (TextView) alertDialog.getWindow().findViewById(R.id.tv_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmapContainer.size() > 0) {
                    bitmapContainer.remove(position);
                }
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        TextView cancelBtn = (TextView) alertDialog.getWindow().findViewById(R.id.tv_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 提交退款/退货申请后的提示dialog
     * id:退货退款申请id
     * isSubmitSuccess:是否提交申请成功,成功时跳转订单详情
     */
    public void submitApplySuccessDialog(final String id, String applySuccessTips, final boolean isSubmitSuccess) {
        // Edits (2 or 3) get a fixed title, and other types show the server's tip text. OK
        // broadcasts the request id if there is one and refreshes order lists unless the screen
        // came from a payment failure. It opens order detail only after a successful submit and
        // always finishes the activity.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView refundApplyTitle = (TextView) alertDialog.getWindow().findViewById(R.id.tv_refund_apply_title);
        if (actionType == 3 || actionType == 2) {
            refundApplyTitle.setText("修改成功");
        } else {
            refundApplyTitle.setText(applySuccessTips);
        }
        TextView okBtn = (TextView) alertDialog.getWindow().findViewById(R.id.tv_apply_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int type = getReasonType();
                if (!StringUtils.isEmpty(id)) {
                    BroadCastManager.sendRefundApply(RefundOrderApplyActivity.this, type, id);
                }

                //从支付失败进入则跳转到订单列表,否则刷新订单列表
                if (!openOrderListIfPayFail()) {
                    // Refresh code 0 is always sent, plus 3 for return types or 2 for refund
                    // types.
                    BroadCastManager.sendRefreshOrder(RefundOrderApplyActivity.this, 0);
                    if (isReturnGoods(actionType)) {
                        BroadCastManager.sendRefreshOrder(RefundOrderApplyActivity.this, 3);
                    } else if (isReFund(actionType)) {
                        BroadCastManager.sendRefreshOrder(RefundOrderApplyActivity.this, 2);
                    }
                }
                if (isSubmitSuccess) {
                    UIHelper.startOrderDetail(RefundOrderApplyActivity.this, orderBean.getTid(), true);
                }
                alertDialog.dismiss();
                finishAnimation();
            }
        });
    }

    /**
     * 调用系统相机
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result with its request code to the picture taker, whose listener then
        // stores the bitmap at picIndex.
        super.onActivityResult(requestCode, resultCode, data);
        pictureTaker.onActivityResult(data, requestCode);

    }

    /**
     * 提交退款申请
     */
    private void submitApplyRefund() {
        // Resets the upload counter and URL list so that a repeated submit starts fresh. With
        // pictures, each one is uploaded and the request waits for the last success; with none,
        // the request goes out at once.
        uploadImageCount = 0;
        urlList.clear();
        if (bitmapContainer.size() > 0) {
            RequestApi.getInstance().cancleAll(this);
            for (int i = 0; i < bitmapContainer.size(); i++) {
                uploadImage(bitmapContainer.get(i));
            }
        } else if (bitmapContainer.size() == 0) {
            switchTypeAndApply();
        }

    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // A completed account update reloads the breakdown, which reapplies all account-dependent
        // views.
        if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equals(action)) {
            requestCustomerRefundAccount();
        }
    }

    /**
     * Sends the return request for types 0 and 2 and the refund request for types 1, 3 and 4; -1
     * matches neither branch.
     */
    private void switchTypeAndApply() {
        if (isReturnGoods(actionType)) {
            applyRequestRefundGoods();
        } else if (isReFund(actionType)) {
            applyRequestRefund();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The reason list is skipped for a payment-account-failure cancellation, whose reason is
        // fixed.
        if (orderBean == null || !orderBean.isOrderCancleByPayAccountFail()) {
            getRefundCauseList();
        }
        // 获取退款账号
        if (actionType == 4) {
            getRefundInfoByMoneyId();
        } else {
            requestCustomerRefundAccount();
        }
    }

    /**
     * Adds each reason to both the id map and the ordered text list. A repeated id overwrites its
     * map entry, while the text list keeps both texts. Errors are ignored, so a failed load leaves
     * both empty and the picker never opens.
     */
    private StandardCallback refundCauseCallback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            JsonAnalysis<RefundCauseBean> jsonAnalysis = new JsonAnalysis<RefundCauseBean>();
            List<RefundCauseBean> refundCauseBeen = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("refundResonList"),
                    RefundCauseBean.class);
            for (RefundCauseBean refundCause : refundCauseBeen) {
                causeArray.put(refundCause.getReasonId(), refundCause.getReasonRemark());
                causeTexts.add(refundCause.getReasonRemark());
            }
        }

        @Override
        public void onError(int errorCode) {

        }
    };


    /**
     * Returns early when not logged in or when the money id does not parse above 0. On success,
     * the first returned order replaces orderBean and the reason row and amount are redrawn for
     * it. Only after that is the account queried, so the query uses that order's ids.
     */
    public void getRefundInfoByMoneyId() {
        String moneyId = getIntent().getStringExtra("money_id");
        if (!Constants.hasLogined()) {
            return;
        }
        if (BaseParser.parseDouble(moneyId) <= 0) {
            return;
        }
        String customerId = "" + Constants.getCustomerId();
        RequestApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                List<OrderBean> orderBeen = new ArrayList<>();
                JsonAnalysis<OrderBean> orderJsonAnalysis = new JsonAnalysis<OrderBean>();
                if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                    orderBeen = orderJsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("orderList"), OrderBean.class);
                    if (orderBeen.size() > 0) {
                        orderBean = orderBeen.get(0);
                        setRefundReason(actionType, orderBean);
                        setRefundMoney(orderBean);
                        requestCustomerRefundAccount();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * 退货退款账号查询
     */
    private void requestCustomerRefundAccount() {
        // Builds the query from the action type: order type, matching id and item JSON. A
        // multi-package return swaps in the item JSON passed through the intent.
        final int orderType = getOrderType();
        String typeId = getTypeId(orderType);
        String jsonItemInfo = getJsonItemInfo(orderType);
        //多包裹退货使用传入的JsonItemInfo
        if (isMultiReturnGoods) {
            jsonItemInfo = refundAccountJsonItemInfo;
        }
        // Each response replaces refundAccountBean and reapplies every account-dependent view. The
        // two apply flags are computed before the type correction below.
        RequestApi.getInstance().getNewCustomerRefundAccount("" + Constants.getCustomerId(), orderType, typeId, jsonItemInfo, new StandardCallback(this) {

            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                JsonAnalysis<RefundAccountBean> jsonAnalysis = new JsonAnalysis<>();
                refundAccountBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), RefundAccountBean.class);
                if (refundAccountBean != null) {
                    //账户申请类型处理
                    boolean hasWalletForApply = AccountTypeUtil.hasWalletPay(refundAccountBean);
                    boolean hasAccountForApply = AccountTypeUtil.hasAccountPay(refundAccountBean);

                    //钱包金额为0时纠正申请类型
                    if (refundAccountBean.getAccountAmount() == 0) {
                        int accountType = refundAccountBean.getAccountType();
                        if (refundAccountBean.isEnableReturnBack()) {
                            //回退模式下纠正回退类型
                            if (accountType == 3) {
                                refundAccountBean.setAccountType("0");
                            } else if (accountType == 6) {
                                refundAccountBean.setAccountType("7");
                            } else if (accountType == 11) {
                                refundAccountBean.setAccountType("10");
                            } else if (accountType == 13) {
                                refundAccountBean.setAccountType("12");
                            }
                        } else {
                            //纠正新支付类型
                            if (accountType == 6 || accountType == 3) {
                                refundAccountBean.setAccountType("0");
                            } else if (accountType == 11 || accountType == 8
                                    || accountType == 4 || accountType == 13) {
                                refundAccountBean.setAccountType("1");
                            }
                        }
                    }

                    //传值
                    refundAccountPresenter.setRefundAccountBean(refundAccountBean);
                    // The presenter already holds the corrected bean here, so the clone taken at
                    // apply time carries the corrected type.
                    setRefundIntegral();
                    // Return types show the goods list and the header amount; refund types show
                    // the single amount row.
                    if (isReturnGoods(actionType)) {
                        if (goodsListLl == null) {
                            initReturnGoodsListView();
                        }
                        setReturnGoodsListView();
                        setRefundGoodsPayment();
                    } else {
                        setRefundMoney(orderType, refundAccountBean);
                    }
                    Debug.i("-----hasWalletForApply:" + hasWalletForApply + "---hasAccountForApply:" + hasAccountForApply);
                    handleRefundTypeAndAccount(hasWalletForApply, hasAccountForApply);
                }
            }

            @Override
            public void onError(int type) {
            }
        });

    }

    /**
     * 申请退款
     */
    private void applyRequestRefund() {
        // Chooses the reason id: the order's own id for a payment-account-failure or group
        // cancellation, 9 for a failed group, and otherwise the id that matches the displayed
        // text. The request sends the trade id, remark, refund type, money id and the cloned
        // account model.
        if (orderBean != null) {
            //是否拼团取消
            boolean groupCancel = orderBean.getGroupDetailId() > 0
                    && orderBean.getRefundStatus() == 3
                    && !orderBean.isEnabledReturnBack();

            //订单取消退钱账户或拼团取消无需选择退款原因,直接使用原订单退款原因
            if (orderBean.isOrderCancleByPayAccountFail() || groupCancel) {
                reasonId = orderBean.getReasonId();
            } else if (isGroupFail(orderBean)) {
                //拼团人数不足，已支付金额退款 9
                reasonId = 9;
            } else {
                setReasonId(refundCauseTv.getText().toString());
            }
            RequestApi.getInstance().submitApplyRefund("" + Constants.getCustomerId(), orderBean.getTid(), reasonId + "",
                    refundRemarkTv.getText().toString().trim(), getRefundType(), orderBean.getMoneyId(), resultAccountBean,
                    new StandardCallback(this, true, true) {
                        @Override
                        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                            loadingDialog.dismiss();

                            // For refund type "0" the money id comes from the response. If that
                            // field is missing the id stays empty, and the dialog then skips the
                            // refund-apply broadcast. Types 3 and 4 reuse the order's money id.
                            String id = "";
                            if ("0".equals(getRefundType())) {
                                try {
                                    id = baseAnalysis.getStringFromResult("moneyId");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                id = orderBean.getMoneyId();
                            }
                            submitApplySuccessDialog(id, baseAnalysis.getStringFromResult("Msg"), true);
                            BroadCastManager.refreshRefundDetail(RefundOrderApplyActivity.this);
                        }

                        @Override
                        public void onError(int errorCode) {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 申请退货
     */
    private void applyRequestRefundGoods() {
        // Type 2 sends return type "2", and every other type sends "0". The item JSON is built
        // from the selected counts unless a multi-package JSON was passed in.
        if (null != orderBean) {
            //退货类型
            String returnType = "0";
            if (actionType == 2) {
                returnType = "2";
            }
            String JsonItemInfo = getJsonItemInfoString();
            if (isMultiReturnGoods) {
                JsonItemInfo = submitNewApplyJsonItemInfo;
            }
            Debug.e("------JsonItemInfoString:" + JsonItemInfo);
            // Joins the uploaded URLs with commas, so a, b and c become "a,b,c"; with no pictures
            // the string is empty.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < urlList.size(); i++) {
                sb.append(urlList.get(i));
                if (i != urlList.size() - 1) {
                    sb.append(",");
                }
            }
            String PicInfo = sb.toString();
            Debug.i("api4", "picInfo:" + PicInfo);
            Debug.i("api4", "urlList.size():" + urlList.size());

            setReasonId(refundCauseTv.getText().toString());

            // Error toasts are turned off. A server error body opens the result dialog with its
            // message and no order-detail jump, while the errorCode overload only dismisses the
            // loading dialog.
            StandardCallback standardCallback = new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    loadingDialog.dismiss();
                    // Falls back to the order's goods id when the response carries none, so the
                    // broadcast always has an id to send.
                    String goodsId = baseAnalysis.getStringFromResult("goodsId");
                    if (StringUtils.isEmpty(goodsId)) {
                        goodsId = orderBean.getGoodsId();
                    }
                    submitApplySuccessDialog("" + goodsId, baseAnalysis.msg(), true);

                    BroadCastManager.refreshReturnGoodsDetail(RefundOrderApplyActivity.this);

                }

                @Override
                public void onError(int errorCode) {
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(BaseAnalysis baseAnalysis) {
                    super.onError(baseAnalysis);
                    submitApplySuccessDialog("", baseAnalysis.msg(), false);
                }
            };
            standardCallback.setEnableToastError(false);
            RequestApi.getInstance().submitNewApplyReturnGoods(Constants.getCustomerId(), orderBean.getTid(), reasonId + "",
                    refundRemarkTv.getText().toString().trim(), JsonItemInfo, PicInfo, returnType, returnGoodsId+"",
                    orderBean.getTmallShopId(), resultAccountBean, standardCallback);
        }
    }

    /**
     * 获得jsonItemInfo
     *
     * @return String
     */
    private String getJsonItemInfoString() {
        // Builds a single package with id 0 that holds every item with its selected count, shaped
        // {"packageList":[{"packageId":0,"itemList":[{"itemOrderId":…,"itemNum":…}]}]}. It needs a
        // non-null order and item list.
        JSONObject json = new JSONObject();
        JSONArray packageListJsonArray = new JSONArray();
        JSONArray itemListJsonArray = new JSONArray();

        for (int i = 0; i < orderBean.getItemList().length; i++) {
            JSONObject jsonItem = new JSONObject();
            jsonItem.put("itemOrderId", orderBean.getItemList()[i].getItemOrderId());
            jsonItem.put("itemNum", orderBean.getItemList()[i].getSeletedNum());
            itemListJsonArray.add(i, jsonItem);
        }
        json.put("packageId", 0);
        json.put("itemList", itemListJsonArray);
        packageListJsonArray.add(json);
        JSONObject refundGoodsjson = new JSONObject();
        refundGoodsjson.put("packageList", packageListJsonArray);

        return refundGoodsjson.toString();
    }

    /**
     * 查询退款原因
     */
    public void getRefundCauseList() {
        // Toasts are turned off on the shared callback before the login check. When not logged in,
        // the reason list stays empty and the picker never opens.
        refundCauseCallback.setEnableToastError(false);
        if (!Constants.hasLogined()) {
            return;
        }
        RequestApi.getInstance().getReasonList(Constants.getCustomerId(), getReasonType(), refundCauseCallback);
    }

    /**
     * Shows at most three slots: the stored pictures plus one add slot while fewer than three are
     * stored. So 0 pictures give 1 slot, 2 give 3, and 3 give 3.
     */
    class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int count = 0;
            if (bitmapContainer != null) {
                count = bitmapContainer.size();
            }
            if (count < 3) {
                count++;
            }
            if (count > 3) {
                count = 3;
            }
            return count;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Every slot gets both listeners, with its position stored as a tag. Slots inside the
            // container show the picture and a delete icon. The trailing slot shows the upload
            // image and makes the delete icon INVISIBLE, so the icon still takes its space in the
            // layout.
            if (view == null) {
                view = LayoutInflater.from(RefundOrderApplyActivity.this).inflate(R.layout.item_refund_pic, null);
            }
            ImageView addPicIv = ViewHolder.get(view, R.id.iv_evidence_pic);
            addPicIv.setTag(R.id.tag_position, i);
            addPicIv.setOnClickListener(addPicListener);
            ImageView delPicIv = ViewHolder.get(view, R.id.iv_del_pic);
            delPicIv.setTag(R.id.tag_position, i);
            delPicIv.setOnClickListener(delPicListener);

            if (i < bitmapContainer.size()) {
                Bitmap b = bitmapContainer.get(i);
                if (b != null) {
                    addPicIv.setImageBitmap(b);
                }
                delPicIv.setVisibility(View.VISIBLE);

            } else {
                addPicIv.setImageResource(R.drawable.img_upload);
                delPicIv.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    /**
     * Remembers the tapped index so that the taker's result lands there. Only the add slot, whose
     * index is at or past the container size, opens the picker; tapping an existing picture does
     * nothing.
     */
    private View.OnClickListener addPicListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer position = (Integer) v.getTag(R.id.tag_position);
                    picIndex = position;
                    if (picIndex >= bitmapContainer.size()) {
                        showPictureTakerDialog();
                    }
                }
            };

    /**
     * Passes the tapped index to the confirmation dialog; removal happens only when the user
     * confirms.
     */
    private View.OnClickListener delPicListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer position = (Integer) v.getTag(R.id.tag_position);
                    showDelPicDialog(position);
                }
            };

    /**
     * 上传图片到服务器
     */
    private void uploadImage(Bitmap bitmap) {

        // Refreshes the stored customer first, because the file name below reads the mobile number
        // from Constants.cust.
        Constants.getCustomer(this);
        // Pending requests tagged with this activity are cancelled once before all uploads start;
        // the apply request only fires when the success count reaches the picture count.
        // The file name combines the customer's mobile number with the current time in
        // milliseconds, so two uploads in the same millisecond would share a name.
        String imageName = Constants.cust.getMobile() + "_" + (new Date()).getTime() + "_self_photo.jpg";
        // Sends the bitmap converted at quality 75. A successful body records the URL with
        // backslashes stripped, so "a\/b.jpg" becomes "a/b.jpg". Any failure dismisses the loading
        // dialog and shows a retry toast. The counter then never reaches the picture count, so no
        // request is posted.
        RequestApi.getInstance().postEasyPostImageTwoUrl(ImageTransfer.bitmap2String(bitmap, 75), imageName, new HttpCallBack(this) {

            @Override
            public void onSuccess(org.json.JSONObject jsonObject) {
                Debug.i("api4", "kkk" + jsonObject.toString());
                BaseAnalysis baseParser = new BaseAnalysis(jsonObject);
                if (baseParser.success()) {
                    try {
                        urlList.add((baseParser.getStringFromResult("all")).replace("\\", ""));
                        uploadImageCount++;
                        //全部上传完成后提交申请
                        if (uploadImageCount == bitmapContainer.size()) {
                            switchTypeAndApply();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtil.showToast(RefundOrderApplyActivity.this, "上传凭证失败，请重试");
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                loadingDialog.dismiss();
                ToastUtil.showToastLong(RefundOrderApplyActivity.this, "上传凭证失败，请重试");
            }
        });
    }

    /**
     * 多包裹订单退货提示dialog
     */
    private void showSubmitApplyTipDialog() {
        // Reuses the success-dialog layout as a notice that the order will be split into several
        // return requests. Touching outside does not close it, and its single button starts
        // submitApplyRefund before dismissing.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_refund_apply_success);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_refund_apply_title);
        tvTitle.setTextColor(Color.parseColor("#444444"));
        tvTitle.setText("该笔订单为多包裹订单，将生成多个退货单分开退货");
        TextView btnCancel = (TextView) window.findViewById(R.id.tv_apply_ok);
        btnCancel.setTextColor(Color.parseColor("#444444"));
        btnCancel.setText("确定");
        window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApplyRefund();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows one row per item in the account response: image with a loading placeholder, title,
     * count and refund amount. The amount text is colored from index 5, where the currency sign
     * follows the five-character label, so 8 shows "¥8.00" in the main color.
     */
    private class GoodsListAdapter extends U1CityAdapter<OrderGoodsBean> {

        public GoodsListAdapter(Context context, List<OrderGoodsBean> models) {
            super(context, models);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_refund_order_apply_goods, null);
            }

            OrderGoodsBean orderGoodsBean = getItem(position);
            if (orderGoodsBean != null) {
                TextView nameTv = ViewHolder.get(convertView, R.id.item_refund_order_apply_goods_name_tv);
                TextView numTv = ViewHolder.get(convertView, R.id.item_refund_order_apply_goods_num_tv);
                TextView moneyTv = ViewHolder.get(convertView, R.id.item_refund_order_apply_goods_money_tv);
                ImageView picIv = ViewHolder.get(convertView, R.id.item_refund_order_apply_goods_pic_iv);

                WelreVioImageLoader.getInstance().loadImage(orderGoodsBean.getPicPath(), R.drawable.list_loading_goods2, picIv);

                StringUtils.setText(nameTv, orderGoodsBean.getTitle());
                numTv.setText("数量：" + orderGoodsBean.getNum());
                moneyTv.setText(SpannableStringUtil.getColoredText("退款金额：¥" + df.format(orderGoodsBean.getRefundMoney()), getResources().getColor(R.color.main_color), 5));
            }
            return convertView;
        }
    }

}
