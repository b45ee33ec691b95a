/*
 * Lists a customer's orders for one status bucket in a pull-to-refresh list, five per page, with
 * an empty-state image and text that reload the list when tapped. The bucket is held in dataType,
 * set through newInstance and kept in the arguments so onCreate can restore it. onDataPrepare asks
 * RequestApi for a page, and the shared callback parses the "orderList" field and hands the beans,
 * the total and the stored pull direction to the base class. A refresh broadcast that carries a
 * tab index reloads only the fragment whose dataType matches that tab.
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
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseAbsFragment<PullToRefreshListView> implements View.OnClickListener {

    private int dataType;
    /**
     * Maps a tab index from the refresh broadcast to a dataType: index 2 means dataType 3, and
     * index 3 means dataType 5.
     */
    private int[] dataTypes = {0, 1, 3, 5};

    /**
     * Set by onDataPrepare and read later by the callback, because the response arrives after that
     * call has returned.
     */
    private boolean isDrawDown;

    public OrderFragment() {
    }

    /**
     * dataType is also kept in the arguments, so a fragment the system recreates through the
     * public constructor reads it back in onCreate.
     */
    private OrderFragment(int dataType) {
        this.dataType = dataType;
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        setArguments(args);
    }

    public static OrderFragment newInstance(int dataType) {
        return new OrderFragment(dataType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_order, true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent.
            dataType = getArguments().getInt("dataType");
        }
    }

    @Override
    public void initView() {
        super.initView();
        OrderAdapter orderAdapter = new OrderAdapter(getActivity());
        initAdapter(orderAdapter);
        initNoneDataView();
        setPageSize(5);

        // Gives the base class a filter for the refresh action, which onReceiveBroadCast tests
        // for.
        setIntentFilter(new IntentFilter("action_refresh_order"));
    }

    private void initNoneDataView() {
        ImageView ivNoGoods = (ImageView) findViewById(R.id.empty_view_iv);
        ivNoGoods.setImageResource(R.drawable.empty_image_order);
        TextView textNoneData = (TextView) findViewById(R.id.empty_view_tv);
        textNoneData.setText("您还没有相关订单");
        ivNoGoods.setOnClickListener(this);
        textNoneData.setOnClickListener(this);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        int orderTabId = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
        Debug.d(TAG, "action:" + action + " -- dataType:" + dataType);

        // The range check runs first, so a missing extra (-1) or an index past 3 never indexes
        // dataTypes; for example, tab 1 reloads only the fragment whose dataType is 1.
        if ((orderTabId >= 0 && orderTabId < dataTypes.length) && "action_refresh_order".equals(action) && dataType == dataTypes[orderTabId]) {
            getData(true);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        int customerId = Constants.getCustomerId();

        // Page index and size come from the base class's paging state, and the response goes to
        // onLineCallBack.
        RequestApi.getInstance().getCustomerAllOrderList(customerId, getIndexPage(), getPageSize(), dataType, "0", onLineCallBack);
    }

    @Deprecated
    @Override
    public void onRefresh() {

    }

    private StandardCallback onLineCallBack = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis analysis) {

            List<OrderBean> orderBeen = new ArrayList<>();
            try {
                JsonAnalysis<OrderBean> analysis1 = new JsonAnalysis<>();
                // An empty result leaves orderBeen as the empty list, so the base class still
                // receives a successful, empty page.
                if (!StringUtils.isEmpty(analysis.getResult()))

                    orderBeen = analysis1.listFromJson(analysis.getStringFromResult("orderList"), OrderBean.class);

                executeOnLoadDataSuccess(orderBeen, analysis.getTotal(), isDrawDown);

            } catch (Exception e) {

                e.printStackTrace();

                // A parse failure is handled like a request error, which only ends the refresh
                // animation.
                onError(1);
            }
        }

        @Override
        public void onError(int errorCode) {
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };


    @Override
    public void onClick(View v) {
        // Tapping the empty-state image or text restarts loading as a first load.
        this.setFirstLoading(true);
        initData();
    }

    @Override
    public void onDestroy() {
        // Pending requests tagged with this fragment are cancelled before teardown, so their
        // callbacks do not reach a destroyed fragment.
        RequestApi.getInstance().cancleAll(this);
        super.onDestroy();
    }


}
