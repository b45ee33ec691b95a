/*
 * Shows a customer's orders under two title-bar tabs: online orders in a ViewPager of
 * OrderFragment pages, and in-store purchases in a paged pull-to-refresh list. initView sets up
 * the title bar, the in-store list loader and the pager, then calls toggleTab with the
 * "order_type" extra to choose which area is visible. toggleTab hides one area, shows the other
 * and restyles both title tabs. The in-store list loads pages through DataLoader: onDataPrepare
 * stores the pull direction in isDrawDown and calls the store-order API, and offLineCallBack
 * parses each page and returns it to the loader. While the screen is open, a broadcast can move
 * the online pager to another sub-tab.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页面【线上订单、线下订单】
 */
public class OrdersActivity extends RealBaseActivity {

    // 线上订单
    private PagerSlidingTabStrip onLineStrip;
    private ViewPager onLineViewPager;
    /**
     * Page titles for the online pager. getCount returns this length, and the broadcast handler
     * checks tab indexes against it.
     */
    private String[] titles = { "全部", "待付款", "待发货", "已发货" };

    /**
     * Status code passed to each OrderFragment, matched to titles by index: position 2 gets 3 and
     * position 3 gets 5.
     */
    private int[] dataTypes = { 0, 1, 3, 5 };

    // 线下订单
    private PullToRefreshListView offLineListView;
    private DataLoader offLineDataLoader;
    private View headView;
    private TextView noticeTv;
    /**
     * onDataPrepare sets this just before each request, and the callback reads it to tell a
     * pull-down refresh apart from a next-page load.
     */
    private boolean isDrawDown;//是否是下拉
    private LinearLayout offLineLl;
    private TextView leftTabTv;
    private TextView rightTabTv;

    /**
     * Shared by every in-store page request. It turns the "storeOrderList" part of the result into
     * OrderOffLineBean rows and passes them to offLineDataLoader.
     */
    private StandardCallback offLineCallBack = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis analysis) {

            // Starts as an empty list, so an empty result, or an exception thrown while parsing,
            // still reaches the loader as zero rows.
            List<OrderOffLineBean> storeOrderBeen = new ArrayList<>();

            try {
                JsonAnalysis<OrderOffLineBean> jsonAnalysis = new JsonAnalysis<>();
                if (!StringUtils.isEmpty(analysis.getResult())) {
                    storeOrderBeen = jsonAnalysis.listFromJson(analysis.getStringFromResult("storeOrderList"), OrderOffLineBean.class);
                }

                // The header notice is filled and shown only on a pull-down refresh that returned
                // rows, using the first row's shop name.
                if (isDrawDown) {
                    if (!ListUtils.isEmpty(storeOrderBeen)) {
                        String shopName = storeOrderBeen.get(0).getTmallShopName();
                        String str = "您在  “" + shopName + "”  线下门店消费";
                        // Colour and bold use the range 4 to 6 + name length. Index 4 is the
                        // opening quote, the name starts at 5, and the closing quote sits at 5 +
                        // length. With an exclusive end, both marks and the name are covered: for
                        // a 3-character name the range is 4 to 9.
                        SpannableStringBuilder ssb = SpannableStringUtil.getColoredText(str,
                                getResources().getColor(R.color.main_color), 4, 6 + shopName.length());

                        ssb = SpannableStringUtil.getBoldText(ssb, 4, 6 + shopName.length());
                        noticeTv.setText(ssb);
                        headView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the try block, so the loader gets a result for this page even when
            // parsing throws.
            offLineDataLoader.executeOnLoadDataSuccess(storeOrderBeen, analysis.getTotal(), isDrawDown);
        }

        @Override
        public void onError(int type) {
            // Only stops the refresh indicator; no data for the failed page is passed to the
            // loader.
            offLineListView.onRefreshComplete();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base-class overload that takes the page layout and the two-tab title layout.
        super.onCreate(savedInstanceState, R.layout.activity_orders, R.layout.title_double_tab_grey);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);

        String action = intent.getAction();
        if ("ACTION_CHANGE_ORDER_TAB".equals(action)) {

            // The default of -1 fails the range check, so a broadcast without the extra leaves the
            // current page unchanged.
            int tabId = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
            if (tabId >= 0 && tabId < titles.length) {
                onLineViewPager.setCurrentItem(tabId);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Order matters: toggleTab below uses the title tabs, offLineLl, the strip and the pager,
        // so these init methods must run before it.
        initTitleBar();
        initDataLoader();
        initViewPage();
        initNoneDataView();

        // A value of 1 opens the in-store list; any other value, including the default 0, opens
        // online orders.
        int type = getIntent().getIntExtra("order_type", 0);
        toggleTab(type);

        setIntentFilter(new IntentFilter("ACTION_CHANGE_ORDER_TAB"));
    }

    private void initDataLoader() {
        offLineLl = (LinearLayout) findViewById(R.id.activity_orders_offline_ll);

        offLineListView = (PullToRefreshListView) findViewById(R.id.activity_orders_ptr_lv);

        headView = LayoutInflater.from(this).inflate(R.layout.head_off_line_order, null);
        // The header is added to the list before the loader is built, so it sits above the store
        // rows. Only the callback makes it visible.
        offLineListView.getRefreshableView().addHeaderView(headView);

        offLineDataLoader = new DataLoader(this, offLineListView);
        offLineDataLoader.setEmptyView(R.layout.empty_view_custom_default);
        offLineDataLoader.setAdapter(new OrderOffLineAdapter(this));
        offLineDataLoader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean isDrawDown) {
                OrdersActivity.this.isDrawDown = isDrawDown;
                // The customer id is read again for every page request, and the page index and
                // size come from the loader.
                int customerId = Constants.getCustomerId();
                RequestApi.getInstance().getCustomerStoreOrderList(customerId, offLineDataLoader.getIndexPage(), offLineDataLoader.getPageSize(), offLineCallBack);
            }
        });

        noticeTv = (TextView) headView.findViewById(R.id.activity_orders_notice_tv);

    }

    private void initNoneDataView() {
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) findViewById(R.id.empty_view_tv)).setText("您还没有门店消费记录");
    }

    private void initViewPage() {
        onLineViewPager = (ViewPager) findViewById(R.id.activity_orders_viewpager);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not rebuild them.
        onLineViewPager.setOffscreenPageLimit(titles.length);

        OrderFragmentPagerAdapter onLinePagerAdapter = new OrderFragmentPagerAdapter(getSupportFragmentManager());
        onLineViewPager.setAdapter(onLinePagerAdapter);

        onLineStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_orders_tabstrip);
        onLineStrip.setViewPager(onLineViewPager);

        // Uses the same extra name as the tab-change broadcast, so a caller can open a chosen
        // online sub-tab directly.
        int dataType = this.getIntent().getIntExtra("EXTRA_ORDER_TAB_ID", 0);
        onLineViewPager.setCurrentItem(dataType);
    }

    private void initTitleBar() {
        leftTabTv = (TextView) findViewById(R.id.left_tab_tv);
        leftTabTv.setText("线上订单");
        leftTabTv.setOnClickListener(clickListener);
        rightTabTv = (TextView) findViewById(R.id.right_tab_tv);
        rightTabTv.setText("门店消费");
        rightTabTv.setOnClickListener(clickListener);
        findViewById(R.id.back_ibtn).setOnClickListener(clickListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在onResume中调用onPageStart，统计页面
        StatService.onPageStart(this, "线上订单/门店消费");
    }

    /**
     * The page name must match the one given to onPageStart in onResume so the start and end calls
     * pair up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 在onPause中调用onPageEnd
        StatService.onPageEnd(this, "线上订单/门店消费");
    }


    private class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

        public OrderFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment built from the status code at the same index, so
            // titles and dataTypes must stay the same length.
            return OrderFragment.newInstance(dataTypes[position]);
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_ibtn:
                    finishAnimation();
                    break;
                case R.id.left_tab_tv:
                    // The left tab passes 2; toggleTab treats every value other than 1 as the
                    // online view.
                    toggleTab(2);
                    break;
                case R.id.right_tab_tv:
                    toggleTab(1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Type 1 shows the in-store list and highlights the right tab; any other type shows the online
     * strip and pager and highlights the left tab.
     */
    private void toggleTab(int type) {
        if (type == 1) {
            onLineStrip.setVisibility(View.GONE);
            onLineViewPager.setVisibility(View.GONE);
            offLineLl.setVisibility(View.VISIBLE);

            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left);
            leftTabTv.setTextColor(getResources().getColor(R.color.txt_c_parent_smallblack_hemao_green));

            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right_select);
            rightTabTv.setTextColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));

        } else {
            onLineStrip.setVisibility(View.VISIBLE);
            onLineViewPager.setVisibility(View.VISIBLE);
            offLineLl.setVisibility(View.GONE);

            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left_select);
            leftTabTv.setTextColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));

            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right);
            rightTabTv.setTextColor(getResources().getColor(R.color.txt_c_parent_smallblack_hemao_green));
        }
    }
}
