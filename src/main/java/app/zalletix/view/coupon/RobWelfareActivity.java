/*
 * Shows a paged list of coupons the customer can claim and lets them claim one with a tap. Each
 * page request asks for 20 coupons for the current customer and hands the parsed rows to the base
 * list activity. Each row is styled by coupon type, claim status, where it can be used and its
 * value. A claim request works on a copy of the tapped coupon that carries only its record id. The
 * result status is then written back onto every matching row, the list is redrawn, and a refresh
 * broadcast is sent.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.view.login.WelcomeActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class RobWelfareActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    private static final String TAG = "RobWelfareActivity";
    /**
     * Created in initView and used by onGetView to inflate rows, so initView must run before any
     * row is drawn.
     */
    private LayoutInflater inflater;
    /**
     * Hidden at start and shown by onDataPrepare only when the server reports a non-zero total.
     */
    private TextView mTagTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // The base-class overload takes the list layout with its empty view and the default title
        // bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_simple_list_with_emptyview,
                R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("抢福利");
        titleTv.setTextSize(20f);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        mTagTv = (TextView) findViewById(R.id.tag);
        mTagTv.setVisibility(View.GONE);
        inflater = LayoutInflater.from(this);

        setFooterViewBgColor(R.color.white);

        // Runs last, after inflater and mTagTv are set, because drawing rows and loading data both
        // use them.
        initAdapter();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // The adapter holds CashCouponBean models, so the cast relies on onDataPrepare filling it
        // with that type only.
        CashCouponBean model = (CashCouponBean) adapter.getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rob_welfare, null);
        }
        //抢按钮
        TextView welfareBtnTv = ViewHolder.get(convertView, R.id.title_btn_welfare_tv);
        // The row position stored as the tag is read back by robCoupon to find which coupon was
        // tapped.
        welfareBtnTv.setTag(position);
        welfareBtnTv.setOnClickListener(this);
        //现金券或优惠券
        TextView welfareTv = ViewHolder.get(convertView, R.id.title_type_welfare_tv);

        //电商优惠券（线上线下）
        TextView onlineTv = ViewHolder.get(convertView, R.id.title_online_welfare_tv);

        View backRl = ViewHolder.get(convertView, R.id.rob_welfare_back_rl);
        TextView titletv = ViewHolder.get(convertView, R.id.title_rob_welfare_tv);
        // Type 1 gets the voucher look and shows the title; every other type gets the coupon look,
        // brown text and the subtitle.
        if (model.getCouponType() == 1) {
            titletv.setText(model.getTitle());
            //背景
            backRl.setBackgroundResource(R.drawable.img_voucher01);
            //现金券
            StringUtils.setText(welfareTv, "代金券");
            //按钮
            welfareBtnTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comment_welfare));
        } else {

            titletv.setText(model.getSubTitle());
            //背景
            backRl.setBackgroundResource(R.drawable.img_vouchers02);
            welfareTv.setTextColor(Color.parseColor("#9d5c01"));
            //优惠券
            StringUtils.setText(welfareTv, "优惠券");
            // 使用券方式线上
            onlineTv.setTextColor(Color.parseColor("#9d5c01"));
            welfareBtnTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comment_welfare_yelor));
        }
        // The claim status replaces the button text and, for 1, 2 and 3, the background chosen
        // above with the disabled one; any other value keeps the type's background and offers the
        // claim action.
        if (model.getIsRecive() == 1)
        {
            welfareBtnTv.setText("已抢券");
            welfareBtnTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.brand_join_bg_disabled));
        } else if (model.getIsRecive() == 2){
            welfareBtnTv.setText("抢光了");
            welfareBtnTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.brand_join_bg_disabled));
        } else if (model.getIsRecive() == 3){
            welfareBtnTv.setText("已失效");
            welfareBtnTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.brand_join_bg_disabled));
        } else
        {
            welfareBtnTv.setText("立即抢券");
        }
        // Terminal 0 means in-store only, 1 means online only, and any other value means both.
        if (model.getUseCouponTerminal() == 0) {
            StringUtils.setText(onlineTv, "线下门店使用");
        } else if (model.getUseCouponTerminal() == 1) {
            StringUtils.setText(onlineTv, "线上购物使用");
        } else {
            StringUtils.setText(onlineTv, "线上线下通用");
        }
        //金额
        TextView couponValueTv = ViewHolder.get(convertView, R.id.couponValue_rob_welfare_tv);
        // Values of 10000 and above are shown in smaller 30sp text with extra top and bottom
        // padding so the wider number fits; smaller values use 40sp with no padding.
        if (model.getCouponValue() < 10000) {
            couponValueTv.setPadding(0, 0, 0, 0);
            couponValueTv.setTextSize(40f);
        } else if (model.getCouponValue() >= 10000) {
            couponValueTv.setPadding(0, DimensUtil.dpToPixels(this, 5), 0, DimensUtil.dpToPixels(this, 6));
            couponValueTv.setTextSize(30f);
        }
        // The "0" pattern drops the fraction by rounding, so a value of 99.6 is shown as "100".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        couponValueTv.setText("" + decimalFormat.format(model.getCouponValue()));
        //有效期
        TextView remainNumTv = ViewHolder.get(convertView, R.id.remainNum_rob_welfare_tv);
        String start = model.getStartTime();
        // Hyphens become dots for display, and a time that is null or has no hyphen becomes an
        // empty string.
        if (start != null && start.contains("-")) {
            start = start.replace("-", ".");
        } else {
            start = "";
        }
        String end = model.getEndTime();
        if (end != null && end.contains("-")) {
            end = end.replace("-", ".");
        } else {
            end = "";
        }

        // If either raw time is empty, the text from getUseEffectiveDay is shown in place of a
        // date range.
        if (StringUtils.isEmpty(model.getStartTime()) || StringUtils.isEmpty(model.getEndTime())) {
            StringUtils.setText(remainNumTv, model.getUseEffectiveDay());
        } else {
            StringUtils.setText(remainNumTv, start + " - " + end);
        }

        return convertView;
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // Asks for page indexPage with a page size of 20, and the customer id is sent as a string.
        RequestApi.getInstance().getConponaWelfareList("" + Constants.getCustomerId(), indexPage, 20, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                String couponList = baseAnalysis.getStringFromResult("couponList");
                JsonAnalysis<CashCouponBean> jsonAnalysis = new JsonAnalysis<>();
                List<CashCouponBean> cashCouponBeen = jsonAnalysis.listFromJson(couponList, CashCouponBean.class);
                if (baseAnalysis.getTotal() == 0) {
                    mTagTv.setVisibility(View.GONE);
                } else {
                    mTagTv.setVisibility(View.VISIBLE);
                }
                // The parsed rows, the server total and the pull direction are passed on to the
                // base class, which updates the list.
                executeOnLoadDataSuccess(cashCouponBeen, baseAnalysis.getTotal(), isDrawDown);
            }

            @Override
            public void onError(int type) {
                // On error only the loading state is ended; the list keeps its current rows.
                executeOnLoadFinish();
            }
        });
    }

    public void robCoupon(View v) {
        // The tag was set to the row position in onGetView.
        final int position = (Integer) v.getTag();
        final CashCouponBean itemModel = (CashCouponBean) adapter.getItem(position);
        // The copy carries only the record id, and the status set on it below is later copied onto
        // the rows by notifyRobItem.
        final CashCouponBean itemDate = cloneCashCoupon(itemModel);
        setFirstLoading(true);
        startLoading();
        RequestApi.getInstance().submitCoupon(Constants.getCustomerId(), itemDate.getRecordId(), new HttpCallBack(this) {

            @Override
            public void onSuccess(JSONObject result) {
                Debug.e(TAG, "submitCoupon:" + result.toString());
                BaseAnalysis analysis = new BaseAnalysis(result);
                String date = "";
                // Both success and error code one mark the coupon as claimed (1); status "002"
                // marks it as sold out (2) and "003" as expired (3).
                if (analysis.success()) {
                    itemDate.setIsRecive("1");
                    ToastUtil.showToastLong(RobWelfareActivity.this, "抢福利成功~");
                } else {
                    if (analysis.isErrorCodeOne()) {
                        itemDate.setIsRecive("1");
                        ToastUtil.showToastLong(RobWelfareActivity.this, analysis.msg() + "已领取过，不能重复领取");
                    } else {
                        if (analysis.getStatus().equals("002")) {
                            itemDate.setIsRecive("2");
                            ToastUtil.showToastLong(RobWelfareActivity.this, "您来晚了，" + date + "福利已被抢完了");
                        } else if (analysis.getStatus().equals("003")) {
                            itemDate.setIsRecive("3");
                            ToastUtil.showToastLong(RobWelfareActivity.this, "您来晚了，" + date + "优惠礼券信息已失效了~");
                        } else {
                            ToastUtil.showToastLong(RobWelfareActivity.this, "您未抢到券哦!");
                        }
                    }
                }
                //更新对应条目 并刷新列表
                notifyRobItem(itemDate);
                // Each branch ends here, so the rows are updated, the list is redrawn and the
                // refresh broadcast is sent whatever the outcome.
                adapter.notifyDataSetChanged();
                Intent it = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                sendBroadcast(it);
            }

            @Override
            public void onFailure(VolleyError error) {
                // The refresh broadcast is also sent when the network fails, but no row status is
                // changed.
                Intent it = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
                sendBroadcast(it);
                ToastUtil.showToast(RobWelfareActivity.this, "网络异常，请稍后再试~");
            }
        });
    }

    /**
     * Scans every loaded row and copies the status onto each one whose record id matches, so
     * duplicate rows for one coupon all change together.
     */
    private void notifyRobItem(CashCouponBean itemDate) {
        for (int i = 0; i < adapter.getCount(); i++) {
            CashCouponBean cash = (CashCouponBean) adapter.getModels().get(i);
            if (cash.getRecordId() == itemDate.getRecordId()) {
                cash.setIsRecive(itemDate.getIsRecive() + "");
            }
        }
    }

    private CashCouponBean cloneCashCoupon(CashCouponBean itemModel) {
        CashCouponBean cashCouponBean = new CashCouponBean();
        cashCouponBean.setRecordId(itemModel.getRecordId());
        return cashCouponBean;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "抢福利");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests linked to this activity, so their callbacks should not
        // reach a destroyed screen.
        RequestApi.getInstance().cancleAll(this);
        App.clearActivity(this);
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // Together the two flags clear the current task, so the welcome screen starts on its own
        // with nothing left in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads the customer when none is cached, since the list and claim requests both send
        // Constants.getCustomerId().
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
        StatService.onPageStart(this, "抢福利");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 11 triggers a reload, and getData(true) refreshes the list.
        if (resultCode == 11) {
            getData(true);
        }

    }

    /**
     * Parses both dates as yyyy-MM-dd and counts the whole days between them in either order.
     * Dates three days apart give 3 and take the first branch, while two days apart give 2 and
     * take the second.
     */
    public static void DateCompare(String date1, String date2) throws Exception {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = simpleDateFormat.parse(date1);
        Date d2 = simpleDateFormat.parse(date2);
        long ss = Math.abs((d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000));
        if (ss >= 3) {
            System.out.println("大于三天");
        } else {
            System.out.println("小于三天");
        }
    }

	@Override
	public void onClick(View view) {
		// Two views route here: the back button, and the claim button on each row, which onGetView
		// registers.
		switch (view.getId()) {
			case R.id.ibt_back: // 返回
				finishAnimation();
				break;
            case R.id.title_btn_welfare_tv://抢券
                robCoupon(view);
                break;
		}
	}
}
