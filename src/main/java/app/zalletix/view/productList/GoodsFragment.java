/*
 * Shows a two-column, pull-to-refresh grid of goods filtered by a two-level category popup and a
 * sort popup, plus a search button and a scroll-to-top button. The category list and each goods
 * page are requested separately. Each response sets its own loaded flag, and once both are in, the
 * pair of raw JSON responses is written to a SQLite cache that initData replays when there is no
 * network. The chosen filter lives in public fields (position, parent id, child id, display name):
 * onDataPrepare writes it to an application-wide map and getSelect reads it back in initView.
 * Broadcasts, an EventBus event, pull gestures and popup picks all lead into onDataPrepare, and
 * onRefresh blocks reloads until a first response has been handled.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.event.RefreshGoodsClassEvent;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.MainActivity;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.expandtabview.DefaultExpandPopWindow;
import com.sylarix.module.expandtabview.ExpandTabView;
import com.sylarix.module.model.GoodsTypeModel;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.sylarix.module.util.NetUtil;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 商品列表fragment
 */

public class GoodsFragment extends BaseFragment implements ExpandTabView.IRefreshCallBack, View.OnClickListener {


    private static final String TAG = "GoodsRcyFragment";
    /**
     * True between onPause and onResume. A favor-count broadcast that arrives while tab 1 is the
     * current tab still triggers a reload only when this flag is set.
     */
    private boolean isPause = false;

    /**
     * Category popup with two menus: the first holds GoodsTypeModel parents and the second holds
     * their SubGoodsTypeModel children. onDataPrepare reads both selections.
     */
    private DefaultExpandPopWindow categaryPopWindow;
    /**
     * Single-menu sort popup. Its selected id indexes orders to give the orderType sent with the
     * goods request.
     */
    private DefaultExpandPopWindow orderPopWindow;

    //商品分类ToggleButton
    private ToggleButton categoryTab;
    //商品排序ToggleButton
    private ToggleButton orderTab;
    private ExpandTabView expandTabView;

    private LayoutInflater inflaters;

    // 选择的商品类别
    public int selectPosition = -1;
    /**
     * Together with selectPosition above, these hold the current filter: position -1 means nothing
     * was restored, parent and child id 0 mean no category, and selectTypeName is the category tab
     * label. onDataPrepare rewrites them and saves them through App; getSelect restores them.
     */
    public int selectParentId = 0;
    public int selectChildId = 0;
    public String selectTypeName = "";
    /**
     * Set by the main-activity refresh broadcast. The next onDataPrepare then ignores whatever the
     * category popup still has selected and uses the reset ids instead. It is cleared there after
     * one use.
     */
    public boolean isRefreshMain = false;

    /**
     * Each flag is false while its request is pending and true once its response has been handled.
     * cacheGoodsFragment writes only when both are true, and onRefresh needs at least one.
     */
    private boolean isGoodsLoad = false;
    private boolean isGoodsTypeLoad = false;

    /**
     * True until a category or goods response has been handled, and set again by pull-down,
     * initData and refreshData. onRefresh does nothing while it is true.
     */
    private boolean isFirstLoading = true;

    /**
     * Last raw goods and category responses, kept so cacheGoodsFragment can store them as a pair.
     */
    private JSONObject goods = null;
    private JSONObject goodsType = null;
    /**
     * Holds the four GOODS_TYPE_SELECT_* entries handed to App; it is cleared and refilled on
     * every onDataPrepare.
     */
    private HashMap<String, String> selectedGoods = null;

    /**
     * indexPage is the 1-based page requested next. total is the item count reported by the last
     * goods response. Pull-up loading stops once indexPage * pageSize reaches total.
     */
    private int indexPage = 1;
    private int pageSize = 20;
    private int total;
    /**
     * Maps the sort popup's selected id to the orderType that is sent. The mapping is identity, so
     * id 3 sends 3.
     */
    private int[] orders = new int[]{0, 1, 2, 3, 4};
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private RelativeLayout bannerRl;
    private GoodsRcyAdapter mAdapter;
    private WrapAdapter mWrapAdapter;
    /**
     * The empty-state view and the "all loaded" footer both live inside rootLayout. rootLayout is
     * inflated once and added to the wrap adapter as a single footer.
     */
    private View emptyV;
    private View footerV;
    private View rootLayout;
    private int height;
    /**
     * Guards addFooterView so rootLayout is added to mWrapAdapter only on the first initEmptyView
     * call.
     */
    private boolean isRootFirst = true;
    private ProgressBar mLodingBar;
    ImageView mScrollTopIv;
    private BannerViewPager bannerVp;
    private BannerAdapter bannerAdapter;
    private CirclePageIndicator circlePageIndicator;

    /**
     * Hands BaseFragment the two broadcast actions that onReceiveBroadCast distinguishes, then
     * inflates fragment_goods through BaseFragment's overload.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_FAVOR_NUM");
        intentFilter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(intentFilter);

        return super.onCreateView(inflater, container, R.layout.fragment_goods, false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        StatService.onPageStart(getActivity(), "商品列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        StatService.onPageEnd(getActivity(), "商品列表");
    }


    /**
     * A favor-count change reloads page 1 unless tab 1 of MainActivity is current and resumed; in
     * that case neither branch matches and nothing happens. The main-activity refresh resets the
     * category ids and the sort to defaults, requests the category list again and reloads page 1.
     * The hosting activity must be a MainActivity, or the cast fails.
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();

        int currentTab = ((MainActivity) getActivity()).getCurrentTab();
        if (("ACTION_REFRESH_FAVOR_NUM".equals(action)) && (currentTab != 1
                || currentTab == 1 && isPause)) {
            onDataPrepare(true);
        } else if (intent.getAction().equals("ACTION_REFRESH_MAINACTIVITY")) {//刷新mainactivity
            // With isRefreshMain set and selectParentId 0, the following onDataPrepare sets
            // selectPosition to 0 and requests parent 0 and child 0.
            isRefreshMain = true;
            selectPosition = -1;
            selectParentId = 0;
            selectChildId = 0;
            // Sort id 0 maps through orders to orderType 0, matching the 默认排序 label put on the
            // tab.
            orderPopWindow.getFirstMenuAdapter().setSelectedId(0);
            orderTab.setText("默认排序");
            Debug.e(TAG, "GetBrandItemList onReceiveBroadCast3 selectPosition=" + selectPosition);
            getGoodsType();
            onDataPrepare(true);
        }
    }

    /**
     * getSelect must run before the tabs are built, because initCategaryExpandTabView uses
     * selectTypeName as the category tab's label.
     */
    @Override
    public void initView() {
        super.initView();
        // 获取保存的商品分类选择
        getSelect();
        mLodingBar = (ProgressBar) findViewById(R.id.pb_loading);
        findViewById(R.id.title_search_btn).setOnClickListener(this);

        initRecyclerView();
        initHeadView();

        expandTabView = (ExpandTabView) findViewById(R.id.fragment_goods_etv);

        // Both popups must exist before initData or any broadcast runs, since onDataPrepare and
        // stopLoading dereference categaryPopWindow and orderPopWindow.
        initCategaryExpandTabView();
        initOrderExpandTabView();
        expandTabView.windowTouchIntercepte();
    }


    /**
     * 初始化列表和adapter
     */

    private void initRecyclerView() {
        // Builds a two-column grid and puts GoodsRcyAdapter inside a WrapAdapter, so the footer
        // views added in initEmptyView share the list. The inner adapter is also given a reference
        // back to the wrapper.
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(getContext()));
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(false);
        mRecyclerView.addItemDecoration(new GoodsRcyDevideDecoration(getActivity(), R.drawable.recycle_devide_line, false));
        mAdapter = new GoodsRcyAdapter(getContext(), 0);
        mAdapter.setGoodsType(5);
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mAdapter.addWrapAdapter(mWrapAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);

        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 下拉刷新");
                // Pull-down restarts from page 1 and marks first loading again, which blocks
                // onRefresh until the response arrives.
                isFirstLoading = true;
                indexPage = 1;
                onDataPrepare(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example with total 45 and pageSize 20: 20 < 45 loads page 2, 40 < 45 loads page
                // 3, then 60 is not below 45, so nothing is requested. onRefreshComplete runs
                // immediately either way, and the request callbacks call it again when they
                // finish.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    onDataPrepare(false);
                }
                mPullToRefreshRecyclerView.onRefreshComplete();
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });
        mScrollTopIv = (ImageView) findViewById(R.id.scroll_top_iv);
        UIHelper.showScrollTopRec(mRecyclerView, mScrollTopIv, gridLayoutManager);
        bindEvent();
    }

    /**
     * throttleFirst passes only the first click in each one-second window, so rapid taps do not
     * queue repeated scrolls. The button hides itself after jumping to the top.
     */
    private void bindEvent() {
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        gridLayoutManager.scrollToPosition(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });
    }

    private void initHeadView() {
    }

    /**
     * When offline, shows a toast and replays the SQLite cache instead of making requests. When
     * online, issues the category request and the page-1 goods request back to back.
     */
    @Override
    public void initData() {
        super.initData();

        if (!NetUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showNotNetToast(getActivity());
            stopLoading();
            getCache();
            return;
        }
        isFirstLoading = true;

        Debug.e(TAG, "GetBrandItemList initData4 selectPosition=" + selectPosition);
        getGoodsType();
        onDataPrepare(true);
    }

    /**
     * Works out the filter from the category popup, saves it, and requests one page of goods. With
     * isDrawDown true the list is replaced by page 1. With false the page in indexPage is
     * appended, and on error indexPage steps back so the same page is asked for again.
     */
    protected void onDataPrepare(boolean isDrawDown) {
        startLoading();
        // A load that replaces the list starts at page 1.
        if (isDrawDown) indexPage = 1;
        height = 0;
        String businessType;
        String typeId;
        String parentName = "";
        String childName = "";
        GoodsTypeModel goodsTypeModel = (GoodsTypeModel) categaryPopWindow.getFirstMenuAdapter().getSelectedItem();
        GoodsTypeModel.SubGoodsTypeModel subGoodsTypeModel = (GoodsTypeModel.SubGoodsTypeModel) categaryPopWindow.getSecondMenuAdapter().getSelectedItem();
        // After a main-activity refresh the popup still holds the previous selection. Nulling both
        // models makes the ids below come from the reset fields instead.
        if (isRefreshMain) {
            isRefreshMain = false;
            goodsTypeModel = null;
            subGoodsTypeModel = null;
        }
        boolean isItemOnClick = categaryPopWindow.getFirstMenuAdapter().getIsItemOnClick();
        // A parent is taken from the popup when its id is positive, or when it was tapped even
        // with an id of 0 or less. Otherwise the previous selectParentId is reused.
        // Integer.parseInt throws if an id is not numeric.
        if (goodsTypeModel != null && Integer.parseInt(goodsTypeModel.getId()) > 0 || goodsTypeModel != null && isItemOnClick) {
            businessType = goodsTypeModel.getId();
            selectParentId = Integer.parseInt(businessType);
            parentName = goodsTypeModel.getName();
        } else {
            businessType = selectParentId + "";
        }

        // Unlike parents, a child id of 0 is accepted here and replaces selectChildId. A missing
        // child keeps the previous id.
        if (subGoodsTypeModel != null && Integer.parseInt(subGoodsTypeModel.getId()) >= 0) {
            typeId = subGoodsTypeModel.getId();
            selectChildId = Integer.parseInt(typeId);
            childName = subGoodsTypeModel.getName();
        } else {
            typeId = selectChildId + "";
        }
        // The tab label prefers the child name, but a child named 全部 or an empty child name falls
        // back to the parent name. For example, parent "Shoes" with child "全部" gives "Shoes".
        if ("全部".equals(childName) || StringUtils.isEmpty(childName)) {
            selectTypeName = parentName;
        } else {
            selectTypeName = childName;
        }
        // Parent 0 means no category, so the position and the child id are reset as well.
        if (selectParentId == 0) {
            selectPosition = 0;
            selectChildId = 0;
        }

        /**
         * 保存选中的商品分类
         */
        App.getContext().selectedGoods.clear();
        // These four keys are the ones getSelect parses, so all of them must be written, with the
        // three ids as integer strings.
        if (selectedGoods == null) selectedGoods = new HashMap<String, String>();
        selectedGoods.clear();
        selectedGoods.put("GOODS_TYPE_SELECT_POSITION", selectPosition + "");
        selectedGoods.put("GOODS_TYPE_SELECT_PARENTID", selectParentId + "");
        selectedGoods.put("GOODS_TYPE_SELECT_CHILDID", selectChildId + "");
        selectedGoods.put("GOODS_TYPE_SELECT_TYPENAME", selectTypeName);
        App.getContext().setSelectedGoods(selectedGoods);

        // A parent of 0 forces the child to 0, so a leftover child id cannot narrow an unfiltered
        // request.
        if ("0".equals(businessType)) typeId = "0";

        /**
         * 获取列表
         */
        int orderType = orders[orderPopWindow.getFirstMenuAdapter().getSelectedId()];

        final boolean isSearch = ((!"0".equals(businessType)) || (!"0".equals(typeId)));

        // When not logged in, the spinner is hidden and no request is made. isGoodsLoad keeps its
        // previous value because it is only cleared below.
        if (!Constants.hasLogined()) {
            stopLoading();
            return;
        }

        // Cleared before sending, so cacheGoodsFragment writes nothing until this response has
        // been handled.
        isGoodsLoad = false;
        StandardCallback goodsCallback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) {
                // total bounds later pull-up paging and the footer check in initEmptyView.
                total = analysis.getTotal();
                mAdapter.setShowShoppingCart(true);
                isGoodsLoad = true;
                mPullToRefreshRecyclerView.onRefreshComplete();
                loadGoods(analysis.getJson(), isSearch, isDrawDown);
                isFirstLoading = false;
                stopLoading();
                // Clearing the tapped flag means the next load takes a parent from the popup only
                // if its id is positive.
                categaryPopWindow.getFirstMenuAdapter().setIsItemOnClick(false);
            }

            @Override
            public void onError(int error) {
                // A failed append undoes the indexPage++ from onPullUpToRefresh, so the next
                // pull-up asks for the same page.
                if (!isDrawDown) indexPage--;
                stopLoading();
                initEmptyView();
                mPullToRefreshRecyclerView.onRefreshComplete();
            }

        };

        startLoading();
        Debug.e(TAG, "GetBrandItemList indexPage=" + indexPage + ";isSearch=" + isSearch + "一级分类" + businessType + "; 二级分类" + typeId + "; 排序" + orderType);

        // The request carries store, customer, page, parent, child, business id and sort order.
        // pageSize is not sent; it only feeds the local paging check.
        RequestApi.getInstance().getNewCustomerProductList(SysHelper.getCurrentStoreId(getActivity()) + "",
                Constants.getCustomerId() + "",
                indexPage,
                businessType,
                typeId,
                Constants.getBusinessId(),
                orderType,
                goodsCallback);

    }

    /**
     * Stores the raw response in goods before parsing, then parses Result and its items array into
     * GoodsBean objects. A draw-down clears the adapter first; otherwise the page is appended. A
     * JSONException is thrown before clearData or addData, so the list stays as it was and only
     * the empty view is refreshed.
     */
    private void loadGoods(JSONObject json, boolean isSearch, boolean isDrawDown) {
        JsonAnalysis<GoodsBean> ja = new JsonAnalysis<GoodsBean>();
        try {
            goods = json;
            JSONObject obj = new JSONObject(json.getString("Result").toString());
            List<GoodsBean> list = ja.listFromJson((obj.getString("items")).toString(), GoodsBean.class);
            // Set again here because getCache calls loadGoods without any network callback, so a
            // cached page also counts as loaded.
            isGoodsLoad = true;
            Debug.e("记录总数" + list.size());
            if (isDrawDown) {
                mAdapter.clearData();
            }
            mAdapter.addData(list);
            mWrapAdapter.notifyDataSetChanged();
            initEmptyView();

            // Writes to the cache only if the category list has also been handled.
            cacheGoodsFragment();

            categaryPopWindow.getFirstMenuAdapter().setIsItemOnClick(false);

        } catch (JSONException e) {
            mPullToRefreshRecyclerView.onRefreshComplete();
            initEmptyView();
            e.printStackTrace();
        }
    }

    /**
     * 获取商品类别
     */
    private void getGoodsType() {
        // Requests the category list. Errors are ignored, so isGoodsTypeLoad stays false and
        // nothing is cached until a later call succeeds.
        if (!Constants.hasLogined()) return;

        isGoodsTypeLoad = false;
        StandardCallback goodsTypeCallback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) {
                isGoodsTypeLoad = true;
                Debug.e(TAG, "GetBrandItemList getGoodsType2 selectPosition=" + selectPosition);
                loadGoodsType(analysis.getJson());
            }

            @Override
            public void onError(int error) {

            }
        };

        // Unlike the goods request, this one takes the business id from a string resource rather
        // than from Constants.
        RequestApi.getInstance().getCustomerProTypeList(SysHelper.getCurrentStoreId(getActivity()) + "",
                Constants.getCustomerId() + "",
                getResources().getString(R.string.BUSINESS_ID),
                goodsTypeCallback);

    }

    /**
     * 加载商品类别数据
     *
     * @param json
     */
    private void loadGoodsType(JSONObject json) {
        // Stores the raw response for caching, parses Result's oneTypes into GoodsTypeModel
        // parents, and fills the first menu along with selectTypeName. It then reapplies
        // selectPosition if one is set. optString gives an empty string when Result is missing;
        // the JSONObject constructor then throws, and the catch below handles it.
        goodsType = json;
        JsonAnalysis<GoodsTypeModel> ja2 = new JsonAnalysis<GoodsTypeModel>();
        try {
            JSONObject result = new JSONObject(json.optString("Result").toString());
            List<GoodsTypeModel> types = ja2.listFromJson((result.getString("oneTypes")).toString(), GoodsTypeModel.class);
            categaryPopWindow.setFirstMenuItems(types, selectTypeName);
            categaryPopWindow.getFirstMenuAdapter().notifyDataSetChanged();

            cacheGoodsFragment();
            Debug.e(TAG, "GetBrandItemList loadGoodsType1 selectPosition=" + selectPosition);
            if (selectPosition >= 0) {
                categaryPopWindow.getFirstMenuAdapter().setSelection(selectPosition);
            }
            // Clearing isFirstLoading here means a category response on its own already unblocks
            // onRefresh.
            isFirstLoading = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 数据缓存
     */
    private void cacheGoodsFragment() {
        // Nothing is written unless both the goods and the category responses have been handled.
        // The pair is stored together and read back by getCache under keys 0 and 1.
        if (isGoodsLoad && isGoodsTypeLoad) {
            SqliteUtils.getInstance(getActivity()).cacheGoodsFragment(goods, goodsType);
        }
    }

    /**
     * 获取用户选着
     */
    public void getSelect() {
        // Restores the filter from App's map. A non-empty map must hold all four keys with numeric
        // ids, or Integer.parseInt throws. A null or empty map resets to position -1, ids 0 and an
        // empty name.
        selectedGoods = App.getContext().getSelectedGoods();
        if (selectedGoods != null && selectedGoods.size() > 0) {
            selectPosition = Integer.parseInt(selectedGoods.get("GOODS_TYPE_SELECT_POSITION"));
            selectParentId = Integer.parseInt(selectedGoods.get("GOODS_TYPE_SELECT_PARENTID"));
            selectChildId = Integer.parseInt(selectedGoods.get("GOODS_TYPE_SELECT_CHILDID"));
            selectTypeName = selectedGoods.get("GOODS_TYPE_SELECT_TYPENAME");
        } else {
            selectPosition = -1;
            selectParentId = 0;
            selectChildId = 0;
            selectTypeName = "";
        }
    }


    /**
     * 商品多级分类
     */
    private void initCategaryExpandTabView() {
        // The tab label is the saved type name, or 全部分类 when no name was saved.
        String viewStr = "全部分类";
        if (!StringUtils.isEmpty(selectTypeName))
            viewStr = selectTypeName;
        categoryTab = expandTabView.newTab(R.layout.expandtab_toggle_button, viewStr);
        categoryTab.setBackgroundResource(R.drawable.expand_tab_left_selector);
        categaryPopWindow = new DefaultExpandPopWindow(getActivity(), categoryTab) {
            @Override
            public String onGetFirstMenuItemText(int position) {
                // Each time the popup asks for a first-menu label, a positive selected id is
                // copied into selectPosition, so the position saved by onDataPrepare follows the
                // popup. Id 0 leaves it unchanged.
                int selectId = categaryPopWindow.getFirstMenuAdapter().getSelectedId();

                if (selectId > 0) {
                    selectPosition = selectId;
                }

                GoodsTypeModel firstMenuItem = (GoodsTypeModel) getFirstMenuAdapter().getItem(position);
                return firstMenuItem.getName();
            }

            @Override
            public void refresh() {
                // Picking an item goes through the fragment's guarded onRefresh rather than
                // loading directly.
                GoodsFragment.this.onRefresh();
            }

            @Override
            public String onGetSecondMenuItemText(int position) {
                GoodsTypeModel.SubGoodsTypeModel secondMenuItem = (GoodsTypeModel.SubGoodsTypeModel) getSecondMenuAdapter().getItem(position);
                return secondMenuItem.getName();
            }

            @Override
            public List getSecondMenuItems(Object firstMenuItem) {
                GoodsTypeModel firstMenuItems = (GoodsTypeModel) firstMenuItem;
                // The second menu shows the picked parent's sub types.
                return firstMenuItems.getSubGoodsTypes();
            }
        };
        categaryPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        categaryPopWindow.setSecondMenuEnable(true);
        categaryPopWindow.setFooterBackgroundRes1(R.drawable.shadow);
        categaryPopWindow.setLeftRightPopWindowBG(R.color.main_bg_view_color, R.color.main_bg_jiemian_parent_white);
        expandTabView.addTab(categoryTab, categaryPopWindow, true, this);
    }

    /**
     * 商品排序
     */
    private void initOrderExpandTabView() {
        // Sys type 7 builds the popup with the extra "open" argument and skips the shadow footer.
        // Both variants log a sort event and call onRefresh when an item is picked. The five
        // labels below are in the same order as orders, so a label's index is the orderType that
        // gets sent.
        orderTab = expandTabView.newTab(R.layout.expandtab_toggle_button, "");
        orderTab.setBackgroundResource(R.drawable.expand_tab_right_selector);
        if (SysHelper.getSysType() == 7) {
            orderPopWindow = new DefaultExpandPopWindow(getActivity(), orderTab, "open") {
                @Override
                public String onGetFirstMenuItemText(int position) {
                    return (String) getFirstMenuAdapter().getItem(position);
                }

                @Override
                public void refresh() {
                    MobclickAgent.onEvent(GoodsFragment.this.getActivity(), "goodsSortEvent");
                    GoodsFragment.this.onRefresh();
                }
            };
        } else {
            orderPopWindow = new DefaultExpandPopWindow(getActivity(), orderTab) {
                @Override
                public String onGetFirstMenuItemText(int position) {
                    return (String) getFirstMenuAdapter().getItem(position);
                }

                @Override
                public void refresh() {
                    MobclickAgent.onEvent(GoodsFragment.this.getActivity(), "goodsSortEvent");
                    GoodsFragment.this.onRefresh();
                }
            };
        }
        orderPopWindow.setAnimationStyle(R.style.popwin_anim_style);

        if (SysHelper.getSysType() != 7) {
            orderPopWindow.setFooterBackgroundRes1(R.drawable.shadow);
        }
        orderPopWindow.setSecondMenuEnable(false);

        String[] types = {"默认排序", "最受喜欢", "销量优先", "价格由高到低", "价格由低到高",};

        List<String> callerList = Arrays.asList(types);
        orderPopWindow.setFirstMenuItems(callerList, "");
        // The sort tab is added without a refresh callback, whereas the category tab passes this.
        expandTabView.addTab(orderTab, orderPopWindow, false, null);
    }

    /**
     * 空图片
     */

    private void initEmptyView() {
        // Builds the empty view and footer once, styles them, then chooses what to show. With no
        // items, the full-height empty view appears. With items at or above total, the 已全部加载完毕
        // footer appears; otherwise neither shows. For example, with total 45, a list of 40 shows
        // nothing and a list of 45 shows the footer.
        if (rootLayout == null) {
            inflaters = LayoutInflater.from(getActivity());
            rootLayout = inflaters.inflate(R.layout.brand_all_layout, null);
        }
        if (emptyV == null) {
            emptyV = rootLayout.findViewById(R.id.bran_empty_in);
            if (SysHelper.getSysType() == 7) {
                emptyV.setBackgroundResource(R.color.main_bg_view_color);
            }
        }

        if (footerV == null) {
            footerV = rootLayout.findViewById(R.id.brand_footer_in);
            if (SysHelper.getSysType() == 7) {
                footerV.setBackgroundResource(R.color.main_bg_view_color);
            }
        }

        // The empty view is set to the display's full height on every call.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.getDisplayHeight(getContext()));
        emptyV.setLayoutParams(lp);
        if (SysHelper.getSysType() == 7) {
            emptyV.setBackgroundResource(R.color.main_bg_view_color);
        } else {
            emptyV.setBackgroundColor(Color.WHITE);
        }

        ((ImageView) emptyV.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_product_list);
        TextView tv = (TextView) emptyV.findViewById(R.id.empty_view_tv);
        tv.setText("暂无相关商品,先去别的地方逛逛吧~");
        tv.setTextSize(12F);
        tv.setTextColor(getResources().getColor(R.color.light_text_color));
        ((TextView) footerV.findViewById(R.id.none_data_tv)).setText("已全部加载完毕");
        if (isRootFirst) {
            isRootFirst = false;
            mWrapAdapter.addFooterView(rootLayout);
        }
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.VISIBLE);
        } else {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.GONE);
            if (mAdapter != null && mAdapter.getItemCount() >= total) {
                footerV.setVisibility(View.VISIBLE);
                emptyV.setVisibility(View.GONE);
            }
        }
        mAdapter.notifyDataSetChanged();
        mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * 获取缓存
     */
    private void getCache() {
        // Reads the cached pair (0 = goods, 1 = categories) and replays it through loadGoods as a
        // draw-down, then through loadGoodsType. Either part may be missing and is then skipped.
        SparseArray<JSONObject> cache = SqliteUtils.getInstance(App.getContext()).getGoodsFragmentCache();

        if (cache != null) {
            JSONObject goods = cache.get(0);
            JSONObject goodsType = cache.get(1);

            if (goods != null) {
                Debug.d(TAG, "getCache:" + goods.toString());
                loadGoods(goods, false, true);
            }
            if (goodsType != null) {
                Debug.d(TAG, "getCache:" + goodsType.toString());
                Debug.e(TAG, "GetBrandItemList getCache3 selectPosition=" + selectPosition);
                loadGoodsType(goodsType);
            }
        }
    }

    /**
     * EventBus delivers RefreshGoodsClassEvent on the main thread, which the view work inside
     * onRefresh requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnRefresh(RefreshGoodsClassEvent event) {
        onRefresh();
    }


    /**
     * Reloads page 1 only after first loading has been cleared and at least one response has
     * arrived. Before the first data, and during a pull-down or refreshData, it does nothing.
     */
    @Override
    public void onRefresh() {
        if (!isFirstLoading && (isGoodsLoad || isGoodsTypeLoad)) {
            onDataPrepare(true);
        }
    }

    /**
     * Re-requests only the category list. Setting isFirstLoading blocks onRefresh until
     * loadGoodsType clears it.
     */
    @Override
    public void refreshData() {
        isFirstLoading = true;
        Debug.d(TAG, "GetBrandItemList onResult9 refreshData=" + selectPosition + ";isFirstLoading" + isFirstLoading);
        getGoodsType();
    }

    /**
     * Shows the spinner and dims the whole window to 70% opacity.
     */
    @Override
    public void startLoading() {
        mLodingBar.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Hides the spinner, but restores full opacity only when neither popup is showing, so an open
     * popup keeps the window dimmed.
     */
    @Override
    public void stopLoading() {
        mLodingBar.setVisibility(View.GONE);
        if (!categaryPopWindow.isShowing() && !orderPopWindow.isShowing()) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 1f;
            getActivity().getWindow().setAttributes(params);
        }
    }

    /**
     * The title search button is the only view given this listener. It logs a search event and
     * opens ProSearchActivity through BaseFragment's two-argument startActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索
            case R.id.title_search_btn:
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                Intent it = new Intent(getActivity(), ProSearchActivity.class);
                startActivity(it, false);
                break;
        }

    }

    /**
     * Calls RequestApi.cancleAll with this fragment before super.onDestroy. Both StandardCallbacks
     * were created with this, and their handlers use views and getActivity().
     */
    @Override
    public void onDestroy() {
        RequestApi.getInstance().cancleAll(this);
        super.onDestroy();
    }
}
