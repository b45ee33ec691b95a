/*
 * Shows how a refund or return is paid back, in a LinearLayout inflated from activity_refund_type.
 * It uses either the original-payment section (wallet and extra amounts with server tips) or the
 * normal section (amounts plus account details per account type). The constructor that takes a
 * RefundAccountBean and an OrderBean inflates the layout and runs initData. initData sets up the
 * modify button, logs the refund amount and picks the section to show. Tapping modify starts an
 * asynchronous account fetch and opens RefundModifyTypeActivity straight away with the model it
 * holds now. When the fetch answers, refundModel and the host intent extra are replaced and
 * initData redraws the existing views.
 */
package app.zalletix.view.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.utils.AccountTypeUtil;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.text.DecimalFormat;

public class RefundTypeView extends LinearLayout implements View.OnClickListener {
    /**
     * Set only by the model-and-order constructor. The other constructors leave it null and
     * inflate nothing. The callbacks cast it to Activity, so it must be an Activity.
     */
    private Context mContext;
    private View view;
    private RefundAccountBean refundModel;
    private OrderBean order;
    /**
     * Always two decimals, so 12.5 is shown as "12.50" and 3 as "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Empty until the first modify tap. It can hold a money id even though it is sent as
     * return_goods_id.
     */
    private String goodsOrMoneyId = "";

    public RefundTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RefundTypeView(Context context, RefundAccountBean refundModel, OrderBean order) {
        // Chains to the three-argument constructor with a null AttributeSet and defStyle 0. The
        // fields are assigned afterwards, so initView already sees them.
        this(context, null);
        this.mContext = context;
        this.refundModel = refundModel;
        this.order = order;
        initView();

    }

    public RefundTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView() {
        // With a non-null root, View.inflate attaches the layout and returns that root, so view
        // refers to this LinearLayout itself.
        view = inflate(mContext, R.layout.activity_refund_type, this);
        initData();
    }

    /**
     * Case one: the account must be completed, the refund money is above 0 and there is no
     * original-payment return. The button becomes a disabled prompt and the content is hidden.
     * Otherwise an enabled "修改" shows when there is no original-payment return and the caller
     * allows changes. If neither applies, the button is hidden and the content shown. In the
     * middle case the content visibility is left as it was.
     */
    private void setModifyBtn(boolean hasAccount, boolean enableReturnBack) {
        TextView oldAccountTv = (TextView) view.findViewById(R.id.refund_type_modify_tv);
        // The listener is attached in every case. Only setEnabled(false) in the first branch stops
        // taps from reaching onClick.
        oldAccountTv.setOnClickListener(this);
        //完善退款信息
        if (refundModel != null && AccountTypeUtil.isToImproveAccount(refundModel)
                && refundModel.getRefundMoney() > 0 && !refundModel.isEnableReturnBack()) {
            oldAccountTv.setVisibility(View.VISIBLE);
            oldAccountTv.setText("请先完善退款信息");
            oldAccountTv.setEnabled(false);
            view.findViewById(R.id.refund_type_context_rl).setVisibility(View.GONE);
        } else {
            if (!refundModel.isEnableReturnBack() && enableReturnBack) {
                oldAccountTv.setVisibility(View.VISIBLE);
                oldAccountTv.setText("修改");
                oldAccountTv.setEnabled(true);
            } else {
                oldAccountTv.setVisibility(View.GONE);
                view.findViewById(R.id.refund_type_context_rl).setVisibility(View.VISIBLE);
            }
        }
    }


    private void setRefundMoney() {
        double refundMoney = 0;
        // A goods id takes priority over a money id. For example, an order with both uses the
        // return money. With neither, the amount stays 0 before it is logged.
        if (!StringUtils.isEmpty(order.getGoodsId())) {//退货
            refundMoney = refundModel.getReturnMoney();
        } else if (!StringUtils.isEmpty(order.getMoneyId())) {//退款
            refundMoney = refundModel.getRefundMoney();
        }
        Debug.d("RefundTypeView", "refundModel: " + refundModel + " -- refundMoney:" + refundMoney);
    }

    private void handleRefundTypeView(RefundAccountBean refundAccountBean) {
        boolean hasWallect = AccountTypeUtil.hasWalletPay(refundAccountBean);
        boolean hasAccount = AccountTypeUtil.hasAccountPay(refundAccountBean);
        Debug.d("RefundTypeView", "hasWallect:" + hasWallect + " -- hasAccount:" + hasAccount);
        // Account type 14 hides both the normal and the original-payment sections.
        if (refundAccountBean.getAccountType() == 14) {
            view.findViewById(R.id.activity_refund_type_normal_rl).setVisibility(View.GONE);
            view.findViewById(R.id.activity_refund_type_back_track_ll).setVisibility(View.GONE);
        } else {
            // An original-payment return shows the back-track section. Any other case fills the
            // normal section's amounts and account details.
            if (refundAccountBean.isEnableReturnBack()) {//退回原付款账户
                view.findViewById(R.id.activity_refund_type_normal_rl).setVisibility(View.GONE);
                view.findViewById(R.id.activity_refund_type_back_track_ll).setVisibility(View.VISIBLE);
                handleBackTrack(refundAccountBean);
            } else {
                view.findViewById(R.id.activity_refund_type_normal_rl).setVisibility(View.VISIBLE);
                view.findViewById(R.id.activity_refund_type_back_track_ll).setVisibility(View.GONE);
                //金额处理
                handleNormalRefundType(hasWallect, hasAccount);
                //退款/退货 账户
                handleNormalRefundAccount();
            }
        }
    }

    /**
     * 处理退回原付款
     */
    private void handleBackTrack(RefundAccountBean refundAccountBean) {
        if (null != refundAccountBean) {//退回原付款
            LinearLayout refundTypeLl = (LinearLayout) view.findViewById(R.id.activity_refund_type_back_track_ll);
            // Repeats the visibility rule so the section stays correct when this method runs on
            // its own.
            if (refundAccountBean.isEnableReturnBack() && refundAccountBean.getAccountType() != 14) {//退回原付款渠道
                refundTypeLl.setVisibility(View.VISIBLE);
            } else {
                refundTypeLl.setVisibility(View.GONE);
            }
            // Each part shows only for a positive amount. For example, accountAmount 0 and
            // extraAmount 30 show only the account rows, with no divider and with 10dp of bottom
            // padding.
            boolean hasWallect = refundAccountBean.getAccountAmount() > 0;
            boolean hasAccount = refundAccountBean.getExtraAmount() > 0;
            boolean isHasWallectNotice = !StringUtils.isEmpty(refundAccountBean.getRetundByAccountAmountTips());
            boolean isHasRefundMethodTips = !StringUtils.isEmpty(refundAccountBean.getRefundMethodTips());
            boolean isHasReceiveAccountMoneyTips = !StringUtils.isEmpty(refundAccountBean.getReceiveAccountMoneyTips());
            if (hasAccount) {
                refundTypeLl.setPadding(DimensUtil.dpToPixels(mContext, 15), 0, 0, DimensUtil.dpToPixels(mContext, 10));
            } else {
                refundTypeLl.setPadding(DimensUtil.dpToPixels(mContext, 15), 0, 0, 0);
            }
            TextView walletTv = (TextView) view.findViewById(R.id.refund_apply_backtrack_wallet_payment_tv);
            TextView walletNoticeTv = (TextView) view.findViewById(R.id.refund_apply_backtrack_wallet_notice_tv);
            walletTv.setVisibility(hasWallect ? View.VISIBLE : View.GONE);
            // The wallet notice needs both a wallet amount and a non-empty tip.
            walletNoticeTv.setVisibility((hasWallect && isHasWallectNotice) ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.refund_apply_backtrack_wallet_tv).setVisibility(hasWallect ? View.VISIBLE : View.GONE);
            walletTv.setText("¥" + df.format(refundAccountBean.getAccountAmount()));
            StringUtils.setText(walletNoticeTv, refundAccountBean.getRetundByAccountAmountTips());

            // The divider appears only when both the wallet part and the account part are shown.
            view.findViewById(R.id.backtrack_border_view).setVisibility((hasWallect && hasAccount) ? View.VISIBLE : View.GONE);


            TextView accountTv = (TextView) view.findViewById(R.id.refund_apply_backtrack_account_payment_tv);
            TextView methodTipsTv = (TextView) view.findViewById(R.id.refund_apply_backtrack_method_tips_tv);
            TextView moneyTipsTv = (TextView) view.findViewById(R.id.refund_apply_backtrack_money_tips_tv);

            view.findViewById(R.id.refund_apply_backtrack_account_tv).setVisibility(hasAccount ? View.VISIBLE : View.GONE);
            accountTv.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
            methodTipsTv.setVisibility(hasAccount && isHasRefundMethodTips ? View.VISIBLE : View.GONE);
            moneyTipsTv.setVisibility(hasAccount && isHasReceiveAccountMoneyTips ? View.VISIBLE : View.GONE);

            accountTv.setText("¥" + df.format(refundAccountBean.getExtraAmount()));
            StringUtils.setText(methodTipsTv, refundAccountBean.getRefundMethodTips());
            StringUtils.setText(moneyTipsTv, refundAccountBean.getReceiveAccountMoneyTips());
        }
    }

    /**
     * 处理普通退款方式
     */
    private void handleNormalRefundType(boolean hasWallect, boolean hasAccount) {
        // Types 7 and 6 force the account rows to show even when hasAccountPay returned false.
        hasAccount = hasAccount || refundModel.getAccountType() == 7 || refundModel.getAccountType() == 6;
        TextView walletTv = (TextView) view.findViewById(R.id.activity_refund_type_wallect_payment_tv);
        walletTv.setText("¥" + df.format(refundModel.getAccountAmount()));
        TextView accountTv = (TextView) view.findViewById(R.id.activity_refund_type_account_payment_tv);
        accountTv.setText("¥" + df.format(refundModel.getExtraAmount()));
        view.findViewById(R.id.activity_refund_type_wallect_tv).setVisibility(hasWallect ? View.VISIBLE : View.GONE);
        walletTv.setVisibility(hasWallect ? View.VISIBLE : View.GONE);

        // INVISIBLE instead of GONE, so the divider's space is kept when only one part shows.
        view.findViewById(R.id.info_border_view).setVisibility((hasWallect && hasAccount) ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.activity_refund_type_info_ll).setVisibility(hasAccount ? View.VISIBLE : View.GONE);
        accountTv.setVisibility(hasAccount ? View.VISIBLE : View.GONE);

    }

    /**
     * 处理普通退款账户
     */
    private void handleNormalRefundAccount() {
        TextView infoTv = (TextView) view.findViewById(R.id.activity_refund_type_info_tv);
        TextView accountTv = (TextView) view.findViewById(R.id.activity_refund_type_account_tv);
        TextView numTv = (TextView) view.findViewById(R.id.activity_refund_type_num_tv);
        TextView nameTv = (TextView) view.findViewById(R.id.activity_refund_type_name_tv);
        int accountType = refundModel.getAccountType();
        // Type pairs 0/3 and 1/4 fill the detail rows. Pairs 7/6 and 25/26 only set the heading
        // and hide all three rows. Any other type leaves the rows as inflated.
        switch (accountType) {
            case 0://支付宝支付

            case 3:
                infoTv.setText("退回原支付宝支付账户");
                setText(accountTv, refundModel.getAlipayAccount(), "支付宝账号：");
                // In this case numTv holds the real name while nameTv is hidden.
                setText(numTv, refundModel.getAlipayRealName(), "姓名：");
                accountTv.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.VISIBLE);
                nameTv.setVisibility(View.GONE);
                break;
            case 1://银行卡

            case 4:
                infoTv.setText("退款至银行卡");
                setText(accountTv, refundModel.getBankName(), "开户银行：");
                setText(nameTv, refundModel.getBankRealName(), "持卡人姓名：");
                accountTv.setVisibility(View.VISIBLE);
                nameTv.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.VISIBLE);
                setText(numTv, refundModel.getBankCardNo(), "银行卡卡号：");
                break;
            case 7://微信支付
            case 6:
                infoTv.setText("退回原微信支付账户");
                accountTv.setVisibility(View.GONE);
                nameTv.setVisibility(View.GONE);
                numTv.setVisibility(View.GONE);
                break;
            case 25://翼支付
            case 26:
                infoTv.setText("退回原翼支付账户");
                accountTv.setVisibility(View.GONE);
                nameTv.setVisibility(View.GONE);
                numTv.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Sets "prefix + value" and passes the prefix length to getColoredText, along with the dark
     * text colour. An empty or null value shows the bare prefix.
     */
    private void setText(TextView textView, String value, String prefixText) {
        if (!StringUtils.isEmpty(value)) {
            textView.setText(SpannableStringUtil.getColoredText(prefixText + value, getResources().getColor(R.color.dark_text_color), prefixText.length()));
        } else {
            textView.setText(prefixText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_type_modify_tv:
                // The fetch is asynchronous, so the activity starts with the refundModel held
                // before the reply. getRefundAccountById sets goodsOrMoneyId first, so that extra
                // already carries the current id.
                getRefundAccountById();
                Intent intent = new Intent(mContext, RefundModifyTypeActivity.class);
                intent.putExtra("refund_type_from", 2);
                intent.putExtra("refund_account_model", refundModel);
                intent.putExtra("return_goods_id", goodsOrMoneyId);
                mContext.startActivity(intent);
        }
    }

    /**
     * 初始数据
     */
    public void initData() {
        // With a null model nothing is drawn, and the layout keeps its inflated state.
        if (refundModel != null) {
            boolean hasAccountPay = AccountTypeUtil.hasAccountPay(refundModel);
            boolean enableModify = false;
            // Changes are allowed only when the return goods status is 1 and the account type is
            // not 2.
            enableModify = order.getReturnGoodsStatus() == 1;
            if (enableModify) {
                enableModify = !(refundModel.getAccountType() == 2);
            }
            //设置是否显示“修改按钮”
            setModifyBtn(hasAccountPay, enableModify);
            setRefundMoney();
            //退款或者退货类型
            handleRefundTypeView(refundModel);
        }
    }

    public void getRefundAccountById() {
        String moneyId = order.getMoneyId();
        String customerId = order.getCustomerId();
        String goodsId = order.getGoodsId();
        int type;
        // A money id wins and is requested as type 2. Otherwise the goods id is used with type 1,
        // even when it is empty.
        if (!StringUtils.isEmpty(moneyId)) {
            goodsOrMoneyId = moneyId;
            type = 2;
        } else {
            type = 1;
            goodsOrMoneyId = goodsId;
        }
        RequestApi.getInstance().getNewCustomerRefundAccount(customerId, type, goodsOrMoneyId, "", new StandardCallback((Activity) mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) {
                JsonAnalysis<RefundAccountBean> jsonAnalysis = new JsonAnalysis<>();
                // The reply replaces refundModel and is written back into the host activity's
                // intent. initData then reruns on the views already inflated.
                refundModel = jsonAnalysis.fromJson(analysis.getResult(), RefundAccountBean.class);
                ((Activity) mContext).getIntent().putExtra("refund_account_model", refundModel);
                //退款或者退货类型
                initData();
            }

            @Override
            public void onError(int type) {
            }
        });
    }
}
