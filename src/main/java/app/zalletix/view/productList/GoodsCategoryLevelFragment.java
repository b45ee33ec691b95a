/*
 * Shows a paged product grid for one category level, with tabs for default, sales, likes and price
 * order and an optional brand tab backed by a right-side drawer. onCreate reads the level ids and
 * picks the deepest usable one as the brand-filter scope. initView builds the broadcast filter,
 * tabs and grid, and the lazy onDataPrepare loads brands (when enabled) and the first product
 * page. Every reload goes through setParameters, which records the sort and asks
 * GoodsSecondPresenter for a page using the current brand JSON and category JSON. Results return
 * through loadThreeGoodsData, where the shared isDown flag decides whether the list is reset or
 * appended.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.presenter.productList.GoodsSecondPresenter;
import app.zalletix.view.GoodsAdapter;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsLazyFragment;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 三级分类
 */

public class GoodsCategoryLevelFragment extends BaseAbsLazyFragment<PullToRefreshHeadableGridView> implements IGoodsSecondFragmentView<GoodsBean>, GoodsSecondDrawerLayoutView.AllBrandGoods {
    private static final String TAG = GoodsCategoryLevelFragment.class.getSimpleName();

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String FLAG = "flag";
    private static final String FIRST_LEVEL_ID = "firstLevelId";
    private static final String SECOND_LEVEL_ID = "secondLevelId";
    private static final String THREE_LEVEL_ID = "threeLevelId";
    private static final int pageSize = 20;
    //price sort
    private ImageView priceSortIv;
    private GoodsSecondPresenter presenter;
    private GoodsAdapter mAdapter;
    /**
     * Index 3 is the price tab, which uses a custom view, and index 4, the brand tab, is only
     * added when flag is true.
     */
    private String[] tabTitles = new String[]{"默认", "销量", "喜欢", "价格", "品牌"};
    private TabLayout goodsTab;
    /**
     * The last sort sent to the presenter, reused when the brand filter changes or data is
     * prepared again. orderType is 0 default, 1 price, 2 sales or 3 likes, and for price
     * orderTypeIndex 1 is ascending and 0 descending.
     */
    private int orderType = 0, orderTypeIndex = 0;
    private RelativeLayout rootRl;
    private DrawerLayout drawerLayout;
    private GoodsSecondDrawerLayoutView drawerLayoutView;
    /**
     * Empty means no brand filter; otherwise it holds the BrandInfo JSON built by createString.
     */
    private String jsonBrandId = "";
    private String firstLevelId = "";
    private String secondLevelId = "";
    private String threeLevelId = "";
    private boolean isPriceSort;//true升序  false降序
    private ImageView mScrollTopIv;
    private View emptyRl;
    /**
     * True means the next page replaces the list and refreshes the total and shopping-cart flag;
     * false means the page is appended.
     */
    private boolean isDown;
    /**
     * Defaults to 0 until setStoreId is called; both the brand request and the product request
     * send it.
     */
    private int mStoreId;
    private int total;
    private HeadableGridView mGridView;
    /**
     * Enables the brand tab, the drawer and the brand-list request.
     */
    private boolean flag;
    /**
     * Set only when at least one level id is non-empty and not "0"; otherwise both stay null.
     */
    private String categoryType;
    private String categoryLevelId;
    private int categoryPlatformType;
    /**
     * Switches getJsonItemCategoryId from CategoryInfo JSON to AgeTypeInfo JSON.
     */
    private boolean isAgeCategory;

    /**
     * @param flag          是否显示品牌
     * @param firstLevelId  一级ID
     * @param secondLevelId 二级id
     * @param threeLevelId  三级id
     * @return GoodsCategoryLevelFragment
     */
    public static final GoodsCategoryLevelFragment newInstance(boolean flag, String firstLevelId, String secondLevelId, String threeLevelId) {
        GoodsCategoryLevelFragment fragment = new GoodsCategoryLevelFragment();
        Bundle bdl = new Bundle(4);
        bdl.putBoolean(FLAG, flag);
        bdl.putString(FIRST_LEVEL_ID, firstLevelId);
        bdl.putString(SECOND_LEVEL_ID, secondLevelId);
        bdl.putString(THREE_LEVEL_ID, threeLevelId);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Created only once, so a second onCreate on the same instance keeps the existing
        // presenter.
        if (null == presenter) {
            presenter = new GoodsSecondPresenter(getActivity(), this);
        }
        if (bundle != null) {
            flag = bundle.getBoolean(FLAG);
            firstLevelId = bundle.getString(FIRST_LEVEL_ID);
            secondLevelId = bundle.getString(SECOND_LEVEL_ID);
            threeLevelId = bundle.getString(THREE_LEVEL_ID);

            // The deepest valid level wins. For example, three "0", second "12" and first "3" give
            // categoryType "2" and categoryLevelId "12".
            if (!StringUtils.isEmpty(threeLevelId) && !"0".equals(threeLevelId)) {
                categoryType = "3";
                categoryLevelId = threeLevelId;
            } else if (!StringUtils.isEmpty(secondLevelId) && !"0".equals(secondLevelId)) {
                categoryType = "2";
                categoryLevelId = secondLevelId;
            } else if (!StringUtils.isEmpty(firstLevelId) && !"0".equals(firstLevelId)) {
                categoryType = "1";
                categoryLevelId = firstLevelId;
            }
        }
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }


    @Override
    protected boolean hastitle() {
        return true;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_goods_category_level;
    }

    @Override
    public void initView() {
        super.initView();
        setFilter();
        // initTab must run before any tab callback, because setTabView inside it assigns
        // priceSortIv, which setPageOrderType dereferences.
        initTab();
        initRecyclerView();
    }

    private void setFilter() {
        IntentFilter filter = new IntentFilter();
        // The action string checked in onReceiveBroadCast.
        filter.addAction("ACTION_REFRESH_GOODS_THREE");
        setIntentFilter(filter);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        if ("ACTION_REFRESH_GOODS_THREE".equals(action)) {
            // Forces the next load to replace the list. The extra is cast only while the fragment
            // is visible to the user, and the cast fails unless it is a GoodsMessageEvent.
            isDown = true;
            if (getUserVisibleHint()) {
                GoodsMessageEvent serializableExtra = (GoodsMessageEvent) intent.getSerializableExtra("messageEvent");
            }
        }
        super.onReceiveBroadCast(context, intent);
    }


    /**
     * Creates the drawer content view once, locks the drawer closed so swiping cannot open it, and
     * requests the brand list for this store and category scope. The reply arrives in
     * loadItemBrandList.
     */
    private void initDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.fragment_goods_category_right_drawer_layout);
        rootRl = (RelativeLayout) findViewById(R.id.fragment_goods_second_right_layout);
        if (drawerLayoutView == null) {
            drawerLayoutView = new GoodsSecondDrawerLayoutView(getContext(), rootRl, this);
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        startLoading();//加载品牌
        presenter.getItemBrandFilterList(mStoreId + "", categoryType, categoryLevelId);
    }

    /*右边侧滑品牌*/
    @Override
    public void rightEnter() {
        // Invoked by the drawer view when the user confirms a brand choice. Select-all sends no
        // brand filter, and the drawer, which is open at that point, is toggled shut. The product
        // list then restarts at page 1 with the current sort.
        if (drawerLayoutView.getAllSelect()) {
            jsonBrandId = "";
        } else {
            jsonBrandId = createString();
        }
        showDrawerLayout();
        indexPage = 1;
        isDown = true;
        setParameters(orderType, orderTypeIndex);
    }

    /**
     * Builds BrandInfo JSON from the checked adapter rows. For example, checked brands 5 and 9
     * give the buffer {"BrandId":"5"},{"BrandId":"9"}, whose trailing comma becomes "]}",
     * producing {"BrandInfo": [{"BrandId":"5"},{"BrandId":"9"}]}. No checked rows give an empty
     * string.
     */
    private String createString() {
        String value = "";
        if (!drawerLayoutView.getAllSelect()) {
            StringBuffer secondaryBuffer = new StringBuffer();
            GoodsSecondDrawerLayoutView.SpinnerAdapter adapter = drawerLayoutView.getAdapter();
            if (null != adapter) {
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    GoodsAllBrandBean model = (GoodsAllBrandBean) adapter.getItem(i);
                    if (drawerLayoutView.getAllSelect())
                        model.setChecked(true);//设置全选模式
                    if (model.isChecked()) {
                        secondaryBuffer.append("{\"BrandId\":\"" + model.getBrandId() + "\"},");
                    }
                    if (drawerLayoutView.getAllSelect())
                        model.setChecked(false);//恢复
                }
            }
            // Each entry ends with a comma, so the last comma is the trailing one, and replacing
            // it closes the array and the object.
            int lastIndex = secondaryBuffer.lastIndexOf(",");
            if (-1 != lastIndex) {
                secondaryBuffer.replace(lastIndex, lastIndex + 1, "]}");
                value = "{\"BrandInfo\": [" + secondaryBuffer.toString();
            } else {
                value = "";//防止品牌下面没数据
            }
            Debug.d(TAG, "secondaryBuffer={\"BrandInfo\": [" + secondaryBuffer.toString());
        }
        return value;
    }

    /**
     * Drops the brand filter and reloads page 1 with the current sort.
     */
    private void initOther() {
        jsonBrandId = "";
        indexPage = 1;
        isDown = true;
        setParameters(orderType, orderTypeIndex);
    }

    private void initRecyclerView() {
        if (null == mAdapter) {
            // Built once; the store id passed to the adapter comes from the global guide bean, not
            // from mStoreId.
            mAdapter = new GoodsAdapter(getActivity(), true, BaseParser.parseInt(Constants.cust.getGuideBean().getStoreId()));
        }
        mAdapter.setGoodsType(7);
        initAdapter(mAdapter);
        setFooterViewBgColor(R.color.background_color);
        mScrollTopIv = (ImageView) findViewById(R.id.scroll_top_iv);
        emptyRl = findViewById(R.id.custom_empty_view);
        // Read after initAdapter so the refreshable grid is already attached.
        mGridView = pullToRefreshAdapterViewBase.getRefreshableView();
        UIHelper.showScrollTopArrow(pullToRefreshAdapterViewBase, mScrollTopIv);
        bindEvent();
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_product_list);
        ((TextView) findViewById(R.id.empty_view_tv)).setText("暂无相关商品，先去其他地方逛逛吧~");
    }

    private void bindEvent() {
        // 回到顶部
        RxView.clicks(mScrollTopIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mGridView.smoothScrollToPosition(0);
                mGridView.setSelection(0);
                mScrollTopIv.setVisibility(View.GONE);
            }
        });
    }

    private void initTab() {
        goodsTab = (TabLayout) findViewById(R.id.activity_goods_three_level_tabs);
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[2]));
        // With a null tab, setTabView inflates a fresh view, stores its arrow in priceSortIv and
        // shows the falling arrow without loading, since isData is false.
        goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false, false, null, Color.parseColor("#666666"))));
        if (flag) {
            goodsTab.addTab(goodsTab.newTab().setText(tabTitles[4]));
        }
        goodsTab.setTabMode(TabLayout.MODE_FIXED);

        // Registered after the tabs are added, so the initial selection does not trigger a load;
        // the first page comes from onDataPrepare.
        goodsTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                Debug.d(TAG, "onTabSelected-->" + getActivity());
                setPageOrderType(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Debug.d(TAG, "onTabSelected onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting price flips the direction, and setTabView then reloads page 1. For
                // example, isPriceSort false becomes true and sends setParameters(1, 1).
                // Reselecting brand toggles the drawer.
                Debug.d(TAG, "onTabSelected onTabReselected");
                int position = tab.getPosition();
                if (position == 3) {
                    Debug.d(TAG, "onTabSelected-4->" + isPriceSort);
                    indexPage = 1;
                    isDown = true;
                    isPriceSort = !isPriceSort;
                    setTabView(true, isPriceSort, tab, getResources().getColor(R.color.main_color));
                } else if (position == 4) {
                    showDrawerLayout();
                }
            }
        });
    }

    /**
     * Maps the tab position to orderType: 0 is default (0), 1 is sales (2), 2 is likes (3), and 3
     * is price (1). The price tab loads once, from setTabView, with the current isPriceSort
     * direction. Leaving the price tab resets its colour and shows the falling arrow.
     */
    private void setPageOrderType(TabLayout.Tab tab) {
        // Resetting to page 1 and setting isDown here means every sort change replaces the list
        // instead of appending.
        if (tab != null) {
            Debug.d(TAG, "SelectPosition-3-->" + firstLevelId + ";tab=" + tab.getPosition());
            indexPage = 1;//新的排序或品牌从第一页重新加载
            isDown = true;
            switch (tab.getPosition()) {
                case 0:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(0, 0);
                    break;
                case 1:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(2, 0);
                    break;
                case 2:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(3, 0);
                    break;
                case 3:
                    priceSortIv.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    priceSortIv.setVisibility(View.GONE);
                    // The brand tab exists only when flag is true, which is also the only case
                    // where initDrawerLayout has assigned drawerLayout.
                    showDrawerLayout();
                    break;
                default:
                    break;
            }
            if (tab.getPosition() == 3) {
                setTabView(true, isPriceSort, tab, getResources().getColor(R.color.main_color));
            } else {
                setTabView(false, false, goodsTab.getTabAt(3), Color.parseColor("#666666"));
            }
        }
    }

    /**
     * 设置排序参数并加载商品
     */
    private void setParameters(int orderType, final int orderTypeIndex) {
        // Stored before the request so later reloads without an explicit sort reuse these values.
        this.orderType = orderType;
        this.orderTypeIndex = orderTypeIndex;
        String jsonItemCategoryId = getJsonItemCategoryId();
        startLoading();
        // The page number comes from getIndexPage and the page size is passed as a literal 20.
        presenter.getThreeDataList(mStoreId,0,getIndexPage(), 20,orderType,orderTypeIndex,jsonBrandId,jsonItemCategoryId,"",categoryPlatformType);
    }

    /**
     * Returns the price tab's view and always repoints priceSortIv at its arrow. A load is issued
     * only when isData is true and a real tab is given: ascending sends (1, 1) and descending
     * sends (1, 0).
     */
    private View setTabView(boolean isData, boolean isPriceSort, final TabLayout.Tab tab, int color) {
        View customView;
        if (null == tab) {
            customView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_goods_second, null);
        } else {
            customView = tab.getCustomView();
        }
        TextView tv = (TextView) customView.findViewById(R.id.head_search_price_sort_btn);
        priceSortIv = (ImageView) customView.findViewById(R.id.head_search_price_sort_drawable_iv);
        tv.setText(tabTitles[3]);
        tv.setTextColor(color);
        if (isPriceSort) {
            if (isData && tab != null)
                setParameters(1, 1);//正序
            priceSortIv.setImageResource(R.drawable.btn_ascending);
        } else {
            if (isData && tab != null)
                setParameters(1, 0);//降序
            priceSortIv.setImageResource(R.drawable.btn_falling);
        }
        return customView;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadThreeGoodsData(List<GoodsBean> dataList) {
        // Called before the null check, so the pull-to-refresh header stops even when no list
        // arrives.
        pullToRefreshAdapterViewBase.onRefreshComplete();
        if (dataList != null) {
            // Only a fresh first page updates the total and the cart visibility, and the host
            // activity must be a GoodsCategoryLevelActivity or the cast fails.
            if (isDown) {
                total = presenter.getTotal();
                mAdapter.setShowShoppingCart(presenter.getIsShowShoppingCart());
                ((GoodsCategoryLevelActivity) getActivity()).showShoppingCarView(presenter.getIsShowShoppingCart());
            }
            executeOnLoadDataSuccess(dataList, total, isDown);
        }
        stopLoading();
    }

    /**
     * 品牌加载
     */
    @Override
    public void loadItemBrandList(List<GoodsAllBrandBean> list) {
        // A null list leaves the drawer's previous brands in place, but loading still stops.
        if (list != null) {
            drawerLayoutView.setData(list);
        }
        stopLoading();
    }

    private void setEmptyState(int count) {
        if (count > 0) {
            emptyRl.setVisibility(View.GONE);
        } else {
            emptyRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Calls destory on the shared GoodsTagModelWork instance obtained for this activity before
        // the base teardown.
        GoodsTagModelWork.getInstance(getActivity()).destory();
        super.onDestroy();
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // Runs after the base handler, so this background replaces anything it set on the footer.
        getFooterLl().setBackgroundResource(R.color.main_bg_view_color);
    }

    @Override
    public void toast(String msg, int requestTag) {

    }

    @Override
    public void showProgress(int requestTag) {

    }

    @Override
    public void hideProgress(int requestTag) {

    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        // Only the pull-to-refresh header is finished on error.
        pullToRefreshAdapterViewBase.onRefreshComplete();
    }

    @Override
    public void loadDataCommon(Object data) {

    }

    @NonNull
    private String getJsonItemCategoryId() {
        //商品分类
        StringBuffer stringBuffer = new StringBuffer();
        // An empty third id is sent as "0", and the first and second ids are inserted as they are.
        // For example, ids "3", "12" and "" give
        // {"CategoryInfo":[{"FirstCategoryId":"3","SecondCategoryId":"12","ThirdCategoryId":"0"}]}.
        if (isAgeCategory) {
            stringBuffer.append("{\"AgeTypeInfo\":[{\"FirstAgeTypeId\":\"" + firstLevelId + "\",\"SecondAgeTypeId\":\"" + secondLevelId + "\",\"ThirdAgeTypeId\":\"" + (StringUtils.isEmpty(threeLevelId) ? "0" : threeLevelId) + "\"}]}");
            Debug.d(TAG, "GetNewSearchProductListByKeyword stringBuffer=" + stringBuffer.toString());
        } else {
            stringBuffer.append("{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + firstLevelId + "\",\"SecondCategoryId\":\"" + secondLevelId + "\",\"ThirdCategoryId\":\"" + (StringUtils.isEmpty(threeLevelId) ? "0" : threeLevelId) + "\"}]}");
        }
        Debug.d(TAG, "GetNewSearchProductListByKeyword stringBuffer=" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        startLoading();
        isDown = isDrawDown;
        if (flag) {
            initDrawerLayout();
        }
        setParameters(orderType, orderTypeIndex);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * 品牌打开
     */
    public void showDrawerLayout() {
        // Toggles the drawer and keeps the lock mode in step with it: locked closed when shut, so
        // a swipe cannot reopen it, and unlocked while open. This requires initDrawerLayout to
        // have run.
        if (drawerLayout.isDrawerOpen(rootRl)) {
            drawerLayout.closeDrawer(rootRl);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.openDrawer(rootRl);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Must be called before the first onDataPrepare, because both requests read mStoreId.
     */
    public void setStoreId(int storeId) {
        mStoreId = storeId;
    }

    /**
     * Read on every request, so changing it affects the next load.
     */
    public void setIsAgeCategory(boolean isAgeCategpry) {
        this.isAgeCategory = isAgeCategpry;
    }
}
