/*
 * Shows one paged tab of return-goods (dataType 8) or refund (dataType 9) orders for the current
 * customer. The base class calls onDataPrepare, which keeps the pull-down flag and requests a page
 * with the customer id, page index and size, dataType and the host intent's order_id. The callback
 * turns the result's orderList into OrderBeans and passes them to executeOnLoadDataSuccess with
 * the stored flag. It then sends returnOrRefundTotal to the host RefundListActivity. Broadcasts
 * registered in initView and result codes from the detail screens reload the list through
 * getData(true).
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderFragment extends BaseAbsFragment<PullToRefreshListView> {

    /**
     * Chooses the behaviour: 8 opens return-goods details and answers REFRESH_RETURN_GOODS_DETAIL
     * and result code 9. 9 answers REFRESH_REFUND_DETAIL and result code 1. It is also sent to the
     * adapter and in every list request.
     */
    private int dataType;

    private String orderId;

    /**
     * Holds the flag from the latest onDataPrepare so the asynchronous callback can hand it on.
     * Each request overwrites it, so two overlapping requests both read the newer value.
     */
    private boolean isDrawDown;

    public static RefundOrderFragment newInstance(int dataType) {
        return new RefundOrderFragment(dataType);
    }

    /**
     * Needed when the system recreates the fragment. dataType then comes from the arguments in
     * onCreate, and stays 0 if there are none.
     */
    public RefundOrderFragment() {
    }

    /**
     * dataType is set through newInstance and kept in the arguments, so a fragment the system
     * recreates with the public no-arg constructor reads it back in onCreate.
     */
    private RefundOrderFragment(int dataType) {
        this.dataType = dataType;
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_order, true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments value replaces the field, so a recreated instance gets back the dataType
        // given to newInstance.
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Null when the host intent has no order_id. It is passed unchanged into every page
        // request.
        orderId = this.getActivity().getIntent().getStringExtra("order_id");
        RefundOrderAdapter ordersAdapter = new RefundOrderAdapter(this.getActivity(), actionListener, dataType);
        initAdapter(ordersAdapter);
        initNoneDataView();
        // Registers all three actions for every tab. onReceiveBroadCast decides which of them
        // reloads this tab.
        IntentFilter intentFilter = new IntentFilter("REFUND_ACCOUNT_UPDATE_SUCCESS");
        intentFilter.addAction("REFRESH_RETURN_GOODS_DETAIL"); //退货列表刷新
        intentFilter.addAction("REFRESH_REFUND_DETAIL"); //退款列表刷新
        setIntentFilter(intentFilter);
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    private void initNoneDataView() {
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) findViewById(R.id.empty_view_tv)).setText("您还没有相关订单");
    }

    /**
     * Every view id except the bill action button is treated as a row. Its tag must hold the
     * OrderBean, which is read without a null check.
     */
    private View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_order_bill_action_btn:

                    break;
                default:
                    //退货详情
                    if (dataType == 8) {
                        OrderBean orderBean = (OrderBean) v.getTag();
                        Intent it = new Intent(getActivity(), RefundGoodsOrderDetailsActivity.class);
                        it.putExtra("return_goods_id", orderBean.getGoodsId()); //退货id
                        startActivityForResult(it, 9, false);
                    } else { //退款详情
                        OrderBean orderBean = (OrderBean) v.getTag();
                        if (orderBean.getRefundDetailPageType() == 2) {
                            UIHelper.startRefundCancelDetail((BaseActivity) getActivity(), orderBean.getMoneyId());
                        } else {
                            Intent intent = new Intent(getActivity(), RefundOrderDetailActivity.class);
                            intent.putExtra("money_id", orderBean.getMoneyId());
                            intent.putExtra("from_refund_list", true);
                            startActivityForResult(intent, 1, false);
                        }
                    }
                    break;
            }
        }
    };

    private StandardCallback callback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            List<OrderBean> orderBeen = new ArrayList<>();
            try {
                JsonAnalysis<OrderBean> jsonAnalysis = new JsonAnalysis<>();
                // An empty result leaves the list empty, but it is still reported as a successful
                // load with that empty list.
                if (!StringUtils.isEmpty(analysis.getResult())) {
                        orderBeen= jsonAnalysis.listFromJson(analysis.getStringFromResult("orderList"), OrderBean.class);
                }
                executeOnLoadDataSuccess(orderBeen, analysis.getTotal(), isDrawDown);
                //获取退货退款订单数量
                int returnOrRefundTotal=analysis.getIntFromResult("returnOrRefundTotal");
                ((RefundListActivity) getActivity()).setReturnOrRefundTotal(dataType, returnOrRefundTotal);
            } catch (Exception e) {
                e.printStackTrace();
                // A parse or cast failure goes through onError so that the pull-to-refresh
                // indicator is still completed.
                onError(1);
            }
        }

        @Override
        public void onError(int type) {
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // REFUND_ACCOUNT_UPDATE_SUCCESS reloads every tab. The other two actions reload only their
        // own tab. For example, REFRESH_REFUND_DETAIL reaching the dataType 8 tab does nothing.
        boolean refreshAllData = action.equals("REFUND_ACCOUNT_UPDATE_SUCCESS");
        boolean refreshReturnGoodsData = action.equals("REFRESH_RETURN_GOODS_DETAIL") && dataType == 8;
        boolean refreshRefundOrder = action.equals("REFRESH_REFUND_DETAIL") && dataType == 9;
        if (refreshAllData || refreshReturnGoodsData || refreshRefundOrder) {
            getData(true);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The customer id comes from Constants, and the page index and size come from the base
        // class paging state.
        int customerId = Constants.getCustomerId();
        this.isDrawDown = isDrawDown;
        RequestApi.getInstance().getCustomerAllOrderList(customerId, getIndexPage(), getPageSize(), dataType, orderId, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. A detail screen must return 1 to reload the
        // refund tab or 9 to reload the return-goods tab. For example, result 9 on the dataType 9
        // tab is ignored.
        if (resultCode == 1 && dataType == 9) {
            getData(true);
        } else if (resultCode == 9 && dataType == 8) {
            getData(true);
        }
    }

    @Override
    @Deprecated
    public void onRefresh() {
    }

    @Override
    public void onDestroy() {
        // Pending requests registered for this fragment are cancelled before the base class tears
        // it down, so no callback reaches a destroyed fragment.
        RequestApi.getInstance().cancleAll(this);
        super.onDestroy();
    }
}
