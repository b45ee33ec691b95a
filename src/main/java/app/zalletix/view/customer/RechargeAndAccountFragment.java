/*
 * Shows a paged pull-to-refresh list of the customer's recharge records between two dates the user
 * picks. Each date label opens a picker, and its result is kept twice: as a dashed string sent to
 * the presenter and as a digits-only string used to check order. The submit button loads data only
 * when both dates are set and the start is not later than the end. onDataPrepare passes the dates,
 * with the base class's page index and size, to the presenter. showDataList hands the returned
 * rows and total to the base class, and onGetView draws each row.
 */
package app.zalletix.view.customer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AccountDetailBean;
import app.zalletix.presenter.customer.AccountDetailContract;
import app.zalletix.presenter.customer.AccountDetailPresenter;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RechargeAndAccountFragment extends BaseAbsFragment<PullToRefreshListView>
        implements  AccountDetailContract.View {

    /**
     * Created in initView, and onDataPrepare uses it, so data must not be requested before
     * initView runs.
     */
    private AccountDetailContract.Presenter mPresenter;

    private TextView tv_start_time, tv_end_time;
    private Button btn_submit;
    /**
     * Dashed dates sent to the presenter; both stay empty until a date is picked.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Digits-only dates, used only to check that the end is not before the start.
     */
    private String startCompare;
    private String endCompare;

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view from the shared layout_common_ptr list layout through the base class.
        return super.onCreateView(inflater, container, R.layout.layout_common_ptr, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Binds against the inherited view field after super.initView has run.
        ButterKnife.bind(this, view);
        initHeadView();

        mPresenter = new AccountDetailPresenter(this);
        initAdapter();
        setFooterViewBgColor(R.color.background_color);
    }

    /**
     * Binds the date pickers and the submit button; initView calls it.
     */
    private void initHeadView() {
        // The ll_jifen_select part of the shared header is hidden on this page.
        findViewById(R.id.ll_jifen_select).setVisibility(View.GONE);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // throttleFirst lets one tap per second open a picker, so a double tap does not open two.
        RxView.clicks(tv_start_time)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        //日期选择器
                        DatePicker picker = new DatePicker(getActivity());
                        // The years offered run from 2010 to 2050.
                        picker.setRange(2010, 2050);
                        picker.setGravity(Gravity.CENTER);
                        picker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));//设置顶部文本区域的背景颜色
                        picker.setTopLineVisible(false);
                        picker.setCancelTextColor(getResources().getColor(R.color.main_color));
                        picker.setSubmitTextColor(getResources().getColor(R.color.main_color));
                        picker.setDividerColor(getResources().getColor(R.color.main_color));
                        picker.setTextColor(getResources().getColor(R.color.main_color));
                        picker.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));//设置文本区域的背景颜色
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                // The compare form orders dates correctly only when month and day
                                // have a fixed width: 2021, 03, 15 gives 20210315, which is larger
                                // than 20210309.
                                startCompare = year + "" + month + "" + day;
                                startTime = year + "-" + month + "-" + day;
                                tv_start_time.setText(year + "-" + month + "-" + day);
                            }
                        });
                        picker.show();

                    }
                });
        RxView.clicks(tv_end_time)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        //日期选择器
                        DatePicker picker = new DatePicker(getActivity());
                        picker.setRange(2010, 2050);//设置年份范围
                        picker.setGravity(Gravity.CENTER);
                        picker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));//设置顶部文本区域的背景颜色
                        picker.setTopLineVisible(false);
                        picker.setCancelTextColor(getResources().getColor(R.color.main_color));
                        picker.setSubmitTextColor(getResources().getColor(R.color.main_color));
                        picker.setDividerColor(getResources().getColor(R.color.main_color));
                        picker.setTextColor(getResources().getColor(R.color.main_color));
                        picker.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));//设置文本区域的背景颜色
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                endCompare = year + "" + month + "" + day;
                                endTime = year + "-" + month + "-" + day;
                                tv_end_time.setText(year + "-" + month + "-" + day);
                            }
                        });
                        picker.show();

                    }
                });
        RxView.clicks(btn_submit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        try {

                            // Both dates are required; equal dates pass, because only a start
                            // greater than the end is refused.
                            if (!StringUtils.isEmpty(startCompare) && !StringUtils.isEmpty(endCompare)) {
                                // Eight digits stay well inside the int range, so parseInt does
                                // not overflow for these years.
                                if (Integer.parseInt(startCompare) > Integer.parseInt(endCompare)) {
                                    ToastUtil.showToast(getContext(), "结束的时间不能小于开始的时间");
                                } else {
                                    // Turns the base class's first-loading state on, then calls
                                    // getData(true) with startTime and endTime already set for
                                    // onDataPrepare to read.
                                    setFirstLoading(true);
                                    getData(true);
                                }
                            } else {
                                ToastUtil.showToast(getContext(), "请选择时间!");
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The customer id is turned into a string, and before any date is picked the two dates are
        // sent as empty strings.
        mPresenter.getRechargeAccountList(""+Constants.getCustomerId(),getIndexPage(),getPageSize(),startTime,endTime);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so each field below is set or hidden on every call so that no
        // value from a previous row stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recharge_and_account, null);
        }

        // The cast assumes the adapter's models are the RechargeAccountBean rows passed in
        // showDataList.
        AccountDetailBean.RechargeAccountBean bean = (AccountDetailBean.RechargeAccountBean) getAdapter().getModels().get(position);
        final TextView titleTv = ButterKnife.findById(convertView, R.id.title_tv);
        final TextView tradeNoTv = ButterKnife.findById(convertView, R.id.trade_no_tv);
        final TextView rechargeCardNoTv = ButterKnife.findById(convertView, R.id.recharge_card_no_tv);
        final TextView timeTv = ButterKnife.findById(convertView, R.id.subtitle_tv);
        final TextView toPayOrderTv = ButterKnife.findById(convertView, R.id.to_pay_order_tv);
        final TextView moneyTv = ButterKnife.findById(convertView, R.id.money_tv);
        final TextView donateAmountTv = ButterKnife.findById(convertView, R.id.donate_amount_tv);
        // The pay-order link is always hidden on this list.
        toPayOrderTv.setVisibility(View.GONE);
        StringUtils.setText(titleTv, bean.getTitle());
        // An empty trade number leaves only the label, 交易号：.
        StringUtils.setText(tradeNoTv, "交易号：" + (StringUtils.isEmpty(bean.getTradeNo()) ? "" : bean.getTradeNo()));
        StringUtils.setText(rechargeCardNoTv, "充值卡号：" + bean.getRechargeableCardNo());
        StringUtils.setText(timeTv, bean.getTime());
        // The card number line is shown only when the record has a card number.
        rechargeCardNoTv.setVisibility(StringUtils.isEmpty(bean.getRechargeableCardNo()) ? View.GONE : View.VISIBLE);
        // On an empty amount the text is cleared, so a reused row does not keep a previous amount.
        if (!StringUtils.isEmpty(bean.getMoney())) {
            // Amounts get a plus sign: 50 shows as +50.
            moneyTv.setText("+" + bean.getMoney());
            moneyTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        } else {
            moneyTv.setText("");
        }
        // The donation tip line is shown only when the record has tip text.
        if (!StringUtils.isEmpty(bean.getDonateAmountTips())) {
            donateAmountTv.setText(bean.getDonateAmountTips());
            donateAmountTv.setVisibility(View.VISIBLE);
        } else {
            donateAmountTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showDataList(AccountDetailBean bean) {
        // A null result is ignored, and the list stays as it was.
        if(bean != null) {
            Debug.e(bean.toString());
            // The total arrives as a string and BaseParser parses it; isDrawDown is passed through
            // from the base class.
            executeOnLoadDataSuccess(bean.getRechargeAccountList(), BaseParser.parseInt(bean.getTotal()), isDrawDown());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding after the base class teardown.
        ButterKnife.unbind(this);
    }
}
