/*
 * Shows a customer's consumption records in a paged pull-to-refresh list, filtered by a start and
 * end date chosen in a header. initView binds views, sets up the two date pickers and the submit
 * button, and creates an AccountDetailPresenter with this fragment as its view. onDataPrepare asks
 * the presenter for a page; the presenter answers through showDataList or toast, and showDataList
 * hands the records to the base class's executeOnLoadDataSuccess. startTime and endTime are read
 * by every page request, while startCompare and endCompare only serve the order check before a
 * submit.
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
import app.zalletix.center.UIHelper;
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

public class ConsumptionFragment extends BaseAbsFragment<PullToRefreshListView> implements AccountDetailContract.View {
    /**
     * Sent with every page request; stays empty until a date is picked.
     */
    private String startTime = "";
    private String endTime = "";
    private TextView tv_start_time;
    private TextView tv_end_time;
    private Button btn_submit;
    /**
     * Digits-only form of the picked dates, compared as integers on submit; e.g. year 2020, month
     * 05, day 01 give 20200501.
     */
    private String startCompare;
    private String endCompare;
    /**
     * Created in initView and called by onDataPrepare for every page.
     */
    private AccountDetailContract.Presenter mPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.layout_common_ptr, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Bound before any view lookup; onDestroy unbinds it.
        ButterKnife.bind(this, view);
        initHeadView();
        // Created before initAdapter, with this fragment as the view it reports back to.
        mPresenter=new AccountDetailPresenter(this);
        initAdapter();
        setFooterViewBgColor(R.color.background_color);
    }

    /**
     * Binds the date pickers and the submit button; initView calls it.
     */
    private void initHeadView() {
        // Hides the ll_jifen_select row of the shared layout, which this screen does not use.
        findViewById(R.id.ll_jifen_select).setVisibility(View.GONE);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // throttleFirst ignores further taps for one second, so a quick burst opens a single
        // picker.
        RxView.clicks(tv_start_time)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DatePicker picker = new DatePicker(getActivity());
                        // Years outside 2010 to 2050 cannot be chosen.
                        picker.setRange(2010, 2050);//年份范围
                        picker.setGravity(Gravity.CENTER);
                        picker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                        picker.setTopLineVisible(false);//设置title以下分隔线的是否显示
                        picker.setCancelTextColor(getResources().getColor(R.color.main_color));//title取消按钮颜色
                        picker.setSubmitTextColor(getResources().getColor(R.color.main_color));//title确认按钮颜色
                        picker.setDividerColor(getResources().getColor(R.color.main_color));//分成线的颜色
                        picker.setTextColor(getResources().getColor(R.color.main_color));//日期文字的颜色
                        picker.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                // Two forms are kept: the plain concatenation for the order check
                                // on submit, the dashed form for the request and the label.
                                startCompare = year + month + day;
                                startTime = year + "-" + month + "-" + day;
                                tv_start_time.setText(year + "-" + month + "-" + day);
                            }
                        });
                        picker.show();
                    }
                });

        // Mirror of the start picker, writing endCompare, endTime and the end label.
        RxView.clicks(tv_end_time)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DatePicker picker = new DatePicker(getActivity());
                        picker.setRange(2010, 2050);//年份范围
                        picker.setGravity(Gravity.CENTER);
                        picker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                        picker.setTopLineVisible(false);//设置title以下分隔线的是否显示
                        picker.setCancelTextColor(getResources().getColor(R.color.main_color));//title取消按钮颜色
                        picker.setSubmitTextColor(getResources().getColor(R.color.main_color));//title确认按钮颜色
                        picker.setDividerColor(getResources().getColor(R.color.main_color));//分成线的颜色
                        picker.setTextColor(getResources().getColor(R.color.main_color));//日期文字的颜色
                        picker.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                endCompare = year + month + day;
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
                            // Both dates are required; with only one picked a prompt is shown and
                            // nothing loads.
                            if (!StringUtils.isEmpty(startCompare) && !StringUtils.isEmpty(endCompare)) {
                                // Compared as numbers, e.g. start 20200501 and end 20200430 shows
                                // the error toast; equal dates pass and load.
                                if (Integer.parseInt(startCompare) > Integer.parseInt(endCompare)) {
                                    ToastUtil.showToast(getContext(), "结束的时间不能小于开始的时间");
                                } else {
                                    // Reloads through the base class as a first load so the new
                                    // date range is requested.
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
    protected void onDataPrepare(final boolean isDrawDown) {
        // Customer id is sent as a string, with page index and size from the base class; when no
        // date was picked the empty start and end strings are sent.
        mPresenter.getAccountConsumptionList(Constants.getCustomerId()+"",getIndexPage(),getPageSize(),startTime,endTime);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // A new row is inflated only when none is recycled.
            convertView= LayoutInflater.from(getActivity()).inflate(R.layout.item_recharge_and_account,null);
        }
        // Models are AcountConsumptionBean records delivered through showDataList.
        final AccountDetailBean.AcountConsumptionBean bean = (AccountDetailBean.AcountConsumptionBean) getAdapter().getModels().get(position);
        TextView titleTv= ButterKnife.findById(convertView,R.id.title_tv);
        TextView tradeNoTv=ButterKnife.findById(convertView,R.id.trade_no_tv);
        TextView rechargeCardNoTv=ButterKnife.findById(convertView,R.id.recharge_card_no_tv);
        TextView timeTv=ButterKnife.findById(convertView,R.id.subtitle_tv);
        TextView moneyTv=ButterKnife.findById(convertView,R.id.money_tv);
        // The card-number line belongs to the shared row layout and stays hidden for consumption
        // rows.
        rechargeCardNoTv.setVisibility(View.GONE);
        // The main colour is applied only when the money value is non-empty.
        if (!StringUtils.isEmpty(bean.getMoney())) {
            moneyTv.setTextColor(getResources().getColor(R.color.main_color));
        }
        StringUtils.setText(titleTv,bean.getTitle());
        StringUtils.setText(tradeNoTv,"交易号："+bean.getTradeNo());
        StringUtils.setText(timeTv,bean.getTime());
        // Consumption is always shown as a debit, e.g. money 12.5 becomes "-12.5".
        StringUtils.setText(moneyTv,"-"+bean.getMoney());
        // Taps are throttled to one per 500 ms, and the order detail opens only when the record
        // has a non-empty order id.
        RxView.clicks(ButterKnife.findById(convertView,R.id.to_pay_order_tv))
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!StringUtils.isEmpty(bean.getOrderId())) {
                            UIHelper.startOrderDetail(getActivity(), bean.getOrderId(), "0");
                        }
                    }
                });

        return convertView;
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    @Override
    public BaseActivity getAppContext() {
        // The presenter gets the host activity as a BaseActivity; the cast fails if the host is
        // any other activity type.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {

        ToastUtil.showToast(getActivity(),msg);
    }

    @Override
    public void showDataList(AccountDetailBean bean) {
        // A null result is ignored and the list is left as it was.
        if(bean!=null){
            Debug.e(bean.toString());
            // total arrives as a string and is parsed with BaseParser.parseInt; isDrawDown() tells
            // the base class whether this page came from a pull-down refresh.
            executeOnLoadDataSuccess(bean.getAcountConsumptionList(), BaseParser.parseInt(bean.getTotal()),
                    isDrawDown());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initView.
        ButterKnife.unbind(this);
    }
}
