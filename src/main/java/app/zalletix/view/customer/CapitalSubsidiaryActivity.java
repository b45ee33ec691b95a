/*
 * Shows a paged, pull-to-refresh list of the current customer's money movements across two tabs:
 * consumption records (type CONSUMPTION) and recharge records (type BOOKED). initView wires the
 * tab headers and back button, paints the first tab as selected and creates the adapter. The base
 * activity then drives onDataPrepare, which requests the page in indexPage for the tab held in
 * type and passes the parsed list to executeOnLoadDataSuccess. A tab tap goes through
 * loadFistData, which repaints the indicators, sets type, resets indexPage to 1 and reloads.
 * onGetView reads the same type field, so consumption rows show a minus sign and recharge rows a
 * plus sign.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.CapitalSubsidiaryBean;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

public class CapitalSubsidiaryActivity extends BaseAbsActivity<PullToRefreshListView>  implements View.OnClickListener {

    /**
     * Tab codes stored in type; CONSUMPTION is 0, the int default, so the screen opens on the
     * consumption tab without type being set.
     */
    public static final int CONSUMPTION = 0;
    public static final int BOOKED = 1;
    /**
     * Overwritten from Constants on every onDataPrepare, so each request uses the currently stored
     * customer id.
     */
    public int customerId;
    /**
     * Current tab, read both when requesting pages and when rendering rows; loadFistData changes
     * it only together with a reload so the two stay in step.
     */
    public int type;

    private View indicator01;
    private View indicator02;
    public TextView tvConsumption;
    public TextView tvBooked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with App.clearActivity in onDestroy.
        App.insertActivity(this);
        // Base-class overload inflates the content layout plus the default title bar; initView
        // looks up views in both, so it relies on this call.
        onCreate(savedInstanceState, R.layout.activity_capital_subsidiary, R.layout.title_default);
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
        tvTitle.setText("资金明细");
        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);

        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_article);
        ((TextView) findViewById(R.id.textNoneData)).setText("暂无内容，先去其他地方逛逛吧！");

        RelativeLayout rlconsumption = (RelativeLayout) findViewById(R.id.rl_consumption_capital_subsidiary);
        RelativeLayout rlbooked = (RelativeLayout) findViewById(R.id.rl_booked_capital_subsidiary);
        rlconsumption.setOnClickListener(this);
        rlbooked.setOnClickListener(this);

        indicator01 = findViewById(R.id.indicator01);
        indicator02 = findViewById(R.id.indicator02);
        tvConsumption = (TextView) findViewById(R.id.tv_consumption_capital_subsidiary);
        tvBooked = (TextView) findViewById(R.id.tv_booked_capital_subsidiary);

        // Starts with the consumption tab highlighted, matching the default value of type.
        setIndicatorSelectColor(indicator01, tvConsumption);
        setIndicatorIdoleColor(indicator02, tvBooked);

        initAdapter();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        customerId = Constants.getCustomerId();
        switch (type) {
            case CONSUMPTION:
                RequestApi.getInstance().getAccountConsumptionList(customerId, indexPage, getPageSize(), "", "",
                        new StandardCallback(this) {
                            public List<CapitalSubsidiaryBean> acountConsumptionList;
                            public int total;

                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                JsonAnalysis<CapitalSubsidiaryBean> CapitalSubsidiaryModel = new JsonAnalysis<>();
                                total = baseAnalysis.getIntFromResult("total");
                                acountConsumptionList = CapitalSubsidiaryModel.listFromJson(baseAnalysis.getStringFromResult("acountConsumptionList"), CapitalSubsidiaryBean.class);

                                // Passes the parsed page, the total count from the result and
                                // whether this was a pull-down refresh to the base class.
                                executeOnLoadDataSuccess(acountConsumptionList, total, isDrawDown);

                                // A pull-down refresh loads page 1, so the list is scrolled back
                                // to its first row.
                                if (isDrawDown) {
                                    pullToRefreshAdapterViewBase.getRefreshableView().setSelection(0);
                                }
                            }

                            @Override
                            public void onError(int errorCode) {
                                // On failure no data is passed on; executeOnLoadFinish is still
                                // called so the loading state ends.
                                executeOnLoadFinish();
                            }
                        });
                break;
            case BOOKED:
                // Same flow as the consumption branch, but against the recharge request and the
                // rechargeAccountList key of the result.
                RequestApi.getInstance().getRechargeAccountList(customerId, indexPage, getPageSize(), "", "", new StandardCallback(this) {

                    public List<CapitalSubsidiaryBean> rechargeAccountList;
                    public int total;

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        JsonAnalysis<CapitalSubsidiaryBean> CapitalSubsidiaryModel = new JsonAnalysis<>();
                        total = baseAnalysis.getIntFromResult("total");
                        rechargeAccountList = CapitalSubsidiaryModel.listFromJson(baseAnalysis.getStringFromResult("rechargeAccountList"), CapitalSubsidiaryBean.class);
                        executeOnLoadDataSuccess(rechargeAccountList, total, isDrawDown);
                        if (isDrawDown) {
                            pullToRefreshAdapterViewBase.getRefreshableView().setSelection(0);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        executeOnLoadFinish();
                    }

                });
                break;
        }
    }


    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Models are CapitalSubsidiaryBean items from whichever request last filled the list.
        final CapitalSubsidiaryBean bean = (CapitalSubsidiaryBean) getModels().get(position);
        // Inflated only when no recycled row is supplied; the ViewHolder.get calls below find the
        // children on that row.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_capital_subsidiary, null);
        }
        LinearLayout llView = ViewHolder.get(convertView, R.id.ll_capital_subsidiary);
        TextView tvConsumption = ViewHolder.get(convertView, R.id.tv_consumption_capital_subsidiary);
        TextView tvTransaction = ViewHolder.get(convertView, R.id.tv_transaction_capital_subsidiary);
        TextView tvMoney = ViewHolder.get(convertView, R.id.tv_money_capital_subsidiary);
        TextView tvDate = ViewHolder.get(convertView, R.id.tv_date_capital_subsidiary);
        TextView tvCheck = ViewHolder.get(convertView, R.id.tv_check_capital_subsidiary);
        tvConsumption.setText(bean.getTitle());
        StringUtils.setText(tvTransaction, bean.getTradeNo(), "交易号：", true);
        // Concatenating with an empty string turns the time value into text for setText.
        tvDate.setText(bean.getTime() + "");
        if (type == CapitalSubsidiaryActivity.CONSUMPTION) {
            // bean.getType() must hold an integer string; a non-numeric value makes parseInt throw
            // NumberFormatException. Type 0 gets the payment-order link text, any other type a
            // blank.
            if (Integer.parseInt(bean.getType()) == 0) {
                tvCheck.setText("查看支付订单 >");
            } else {
                tvCheck.setText("");
            }
            // Consumption amounts show as debits in the main colour, e.g. money 12.5 becomes
            // "-12.5".
            tvMoney.setText("-" + bean.getMoney());
            tvMoney.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            tvCheck.setText("");
            // Recharge amounts show as credits in green, e.g. money 12.5 becomes "+12.5".
            tvMoney.setText("+" + bean.getMoney());
            tvMoney.setTextColor(Color.parseColor("#30b404"));
        }
        // The whole row opens the order detail, but only when the record has a non-empty order id;
        // the listener is replaced each time the row is rebound.
        llView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(bean.getOrderId())) {
                            UIHelper.startOrderDetail(CapitalSubsidiaryActivity.this, bean.getOrderId(), "0");
                        }
                    }
                }
        );
        return convertView;
    }

    @Override
    protected void restartActivity() {
        // Returns to the welcome screen in a fresh task; FLAG_ACTIVITY_CLEAR_TASK removes every
        // activity in the current task, this one included.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_consumption_capital_subsidiary:
                loadFistData(CONSUMPTION);
                break;
            case R.id.rl_booked_capital_subsidiary:
                loadFistData(BOOKED);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;

        }
    }

    /**
     * Sets type before requesting so onDataPrepare and onGetView take the new tab's branch,
     * restarts at page 1 and requests as a pull-down refresh so the list returns to the top.
     */
    protected void loadFistData(int loadYype) {
        if (loadYype == CONSUMPTION) {
            setIndicatorSelectColor(indicator01, tvConsumption);
            setIndicatorIdoleColor(indicator02, tvBooked);
        } else {
            setIndicatorSelectColor(indicator02, tvBooked);
            setIndicatorIdoleColor(indicator01, tvConsumption);
        }
        type = loadYype;
        indexPage = 1;
        onDataPrepare(true);
        startLoading();
    }

    /**
     * Active tab: underline made visible and both underline and label drawn in the main colour.
     */
    private void setIndicatorSelectColor(View indicator, TextView textcolor) {
        indicator.setVisibility(View.VISIBLE);
        indicator.setBackgroundColor(getResources().getColor(R.color.main_color));
        textcolor.setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * Inactive tab: underline set INVISIBLE rather than GONE, so it keeps its space and the header
     * does not shift.
     */
    private void setIndicatorIdoleColor(View indicator, TextView textcolor) {
        indicator.setVisibility(View.INVISIBLE);
        textcolor.setTextColor(getResources().getColor(R.color.dark_text_color));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported in onResume and onPause under the same page name; the
        // two names must match for the pair to line up.
        StatService.onPageStart(this, "资金明细");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "资金明细");
    }

}
