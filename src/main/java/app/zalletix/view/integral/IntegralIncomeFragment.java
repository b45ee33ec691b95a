/*
 * Shows the user's point-earning records in a paged pull-to-refresh list, built the same way as
 * the spending tab. When onDataPrepare is called, the fragment saves the isDrawDown flag and calls
 * getIntegralDetail, which asks RequestApi for type "1" records in pages of 20 within the chosen
 * date range. standardCallback parses the pointDetailList field into IntegralDetailBean objects
 * and passes them, with the server total and the saved flag, to executeOnLoadDataSuccess.
 * onGetView then draws each row with a plus sign before the amount. The date-filter handlers in
 * initHeadView keep startTime and endTime up to date and ask for a reload when both dates are
 * valid.
 */
package app.zalletix.view.integral;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import cn.qqtheme.framework.picker.DatePicker;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 用户中心  我的 --》积分 中的收入
 *
 */
public class IntegralIncomeFragment extends BaseAbsFragment<PullToRefreshListView> {
    private static final String TAG = IntegralIncomeFragment.class.getSimpleName();

    /**
     * Written by onDataPrepare before each request and read by the callback when the response
     * arrives, which ties each result to the kind of load that started it.
     */
    private boolean isDrawDown;
    private TextView textNoneData;
    /**
     * Date bounds in year-month-day form, passed unchanged into every request; they start out
     * empty and change only when a date is picked.
     */
    private String startTime = "";
    private String endTime = "";

    private TextView tv_start_time, tv_end_time;
    private Button btn_submit;
    /**
     * Picked dates with no separators, compared as integers on submit; null means that side of the
     * range has not been picked yet.
     */
    private String startCompare, endCompare;

    public IntegralIncomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout resource as the spending tab, so the view ids looked up below are
        // shared by both fragments.
        return super.onCreateView(inflater, container, R.layout.fragment_integral_income, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_article);
        textNoneData = (TextView) findViewById(R.id.textNoneData);
        textNoneData.setText("暂无内容，先去其他地方逛逛吧！");
        // One-pixel dividers use the integral_xuxian drawable; header and footer dividers are both
        // turned off, so lines appear only between data rows.
        pullToRefreshAdapterViewBase.getRefreshableView().setDividerHeight(1);
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.integral_xuxian));
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
        // The adapter is created last, after the list view has been styled; each row it shows is
        // built by onGetView.
        initAdapter();
    }

    /**
     * 筛选 显示-开始和结束日期
     */
    private void initHeadView() {
        // Hides the ll_jifen_select container, then binds the start label, the end label and the
        // submit button.
        findViewById(R.id.ll_jifen_select).setVisibility(View.GONE);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // Only the first tap in any one-second window gets through, which keeps a double tap from
        // stacking two date dialogs.
        RxView.clicks(tv_start_time).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                DatePicker picker = new DatePicker(getActivity());
                // With years from 2010 to 2050 and two-digit month and day, the joined digits
                // never go above 20501231, well within int range.
                picker.setRange(2010, 2050);//年份范围
                picker.setGravity(Gravity.CENTER);
                picker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                picker.setTopLineVisible(false);
                picker.setCancelTextColor(getResources().getColor(R.color.main_color));
                picker.setSubmitTextColor(getResources().getColor(R.color.main_color));
                picker.setDividerColor(getResources().getColor(R.color.main_color));
                picker.setTextColor(getResources().getColor(R.color.main_color));
                picker.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // startCompare holds only the digits for the numeric check, and startTime
                        // and the label get the dashed year-month-day text.
                        startCompare = year + month + day;
                        startTime = year + "-" + month + "-" + day;
                        tv_start_time.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
        // Mirrors the start picker, writing endCompare, endTime and the end label instead.
        RxView.clicks(tv_end_time).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DatePicker picker = new DatePicker(getActivity());
                picker.setRange(2010, 2050);//年份范围
                picker.setGravity(Gravity.CENTER);
                picker.setTopBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
                picker.setTopLineVisible(false);
                picker.setCancelTextColor(getResources().getColor(R.color.main_color));
                picker.setSubmitTextColor(getResources().getColor(R.color.main_color));
                picker.setDividerColor(getResources().getColor(R.color.main_color));
                picker.setTextColor(getResources().getColor(R.color.main_color));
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
        // 提交
        RxView.clicks(btn_submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {

                    // If either date has not been picked, the user is prompted and no request is
                    // made.
                    if (StringUtils.isEmpty(startCompare) || StringUtils.isEmpty(endCompare)) {
                        ToastUtil.showToast(getContext(), "请选择时间!");
                    } else {
                        // Works only because both strings share a fixed year, month, day digit
                        // order; a larger number then means a later date.
                        int sta = Integer.parseInt(startCompare);
                        int end = Integer.parseInt(endCompare);
                        // A start later than the end is refused with a warning; equal numbers
                        // pass, so one day can be queried.
                        if (sta > end) {
                            ToastUtil.showToast(getContext(), "结束的时间不能小于开始的时间");
                        } else {
                            // Starts the load again through the base class, which leads to
                            // onDataPrepare and a request with the new date bounds.
                            setFirstLoading(true);
                            getData(true);
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Handles every page response. It reads the pointDetailList field, builds the bean list and
     * passes it to the base class along with the total from the response and the isDrawDown flag
     * saved by onDataPrepare.
     */
    private StandardCallback standardCallback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            try {
                JsonAnalysis<IntegralDetailBean> jsonAnalysis = new JsonAnalysis<IntegralDetailBean>();
                List<IntegralDetailBean> pointDetailList = jsonAnalysis
                        .listFromJson(analysis.getStringFromResult("pointDetailList"), IntegralDetailBean.class);
                executeOnLoadDataSuccess(pointDetailList, analysis.getTotal(), isDrawDown);
            } catch (Exception e) {
                // A failure while parsing or handing off the data falls through to onError, so the
                // list does not stay in its refreshing state.
                e.printStackTrace();
                onError(1);
            }
        }

        @Override
        public void onError(int arg0) {
            // Stops the refresh indicator and leaves the rows that are already loaded untouched.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    private void getIntegralDetail(boolean isDrawDown) {
        // Type "1" selects earning records, where the spending tab sends "0". The customer id is
        // turned into a string by adding it to "", indexPage comes from the base class, and each
        // page is capped at "20" rows.
        RequestApi.getInstance().getPointDetailList("" + Constants.getCustomerId(), "1", indexPage, "20", startTime, endTime, standardCallback);
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }


    /**
     * Holds the row's text views, stored in the row's tag, so recycled rows skip the lookups.
     */
    private class ViewHolder {
        public TextView integralDetailTitle;
        public TextView integralDetailCreated, integralDetailPointNum, tv_jifen_no;

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a new row and caches its views only when there is no recycled row; a recycled
        // row gets its holder back from getTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_integral_details, null);
            viewHolder.integralDetailTitle = (TextView) convertView.findViewById(R.id.integral_detail_title);
            viewHolder.integralDetailCreated = (TextView) convertView.findViewById(R.id.integral_detail_created);
            viewHolder.integralDetailPointNum = (TextView) convertView.findViewById(R.id.integral_detail_pointNum);
            viewHolder.tv_jifen_no = (TextView) convertView.findViewById(R.id.tv_jifen_no);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows whose model is null are left as they are, and empty bean fields do not overwrite
        // the matching text view.
        if (adapter.getModels().get(position) != null) {
            IntegralDetailBean iDetailModel = (IntegralDetailBean) adapter.getModels().get(position);
            if (!StringUtils.isEmpty(iDetailModel.getTitle())) {
                viewHolder.integralDetailTitle.setText(iDetailModel.getTitle());
            }
            if (!StringUtils.isEmpty(iDetailModel.getCreated())) {
                viewHolder.integralDetailCreated.setText(StringUtils.format(iDetailModel.getCreated()));
            }
            if (!StringUtils.isEmpty(iDetailModel.getPointNum())) {
                // Income amounts get a leading plus sign, so a pointNum of "30" is shown as "+30
                // 积分".
                viewHolder.integralDetailPointNum.setText("+" + iDetailModel.getPointNum() + " 积分");
            }
        }
        return convertView;
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stored ahead of the asynchronous request so that standardCallback can pass the same flag
        // to executeOnLoadDataSuccess.
        this.isDrawDown = isDrawDown;
        getIntegralDetail(isDrawDown);
    }

    @Override
    public void onDestroy() {
        // Cancels this fragment's outstanding RequestApi calls first, and only then runs the base
        // class's destroy.
        RequestApi.getInstance().cancleAll(this);
        super.onDestroy();
    }

}
