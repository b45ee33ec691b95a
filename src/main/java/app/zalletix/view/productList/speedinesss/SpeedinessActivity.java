/*
 * Shows a store's quick-delivery goods as a paged, pull-to-refresh list with sort tabs,
 * first-level category tabs and a category drawer. Every trigger (resume, pull, tab or drawer
 * change) sets indexPage, orderType, orderTypeIndex or jsonItemCategoryId and calls getData, which
 * hands them to SpeedinessPresenter; answers come back through the IBaseView callbacks
 * loadDataCommon and loadDataError. A first-page answer (isDown true) refreshes the header and
 * picks the delivery zone for the default or located address. When no zone fits, it sends the user
 * to an address screen instead of showing goods. initView must run before initData, because
 * initData uses the category presenter that initView creates.
 */
package app.zalletix.view.productList.speedinesss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.FirstCategoryBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.presenter.productList.brand.CategoryPresenter;
import app.zalletix.presenter.productList.brand.CategoryPresenterImpl;
import app.zalletix.presenter.productList.brand.SpeedinessPresenter;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customer.SpeedAddressManagerActivity;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.productList.GoodsFooterLayout;
import app.zalletix.view.productList.IBaseView;
import app.zalletix.view.productList.brand.CategoryView;
import app.zalletix.view.productList.brand.CategoryViewImpl;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedinessActivity extends BaseActivity implements IBaseView<SpeedinessBean> {
    /**
     * Sent with every list request, and used with total in the pull-up check to tell whether
     * another page exists.
     */
    private static final int pageSize = 20;//多页加载数量
    @Bind(R.id.llyt_title)
    LinearLayout titleLayout;
    @Bind(R.id.llyt_speediness_search_title)
    LinearLayout searchTitleLayout;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;//购物车商品数量
    @Bind(R.id.iv_shopping_rl)
    RelativeLayout shoppingLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
     /**
      * Inner RecyclerView of the pull-to-refresh wrapper, handed to SpeedinessGoodsView as the
      * list it fills.
      */
     private RecyclerView refreshableView;

    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    //侧边分类
    @Bind(R.id.speediness_brand_prefecture_drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.speediness_brand_prefecture_right_layout)//侧边layout
            RelativeLayout rootRl;
    @Bind(R.id.custom_no_store) View noStoreView;
    @Bind(R.id.ibt_back)
    ImageButton backIB;
    @Bind(R.id.custom_empty_view)
    View noProducts;
    @Bind(R.id.speediness_main_layout)
    RelativeLayout mainContent;
    @Bind(R.id.map)
    MapView map;

    @Bind(R.id.speediness_tabs)//商品排序
    TabLayout goodsTab;
    @Bind(R.id.speediness_first_level_layout)//一级分类排序
            LinearLayout firstClassificationLayout;
    @Bind(R.id.speediness_first_level_tabs)
    TabLayout classificationTab;
    @Bind(R.id.select_classification_tv)
    TextView classificationSelectedTv;
    @Bind(R.id.header_speediness_iv)
    ImageView topIv;
    @Bind(R.id.llyt_speediness_has_address)
    LinearLayout hasAddressLayout;
    @Bind(R.id.llyt_speediness_search)
    LinearLayout searchLayout;
    @Bind(R.id.address_title_tv)
    TextView addressTv;
    @Bind(R.id.activity_speediness)
    RelativeLayout speedinessLayout;
    @Bind(R.id.address_sub_title_tv)
    TextView subAddressTv;

    /**
     * Created once in initView and reused for every list request; getData dereferences it.
     */
    private SpeedinessPresenter presenter;
    private SpeedinessGoodsView goodsView;
    private CategoryPresenter mCategoryPresenter;
    private CategoryView mCategoryView;

    private String bannerUrl;
    private String businessLogo;
    private String businessName;
    /**
     * Last first-page response that passed the zone check; the address row passes it to the
     * address manager as its region.
     */
    private SpeedinessBean city;
    /**
     * Sort-direction icon of the price tab's custom view, reassigned whenever setTabView runs. Its
     * first assignment happens when the goods tabs are built, before setPageOrderType reads it.
     */
    private ImageView priceSortIv;


    /**
     * 1-based page of the next request; every reload resets it to 1 and only pull-up increases it.
     */
    private int indexPage = 1;
    /**
     * Item count reported by the last response, compared with indexPage * pageSize to stop paging.
     */
    private int total = 0;
    /**
     * Sort sent to the server: 0 default, 1 sales, 3 price, as set from the goods tabs or reset by
     * category changes.
     */
    private int orderType = 0;
    /**
     * Price direction: 1 goes with the ascending icon, 0 with the falling icon.
     */
    private int orderTypeIndex = 0;
    /**
     * Category filter JSON from getJsonItemCategoryId or the drawer's selected value; it becomes
     * an empty string after an empty drawer selection.
     */
    private String jsonItemCategoryId = "";
    /**
     * True while the pending request is a first-page reload; loadDataCommon reads it to decide
     * whether to rebuild the header and rerun the zone check.
     */
    private boolean isDown;
    private boolean isPriceSort;
    /**
     * Read by tab position in the first-level tab listener and searched by id in onTabChange, so
     * its order must follow the tabs.
     */
    private List<String> firstCategoryIds = new ArrayList<>();
    private String customName;
    /**
     * Replaced by the address manager's result for request 12, and checked before the default
     * address is considered in loadDataCommon.
     */
    private boolean isCompleteAddress = true;//是否设置了完整地址
    private String quickDeliveryTitle;
    private String shareFriendsTips = "";//分享的标题
    /**
     * Indexes 0 to 2 label the goods tabs, and index 3 is only used by setCatalogTabView.
     */
    private String[] tabTitles = {"默认", "销量", "价格", "分类"};
    private boolean isDefault = false;
    /**
     * Guards the one-time listener and tab setup in initTab, which is called on every first-page
     * response.
     */
    private boolean isFirstIn = true;
    /**
     * Set by setClassificationTab; initTab reads it to choose which tab bar to show.
     */
    private boolean isShowFirstClassificationLayout = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with App.clearActivity in onDestroy.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_speediness_layout, 0);
        // The map's lifecycle is forwarded by hand here and in onResume, onPause and onDestroy;
        // isInDistribution passes the map to its zone test.
        map.onCreate(savedInstanceState);// 此方法必须重写

    }

    @Override
    protected void onResume() {
        map.onResume();
        super.onResume();
        // Every return to this screen reloads page 1 with the current sort and filter, so results
        // from the address screens take effect here. Android delivers onActivityResult before
        // onResume, so those results are already applied.
        indexPage = 1;
        getData(true);
    }

    @Override
    protected void onPause() {
        map.onPause();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
        if(map != null){
            map.onDestroy();
        }
        ButterKnife.unbind(this);
        App.clearActivity(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 comes from the redirects in loadDataCommon, and 12 comes from the address row
        // in onHeadViewClick.
        if(data != null){
            if (requestCode==11){
            }else if (requestCode==12) {
                // A missing extra counts as an incomplete address, which makes the next load skip
                // the default address.
                isCompleteAddress = data.getBooleanExtra("isCompleteAddress", false);
            }
        }else {
            if (requestCode == 11){
                // Coming back from a zone redirect without a result closes the screen instead of
                // letting onResume reload with the same addresses.
                finishAnimation();
            }
        }
    }

    /**
     * The sticky subscription delivers a count change posted before registration as soon as
     * initView registers. It runs on the main thread because it updates the cart badge.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.RefreshShoppingCartNum event) {
        if (event.refreshShoppingCartNum) {
            setShopCarNum();
        }
    }
    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        customName = getIntent().getStringExtra("CustomName");
        initTitle();
        initRcyView();
        initDrawerLayout();
        setShopCarNum();
        // The null check keeps a single presenter if initView runs again.
        if (presenter == null) {
            presenter = new SpeedinessPresenter(this, this);
        }
        jsonItemCategoryId = getJsonItemCategoryId("0", "0", "0"); //默认请求全部的数据；
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();

        // The store id comes from the cached customer's guide data and is parsed to an int for the
        // category request.
        mCategoryPresenter.requestCategoryList(this, BaseParser.parseInt(Constants.cust.getGuideBean().getStoreId()));
    }

    /**
     * Null data changes nothing, and an empty list hides the first-level bar and shows the sort
     * tabs.
     */
    public void setClassificationTab(List<FirstCategoryBean> data) {
        if (data != null) {
            if (data.size() > 0) {
                isShowFirstClassificationLayout = true;
                // "0" is put in front so that index i of firstCategoryIds matches tab i, with tab
                // 0 being "全部"; it comes before the tabs, whose selection listener (set once the
                // goods arrived) reads it. Tabs are appended on each call, so calling this twice
                // duplicates them.
                firstCategoryIds.add(0, "0");
                classificationTab.addTab(classificationTab.newTab().setText("全部"));
                for (FirstCategoryBean firstCategoryBean : data) {
                    String levelName = firstCategoryBean.getFirstLevelName();
                    classificationTab.addTab(classificationTab.newTab().setText(levelName));
                    firstCategoryIds.add(firstCategoryBean.getFirstLevelId());
                }
            } else {
                isShowFirstClassificationLayout = false;
            }
            // Applies the choice right away; initTab applies it again once the store's
            // category-filter flag is known.
            showTab(isShowFirstClassificationLayout);
        }
    }

    /**
     * Keeps exactly one of the two tab bars visible.
     */
    private void showTab(boolean isShowFirstClassificationLayout) {
        if (isShowFirstClassificationLayout) {
            firstClassificationLayout.setVisibility(View.VISIBLE);
            goodsTab.setVisibility(View.GONE);
        } else {
            goodsTab.setVisibility(View.VISIBLE);
            firstClassificationLayout.setVisibility(View.GONE);
        }
    }


    private void getData(boolean downLoad) {
        // isDown is recorded before the request goes out because loadDataCommon reads it when the
        // answer arrives. All numbers are sent as strings, and the last argument is always empty
        // here.
        isDown = downLoad;
        Debug.d(TAG,"GetQuickDeliveryItemList indexPage ==>" + indexPage + ";orderType=" + orderType + ";orderTypeIndex=" + orderTypeIndex + ";jsonItemCategoryId=" + jsonItemCategoryId);
        presenter.getQuickDeliveryItemList(indexPage + "", pageSize + "", orderType + "", orderTypeIndex + "", jsonItemCategoryId, "");
    }

    private void initTitle() {
        // Sets up the toolbar's back arrow, its share menu and the app-bar state handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }

        });
        toolbar.inflateMenu(R.menu.speediness);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.iv_share) {
                    // The share image falls back from the banner to the business logo and then to
                    // the default image.
                    String imageurl = Constants.getDefaultImageUrl();
                    if (!StringUtils.isEmpty(bannerUrl)) {
                        imageurl = PictureSpaceCenter.getHandledUrl(SpeedinessActivity.this, bannerUrl, 150);
                    } else if (!StringUtils.isEmpty(businessLogo)) {
                        imageurl = PictureSpaceCenter.getHandledUrl(SpeedinessActivity.this, businessLogo, 150);
                    }
                    // Reloads the customer when it is not cached, because the share link below
                    // reads the store id from its guide data.
                    if (Constants.cust == null || Constants.cust.getGuideBean() == null) {
                       Constants.getCustomer(SpeedinessActivity.this);
                    }
                    String title = quickDeliveryTitle;
                    // The share link carries the business id resource, the store id and the
                    // customer id, and the common share parameters are added to it before use.
                    String targeturl = Constants.getLdyH5Url() + "/fastDeliveryUiCustom?tmallShopId=" + getResources().getString(R.string.BUSINESS_ID) + "&storeId=" + Constants.cust.getGuideBean().getStoreId() + "&shareAgentId=" + Constants.getCustomerId();
                    String summary = businessName;
                    ShareBean shareData = new ShareBean();
                    shareData.setTitle(title);
                    shareData.setContent(summary);
                    shareData.setImageDesc(imageurl);
                    shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams( targeturl ));
                    Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
                    SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(SpeedinessActivity.this) {
                        @Override
                        public int getBackgroundDrawableResource() {
                            return R.drawable.share_dialog_bg;
                        }

                        @Override
                        public int getTipColorResource() {
                            return R.color.dark_text_color;
                        }

                        @Override
                        public int getCofirmBtnColor() {
                            return R.color.main_color;
                        }

                        @Override
                        public int getCofirmBtnTextColor() {
                            return R.color.white;
                        }
                    };

                    // The tip is optional and rendered as HTML.
                    if (!StringUtils.isEmpty(shareFriendsTips)) {
                        singleTipsShareDialog.setTip(Html.fromHtml(shareFriendsTips));
                    }
                    ShareCenter.getInstance().share(SpeedinessActivity.this, shareData, platforms, singleTipsShareDialog,null);
                }
                // Every menu click is reported as handled, though only the share item acts.
                return true;
            }
        });

        // Pull direction follows the app bar. Fully expanded allows both pull-down refresh and
        // pull-up paging; part way allows only pull-up; fully collapsed keeps the mode set before
        // it, which is pull-up only when reached by scrolling. The collapsed and in-between states
        // swap the plain title for the search bar.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Debug.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);

                    titleTv.setVisibility(View.VISIBLE);
                    searchTitleLayout.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleTv.setVisibility(View.GONE);
                    searchTitleLayout.setVisibility(View.VISIBLE);

                } else {
                    //中间状态
                    titleTv.setVisibility(View.GONE);
                    searchTitleLayout.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }

            }
        });
    }


    /**
     * 初始化 RecyclerView
     */
    private void initRcyView() {
        refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        // The goods view fills refreshableView; the second argument is null.
        goodsView = new SpeedinessGoodsView(this, null, refreshableView);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Debug.d(TAG,"GetQuickDeliveryItemList 下拉刷新");
                // Pull-down always restarts from page 1 as a first-page load.
                indexPage = 1;
                getData(true);
                // The refresh indicator is ended once the request is issued, and loadDataCommon
                // ends it again when a response arrives.
                mPullToRefreshRecyclerView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // Pages only while the loaded count is below total. With pageSize 20 and total 45:
                // 20 < 45 loads page 2, 40 < 45 loads page 3, then 60 is not below 45 and paging
                // stops.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    getData(false);
                }
                mPullToRefreshRecyclerView.onRefreshComplete();
                Debug.d(TAG,"GetQuickDeliveryItemList 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });

    }

    private void initDrawerLayout() {
        // Locked closed so the user cannot swipe it open; showDrawerLayout still opens and closes
        // it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The category presenter and view are linked both ways here, and initData sends its
        // category request through this presenter.
        mCategoryPresenter = new CategoryPresenterImpl(true);
        mCategoryView = new CategoryViewImpl();
        mCategoryView.setCategoryPresenter(mCategoryPresenter);
        mCategoryView.onCreateView(this, rootRl);
        mCategoryPresenter.setCategoryView(mCategoryView);
        mCategoryPresenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {
            @Override
            public void onSelect(String value) {
                // A drawer choice resets the sort to default before reloading with the chosen
                // category.
                orderType = 0;
                orderTypeIndex = 0;
                getSelectValue(value);
            }

            @Override
            public void onTabChange(String firstLevelID) {
                // Moves the first-level tab strip to the tab whose id matches; no match leaves the
                // strip where it is.
                for (int i = 0; i < firstCategoryIds.size(); i++) {
                    if (firstCategoryIds.get(i).equals(firstLevelID)) {
                        classificationTab.setScrollPosition(i, 0, true);
                        break;
                    }
                }

            }
        });
    }


    /**
     * 商品筛选（一级 ，二级，三级分类显示）
     */
    private void getSelectValue(String value) {
        // Toggles the drawer, which closes it when the choice was made inside it.
        showDrawerLayout();
        Debug.d(TAG,"GetQuickDeliveryItemList JsonItemCategoryId value=" + value);
        if (!StringUtils.isEmpty(value)) {
            // A non-empty value replaces the filter and reloads page 1. An empty one only clears
            // the filter, and the next reload sends an empty filter.
            jsonItemCategoryId = value;
            indexPage = 1;
            getData(true);
        } else {
            jsonItemCategoryId = "";
        }
    }

    /*
    * 侧边 分类
    * */
    private void showDrawerLayout() {
        // Opens the drawer when closed and closes it when open.
        if (drawerLayout.isDrawerOpen(rootRl)) {
            drawerLayout.closeDrawer(rootRl);
        } else {
            drawerLayout.openDrawer(rootRl);
        }
    }

    private void setShopCarNum() {
        BusinessCommon common = new BusinessCommon();
        // Reads the business id resource and the store id as ints for the cart count shown in
        // tvCartProCount.
        common.setShopCarNum(this, tvCartProCount, BaseParser.parseInt(getResources().getString(R.string.BUSINESS_ID)), BaseParser.parseInt(Constants.cust.getGuideBean().getStoreId()), 16, 3);
    }

    private String getJsonItemCategoryId(String firstCategoryId, String secondCategoryId, String thirdCategoryId) {
        StringBuffer stringBuffer = new StringBuffer();
        // Builds the filter by concatenation: ("5","0","0") gives
        // {"CategoryInfo":[{"FirstCategoryId":"5","SecondCategoryId":"0","ThirdCategoryId":"0"}]}.
        stringBuffer.append("{\"CategoryInfo\":[{" + "\"FirstCategoryId\":\"" + firstCategoryId + "\"," + "\"SecondCategoryId\":\"" + secondCategoryId + "\"," + "\"ThirdCategoryId\":\"" + thirdCategoryId + "\"" + "}]}");
        Debug.d(TAG,"GetNewSearchProductListByKeyword stringBuffer=" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * 初始化tabs
     */
    private void initTab(SpeedinessBean data) {
        // Listeners and tabs are set up only on the first call; later first-page responses pass
        // through without changes.
        if (isFirstIn) {
            isFirstIn = !isFirstIn;
            classificationSelectedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDrawerLayout();
                }
            });

            classificationTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Selecting first-level tab i filters by firstCategoryIds[i] with second and third
            // levels "0". It then resets the sort to default, reloads page 1 and refreshes the
            // drawer for that category.
            classificationTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Debug.i("-------------onTabSelected--------------id:=" + tab.getPosition());
                    int id = tab.getPosition();
                    String firstCategoryId = firstCategoryIds.get(id);
                    jsonItemCategoryId = getJsonItemCategoryId(firstCategoryId, "0", "0");
                    setParameters(0, 0);
                    mCategoryView.refreshList(firstCategoryId);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


            // Builds three sort tabs. The third is a custom view with the price label and the
            // falling icon in grey, and building it assigns priceSortIv.
            goodsTab.removeAllTabs();
            goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
            goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
            goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false, false, null, Color.parseColor("#666666"))));
            goodsTab.setTabMode(TabLayout.MODE_FIXED);
            goodsTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Debug.d(TAG,"onTabSelected-->" + tab);
                    setPageOrderType(tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Debug.d(TAG,"onTabSelected onTabUnselected");
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Debug.d(TAG,"onTabSelected onTabReselected");
                    int position = tab.getPosition();
                    // Reselecting the price tab flips the direction and reloads through
                    // setTabView. The first selection loads order type 3 with index 0 (falling);
                    // the next tap loads 3 with index 1 (ascending).
                    if (position == 2) {
                        //提供排序功能
                        Debug.d(TAG,"onTabSelected-4->" + isPriceSort);
                        isPriceSort = !isPriceSort;
                        setTabView(true, isPriceSort, tab, Color.parseColor("#f25d56"));
                    } else if (position == 3) {
                        setDrawerLayout();
                    }

                }
            });

            // Filter flag 1 shows the first-level bar only if categories arrived; with flag 1 and
            // no categories the visibilities from setClassificationTab stay. Any other flag forces
            // the sort tabs.
            if (data.getIsShowCategoryFilter() == 1) {
                if (isShowFirstClassificationLayout) {
                    firstClassificationLayout.setVisibility(View.VISIBLE);
                    goodsTab.setVisibility(View.GONE);
                }

            } else {
                goodsTab.setVisibility(View.VISIBLE);
                firstClassificationLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * With a null tab, a new view is inflated and returned unattached; otherwise the tab's own
     * custom view is updated in place.
     */
    private View setCatalogTabView(TabLayout.Tab tab, int color) {
        View customView;
        if (tab == null) {
            customView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second, null);
        } else {
            customView = tab.getCustomView();
        }
        TextView tv = ((TextView) customView.findViewById(R.id.head_search_price_sort_btn));
        ImageView pic = (ImageView) customView.findViewById(R.id.head_search_price_sort_drawable_iv);
        tv.setText(tabTitles[3]);
        tv.setTextColor(color);
        pic.setImageResource(R.drawable.ic_classification);
        pic.setVisibility(View.VISIBLE);
        return customView;
    }

    //设置底部tabVIew 的名称及颜色图标
    private View setTabView(boolean isData, boolean isPriceSort, TabLayout.Tab tab, int color) {
        View customView;
        if (tab == null) {
            customView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second, null);
        } else {
            customView = tab.getCustomView();
        }
        TextView tv = ((TextView) customView.findViewById(R.id.head_search_price_sort_btn));
        priceSortIv = (ImageView) customView.findViewById(R.id.head_search_price_sort_drawable_iv);
        tv.setText(tabTitles[2]);
        tv.setTextColor(color);
        if (isPriceSort) {
            if (isData && tab != null) {
                setParameters(3, 1);
            }
            priceSortIv.setImageResource(R.drawable.btn_ascending);
        } else {
            if (isData && tab != null) {
                setParameters(3, 0);
            }
            priceSortIv.setImageResource(R.drawable.btn_falling);
        }
        return customView;
    }


    /**
     * Maps the tab position to an order type: 0 is default, 1 is sales and 2 is price (order type
     * 3). Position 3 opens the drawer instead of reloading. The price tab reloads once, from
     * setTabView, with the current isPriceSort direction.
     */
    private void setPageOrderType(TabLayout.Tab tab) {


        if (tab != null) {
            Debug.d(TAG,"SelectPosition-3-->;tab=" + tab.getPosition());
            // Positions 0 and 1 reload with the current orderTypeIndex. Position 2 only shows its
            // icon here, and its reload happens in setTabView below.
            switch (tab.getPosition()) {
                case 0:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(0, orderTypeIndex);
                    break;
                case 1:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(1, orderTypeIndex);
                    break;
                case 2:
                    priceSortIv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    priceSortIv.setVisibility(View.GONE);
                    setDrawerLayout();
                    break;
            }
            //选中红色，未选中黑色
            if (tab.getPosition() == 2) {
                setTabView(true, isPriceSort, tab, Color.parseColor("#f25d56"));
            } else {
                setTabView(false, false, goodsTab.getTabAt(2), Color.parseColor("#666666"));
            }
            if (tab.getPosition() == 3) {
                setCatalogTabView(tab, Color.parseColor("#f25d56"));
            } else {
                setCatalogTabView(goodsTab.getTabAt(3), Color.parseColor("#666666"));
            }
        }

    }

    private void setParameters(int orderType, int orderTypeIndex) {
        // Every sort change goes through tabEvent and therefore restarts at page 1.
        tabEvent(orderType, orderTypeIndex);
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
        speedinessLayout.setVisibility(View.VISIBLE);
        // Tags 1 and 2 replace the main content with the no-store view; any other tag only reveals
        // the root layout.
        switch (requestTag) {
            case 1:
                noStoreView.setVisibility(View.VISIBLE);
                mainContent.setVisibility(View.GONE);
                break;
            case 2:
                noStoreView.setVisibility(View.VISIBLE);
                mainContent.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public void loadDataCommon(SpeedinessBean data) {
        // A successful answer reveals the content and hides the no-store view, even when data is
        // null.
        speedinessLayout.setVisibility(View.VISIBLE);
        noStoreView.setVisibility(View.GONE);
        mainContent.setVisibility(View.VISIBLE);
        Debug.d(TAG,"GetQuickDeliveryItemList JsonItemCategoryId value=" + data);
        if (data != null) {
            int defaultPosition = -1;
            int locationPosition = -1;
            isDefault = false;
            total = data.getTotal();
            if (isDown) {
                //InitHeaderView
                quickDeliveryTitle = data.getQuickDeliveryTitle();
                StringUtils.setText(titleTv,data.getQuickDeliveryTitle());
                bannerUrl = data.getQuickDeliveryBannerUrl();
                businessLogo = data.getBusinessLogo();
                businessName = data.getBusinessName();

                List<SpeedinessBean.CityDelivery> cityDeliveryList = data.getCityDeliveryList();
                // Address type 1 means the located address decides the zone; any other value means
                // the default address.
                int type = SysHelper.getSpeedinessAddressType();

                //判断是否设置1默认地址和当前地址，默认地址不在范围内，显示当前地址在范围内需要当前地址
                if (data.getIsSetDefaultAddress()==1&&isCompleteAddress){
                    defaultPosition = isInDistribution(cityDeliveryList, data.getLatitude(), data.getLongitude());
                    if (defaultPosition >= 0) {
                        isDefault = true;
                    }
                }
                // The located address is checked when the default did not match or the type is 1,
                // and only if one is set; a match clears isDefault. Example: type 1 with the
                // location inside zone 0 gives locationPosition 0, isDefault false and
                // isDistribution 0.
                if ((!isDefault || type == 1)&&data.getIsSetLocationAddress()==1){
                    locationPosition = isInDistribution(cityDeliveryList, data.getCustomerLatitude(), data.getCustomerLongitude());
                    if (locationPosition >= 0) {
                        isDefault = false;
                    }
                }
                int isDistribution;
                if (type == 1 )
                    isDistribution=locationPosition;
                else
                    isDistribution=defaultPosition;

                // With no zone for the chosen address, the goods are not shown and the user is
                // sent to pick an address with request 11; onActivityResult closes the screen if
                // they return without a result.
                if (isDistribution == -1) {

                        // With neither address set, the map picker opens at the cached location,
                        // which is stored as "latitude,longitude" and split that way. Otherwise
                        // the address manager opens with this response as region.
                        if (data.getIsSetDefaultAddress()!=1&&data.getIsSetLocationAddress()!=1){
                            //跳转到手动新增页面
                            MapInfoBean mapInfoBean = new MapInfoBean();
                            mapInfoBean.setCurrentCity(App.getContext().customerCity);
                            mapInfoBean.setSelectedCity(App.getContext().customerCity);
                            mapInfoBean.setCurrentCity(true);
                            String cacheLocation = SysHelper.getCacheLocation();
                            if(!StringUtils.isEmpty(cacheLocation)){
                                double longitude = BaseParser.parseDouble(cacheLocation.split(",")[1]);
                                double latitude = BaseParser.parseDouble(cacheLocation.split(",")[0]);
                                mapInfoBean.setEditingLatitude(latitude);
                                mapInfoBean.setEditingLongitude(longitude);
                            }
                            mapInfoBean.setLatLngs(data);
                            Intent intents = new Intent(this, GetMapAddressesActivity.class);
                            intents.putExtra("mapInfo", mapInfoBean);
                            startActivityForResult(intents, 11);
                            return;
                        }else {
                            //跳转到切换地址页面
                            Intent intent = new Intent(this, SpeedAddressManagerActivity.class);
                            intent.putExtra("fromCar", false);
                            intent.putExtra("region",data);
                            startActivityForResult(intent, 11);
                            return;
                        }

                }

                // Kept for the address row, which passes it on to the address manager.
                city=data;

                setHeaderData(data,isDefault,isDistribution);
            }
                // Runs for every page. A non-empty list goes to the goods view with isDown, so it
                // can tell a fresh first page from a following one. An empty list shows the empty
                // view in place of the list, and a null list changes nothing.
                List<TakeAwayGoodsBean> itemList = data.getItemList();
                Debug.d(TAG,"GetQuickDeliveryItemList GetTakeAwayFormItemList= >" + (itemList == null ? 0 : itemList.size()));
                if ( itemList != null) {
                    if (itemList.size() > 0) {
                        noProducts.setVisibility(View.GONE);
                        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                        goodsView.setData(itemList, isDown, total);
                    } else {

                        noProducts.setVisibility(View.VISIBLE);
                        mPullToRefreshRecyclerView.setVisibility(View.GONE);
                    }
                }

            mPullToRefreshRecyclerView.onRefreshComplete();
        }

    }

    /**
     * Fills the header from a first-page response: the banner if any, the default or located
     * address chosen by isDefault, and the chosen zone's fee tip when index points into the zone
     * list. It ends with initTab, so tabs are built only after a zone check passed.
     */
    public void setHeaderData(SpeedinessBean data,boolean isDefault, int index) {
        if (StringUtils.isEmpty(data.getQuickDeliveryBannerUrl())) {
            topIv.setVisibility(View.GONE);
        } else {
            WelreVioImageLoader.getInstance().loadImage(data.getQuickDeliveryBannerUrl(), topIv);
        }
        hasAddressLayout.setVisibility(View.VISIBLE);
        if(isDefault){
            StringUtils.setText(addressTv, data.getLocationAdress());
        }else {
            StringUtils.setText(addressTv, data.getCustomerLocationAdress());
        }
        if (index != -1 && data.getCityDeliveryList().size() > index)
            subAddressTv.setText(data.getCityDeliveryList().get(index).getDeliveryFeeTips());
        initTab(data);
    }

    // 返回包含该坐标且配送费最低的配送区域下标，没有则为 -1
    public int isInDistribution(List<SpeedinessBean.CityDelivery> cityDeliveryList, String latitude, String longitude) {
        int index = -1;
        // A null or empty zone list returns -1 without testing the point.
        if (cityDeliveryList != null && cityDeliveryList.size() > 0) {
            float minFee=Float.MAX_VALUE;
            if (!StringUtils.isEmpty(latitude) || !StringUtils.isEmpty(longitude)) {
                for (int i = 0; i < cityDeliveryList.size(); i++) {
                    // Coordinates arrive as strings and are parsed before the containment test,
                    // which is also given the map view.
                    boolean isInside = LocationContain.contains(map, cityDeliveryList.get(i), new LatLng(BaseParser.parseDouble(latitude), BaseParser.parseDouble(longitude)));
                    if (isInside){
                        // Float.parseFloat throws on a non-numeric fee. The strict comparison
                        // keeps the earlier zone on a tie: fees 5, 3 and 3, all containing the
                        // point, give index 1.
                        float deliveryFee = Float.parseFloat(cityDeliveryList.get(i).getDeliveryFee());
                        if (minFee>deliveryFee){
                            minFee=deliveryFee;
                            index = i;
                        }
                    }
                }
            }
        }
        return index;
    }


    public void tabEvent(int orderType, int orderTypeIndex) {
        // Stores the new sort and reloads from page 1 as a first-page load, which also reruns the
        // zone check and the header.
        this.orderType = orderType;
        this.orderTypeIndex = orderTypeIndex;
        indexPage = 1;
        getData(true);//true boolean isDown
    }

    public void setDrawerLayout() {
        showDrawerLayout();
    }


    /**
     * Bound through the generated binder with debounced listeners; the four views share this
     * handler and are told apart by id.
     */
    @OnClick({R.id.ibt_back, R.id.llyt_speediness_search_title, R.id.llyt_speediness_search, R.id.llyt_speediness_has_address})
    void onHeadViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.llyt_speediness_has_address:  //切换地址

                Intent intent = new Intent(this, SpeedAddressManagerActivity.class);
                intent.putExtra("fromCar", false);
                intent.putExtra("region",city);
                intent.putExtra("isDefault",this.isDefault);
                // The result of request 12 updates isCompleteAddress, and onResume then reloads.
                startActivityForResult(intent, 12);
                break;
            case R.id.llyt_speediness_search: //搜索
            case R.id.llyt_speediness_search_title:
                Intent searchIntent = new Intent(this, SpeedinessSearchActivity.class);
                // The search screen receives isDefault as its address type.
                searchIntent.putExtra("addressType",this.isDefault) ;
                startActivity(searchIntent, false);
                break;
            default:
                break;

        }
    }

    @OnClick(R.id.iv_shopping_rl)
    void onCarClick(View view) {
        // Passes isDefault so the cart uses the same address choice as this screen.
        UIHelper.startShoppingCart(this, this.isDefault, true, 1);
    }

    /**
     * AppBarLayout 状态捕捉Listener
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * EXPANDED is fully open, COLLAPSED is fully closed, and IDLE is anything in between.
         */
        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so a first offset in between fires nothing; the first callback comes
         * when the bar is reported fully expanded or fully collapsed.
         */
        private State mCurrentState = State.IDLE;

        /**
         * Turns continuous offsets into state changes and calls onStateChanged only when the state
         * differs from the last one. With a scroll range of 300, offsets 0, -150 and -300 give
         * EXPANDED, IDLE and COLLAPSED, and a repeated -150 fires nothing.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            if (verticalOffset == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        /**
         * 监听状态变化
         *
         * @param appBarLayout
         * @param state
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
