/*
 * Builds the discover page: one paged home list in a RecyclerView, plus two fallback ListViews
 * showing all stores and nearby stores, each driven by its own DataLoader. getCustomFoundData
 * picks coordinates and calls getMainData, which posts the home list to customDataManager; this
 * fragment is that manager's callback, so the pages return through requestSuccess and
 * requestError. An empty first page or a failed request installs data sources and caches on the
 * two fallback loaders. Those loaders replay the last JSON stored through SqliteUtils, under key
 * true for all stores and key false for nearby stores. The code shares longitude, latitude,
 * currentCity, pageIndex, isDrawDown and isPullRefresh across these paths.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.event.CommonLocEvent;
import app.zalletix.event.LoginSuccessRefreshEvent;
import app.zalletix.model.javabean.found.CollectStoreBean;
import app.zalletix.model.javabean.found.FoundBean;
import app.zalletix.model.javabean.found.FoundNewBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.found.FoundDataContract;
import app.zalletix.presenter.found.FoundPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.login.AddShopActivity;
import app.zalletix.view.newrecyclerview.adapter.BaseRecyclerAdapter;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.newrecyclerview.presenter.CustomDataCallback;
import app.zalletix.view.newrecyclerview.presenter.CustomDataManager;
import app.zalletix.view.newrecyclerview.view.CustomCommonLoadMoreView;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ListUtils;
import com.sylarix.module.util.NetUtil;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页面
 */
public class FoundNewFragment extends BaseAbsFragment<PullToRefreshListView> implements FoundDataContract, View.OnClickListener, CustomDataCallback {
    /**
     * A value of 0 in both coordinates means "no location": getCustomFoundData then falls back,
     * and hasLocation becomes false.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Set only by the initLocation callback and sent with the store requests, so it stays null
     * until a fix arrives.
     */
    private String currentCity;       //当前定位所在城市

    /**
     * Header of the all-store list, inflated in addAllStoreListHeadView; initNearByStoreLeftSlide
     * reads its views, so it must exist before any all-store data is handled.
     */
    private View headView;
    private PullToRefreshListView allStorePtrLv;
    private ListView allStoreLv;
    private LinearLayout allStoreLl;

    private LinearLayout collectStoreHeadLl;
    private TextView recommndStoreHeadTv;
    private View collectBorderView;
    private View moreCollectView;

    private ExactlyListView collectStoreElv;
    private CollectStoreAdapter collectStoreAdapter;
    private RecommndStoreAdapter recommndStoreAdapter;
    private SubbranchAdapter nearByStoreAdapter;
    /**
     * Page size 5; it has no data source or cache until setAllStoreDataSource runs.
     */
    private DataLoader allStoreDataLoader;

    private LinearLayout headerActivityLl, headerNewMainLl;
    private TextView headerBrandInfoView, headerTotalStoreView;
    private ExactlyListView headerStoreListView;

    private PullToRefreshListView nearByPtrLv;
    private ListView nearByLv;
    private LinearLayout nearByStoreLl;
    private DataLoader nearByStoreDataLoader;
    /**
     * Stays null until setNearByStoreDataSource runs from requestSuccess or requestError.
     */
    private NearByStoreDataSource nearByStoreDataSource;

    DisplayImageOptions option = SimpleImageOption.create(R.drawable.list_loading_goods2);
    DisplayImageOptions option2 = SimpleImageOption.create(R.drawable.empty_image_shop);
    /**
     * The ViewBinder fills these five fields in initView and ButterKnife.unbind nulls them in
     * onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.mTvAttention)
    TextView mRefreshTv;
    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx main;
    @Bind(R.id.data_none_layout)
    View emptyView;      //空布局
    @Bind(R.id.mSwipeRefreshroot)
    WelreVioSwipeRefreshLayout mSwipeRefreshroot;
    @Bind(R.id.fragment_found_update_customer_ll)
    LinearLayout fragmentFoundUpdateCustomerLl; //懒人易逛页面

    /**
     * Nulled in onDestroyView; getMainData's callback checks for null and drops any response that
     * arrives after the view is gone.
     */
    private CustomDataManager customDataManager;
    private BaseRecyclerAdapter recyclerAdapter;

    /**
     * Refers to the same RecyclerView as main.getRefreshableView().
     */
    private RecyclerView updateCustomerLv;
    private MemberActivityAdapter memberActivityAdapter;
    /**
     * Paging of the home list: pageIndex is 1-based, reset to 1 on pull-down and incremented by
     * each load-more request.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private int homeRefreshMin = SysHelper.foundRefreshMins(App.getContext());

    private FoundPresenter presenter;
    private boolean hasMemberActivities;
    /**
     * True means the next result replaces the current list instead of appending to it. The home
     * list and allStoreDataSource both write this one field, and handlers read it later.
     */
    private boolean isDrawDown;
    private List<SubbranchInfoBean> mAllStoreList;
    /**
     * Until the first home response succeeds, a load-more request just ends loading.
     */
    private boolean isFirstRequestSuccess = false;
    private boolean hasNext = true;
    /**
     * Total item count from the last home response, compared with the adapter size to stop
     * load-more.
     */
    private int total;
    private String distance = "0";
    private Date lastRequestSuccessDate;
    /**
     * While true, the list's touch listener consumes every touch. It starts true, so the first
     * load also blocks touches, and requestSuccess clears it 200 ms after a refresh result is
     * shown.
     */
    private boolean isPullRefresh = true;

    /**
     * Replays the cached nearby response stored under key false, as a pull-down: it shows the
     * nearby layout and hides the all-store one. The all-store cache also falls back to it when no
     * all-store JSON is stored.
     */
    private DataLoader.DataCache nearByStoreDataCache = new DataLoader.DataCache() {
        @Override
        public void cacheData() {
            // The map is keyed by list type: true holds the last all-store response (cached in
            // getNewCustomerFoundData), false the last nearby one (cached in getSource).
            HashMap<Boolean, JSONObject> result = SqliteUtils.getInstance(getActivity()).getFoundFragmentCache();
            JSONObject cacheData = result.get(false);
            if (cacheData != null) {
                nearByStoreLl.setVisibility(View.VISIBLE);
                allStoreLl.setVisibility(View.GONE);
                try {
                    loadNearByStoreData(new BaseAnalysis(cacheData), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Always asks for page 1 with 5 items, whatever isDrawDown is; the local pageSize and
     * pageIndex shadow the fields of the same names.
     */
    private DataLoader.DataSource updateCustomerFoundSource = new DataLoader.DataSource() {
        @Override
        public void onDataPrepare(boolean isDrawDown) {
            int pageSize = 5;
            int pageIndex = 1;
            presenter.getUpdateCustomerFound(Constants.getCustomerId(), longitude, latitude, currentCity, pageIndex, pageSize);
        }
    };

    /**
     * Copies isDrawDown onto the fragment field so getNewCustomerFoundData can later tell replace
     * from append. It pages by the loader's own index and size.
     */
    private DataLoader.DataSource allStoreDataSource = new DataLoader.DataSource() {
        @Override
        public void onDataPrepare(boolean isDrawDown) {
            FoundNewFragment.this.isDrawDown = isDrawDown;
            presenter.getNewCustomerFound(Constants.getCustomerId() + "", getResources().getString(R.string.BUSINESS_ID), longitude, latitude, currentCity, allStoreDataLoader.getIndexPage(), allStoreDataLoader.getPageSize());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so registration only happens when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_found_new, false, true);
        return view;
    }

    /**
     * Being sticky, this also receives the last CommonLocEvent posted before registration. The
     * location is cached only when both coordinates are nonzero, and getCustomFoundData reads that
     * cache first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTitleLocName(CommonLocEvent event) {
        if (App.getContext().customerLat != 0 && App.getContext().customerLng != 0) {
            SysHelper.cacheLocationData(App.getContext().customerLat, App.getContext().customerLng);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before any use of mRefreshTv, main or the other bound views below. The
        // init calls that follow also start an asynchronous location lookup, so the first requests
        // can still see 0 coordinates.
        ButterKnife.bind(this, view);
        mRefreshTv.setOnClickListener(this);
        mAllStoreList = new ArrayList<>();
        presenter = new FoundPresenter(getActivity(), this);
        // The manager gets this fragment as its CustomDataCallback.
        customDataManager = new CustomDataManager(this);
        recyclerAdapter = main.getAdapter();
        recyclerAdapter.setAutoLoadMoreSize(2);
        CustomCommonLoadMoreView customLoadMoreView = new CustomCommonLoadMoreView();
        recyclerAdapter.setLoadMoreView(customLoadMoreView);
        recyclerAdapter.setPageType(10);
        // 初始化标题栏
        initTitle();
        // 初始化广播
        initBroadReciver();
        // 初始化定位
        initLocation();
        // 初始化全部门店列表
        initAllStoreList();
        // 初始化附近的分店列表
        initNearByStoreList();
        // 初始化懒人易逛列表
        initUpdateCustomerList();
        // 加载更多
        recyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more order: offline fails the load; before any first success it ends
                // loading; otherwise it checks hasNext, then whether all total items are already
                // held.
                if (!NetUtil.isNetworkConnected(getActivity())) {
                    recyclerAdapter.loadMoreFail();
                } else {
                    if (!isFirstRequestSuccess) {
                        recyclerAdapter.loadMoreEnd(true);
                        return;
                    }
                    if (!hasNext) {
                        recyclerAdapter.loadMoreEnd();
                    } else {
                        // Example: total 23 with pageSize 10 gives 10, 20, then 23 items after
                        // page 3, which equals total and ends loading. Otherwise isDrawDown is set
                        // false so the next page is appended.
                        if (recyclerAdapter.getData().size() == total) {
                            recyclerAdapter.loadMoreEnd();
                        } else {
                            isDrawDown = false;
                            pageIndex += 1;
                            getCustomFoundData();
                        }
                    }
                }

            }
        }, main.getRefreshableView());

        // 刷新
        mSwipeRefreshroot.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down is ignored while the load-more view reports status 2. Otherwise the
                // home list restarts at page 1 in replace mode, and touches are blocked until the
                // result lands.
                if (customLoadMoreView.getLoadMoreStatus() != 2) {
                    isPullRefresh = true;
                    pageIndex = 1;
                    isDrawDown = true;
                    getCustomFoundData();
                }
            }
        });
        // 下拉刷新期间拦截列表的触摸事件
        main.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list cannot be scrolled while
                // isPullRefresh is set.
                if (isPullRefresh) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 首页相关主要信息
     */
    private void getCustomFoundData() {
        // The cached string holds latitude first and longitude second, for example "31.2,121.5"
        // gives latitude 31.2 and longitude 121.5. The cache wins over the current fields, and
        // App's coordinates are used only if both values are still 0.
        String cacheLocation = SysHelper.getCacheLocation();
        if (!StringUtils.isEmpty(cacheLocation)) {
            longitude = BaseParser.parseDouble(cacheLocation.split(",")[1]);
            latitude = BaseParser.parseDouble(cacheLocation.split(",")[0]);
        }
        if (longitude == 0 && latitude == 0) {
            longitude = App.getContext().customerLng;
            latitude = App.getContext().customerLat;
        }
        getMainData();
    }

    private void getMainData() {
        // Coordinates are sent as strings, with the 1-based pageIndex, pageSize 10 and the
        // APP_VERSION string resource.
        RequestApi.getInstance().getCustomFoundList(Constants.getCustomerId() + "", longitude + "", latitude + "", pageIndex, pageSize, getString(R.string.APP_VERSION), new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                if (customDataManager == null) {
                    return;
                }
                String homeDataList = analysis.getStringFromResult("homeDataList");
                total = analysis.getIntFromResult("total");
                // On a pull-down the success time is stamped and the adapter is cleared before the
                // new page is parsed into it.
                if (isDrawDown) {                  // 记录时间
                    lastRequestSuccessDate = new Date();
                    recyclerAdapter.refresh();
                }
                isFirstRequestSuccess = true;
                // Example: total 8 with pageSize 10 fits in one page, so load-more is ended at
                // once.
                if (total <= pageSize) {
                    recyclerAdapter.loadMoreEnd(false);
                    recyclerAdapter.loadMoreComplete();
                }
                // The raw homeDataList string is handed to the manager; the parsed pages come back
                // through requestSuccess or requestError.
                customDataManager.parseViewData(homeDataList);
                //隐藏刷新
                showSwipRefresh(false);
            }

            @Override
            public void onError(int type) {
                // Both error paths only stop the spinner and the list's refresh state; pageIndex
                // and the data are left as they were.
                showSwipRefresh(false);
                main.onRefreshComplete();
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                showSwipRefresh(false);
                main.onRefreshComplete();
            }
        });
    }

    private void showSwipRefresh(final boolean isRefresh) {
        // View.post runs the change on the UI thread, so this can be called from network
        // callbacks.
        mSwipeRefreshroot.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshroot.setRefreshing(isRefresh);
            }
        });
    }

    /**
     * 懒人易逛列表及其头部
     */
    private void initUpdateCustomerList() {
        // The header is added to the RecyclerView's adapter, so it scrolls with the home items.
        updateCustomerLv = main.getRefreshableView();
        memberActivityAdapter = new MemberActivityAdapter(getActivity());
        final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_new_found, null);
        headerNewMainLl = (LinearLayout) headerView.findViewById(R.id.header_new_main_ll);
        // Stays hidden until getBean finds a non-empty wiki list.
        headerNewMainLl.setVisibility(View.GONE);
        headerBrandInfoView = (TextView) headerView.findViewById(R.id.found_brand_store);
        headerStoreListView = (ExactlyListView) headerView.findViewById(R.id.header_store_list_view);
        headerTotalStoreView = (TextView) headerView.findViewById(R.id.total_store_tv);
        headerActivityLl = (LinearLayout) headerView.findViewById(R.id.header_activity_ll);
        main.getAdapter().addHeaderView(headerView);
        headerView.findViewById(R.id.header_total_store_rl).setOnClickListener(this);

        headerStoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked store is read by position from the presenter's current bean and
                // sent, serialized in a Bundle, under "subbranchInfo".
                SubbranchInfoBean subbranchInfoBean = presenter.getFoundNewBean().getStoreList().get(position);
                MobclickAgent.onEvent(getActivity(), "discoverBranchDetailEvent");
                Intent intent = new Intent();
                intent.setClass(getContext(), SubbranchInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("subbranchInfo", subbranchInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The spinner is shown before the base class starts the first load, which then reaches
        // onDataPrepare.
        showSwipRefresh(true);
        // the base class gives the list its data source, which asks for page 1
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Base-class load hook: records replace or append mode, then fetches the home list.
        this.isDrawDown = isDrawDown;
        getCustomFoundData();
    }

    private void initNearByStoreList() {
        nearByStoreLl = (LinearLayout) findViewById(R.id.fragment_found_nearby_store_ll);
        nearByPtrLv = (PullToRefreshListView) findViewById(R.id.fragment_found_nearby_store_ptr);

        nearByLv = nearByPtrLv.getRefreshableView();
        // Page size 10, with a dedicated empty layout; this loader gets its data source only from
        // setNearByStoreDataSource.
        nearByStoreDataLoader = new DataLoader(this, nearByPtrLv);
        nearByStoreDataLoader.setEmptyView(R.layout.empty_view_found_all_empty);
        // The header is added before setAdapter, which older ListView versions require.
        addNearbyStoreHeadView();

        nearByStoreAdapter = new SubbranchAdapter(getActivity());
        nearByStoreDataLoader.setAdapter(nearByStoreAdapter);
        nearByStoreDataLoader.setPageSize(10);
        nearByStoreDataLoader.setEnableAutoLoading(false);
    }

    private void addNearbyStoreHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_nearby_store, null);
        nearByLv.setHeaderDividersEnabled(false);
        nearByLv.addHeaderView(headView);
        /**
         * 会员的分店信息
         */
        if (Constants.hasLogined()) {
            TextView nearByTitleTv = (TextView) headView.findViewById(R.id.head_nearby_store_title_tv);
            String businessName = Constants.cust.getGuideBean().getBusinessName();
            if (businessName == null) {
                businessName = "";
            }
            // The colored span runs from index 3 (the opening quote) to name length + 5. For the
            // name "AB", the end is 7 in 附近的"AB"分店, so both quotes and the name are colored. A
            // null name becomes "" and gives the range 3 to 5.
            SpannableStringBuilder builder = SpannableStringUtil.getColoredText("附近的\"" + businessName + "\"分店",
                    getResources().getColor(R.color.main_color),
                    3,
                    businessName.length() + 5);
            nearByTitleTv.setText(builder);
        }
    }

    private void setNearByStoreDataSource() {
        // A new source is created on each call, and the nearby cache is attached along with it.
        nearByStoreDataSource = new NearByStoreDataSource();
        nearByStoreDataLoader.setDataCache(nearByStoreDataCache);
        nearByStoreDataLoader.setDataSource(nearByStoreDataSource);
    }

    @Override
    public void getBean(FoundNewBean bean) {
        main.onRefreshComplete();
        // The total count and the colored brand title use the same span rule as
        // addNearbyStoreHeadView.
        headerTotalStoreView.setText("共" + bean.getTotalStoreCount() + "家");
        String businessName = Constants.cust.getGuideBean().getBusinessName();
        if (businessName == null) {
            businessName = "";
        }
        SpannableStringBuilder builder = SpannableStringUtil.getColoredText("附近的\"" + businessName + "\"分店", getResources().getColor(R.color.main_color), 3, businessName.length() + 5);
        headerBrandInfoView.setText(builder);
        // 新热点列表
        if (bean.getItemWikipediaList() != null && bean.getItemWikipediaList().size() != 0) {
            headerNewMainLl.setVisibility(View.VISIBLE);
            hasMemberActivities = true;
            headerActivityLl.setVisibility(View.VISIBLE);

            // The header list gets the bean's own store list; HeaderListAdapter takes its row
            // count from the presenter.
            HeaderListAdapter listAdapter = new HeaderListAdapter(bean.getStoreList());
            headerStoreListView.setAdapter(listAdapter);
        } else {
            headerNewMainLl.setVisibility(View.GONE);
            hasMemberActivities = false;
            headerActivityLl.setVisibility(View.GONE);
            fragmentFoundUpdateCustomerLl.setVisibility(View.GONE);
            allStoreLl.setVisibility(View.GONE);
            nearByStoreLl.setVisibility(View.VISIBLE);
            // Depends on setNearByStoreDataSource having run first; before that
            // nearByStoreDataSource is null. The nearby loader starts again at its first page.
            nearByStoreDataLoader.setIndexPage(1);
            nearByStoreDataSource.getSource(true);
        }
    }

    @Override
    public void error(int type) {
        // Ends the refresh state on all three lists, whichever request failed.
        nearByPtrLv.onRefreshComplete();
        allStorePtrLv.onRefreshComplete();
        main.onRefreshComplete();
    }

    @Override
    public void getNewCustomerFoundData(BaseAnalysis analysis) {
        stopLoading();
        // The empty view appears only for the first page when the response is null or reports a
        // total of 0.
        if (indexPage == 1 && (analysis == null || analysis.getTotal() == 0)) {
            showEmptyView();
        }
        // Either coordinate being nonzero counts as having a location.
        boolean hasLocation = latitude != 0 || longitude != 0;
        collectStoreAdapter.setHasLocation(hasLocation);
        recommndStoreAdapter.setHasLocation(hasLocation);
        // A null response stops here, so nothing is cached for it.
        if (analysis == null) {
            return;
        }
        // A non-null analysis is cached under key true.
        SqliteUtils.getInstance(getActivity()).cacheFoundFragment(analysis.getJson(), true);
        try {
            // isDrawDown was recorded by allStoreDataSource when this request started.
            handlerAllStoreData(analysis, hasLocation, isDrawDown, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the home list and shows the empty layout with a retry text; clicking mTvAttention
     * reverses this in hideEmptyView.
     */
    private void showEmptyView() {
        main.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        mRefreshTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind must run before the views are dropped; nulling customDataManager lets late
        // getMainData responses return early.
        ButterKnife.unbind(this);
        customDataManager.onDestroy();
        customDataManager = null;
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // The base list's models are Views; a null entry gets a full-width, wrap-height TextView
        // in its place.
        View view = (View) getModels().get(position);
        if (view == null) {
            view = new TextView(getActivity());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void requestSuccess(List<BaseDataBean> beanList) {
        // main is null after onDestroyView, and the result is then dropped.
        if (main != null) {
            main.onRefreshComplete();
            recyclerAdapter.loadMoreComplete();
            //下拉刷新
            if (isDrawDown) {
                recyclerAdapter.refresh();
                main.getRefreshableView().smoothScrollToPosition(0);

                if (beanList.size() == 0) {
                    setAllStoreDataSource();
                    setNearByStoreDataSource();
                    return;
                } else {
                    hasNext = true;
                }
            }
            // A non-empty result shows the update-customer layout and keeps the title's right
            // button invisible.
            fragmentFoundUpdateCustomerLl.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_rightBtn).setVisibility(View.INVISIBLE);
            main.setVisibility(View.VISIBLE);
            // After a refresh, resetData replaces the items and touches are unblocked 200 ms
            // later. main is checked again because the view may be destroyed by then. Other pages
            // go through setData.
            if (isPullRefresh) {
                recyclerAdapter.resetData(beanList);
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPullRefresh = false;
                        if (main != null) {
                            main.onRefreshComplete();
                        }
                    }
                }, 200);
            } else {
                recyclerAdapter.setData(beanList);
                recyclerAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void requestError() {
        main.onRefreshComplete();
        setAllStoreDataSource();
        setNearByStoreDataSource();
    }

    private class NearByStoreDataSource implements DataLoader.DataSource {
        @Override
        public void onDataPrepare(boolean isDrawDown) {
            // A pull-down on the nearby list reloads the all-store loader instead; only later
            // pages fetch nearby stores.
            if (isDrawDown) {
                allStoreDataLoader.getData(true);
            } else {
                boolean hasLocation = latitude != 0 || longitude != 0;
                nearByStoreAdapter.setHasLocation(hasLocation);
                getSource(isDrawDown);
            }
        }

        public void getSource(final boolean isDrawDown) {
            // Paging follows the nearby loader's index and size (10), together with the current
            // coordinates, city and the distance field.
            RequestApi.getInstance().getStoreListByLocation(Constants.getCustomerId(), "", getResources().getString(R.string.BUSINESS_ID), longitude + "", latitude + "", currentCity,
                    nearByStoreDataLoader.getIndexPage(), nearByStoreDataLoader.getPageSize(), distance, 0, new StandardCallback(FoundNewFragment.this) {
                        @Override
                        public void onResult(BaseAnalysis analysis) throws Exception {
                            // The raw JSON is cached under key false before parsing, so
                            // nearByStoreDataCache can replay it.
                            SqliteUtils.getInstance(getActivity()).cacheFoundFragment(analysis.getJson(), false);
                            loadNearByStoreData(analysis, isDrawDown);
                        }

                        @Override
                        public void onError(int type) {
                            nearByPtrLv.onRefreshComplete();
                        }
                    });
        }
    }

    /**
     * Parses the result's "list" array into store beans and hands them to the loader with the
     * response total. Parse errors go to the caller.
     */
    private void loadNearByStoreData(BaseAnalysis analysis, boolean isDrawDown) throws JSONException {
        JsonAnalysis<SubbranchInfoBean> jsonAnalysis = new JsonAnalysis<>();
        List<SubbranchInfoBean> subbranchInfoBeen = jsonAnalysis.listFromJson(analysis.getStringFromResult("list"), SubbranchInfoBean.class);
        nearByStoreDataLoader.executeOnLoadDataSuccess(subbranchInfoBeen, analysis.getTotal(), isDrawDown);
    }

    private void initAllStoreList() {

        allStoreLl = (LinearLayout) findViewById(R.id.fragment_found_all_store_ll);
        allStorePtrLv = (PullToRefreshListView) findViewById(R.id.fragment_found_all_store_ptr);

        allStoreLv = allStorePtrLv.getRefreshableView();
        allStoreDataLoader = new DataLoader(this, allStorePtrLv);
        addAllStoreListHeadView();
        recommndStoreAdapter = new RecommndStoreAdapter((BaseActivity) getActivity());
        allStoreDataLoader.setAdapter(recommndStoreAdapter);
        allStoreDataLoader.setPageSize(5);
        allStoreDataLoader.setViewHandler(new DataLoader.ViewHandler() {
            @Override
            public void handledView() {
                // The footer shows once all items are loaded. Example: page 3 × size 5 = 15 ≥
                // total 12 shows it, page 2 gives 10 < 12 and hides it. A total of 0 always hides
                // it.
                if ((allStoreDataLoader.getIndexPage() * allStoreDataLoader.getPageSize()) >= allStoreDataLoader.getTotalCount() && allStoreDataLoader.getTotalCount() != 0) {
                    allStoreDataLoader.setFooterVisible(View.VISIBLE);
                } else {
                    allStoreDataLoader.setFooterVisible(View.GONE);
                }
            }
        });
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    private void setAllStoreDataSource() {
        // Replays the all-store JSON cached under key true as a pull-down, with hasLocation false
        // and isCache true. With no cached all-store JSON, it tries the nearby cache instead.
        allStoreDataLoader.setDataCache(new DataLoader.DataCache() {
            @Override
            public void cacheData() {
                HashMap<Boolean, JSONObject> result = SqliteUtils.getInstance(getActivity()).getFoundFragmentCache();
                JSONObject cacheData = result.get(true);
                if (cacheData != null) {
                    allStoreLl.setVisibility(View.VISIBLE);
                    nearByStoreLl.setVisibility(View.GONE);
                    try {
                        handlerAllStoreData(new BaseAnalysis(cacheData), false, true, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    nearByStoreDataCache.cacheData();
                }
            }
        });

        // allStoreDataSource is shared: repeated calls only replace the cache, not the source.
        allStoreDataLoader.setDataSource(allStoreDataSource);
    }

    /**
     * A pull-down, cached or live, clears mAllStoreList before storeList is added; other calls
     * append storeList to it.
     */
    private void handlerAllStoreData(BaseAnalysis analysis, boolean hasLocation, boolean isDrawDown, boolean isCache) throws Exception {
        // The response body is mapped onto FoundBean, whose arrays drive every section below.
        JsonAnalysis<FoundBean> jsonAnalysis = new JsonAnalysis<>();
        FoundBean foundBean = jsonAnalysis.fromJson(analysis.getResult(), FoundBean.class);

        if (isDrawDown) {
            mAllStoreList.clear();
        }
        if (foundBean.getStoreList() != null) {
            mAllStoreList.addAll(Arrays.asList(foundBean.getStoreList()));
        }
        // The horizontal strip is rebuilt from the whole accumulated mAllStoreList on each call.
        initNearByStoreLeftSlide();
        Debug.e(TAG, "mAllStoreList:" + mAllStoreList.size());
        // The "collect" section depends on myAddStoreList and the "recommend" section on
        // myFavorStoreList, each needing at least one entry.
        boolean hasCollectStore = foundBean.getMyAddStoreList() != null && foundBean.getMyAddStoreList().length > 0;
        boolean hasRecommondStore = foundBean.getMyFavorStoreList() != null && foundBean.getMyFavorStoreList().length > 0;
        Debug.d(TAG, "hasCollectStore:" + hasCollectStore + " -- " + "hasRecommondStore:" + hasRecommondStore);
        // On a pull-down with both lists empty, the update-customer layout replaces both store
        // lists; only live data also requests it, which keeps cache replays off the network.
        if (isDrawDown && !hasCollectStore && !hasRecommondStore) {
            //如果不是缓存的数据，去初始化懒人易逛
            if (!isCache) {
                updateCustomerFoundSource.onDataPrepare(true);
            }
            allStoreLl.setVisibility(View.GONE);
            nearByStoreLl.setVisibility(View.GONE);
            fragmentFoundUpdateCustomerLl.setVisibility(View.VISIBLE);
            main.onRefreshComplete();
        } else {
            allStoreLl.setVisibility(View.VISIBLE);
            nearByStoreLl.setVisibility(View.GONE);
            ListUtils.fromArray(foundBean.getStoreList());
            List<CollectStoreBean> collectStoreBeens = ListUtils.fromArray(foundBean.getMyAddStoreList());

            // 处理收藏我的Head
            if (!hasCollectStore) {
                collectStoreHeadLl.setVisibility(View.GONE);
                collectStoreElv.setVisibility(View.GONE);
                collectBorderView.setVisibility(View.GONE);
            } else {
                collectStoreHeadLl.setVisibility(View.VISIBLE);
                collectStoreElv.setVisibility(View.VISIBLE);
                collectBorderView.setVisibility(View.VISIBLE);
                // Example: a total of 5 collected stores (> 3) makes the head clickable and shows
                // "more"; 3 or fewer hides it.
                if (foundBean.getMyStoreTotal() > 3) {
                    collectStoreHeadLl.setClickable(true);
                    moreCollectView.setVisibility(View.VISIBLE);
                } else {
                    collectStoreHeadLl.setClickable(false);
                    moreCollectView.setVisibility(View.GONE);
                }
            }

            if (!hasRecommondStore) {
                recommndStoreHeadTv.setVisibility(View.GONE);
            } else {
                recommndStoreHeadTv.setVisibility(View.VISIBLE);
            }


            // Collected stores fill the header adapter, while favorite stores are paged through
            // the all-store loader with the response total.
            collectStoreAdapter.setModels(collectStoreBeens);
            allStoreDataLoader.executeOnLoadDataSuccess(ListUtils.fromArray(foundBean.getMyFavorStoreList()),
                    analysis.getTotal(),
                    isDrawDown);
        }
        // Runs in both branches, since a nearby pull-down reloads this list.
        nearByPtrLv.onRefreshComplete();
    }

    private void initNearByStoreLeftSlide() {
        // This click opens MoreSubbranchActivity through onClick.
        headView.findViewById(R.id.head_all_store_nearly_rl).setOnClickListener(this);
        LinearLayout leftSlideContent = (LinearLayout) headView.findViewById(R.id.left_slide_content);
        // Old cards are removed first, so repeated calls do not duplicate them.
        leftSlideContent.removeAllViews();
        for (int i = 0; i < mAllStoreList.size(); i++) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_found_all_store, null);
            SubbranchInfoBean infoModel = mAllStoreList.get(i);
            // Called on each bean before its name, distance and banner are read.
            infoModel.transferToOldModel();
            TextView storeNameTv = (TextView) view.findViewById(R.id.store_name_tv);
            TextView storeDistanceTv = (TextView) view.findViewById(R.id.store_distance_tv);
            ImageView storeImageIv = (ImageView) view.findViewById(R.id.store_image_tv);
            storeImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SubbranchInfoActivity.class);
                    // Same extra key as the header list click, so SubbranchInfoActivity reads one
                    // key from both paths.
                    intent.putExtra("subbranchInfo", infoModel);
                    startActivity(intent);
                }
            });

            if (!StringUtils.isEmpty(infoModel.getStoreName())) {

                storeNameTv.setText(infoModel.getStoreName());
            }
            if (!StringUtils.isEmpty("" + infoModel.getDistance())) {
                storeDistanceTv.setText(TextHandleCenter.getDistanceText(infoModel.getDistance()));
            }

            if (!StringUtils.isEmpty(infoModel.getBannerUrl())) {
                WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(getActivity(), infoModel.getBannerUrl(), 500), R.drawable.list_loading_goods2, storeImageIv);
            }
            // Each card is 250 dp wide and wraps its height (-2 is WRAP_CONTENT); the margins are
            // raw pixels, not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 250), -2);
            lp.setMargins(10, 20, 10, 20);
            view.setLayoutParams(lp);
            leftSlideContent.addView(view);
        }
    }

    private void addAllStoreListHeadView() {
        // Must run before any all-store data is handled, because later code reads its child views.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_all_store, null);
        allStoreLv.addHeaderView(headView);
        collectBorderView = headView.findViewById(R.id.collect_more_border_view);
        collectStoreHeadLl = (LinearLayout) headView.findViewById(R.id.ll_collect_store_head);
        collectStoreHeadLl.setOnClickListener(this);
        moreCollectView = headView.findViewById(R.id.head_all_store_collect_more_tv);
        collectStoreElv = (ExactlyListView) headView.findViewById(R.id.elv_collect_store);
        collectStoreAdapter = new CollectStoreAdapter(getActivity());
        collectStoreElv.setAdapter(collectStoreAdapter);
        recommndStoreHeadTv = (TextView) headView.findViewById(R.id.tv_recommond_store_head);
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("发现");
        title.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        // Both title buttons are hidden; onClick still handles tv_rightBtn if it is ever shown.
        backBtn.setVisibility(View.INVISIBLE);
        TextView rightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        rightBtn.setText("添加门店");
        rightBtn.setTextSize(16);
        rightBtn.setVisibility(View.INVISIBLE);

    }

    private void initBroadReciver() {

        IntentFilter filter = new IntentFilter();
        // Either action reloads the all-store list as a pull-down in onReceiveBroadCast.
        filter.addAction("ACTION_REFRESH_FOUND");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(filter);
    }

    private void initLocation() {

        // A single location request that overwrites latitude, longitude and city on success; a
        // failure leaves the previous values.
        LocationCenter.getCenter().getLocation(getActivity(), new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {
                latitude = baseMapLocation.getLatitude();
                longitude = baseMapLocation.getLongitude();
                currentCity = baseMapLocation.getCity();
            }

            @Override
            public void setFailAction() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; pending requests tagged with this fragment are
        // cancelled before the base teardown.
        EventBus.getDefault().unregister(this);
        RequestApi.getInstance().cancleAll(this);
        super.onDestroy();
    }

    @Override
    @Deprecated
    public void onRefresh() {

    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        boolean refreshMainActivity = action.equals("ACTION_REFRESH_MAINACTIVITY");
        if ("ACTION_REFRESH_FOUND".equals(action) || refreshMainActivity) {
            // Reloads from page one through allStoreDataSource, which needs setAllStoreDataSource
            // to have run.
            allStoreDataLoader.getData(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvAttention:
                // The retry text brings the home list back and restarts it.
                hideEmptyView();
                break;
            case R.id.head_all_store_nearly_rl:
            case R.id.header_total_store_rl:
                MobclickAgent.onEvent(getActivity(), "discoverBranchStoreEvent");
                startActivity(new Intent(getActivity(), MoreSubbranchActivity.class), false);
                break;
            case R.id.ll_collect_store_head:
                startActivity(new Intent(getActivity(), CollectStoreActivity.class), false);
                break;
            case R.id.tv_rightBtn:
                // 添加门店
                MobclickAgent.onEvent(getActivity(), "discoverAddStoreEvent");
                startActivity(new Intent(getActivity(), AddShopActivity.class), false);
                break;
        }
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        main.setVisibility(View.VISIBLE);
        // Resets the base class page index before main.firstRefreshing starts a new load.
        indexPage = 1;
        main.firstRefreshing();
    }

    /**
     * Rows for the nearby stores in the home header, bound by position to the list given at
     * construction.
     */
    class HeaderListAdapter extends BaseAdapter {
        private List<SubbranchInfoBean> storeBeanList;

        public HeaderListAdapter(List<SubbranchInfoBean> storeBeanList) {
            this.storeBeanList = storeBeanList;
        }

        @Override
        public int getCount() {
            // The row count comes from the presenter, while getView indexes storeBeanList, so that
            // count must not exceed the list's size.
            return presenter.getShowStoreCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and reused; ViewHolder.get looks up the child views of the
            // recycled row.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_near_store, null);
            }
            RelativeLayout layout = (RelativeLayout) ViewHolder.get(convertView, R.id.item_header_store_rl);
            ImageView storeLogoView = (ImageView) ViewHolder.get(convertView, R.id.store_logo_iv);
            TextView storeNameView = (TextView) ViewHolder.get(convertView, R.id.store_name_tv);
            TextView storeAddressView = (TextView) ViewHolder.get(convertView, R.id.store_address_tv);
            TextView storeDistanceView = (TextView) ViewHolder.get(convertView, R.id.store_distance_tv);

            SubbranchInfoBean storeBean = storeBeanList.get(position);
            WelreVioImageLoader.getInstance().loadImage(storeBean.getBannerUrl(), R.drawable.list_loading_goods2, storeLogoView);
            storeNameView.setText(storeBean.getStoreName());
            storeAddressView.setText(storeBean.getAddress());
            storeDistanceView.setText(TextHandleCenter.getDistanceText(storeBean.getDistance()));
            return convertView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls use the same page name, so the time on this page is
        // measured between resume and pause.
        StatService.onPageStart(getActivity(), "发现页");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "发现页");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessRefreshEvent(LoginSuccessRefreshEvent event) {
        initData();
    }
}
