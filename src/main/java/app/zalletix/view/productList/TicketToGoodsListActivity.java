/*
 * Shows the goods a coupon record applies to as a pull-to-refresh grid, with a tab row that picks
 * the sort order and a title that becomes the name of the store the results come from. The
 * intent's extras supply the record id and the coupon text. A tab change or a price-direction
 * toggle stores an order type and index, rewinds to page 1 and requests the list again through
 * onDataPrepare. The store is held in currentStoreBean, which is seeded from the first response or
 * replaced by the store-picker screen's result, and each request sends it as a JSON store filter.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.GoodsAdapter;
import app.zalletix.view.found.MoreSubbranchActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

import java.util.List;

public class TicketToGoodsListActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements GoodsSecondDrawerLayoutView.AllBrandGoods {

    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.fragment_goods_tickets_right_drawer_layout)
    DrawerLayout mTicketsGoodsDrawerLayout;
    @Bind(R.id.fragment_tickets_goods_second_right_layout)
    RelativeLayout mDrawerRoot;
    @Bind(R.id.head_goods_secondary_title_tv)
    TextView secondTv;
    @Bind(R.id.activity_goods_three_level_tabs)
    TabLayout goodsTab;
    @Bind(R.id.custom_empty_view)
    View emptyView;//空视图布局
    @Bind(R.id.pull_to_refresh_adapter_view)
    PullToRefreshHeadableGridView pullToRefreshHeadableGridView;
    @Bind(R.id.tv_rightBtn)
    TextView titleRightBtn;
    @Bind(R.id.iv_share)
    ImageView ivSelectStore;

    StoreSecondDrawerView storeSecondDrawerView;//抽屉视图

    /**
     * The order here fixes the positions that setPageOrderType switches on: default, sales, likes,
     * then price at index 3.
     */
    private String[] tabTitles = new String[]{"默认", "销量", "喜欢", "价格"};

    private GoodsAdapter mAdapter;

    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;
    /**
     * Read from the intent, with -1 when absent; only the value 0 selects the in-store wording in
     * setSecondTv.
     */
    private int useCouponTerminal;//优惠券使用终端
    private String secondTitle;
    private String recordId;
    /**
     * orderType and orderTypeIndex are sent unchanged with each request; setPageOrderType and
     * setTabView choose the pairs that set them.
     */
    private int orderType = 0;
    private int orderTypeIndex = 0;
    private SubbranchInfoBean currentStoreBean;//store实体类
    /**
     * Price direction: true shows the ascending icon and sends index 0, false shows the falling
     * icon and sends index 1; reselecting the price tab toggles it.
     */
    private boolean isPriceSort;
    /**
     * Points at the arrow inside the price tab's custom view; setTabView refreshes it, and
     * selecting any of the other tabs hides it.
     */
    private ImageView priceSortIv;

    /**
     * Both codes are 0, so onActivityResult only accepts a store when the picker returns result
     * code 0 for request 0.
     */
    public final static int REQUEST_FOR_STORE_SELECT = 0;
    public final static int RESULT_FROM_STORE_SELECT = 0;

    /**
     * Store filter JSON sent with the list request; it stays empty until a store is known.
     */
    private String jsonStoreId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with App before the base class sets the content and title
        // layouts; onDestroy removes it again with clearActivity.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_goods_list_for_ticket, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to happen before the tab, text and icon calls below, which all use the bound
        // fields.
        ButterKnife.bind(this);

        titleTv.setText("商品列表");
        Intent intent = getIntent();
        // Without an intent, only the title is set: no tabs, subtitle or adapter are prepared.
        if (intent != null) {
            applicableCategoryList = (List<CouponDetailBean.ApplicableCategory>) intent.getSerializableExtra("applicableCategoryList");
            useCouponTerminal = intent.getIntExtra("useCouponTerminal", -1);
            secondTitle = intent.getStringExtra("secondTitle");
            recordId = intent.getStringExtra("recordId");
            ivSelectStore.setBackgroundResource(R.drawable.icon_select);
            ivSelectStore.setVisibility(View.VISIBLE);
            initTab();
            setSecondTv(secondTv);
            // The adapter is built once, with the current guide's store id parsed to an int, and
            // is reused on later calls.
            if (mAdapter == null) {
                mAdapter = new GoodsAdapter(TicketToGoodsListActivity.this, true, BaseParser.parseInt(Constants.cust.getGuideBean().getStoreId()));
            }
            mAdapter.setGoodsType(7);
            initAdapter(mAdapter);
        }

    }

    /**
     * Creates the store drawer content inside mDrawerRoot with this activity as its callback, and
     * keeps the drawer locked shut so it cannot be swiped open.
     */
    private void initDrawerLayout() {
        if (storeSecondDrawerView == null) {
            storeSecondDrawerView = new StoreSecondDrawerView(this, mDrawerRoot, this);
        }
        mTicketsGoodsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    private void setSecondTv(TextView secondTv) {
        // With no title the subtitle is hidden. Otherwise terminal 0 says the coupon can be used
        // offline at designated stores, and any other value, including the -1 default, says the
        // goods below apply to it.
        if (StringUtils.isEmpty(secondTitle)) {
            secondTv.setVisibility(View.GONE);
        } else {
            if (useCouponTerminal == 0) {
                StringUtils.setText(secondTv, "该" + secondTitle + "可在指定门店线下消费使用");
            } else {
                StringUtils.setText(secondTv, "以下商品适用于" + secondTitle);
            }
            secondTv.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("all")
    private void initTab() {
        goodsTab = (TabLayout) findViewById(R.id.activity_goods_three_level_tabs);
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[2]));
        // The price tab gets a custom view with a sort arrow; because it is built with no tab, it
        // starts gray with the falling icon and sends no request.
        goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false, false, null, Color.parseColor("#666666"))));
        goodsTab.setTabMode(TabLayout.MODE_FIXED);
        goodsTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setPageOrderType(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Debug.d(BaseActivity.TAG, "onTabSelected onTabReselected");
                // Reselecting the price tab flips the direction and reloads through setTabView;
                // reselecting any other tab does nothing.
                if (tab.getPosition() == 3) {
                    isPriceSort = !isPriceSort;
                    setTabView(true, isPriceSort, tab, getResources().getColor(R.color.main_color));
                }
            }
        });
    }

    /**
     * 价格Tab样式 设置
     *
     * @param isData    标识 是否正好选中switch的position等于设置的参数
     * @param tab
     */
    private View setTabView(boolean isData, boolean isPriceSort, TabLayout.Tab tab, int color) {
        View customView;
        // A null tab means the first build from initTab, so the layout is inflated; otherwise the
        // tab's existing custom view is restyled in place.
        if (tab == null) {
            customView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second, null);
        } else {
            customView = tab.getCustomView();
        }
        TextView tv = ((TextView) customView.findViewById(R.id.head_search_price_sort_btn));
        priceSortIv = ((ImageView) customView.findViewById(R.id.head_search_price_sort_drawable_iv));
        tv.setText(tabTitles[3]);
        tv.setTextColor(color);

        if (isPriceSort) {
            // A request is sent only when isData is true and a tab exists: price sort is orderType
            // 1, with index 0 for ascending or 1 for falling.
            if (isData && tab != null) {
                setParameters(1, 0);
            }
            priceSortIv.setImageResource(R.drawable.btn_ascending);
        } else {
            if (isData && tab != null) {
                setParameters(1, 1);
            }
            priceSortIv.setImageResource(R.drawable.btn_falling);
        }
        return customView;
    }


    private void setPageOrderType(TabLayout.Tab tab) {
        // Each sort choice reloads through setParameters: position 0 sends type 0, position 1 type
        // 2 and position 2 type 3, each with index 0; position 3 leaves the request to the
        // setTabView call below, which sends type 1.
        if (tab != null) {
            switch (tab.getPosition()) {
                //默认排序
                case 0:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(0, 0);
                    break;
                //销量排序
                case 1:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(2, 0);
                    break;
                //喜欢排序
                case 2:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(3, 0);
                    break;
                //价格排序
                case 3:
                    priceSortIv.setVisibility(View.VISIBLE);
                    break;
                //筛选
                case 4:
                    priceSortIv.setVisibility(View.GONE);
                    showDrawerLayout();
                    break;
                default:
                    break;
            }
            // After any selection the price tab is restyled. When it is the selected tab, it turns
            // the main color and requests with the current direction; otherwise it resets to gray
            // and the falling icon without a request, while isPriceSort keeps its value. For
            // example, selecting sales and then price with isPriceSort false sends (2,0) and then
            // (1,1).
            if (tab.getPosition() == 3) {
                setTabView(true, isPriceSort, tab, getResources().getColor(R.color.main_color));
            } else {
                setTabView(false, false, goodsTab.getTabAt(3), Color.parseColor("#666666"));
            }
        }
    }

    public void showDrawerLayout() {
        // The lock mode follows the drawer state, so swiping works only while the drawer is open
        // and cannot reopen it once it is closed.
        if (mTicketsGoodsDrawerLayout.isDrawerOpen(mDrawerRoot)) {
            mTicketsGoodsDrawerLayout.closeDrawer(mDrawerRoot);
            //关闭手势滑动
            mTicketsGoodsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mTicketsGoodsDrawerLayout.openDrawer(mDrawerRoot);
            //开启手势滑动
            mTicketsGoodsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void setParameters(int orderType, int orderTypeIndex) {
        this.orderType = orderType;
        this.orderTypeIndex = orderTypeIndex;
        // Every sort change restarts at page 1 and passes true to onDataPrepare, so the result is
        // handled as a fresh pull-down load.
        indexPage = 1;
        onDataPrepare(true);
    }


    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // The store filter is rebuilt from currentStoreBean on every request, so it is empty until
        // a response or the picker supplies a store.
        jsonStoreId = createString();
        startLoading();
        StandardCallback requestHandler = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                String itemListString = analysis.getStringFromResult("itemList");
                // Only the first response seeds the store; after that the held store, possibly one
                // the user picked, keeps its own id and name for the title.
                if (currentStoreBean == null) {
                    currentStoreBean = new SubbranchInfoBean();
                    currentStoreBean.setStoreId(analysis.getStringFromResult("storeId"));
                    currentStoreBean.setStoreName(analysis.getStringFromResult("storeName"));
                }
                titleTv.setText(currentStoreBean.getStoreName());
                JsonAnalysis<GoodsBean> jsonAnalysis = new JsonAnalysis<GoodsBean>();
                List<GoodsBean> dataList = jsonAnalysis.listFromJson(itemListString, GoodsBean.class);
                // Hands the parsed page, the total count and the pull-down flag to the base list
                // logic, then ends the loading indicator and the pull-to-refresh animation.
                executeOnLoadDataSuccess(dataList, analysis.getTotal(), isDrawDown);
                stopLoading();
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }

            @Override
            public void onError(int type) {
                // Both indicators are stopped on error as well, so a failed request does not leave
                // the list spinning.
                stopLoading();
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        };
        // Sends the customer id as a string, the coupon record, the current page, a page size of
        // 20, the sort pair, an empty string and the store filter.
        RequestApi.getInstance().getItemListByCouponRecordId(Constants.getCustomerId() + "", recordId,
                indexPage, 20, orderType, orderTypeIndex, "", jsonStoreId, requestHandler);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound fields before App drops the activity, so nothing may use them
        // after this point.
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    @OnClick({R.id.ibt_back, R.id.iv_share})
    public void back(View view) {
        // Back closes the activity with its animation; the store icon opens the store list for
        // this coupon record and waits for a chosen store in onActivityResult.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                Intent intent = new Intent(this, MoreSubbranchActivity.class);
                intent.putExtra("detailCouponId", recordId);
                startActivityForResult(intent, REQUEST_FOR_STORE_SELECT);
                break;
        }
    }


    @Override
    public void rightEnter() {
        // Choosing all stores clears the filter; otherwise it is rebuilt for the held store. The
        // drawer is then toggled closed and the list reloads from page 1 with the current sort.
        if (storeSecondDrawerView.getAllSelect()) {
            jsonStoreId = "";
        } else {
            jsonStoreId = createString();
        }
        //关闭抽屉
        showDrawerLayout();
        setParameters(orderType, orderTypeIndex);
    }

    private String createString() {
        // Builds a one-store filter: store id 12 gives {"StoreInfo": [{"StoreId":"12"}]}, and with
        // no store it returns an empty string.
        return (currentStoreBean == null) ? "" : "{\"StoreInfo\": [{\"StoreId\":\"" + currentStoreBean.getStoreId() + "\"}]}";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a non-null result for the store request and reads the picked store from the
        // STORE bundle under the same key. getData(true) runs only when that store is non-null,
        // and the next request's filter uses its id.
        if (data != null && requestCode == REQUEST_FOR_STORE_SELECT && resultCode == RESULT_FROM_STORE_SELECT) {
            currentStoreBean = (SubbranchInfoBean) data.getBundleExtra("STORE").getSerializable("STORE");
            if (currentStoreBean != null) {
                getData(true);
            }
        }
    }
}
