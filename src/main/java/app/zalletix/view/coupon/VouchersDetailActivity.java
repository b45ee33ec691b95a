/*
 * Shows one voucher or coupon passed in by the caller and lets the user claim it. initView reads
 * the passed bean and uses its type to choose the header and title, then binds the views. initData
 * fetches the full record from the server and fills the fields and the claim button state.
 * Claiming goes through robCoupon, which on success shows a dialog and reloads the details. Both
 * back paths set result code 11, and broadcasts tell other screens to refresh their coupon lists.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.found.ApplyStoreActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick switch serves the back button, the store line and the claim button.
 */
public class VouchersDetailActivity extends RealBaseActivity implements View.OnClickListener {

    private static final String TAG = "VouchersDetailActivity";
    /** 头部代金券 */
    private RelativeLayout voucherRl;
    /** 头部优惠券 */
    private RelativeLayout couponRl;
    /** 代金券价格 */
    private TextView voucherCostTv;
    /** 代金券剩余数量 */
    private TextView voucherRemainNumTv;
    /** 优惠券价格 */
    private TextView couponCostTv;
    /** 优惠券标题 */
    private TextView couponTitleTv;
    /** 优惠券剩余数量 */
    private TextView couponRemainNumTv;
    /** 有效期 */
    private TextView timeLimitTv;
    /** 使用范围 */
    private TextView scopeLimitTv;
    /** 使用门店 */
    private TextView storeLimitTv;
    /** 领取按钮 */
    private Button getVoucherBtn;

    /**
     * Bean from the launching intent. It holds at least the type and record id that are needed
     * before the server reply arrives.
     */
    private CashCouponBean model;
    /**
     * Full record from the server reply. It stays null until initData succeeds, and the click
     * handlers check for that.
     */
    private CashCouponBean cashCouponBean;
    /**
     * Used by the success dialog in robCoupon. It closes the dialog, asks list screens to refresh,
     * then opens the coupon list screen.
     */
    private VoucherDialog.OnVoucherDialogClick onVoucherDialogClick = new VoucherDialog.OnVoucherDialogClick() {
        @Override
        public void toVouchers(VoucherDialog dialog) {
            dialog.dismiss();
            sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));

            startActivity(new Intent(VouchersDetailActivity.this, NewCouponActivity.class), false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This base overload receives the content and title layout ids.
        super.onCreate(savedInstanceState, R.layout.activity_vouchers_detail, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();

        // Must run first, because initTitle and the header choice below both read model.
        getIntentValue();
        initTitle();

        voucherRl = (RelativeLayout) findViewById(R.id.activity_vouchers_detail_head_voucher_rl);
        couponRl = (RelativeLayout) findViewById(R.id.activity_vouchers_detail_head_coupon_rl);
        // Only types 1 and 3 make a header visible here, so any other type sets neither panel
        // visible.
        if (model.getCouponType() == 1) {
            voucherRl.setVisibility(View.VISIBLE);
        } else if (model.getCouponType() == 3) {
            couponRl.setVisibility(View.VISIBLE);
        }

        voucherCostTv = (TextView) findViewById(R.id.activity_vouchers_detail_cost_tv);
        voucherRemainNumTv = (TextView) findViewById(R.id.activity_vouchers_detail_num_tv);
        couponCostTv = (TextView) findViewById(R.id.activity_vouchers_detail_coupon_cost_tv);
        couponTitleTv = (TextView) findViewById(R.id.activity_vouchers_detail_coupon_limit_tv);
        couponRemainNumTv = (TextView) findViewById(R.id.activity_vouchers_detail_coupon_num_tv);
        timeLimitTv = (TextView) findViewById(R.id.activity_vouchers_detail_time_limit_tv);
        scopeLimitTv = (TextView) findViewById(R.id.activity_vouchers_detail_scope_limit_tv);
        storeLimitTv = (TextView) findViewById(R.id.activity_vouchers_detail_store_limit_tv);
        storeLimitTv.setOnClickListener(this);
        getVoucherBtn = (Button) findViewById(R.id.activity_vouchers_detail_get_tv);
        getVoucherBtn.setOnClickListener(this);
        // setOnClickListener makes a view clickable again, so this call has to come after it. The
        // button stays inert until the server reply enables it.
        getVoucherBtn.setClickable(false);
    }

    private void getIntentValue() {
        // Null if the caller put no bean under this key, and model is read right after this
        // without a check.
        model = (CashCouponBean) getIntent().getSerializableExtra("CashCouponBean");
    }

    /**
     * 头部
     */
    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        // Any type other than 1 gets the coupon title, although only type 3 gets the coupon
        // header.
        if (model.getCouponType() == 1) {
            title.setText("领取代金券");
        } else {
            title.setText("领取优惠券");
        }
        title.setTextSize(20);

        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // Code 11 is also set in onBackPressed, so the caller sees the same result for
                // both ways back.
                this.setResult(11);
                finishAnimation();
                break;
            case R.id.activity_vouchers_detail_store_limit_tv:
                // 券详情尚未加载时忽略点击
                if (cashCouponBean == null) {
                    break;
                }
                Intent it = new Intent(VouchersDetailActivity.this, ApplyStoreActivity.class);
                it.putExtra("recordId", cashCouponBean.getRecordId());
                startActivity(it, false);
                break;
            // Reached only once the reply has made the button clickable. The null check also
            // guards against a tap before the data has loaded.
            case R.id.activity_vouchers_detail_get_tv:
                if (cashCouponBean != null) {
                    robCoupon();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit, including after a claim, so voucher lists refresh whatever happened
        // here.
        sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
    }

    @Override
    public void initData() {
        super.initData();

        // Uses model set in initView, so initData depends on initView having run first. robCoupon
        // calls this again to reload after a claim.
        RequestApi.getInstance().getCouponInfo(Constants.getCustomerId(), "" + model.getRecordId(), new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject t) {
                Debug.e(TAG, "getCouponInfo:" + t.toString());
                try {
                    String data = t.getString("Result");
                    JsonAnalysis<CashCouponBean> jsonAnalysis = new JsonAnalysis<>();
                    cashCouponBean = jsonAnalysis.fromJson(data, CashCouponBean.class);
                    Debug.e(TAG, "CashCouponBean:" + cashCouponBean.toString());

                    String remain;
                    // Formats the remaining count: -1 becomes the unlimited label, 12 stays "12",
                    // and 5 becomes "05". A count of 0 becomes "00".
                    if (cashCouponBean.getRemainNum() == -1) {
                        remain = "无限制";
                    } else if (cashCouponBean.getRemainNum() > 9) {
                        remain = cashCouponBean.getRemainNum() + "";
                    } else {
                        remain = "0" + cashCouponBean.getRemainNum();
                    }

                    if (cashCouponBean.getCouponType() == 1) {
                        //代金券数量
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(remain);
                        voucherRemainNumTv.setText(SpannableStringUtil.getBoldText(spannableStringBuilder, 0, remain.length()));

                        //代金券价格
                        String cost = String.format("%.0f", cashCouponBean.getCouponValue()) + "元";
                        spannableStringBuilder = new SpannableStringBuilder(cost);
                        voucherCostTv.setText(SpannableStringUtil.getBoldText(spannableStringBuilder, 0, cost.length()));
                    } else if (cashCouponBean.getCouponType() == 3) {
                        //优惠券数量
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(remain);
                        couponRemainNumTv.setText(SpannableStringUtil.getBoldText(spannableStringBuilder, 0, remain.length()));

                        //优惠券价格
                        String cost = String.format("%.0f", cashCouponBean.getCouponValue()) + "元优惠券";
                        int start = 0;
                        spannableStringBuilder = new SpannableStringBuilder(cost);
                        couponCostTv.setText(SpannableStringUtil.getBoldText(spannableStringBuilder, start, cost.length()));

                        //优惠券标题
                        if (!StringUtils.isEmpty(cashCouponBean.getTitle())) {
                            couponTitleTv.setText(cashCouponBean.getTitle());
                        }
                    }

                    //有效期
                    if (StringUtils.isEmpty(cashCouponBean.getStartTime()) || StringUtils.isEmpty(cashCouponBean.getEndTime())) {
                        timeLimitTv.setText("永久");
                    } else {
                        String startTime = "";
                        String endTime = "";
                        // Only strings longer than 11 characters are trimmed to their first 10,
                        // with dashes swapped for dots. A value like "yyyy-MM-dd HH:mm:ss" becomes
                        // "yyyy.MM.dd", while a shorter value leaves that side of the range blank.
                        if (cashCouponBean.getStartTime().length() > 11) {
                            startTime = cashCouponBean.getStartTime().substring(0, 10).replace("-", ".");
                        }
                        if (cashCouponBean.getEndTime().length() > 11) {
                            endTime = cashCouponBean.getEndTime().substring(0, 10).replace("-", ".");
                        }

                        timeLimitTv.setText(startTime + " - " + endTime);
                    }

                    //使用范围
                    StringUtils.setText(scopeLimitTv, cashCouponBean.getUseRangeTips());

                    //领取
                    if (cashCouponBean.getRemainNum() == 0) {
                        getVoucherBtn.setClickable(false);
                        getVoucherBtn.setText("抢光了");
                        getVoucherBtn.setBackgroundResource(R.drawable.brand_join_bg_disabled);
                    } else {
                        getVoucherBtn.setClickable(true);
                    }
                    if (cashCouponBean.getIsRecive() == 1) {
                        getVoucherBtn.setClickable(false);
                        getVoucherBtn.setText("已抢过");
                        getVoucherBtn.setBackgroundResource(R.drawable.brand_join_bg_disabled);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                Debug.e(TAG, "initData():" + error.toString());
            }
        });


    }

    public void robCoupon() {
        // Shows the loading state while the claim request is in flight.
        setFirstLoading(true);
        startLoading();

        RequestApi.getInstance().submitCoupon(Constants.getCustomerId(), cashCouponBean.getRecordId(), new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject t) {
                Debug.e(TAG, "submitCoupon:" + t.toString());
                BaseAnalysis baseAnalysis = new BaseAnalysis(t);
                if (baseAnalysis.success()) {
                    ToastUtil.showToast(VouchersDetailActivity.this, "恭喜您，抢到了~");
                    // The reload runs asynchronously, so the dialog below is built from the bean
                    // held before the claim.
                    initData();

                    VoucherDialog voucherDialog = new VoucherDialog(VouchersDetailActivity.this);
                    voucherDialog.setOnVoucherDialogListener(onVoucherDialogClick);

                    // The text has the same rounding as in initData. A type-1 value of 20 gives
                    // "20元代金券". Types other than 1 and 3 keep just the amount and get an empty
                    // button label.
                    String s = String.format("%.0f", cashCouponBean.getCouponValue()) + "元";
                    String cost = s;
                    if (cashCouponBean.getCouponType() == 3) {
                        cost = s + "优惠券";
                    } else if (cashCouponBean.getCouponType() == 1) {
                        cost = s + "代金券";
                    }
                    String btnText;
                    if (cashCouponBean.getCouponType() == 3) {
                        btnText = "查看优惠券";
                    } else if (cashCouponBean.getCouponType() == 1) {
                        btnText = "查看代金券";
                    } else {
                        btnText = "";
                    }

                    // The fixed prefix is 7 characters long, so coloring from 7 to cost.length() +
                    // 7 covers exactly the amount text. For "20元代金券" (6 characters), that is 7 to
                    // 13.
                    voucherDialog.setContentText(SpannableStringUtil.getColoredText("恭喜您成功领取" + cost + "一张，凭此券可在指定的门店中消费。", "#f94d4d", 7, cost.length() + 7));
                    // Coloring starts at index 3, just after the three-character label, so only
                    // the coupon code itself is colored.
                    voucherDialog.setNumText(SpannableStringUtil.getColoredText("券号：" + cashCouponBean.getCouponCode(), "#f94d4d", 3));
                    voucherDialog.setConfirmText(btnText);
                    voucherDialog.show();
                } else {
                    ToastUtil.showToast(VouchersDetailActivity.this, "您未抢到券哦!");
                }
                // Sent whether or not the claim succeeded, and again from onFailure, so listening
                // screens refresh after every attempt.
                Intent it = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                sendBroadcast(it);
            }

            @Override
            public void onFailure(VolleyError error) {
                Intent it = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                sendBroadcast(it);
                ToastUtil.showToast(VouchersDetailActivity.this, "网络异常，请稍后再试~");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Matches the back button's result code, so callers can tell when the user has returned
        // from this screen.
        this.setResult(11);
        super.onBackPressed();
    }
}
