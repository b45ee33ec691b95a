/*
 * Shows the signed-in customer's value-added coupons in a pull-to-refresh list with a banner
 * header, and lets each coupon open its code, be shared, or lead to its stores or categories. The
 * inherited list machinery calls onDataPrepare, which stores whether this load is a pull-down and
 * requests one page of 20 coupons of kind 2. The shared standardCallback wraps the reply in
 * CashAddValueCouponAnalysis and hands its list, total and the stored pull-down flag to
 * executeOnLoadDataSuccess. onGetView then binds each coupon into a row, building coloured HTML
 * text and wiring the row's clickable parts to the code dialog, share listener, store screen and
 * category dialog.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.model.jsonanalyis.coupon.CashAddValueCouponAnalysis;
import app.zalletix.view.found.ApplyStoreActivity;
import app.zalletix.view.login.WelcomeActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

public class ValueVoucherActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    private static final String TAG = ValueVoucherActivity.class.getSimpleName();
    private boolean codeDialogIsShow = false;
    private View headerView;
    private DisplayImageOptions imageOptions = SimpleImageOption.create(R.drawable.list_loading_goods2);
    private ImageView bannerView, barImage;
    TextView code;
    ImageView codeImage;
    private StandardCodeDialog codeDialog;
    private CouponDialog dialog;
    private CreateZxingImage cr = new CreateZxingImage();
    /**
     * Written by onDataPrepare and read by standardCallback; because one callback serves every
     * request, a reply is always paired with the flag of the most recent request.
     */
    private boolean isDrawDown;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Registers this screen in App's activity collection; onDestroy removes it again.
        App.insertActivity(this);
        super.onCreate(arg0, R.layout.activity_voucher_value, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("福利券");
        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);

        // The header is inflated without a parent and attached before initAdapter; older ListView
        // versions reject addHeaderView once an adapter is attached.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_voucher_value, null);
        bannerView = (ImageView) headerView.findViewById(R.id.voucher_value_banner_iv);
        bannerView.setBackgroundResource(R.drawable.img_banner_2);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headerView);
        setFooterViewBgColor(R.color.white);
        initAdapter();
        dialog = new CouponDialog(this);
    }

    @Override
    public View onGetView(int index, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled row is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_voucher_value, null);
        }
        TextView currentTips = (TextView) ViewHolder.get(convertView, R.id.has_receive_nums_tv);
        TextView seeCouponCode = (TextView) ViewHolder.get(convertView, R.id.voucher_value_see_number_tv);
        TextView couponValue = (TextView) ViewHolder.get(convertView, R.id.voucher_ticket_money_tv);
        TextView couponUseLimit = (TextView) ViewHolder.get(convertView, R.id.voucher_use_limit_tv);
        TextView couponUseRange = (TextView) ViewHolder.get(convertView, R.id.voucher_shop_limit_tv);
        TextView couponTimeLimit = (TextView) ViewHolder.get(convertView, R.id.voucher_limit_time_tv);
        TextView seeApplyStore = (TextView) ViewHolder.get(convertView, R.id.voucher_see_shop_tv);
        seeApplyStore.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        RelativeLayout share = (RelativeLayout) ViewHolder.get(convertView, R.id.share_to_friends_rl);
        final CashAddValueCouponBean model = (CashAddValueCouponBean) adapter.getModels().get(index);
        if (model != null) {
            // Claim count and total are white and the per-share increment is highlighted; with 3
            // of 10 claimed and a share value of 5 the text reads "已有 3/10人领取福利，每次增值5元".
            String htmlString = "<font color='#FFFFFF'>已有 " + model.getAlreadyIncrementCoupon() + "/" + model.getTotalIncrementCoupon() + "人领取福利，每次增值</font>"
                    + "<font color='#FCC46B'>" + model.getShareAddValue() + "元</font>";
            currentTips.setText(Html.fromHtml(htmlString));
            // Shows "?" while nobody has claimed the coupon, otherwise the accumulated increment
            // value.
            String ticketVAlue = model.getAlreadyIncrementCoupon() == 0 ? "?" : "" + model.getTotalIncrementValue();
            // The (int) cast truncates the base value, so 50.9 is shown as 50; the line reads base
            // + increment + currency unit.
            String ticketValueHtml = "<font color='#FFFFFF' style='font-size:75px;'>" + (int) model.getCouponValue() + "</font>" +
                    "<font color='#ffffff' style='font-size:24px;'> + </font>" +
                    "<font color='#FAE96F' style='font-size:75px;'>" + ticketVAlue + "</font>" +
                    "<font color='#ffffff' style='font-size:30px'>元</font>";
            couponValue.setText(Html.fromHtml(ticketValueHtml));
            // amount in a large size, trailing currency unit in a small one
            int len = couponValue.getText().length();
            // SpannableString copies the spans of the parsed HTML, so the font colours survive
            // while the size spans below are added.
            Spannable spannable = new SpannableString(couponValue.getText());
            // The text always ends with 元, so len is at least 2; for "50 + ?元" len is 7,
            // characters 0 to 5 get 37dip (true means dip units) and index 6 gets the smaller
            // size.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(37, true);
            spannable.setSpan(absoluteSizeSpan, 0, len - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Integer arithmetic gives 20 * 3 / 4 = 15dip for the final currency character.
            spannable.setSpan(new AbsoluteSizeSpan(20 * 3 / 4, true), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponValue.setText(spannable);

            // An empty title leaves whatever text the row already shows.
            if (!StringUtils.isEmpty(model.getTitle()))
                couponUseLimit.setText(model.getTitle());
            if (!StringUtils.isEmpty(model.getUseRangeTips())) {
                // When an applicable category exists, a fixed label and a right-hand arrow are
                // shown, and tapping the label opens the category dialog; otherwise the server's
                // range text is shown and any arrow is removed.
                if (!StringUtils.isEmpty(model.getApplicableCategory())) {
                    couponUseRange.setText("指定类目商品可用");
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_left_arrow);
                    // setCompoundDrawables uses the bounds exactly as set, so they must be set
                    // here or the arrow is drawn with empty bounds.
                    rightDrawable.setBounds(1, 1, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    couponUseRange.setCompoundDrawablePadding(10);
                    couponUseRange.setCompoundDrawables(null, null, rightDrawable, null);
                } else {
                    couponUseRange.setCompoundDrawables(null, null, null, null);
                    couponUseRange.setText(model.getUseRangeTips());
                }
            }

            // With both times present each '-' becomes '.', and the two are joined with " - ".
            // With both empty a permanent-validity text is shown. With only one present the field
            // is left as it is.
            if (!StringUtils.isEmpty(model.getStartTime()) && !StringUtils.isEmpty(model.getEndTime())) {
                couponTimeLimit.setText(parseTime(model.getStartTime()) + " - " +
                        parseTime(model.getEndTime()));
            } else if (StringUtils.isEmpty(model.getStartTime()) && StringUtils.isEmpty(model.getEndTime()))
                couponTimeLimit.setText("永久有效,兑完即止");
        }
        seeCouponCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon's type and record id select the code that the dialog shows.
                showCodeDialog(model.getCouponType(), model.getRecordId());
            }
        });
        share.setOnClickListener(new FuliCouponShareListener(this, model));
        seeApplyStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store list only for coupons with a record id, passed under the key
                // "recordId".
                if (!StringUtils.isEmpty(model.getRecordId())) {
                        Intent intent = new Intent(ValueVoucherActivity.this, ApplyStoreActivity.class);
                        intent.putExtra("recordId", model.getRecordId());
                        startActivity(intent, false);
                }
            }
        });
        couponUseRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(model.getApplicableCategory())) {
                    // Type 1 with the category string; the click does nothing when there is no
                    // category.
                    dialog.dialogShow(1, model.getApplicableCategory());
                }
            }
        });
        return convertView;
    }

    /**
     * Builds a new dialog on each call, replacing the earlier one in codeDialog, and passes the
     * coupon type and record id to setStandCode.
     */
    protected void showCodeDialog(int couponType, String recordId) {
        codeDialog = new StandardCodeDialog(this);
        codeDialog.setStandCode(couponType, recordId);
    }

    /**
     * One callback instance is shared by every page load, so it reads isDrawDown from the field
     * rather than from a parameter.
     */
    private StandardCallback standardCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            CashAddValueCouponAnalysis analysis = new CashAddValueCouponAnalysis(baseAnalysis);
            // A reply that is not marked successful is ignored, so the list keeps its current
            // contents.
            if (baseAnalysis.success()) {
                executeOnLoadDataSuccess(analysis.getList(), analysis.getTotal(), isDrawDown);
            }
        }

        @Override
        public void onError(int errType) {
            // On a request error a toast is shown and the refresh indicator is stopped so the list
            // does not stay in its loading state.
            ToastUtil.showErrorToast(ValueVoucherActivity.this);
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // The customer id becomes a string by concatenation; 2 is the coupon kind, indexPage the
        // inherited page number and 20 the page size.
        RequestApi.getInstance().getNewCouponList(Constants.getCustomerId() + "", 2, indexPage, 20, standardCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    private String parseTime(String str) {
        return str.replace("-", ".");
    }

    @Override
    protected void restartActivity() {
        // Clearing the task drops every screen in the back stack, so the welcome screen starts as
        // the root of a new task.
        Intent i = new Intent(this, WelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
