/*
 * Shows one brand's goods in a two-column pull-to-refresh grid. Above the grid is a header with
 * banner, logo, name, intro, like toggle and sort buttons, and a right-hand drawer offers category
 * filtering. initView builds the views: initOther must come first because ButterKnife fills
 * mScrollTopIv before bindEvent uses it, and initRecyclerView must come before addHeaderView,
 * which adds to mWrapAdapter. onDataPrepare is the single loader, called from initData, from pull
 * gestures, from sort clicks and from drawer selections. It reads the shared indexPage, orderType,
 * orderTypeIndex and jsonItemCategoryId, and its callback updates total, the header and the list,
 * then decides between the empty view and the end footer.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.presenter.productList.brand.CategoryPresenter;
import app.zalletix.presenter.productList.brand.CategoryPresenterImpl;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.ShoppingCarView;
import app.zalletix.view.productList.brand.CategoryView;
import app.zalletix.view.productList.brand.CategoryViewImpl;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

/**
 * 品牌专区
 */
public class BrandPrefectureRcyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sort codes sent to the server; entry i belongs to the button at sortBtnIds[i], so both
     * arrays must keep the same order and length.
     */
    private int[] orderTypes = new int[]{0, 1, 2, 3, 4};
    /**
     * Order is default, sales, like, price, category; the click handler turns a button's position
     * here into orderTypes at the same position.
     */
    private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id
            .head_search_like_sort_btn, R.id.head_search_price_sort_btn, R.id.head_search_category_sort_btn};
    /**
     * Sort code of the last clicked sort button, sent with every list request.
     */
    private int orderType = 0;
    /**
     * Price direction, 0 or 1, flipped on repeated price clicks; it is only sent while orderType
     * equals orderTypes[3].
     */
    private int orderTypeIndex = 0;
    private int brandId = 0;
    /**
     * One-based page number: reset to 1 before every full reload, raised by pull-up and lowered
     * again if that page fails.
     */
    private int indexPage = 1;
    /**
     * Used only to decide whether another page exists; the request itself passes 20 per page.
     */
    private int pageSize = 20;
    /**
     * Item total reported by the last response; it gates pull-up loading and the "all loaded"
     * footer.
     */
    private int total;

    /**
     * True until the price button is clicked once, so the first price click selects price sorting
     * without flipping the direction.
     */
    private boolean isSortPriceFirstClick = true;
    private boolean isDown = true;
    /**
     * Guards adding rootLayout as a footer so it is added once only.
     */
    private boolean isRootFirst = true;

    private DrawerLayout drawerLayout;
    private RelativeLayout relativeLayout;
    private TextView tvLikeBran;
    private TextView tvTitle, tvGoodsTotal, tvBrandName, tvBrandIntro;
    private LinearLayout llytArrowDown;
    private ImageView priceSortIv, rivBrandPic, ivArrowDown, ivBrandAd, ivBrandBg;
    private LayoutInflater inflaters;
    private View headView, rootLayout, emptyV, footerV;
    /**
     * Category filter from the drawer; null until a selection is made, and cleared to an empty
     * string by an empty selection.
     */
    private String jsonItemCategoryId, introduce, isFavorBrand;
    /**
     * brandIds comes from the response and is what the like request sends; width is an intro
     * length threshold in characters; sp is 13dp in pixels; height is the measured header height.
     */
    private int brandIds, width, sp, height;
    private int storeId;

    private CategoryPresenter mCategoryPresenter;
    private CategoryView mCategoryView;
    private WrapAdapter mWrapAdapter;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private GoodsRcyAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_brand_prefecture_rcy, R.layout.title_last_point);
        // Registers for the sticky ShoppingCartEvent handled by onEvent; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView() {
        super.initView();
        initOther();
        initTitle();
        initRecyclerView();
        initDrawerLayout();
        addHeaderView();
    }

    private void initRecyclerView() {
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Blocks scrolling while a refresh is running, so the list cannot move while it is being
        // replaced.
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(false);
        mRecyclerView.addItemDecoration(new GoodsRcyDevideDecoration(this, R.drawable.recycle_devide_line, true));

        mAdapter = new GoodsRcyAdapter(this, storeId);
        mAdapter.setIsBrandPrefecture(true);
        // Wraps the goods adapter so addHeaderView and addFooterView can place the header and the
        // empty/end footer around the goods items.
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mAdapter.addWrapAdapter(mWrapAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 下拉刷新");
                // Pull-down always restarts from page 1 and passes true, which clears the list and
                // rebuilds the header from the response.
                indexPage = 1;
                onDataPrepare(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Another page is loaded only when pages so far do not cover total: with indexPage
                // 2 and total 45, 40 < 45 requests page 3; with total 40 nothing is requested.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    onDataPrepare(false);
                }
                // Called at once whether or not a page was requested, so the load indicator stops
                // even when there is nothing more to fetch.
                mPullToRefreshRecyclerView.onRefreshComplete();
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });
        UIHelper.showScrollTopRec(mRecyclerView, mScrollTopIv, gridLayoutManager);
        bindEvent();
    }


    private void bindEvent() {
        // throttleFirst ignores any further clicks within one second of the first, so rapid taps
        // scroll only once.
        RxView.clicks(mScrollTopIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gridLayoutManager.scrollToPosition(0);
                mScrollTopIv.setVisibility(View.GONE);
            }
        });
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    private void initOther() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras fall back to 0 when the starting intent lacks them.
        brandId = intent.getIntExtra("CURRENT_BRAND_ID", 0);
        storeId = intent.getIntExtra("CURRENT_BRAND_STOREID", 0);

        int displayWidth = DimensUtil.getDisplayWidth(this);
        sp = DimensUtil.dpToPixels(this, 13);
        // Integer arithmetic: with a 1080px display and sp of 39px, (1080 - 30) / 39 = 26, times 2
        // gives 52, so intros over 52 characters get the collapse handling.
        width = (displayWidth - 30) / sp * 2;
    }

    private void initDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_brand_prefecture_drawer_layout);
        relativeLayout = (RelativeLayout) findViewById(R.id.activity_brand_prefecture_right_layout);
        // Locked closed so the drawer cannot be swiped open; only the category sort button unlocks
        // it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mCategoryPresenter = new CategoryPresenterImpl();
        mCategoryView = new CategoryViewImpl();
        // The view and presenter hold references to each other, and onCreateView builds the
        // category panel inside relativeLayout.
        mCategoryView.setCategoryPresenter(mCategoryPresenter);
        mCategoryView.onCreateView(this, relativeLayout);
        mCategoryPresenter.setCategoryView(mCategoryView);
        mCategoryPresenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {
            @Override
            public void onSelect(String value) {
                getSelectValue(value);
            }

            @Override
            public void onTabChange(String firstLevelID) {

            }
        });
    }

    private void addHeaderView() {
        inflaters = LayoutInflater.from(this);
        // Inflated without a parent because the wrap adapter, not this activity, attaches it to
        // the list.
        headView = inflaters.inflate(R.layout.head_brand_prefecture, null);
        //品牌大图顶部图片
        ivBrandBg = (ImageView) headView.findViewById(R.id.iv_brand_bg);
        //品牌广告图片
        ivBrandAd = (ImageView) headView.findViewById(R.id.iv_brand_ad);
        //品牌图片
        rivBrandPic = (ImageView) headView.findViewById(R.id.iv_brand_pic);
        //品牌名
        tvBrandName = (TextView) headView.findViewById(R.id.tv_brand_name);
        //品牌简介
        tvBrandIntro = (TextView) headView.findViewById(R.id.tv_brand_intro);
        //品牌喜欢
        tvLikeBran = (TextView) headView.findViewById(R.id.tv_bran_like);
        tvLikeBran.setOnClickListener(this);
        LinearLayout layout = (LinearLayout) headView.findViewById(R.id.rlyt_brand_details_top);

        //品牌商品数量
        tvGoodsTotal = (TextView) headView.findViewById(R.id.tv_goods_total);
        //品牌简介箭头下拉
        llytArrowDown = (LinearLayout) headView.findViewById(R.id.llyt_arrow_down);
        ivArrowDown = (ImageView) headView.findViewById(R.id.iv_arrow_down);
        //排序状态、默认排序
        TextView sortDefaultBtn = (TextView) headView.findViewById(R.id.head_search_ordinary_sort_btn);
        //喜欢排序
        TextView sortLikeBtn = (TextView) headView.findViewById(R.id.head_search_like_sort_btn);
        //销量排序
        TextView sortSalingBtn = (TextView) headView.findViewById(R.id.head_search_saling_sort_btn);
        //价格排序
        TextView sortPriceBtn = (TextView) headView.findViewById(R.id.head_search_price_sort_btn);
        //类目排序
        TextView sortCategoryBtn = (TextView) headView.findViewById(R.id.head_search_category_sort_btn);
        priceSortIv = (ImageView) headView.findViewById(R.id.head_search_price_sort_drawable_iv);
        sortDefaultBtn.setOnClickListener(sortBtnClickListener);
        // Outside Mabao builds the default sort button starts highlighted, matching orderType 0.
        if (!SysHelper.isMabao()) {
            sortDefaultBtn.setTextColor(getResources().getColor(R.color.main_color));
        }
        sortLikeBtn.setOnClickListener(sortBtnClickListener);
        sortSalingBtn.setOnClickListener(sortBtnClickListener);
        sortPriceBtn.setOnClickListener(sortBtnClickListener);
        sortCategoryBtn.setOnClickListener(sortBtnClickListener);
        mWrapAdapter.addHeaderView(headView);
    }

    /**
     * Toggles the drawer first; a non-empty value becomes the filter and reloads page 1, while an
     * empty value only clears the filter, so the shown items stay until the next load.
     */
    private void getSelectValue(String value) {
        showDrawerLayout();
        Debug.d(TAG, "GetBrandItemList JsonItemCategoryId value=" + value);
        if (!StringUtils.isEmpty(value)) {
            jsonItemCategoryId = value;
            indexPage = 1;
            onDataPrepare(true);
        } else {
            jsonItemCategoryId = "";
        }
    }

    private void showDrawerLayout() {
        if (drawerLayout.isDrawerOpen(relativeLayout)) {
            drawerLayout.closeDrawer(relativeLayout);
        } else {
            drawerLayout.openDrawer(relativeLayout);
        }
    }

    @Override
    public void initData() {
        // Starts the drawer's category request and the first page load together; the list load
        // does not wait for the categories.
        super.initData();

        //获取要筛选菜单
        mCategoryPresenter.requestCategoryList(this, storeId);

        onDataPrepare(true);
    }

    /**
     * @param isDrawDown 是否刷新数据
     */
    protected void onDataPrepare(final boolean isDrawDown) {
        // Reset so that a failure before the header is measured sizes the empty view to the full
        // display height.
        height = 0;
        // When not logged in nothing is requested and the list is left unchanged.
        if (Constants.hasLogined()) {
            int finalOrderTypeIndex = 0;//排序状态
            // Only price sorting sends a direction; every other sort sends 0.
            if (orderType == orderTypes[3]) finalOrderTypeIndex = orderTypeIndex;
            StandardCallback callback = new StandardCallback(this, false, false) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) {
                    if (baseAnalysis != null)
                        total = baseAnalysis.getTotal();

                    JsonAnalysis<GoodsBean> analysis = new JsonAnalysis<>();
                    try {
                        // Header data is read only on a full reload; load-more responses only
                        // append items.
                        if (isDrawDown) {
                            String bannerUrl = baseAnalysis.getStringFromResult("brandBannerUrl");
                            String logoUrl = baseAnalysis.getStringFromResult("brandLogo");
                            isFavorBrand = baseAnalysis.getStringFromResult("isFavorBrand");
                            String totalItemNum = baseAnalysis.getStringFromResult("totalItemNum");
                            introduce = baseAnalysis.getStringFromResult("brandIntroduce");
                            brandIds = baseAnalysis.getIntFromResult("brandId");
                            String brandName = baseAnalysis.getStringFromResult("brandName");
                            baseAnalysis.getStringFromResult("isShowShoppingCart");//1:显示    0:不显示
                            // 购物车始终显示
                            String isShowShoppingCart = "1";

                            if (mAdapter != null) {
                                mAdapter.setShowShoppingCart("1".equals(isShowShoppingCart));
                            }

                            if ("1".equals(isShowShoppingCart)) {
                                shoppingCarView.setVisibility(View.VISIBLE);
                            } else {
                                shoppingCarView.setVisibility(View.GONE);
                            }

                            tvTitle.setText(brandName + "专区");
                            Debug.d(TAG, "isFavorBrand url=" + isFavorBrand);
                            // "0" means not yet liked and shows the "喜欢" style; any other value,
                            // including null, shows "已喜欢".
                            if ("0".equals(isFavorBrand)) {
                                setLikeTvDrawable(tvLikeBran, "喜欢", R.drawable.ic_brand_like02);
                            } else {
                                setLikeTvDrawable(tvLikeBran, "已喜欢", R.drawable.ic_brand_like01);
                            }

                            // For "35" the text becomes "共35件商品" and the color span runs from 1 to
                            // indexOf("件商品") = 3, covering the digits.
                            if (!StringUtils.isEmpty(totalItemNum)) {
                                totalItemNum = "共" + totalItemNum + "件商品";
                                tvGoodsTotal.setText(SpannableStringUtil.getColoredText(totalItemNum, getResources()
                                        .getColor(R.color.main_color), 1, totalItemNum.indexOf("件商品")));
                            }
                            // With a banner URL the ad image is shown; without one it is hidden
                            // and the top background gets the default brand image instead.
                            if (!StringUtils.isEmpty(bannerUrl)) {
                                ivBrandAd.setVisibility(View.VISIBLE);
                                WelreVioImageLoader.getInstance().loadImage(bannerUrl, R.drawable.ic_img_default,
                                        ivBrandAd);
                            } else {
                                ivBrandAd.setVisibility(View.GONE);
                                ivBrandBg.setImageResource(R.drawable.ic_brand_bg);
                            }
                            WelreVioImageLoader.getInstance().loadImage(logoUrl, R.drawable.ic_no_picture,
                                    rivBrandPic);
                            tvBrandName.setText(brandName);
                            if (!StringUtils.isEmpty(introduce)) {
                                tvBrandIntro.setVisibility(View.VISIBLE);
                                // Long intros are laid out first, then cut after layout, because
                                // the line count is only known once the TextView is measured.
                                if (introduce.length() > width) {
                                    setOnClickListener();
                                    tvBrandIntro.setText(introduce);
                                    ViewTreeObserver vto = tvBrandIntro.getViewTreeObserver();
                                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {

                                            ViewTreeObserver obs = tvBrandIntro.getViewTreeObserver();
                                            // Removed on the first callback so the cut runs once
                                            // and the later setText does not trigger it again.
                                            obs.removeGlobalOnLayoutListener(this);
                                            int lineCount = tvBrandIntro.getLineCount();
                                            if (lineCount > 2) {
                                                ivArrowDown.setVisibility(View.VISIBLE);
                                                // getLineEnd(1) is the end offset of the second
                                                // line, so the text keeps two lines plus "..." and
                                                // the arrow is shown.
                                                int lineEndIndex = tvBrandIntro.getLayout().getLineEnd(1);
                                                String text = tvBrandIntro.getText().subSequence(0, lineEndIndex) +
                                                        "...";
                                                tvBrandIntro.setText(text);
                                            }
                                        }
                                    });
                                } else {
                                    // Short intros show in full with no arrow, and the arrow
                                    // layout gets no click listener.
                                    ivArrowDown.setVisibility(View.GONE);
                                    tvBrandIntro.setText(introduce);
                                }
                            } else {
                                tvBrandIntro.setVisibility(View.GONE);
                            }
                        }

                        // A JSONException from parsing or from the header getters above falls
                        // through to the catch, which still stops refreshing and updates the empty
                        // view.
                        String listJsonResult = baseAnalysis.getStringFromResult("itemList");
                        List<GoodsBean> goodsBeanList = analysis.listFromJson(listJsonResult, GoodsBean.class);
                        // Header height captured after data is set, so initEmptyView can fill only
                        // the screen space below it.
                        height = headView.getHeight();
                        if (isDrawDown) {
                            // Cleared only on full reloads; load-more appends to what is already
                            // shown.
                            mAdapter.clearData();
                        }
                        mAdapter.addData(goodsBeanList);
                        mWrapAdapter.notifyDataSetChanged();
                        initEmptyView(height);

                        mPullToRefreshRecyclerView.onRefreshComplete();
                    } catch (JSONException e) {
                        mPullToRefreshRecyclerView.onRefreshComplete();
                        initEmptyView(height);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int i) {
                    // A failed load-more rolls back the page so the next pull retries it; a failed
                    // reload keeps page 1.
                    if (!isDrawDown) indexPage--;
                    initEmptyView(height);
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            };
            Debug.d(TAG, "GetBrandItemList JsonItemCategoryId=" + jsonItemCategoryId + ";brandId=" +
                    brandId + ";storeId=" + storeId + ";orderType=" + orderType + ";finalOrderTypeIndex=" +
                    finalOrderTypeIndex);
            // Constants.cust is dereferenced here; onResume calls Constants.getCustomer when it is
            // null.
            RequestApi.getInstance().getBrandItemList("" + brandId,
                    storeId,
                    "" + Constants.cust.getCustomerId(),
                    indexPage,
                    20,
                    orderType,
                    finalOrderTypeIndex,
                    jsonItemCategoryId, callback);
        }
    }

    /**
     * Attached only for intros longer than width, so short intros never react to arrow taps.
     */
    public void setOnClickListener() {
        llytArrowDown.setOnClickListener(this);
    }

    /**
     * Builds the footer container once and reuses it. The empty view height is the display height
     * minus the header height: a 1920px display and an 800px header give 1120px.
     */
    private void initEmptyView(int height) {
        if (rootLayout == null)
            rootLayout = inflaters.inflate(R.layout.brand_all_layout, null);
        if (emptyV == null) emptyV = rootLayout.findViewById(R.id.bran_empty_in);
        if (footerV == null) footerV = rootLayout.findViewById(R.id.brand_footer_in);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, (DimensUtil.getDisplayHeight(this) - height));
        emptyV.setLayoutParams(lp);
        emptyV.setBackgroundColor(Color.WHITE);
        ImageView emptyIv = (ImageView) emptyV.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.empty_image_product_list);
        TextView emptyTv = (TextView) emptyV.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyTv.setTextSize(12);
        emptyTv.setTextColor(getResources().getColor(R.color.light_text_color));
        TextView fooTv = (TextView) footerV.findViewById(R.id.none_data_tv);
        fooTv.setText("已全部加载完毕");
        // The footer is added on the first call only; later calls just switch the visibility of
        // its two children.
        if (isRootFirst) {
            isRootFirst = false;
            mWrapAdapter.addFooterView(rootLayout);
        }
        // No items shows the empty view; items reaching total show the "已全部加载完毕" footer; otherwise
        // both stay hidden because more pages exist.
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
     * 点击排序
     */
    private View.OnClickListener sortBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each sort click restarts from page 1 through onDataPrepare(true), with indexPage
            // reset to 1 before that call.
            setFirstLoading(true);
            int id = v.getId();
            if (SysHelper.isMabao()) {
                ((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
            } else {
                ((TextView) v).setTextColor(getResources().getColor(R.color.main_color));
            }

            // Highlights only the clicked button and sets orderType to its code. Clicking price
            // gives 3; clicking category gives 4, which the next drawer-triggered reload sends.
            for (int i = 0; i < sortBtnIds.length; i++) {
                if (id == sortBtnIds[i]) {
                    orderType = orderTypes[i];
                } else {
                    ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color
                            .normal_text_color));
                }
            }

            // Leaving price re-arms the first-click rule, but orderTypeIndex is kept, so coming
            // back to price reuses the last direction.
            if (id != R.id.head_search_price_sort_btn) {
                isSortPriceFirstClick = true;
            }

            if (id == R.id.head_search_price_sort_btn) {
                if (isSortPriceFirstClick) {
                    isSortPriceFirstClick = false;
                } else {
                    // From the initial 0, the second price click sets 1 with the ascending icon,
                    // and the third goes back to 0 with the falling icon.
                    if (orderTypeIndex == 0) {
                        orderTypeIndex = 1;
                        priceSortIv.setImageResource(R.drawable.btn_ascending);
                    } else {
                        orderTypeIndex = 0;
                        priceSortIv.setImageResource(R.drawable.btn_falling);
                    }
                }
            }

            // Category opens the drawer without reloading; the reload happens when a category is
            // selected. Every other button locks the drawer and reloads page 1.
            if (id == R.id.head_search_category_sort_btn) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerLayout();
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                indexPage = 1;
                onDataPrepare(true);
            }
        }
    };

    private void setLikeTvDrawable(TextView tv, String value, int drawable) {
        Drawable img = getApplicationContext().getResources().getDrawable(drawable);
        // setCompoundDrawables draws with the drawable's own bounds, so bounds must be set first
        // or the icon has zero size.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        tv.setCompoundDrawables(img, null, null, null); //设置左图标
        tv.setCompoundDrawablePadding(5);
        // The style depends on the text: "喜欢" gets the main color and stroke, any other text the
        // light color and stroke.
        if ("喜欢".equals(value)) {
            tv.setTextColor(getResources().getColor(R.color.main_color));
            tv.setPadding(10, 3, 10, 3);
            ShapeUtil.getInstance().setMainColorStroke(tv);
        } else {
            tv.setTextColor(getResources().getColor(R.color.light_text_color));
            tv.setPadding(10, 3, 10, 3);
            ShapeUtil.getInstance().setLightTextColorStroke(tv);
        }
        tv.setText(value);
    }

    /**
     * The label and isFavorBrand change only after the server answers; on error both keep their
     * previous state, so the next tap sends the same toggle again.
     */
    private void setLikeSetting(String brandId, final String state) {
        StandardCallback callback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                Debug.d(TAG, "baseAnalysis==" + baseAnalysis);
                if ("0".equals(state)) {
                    setLikeTvDrawable(tvLikeBran, "喜欢", R.drawable.ic_brand_like02);
                } else {
                    setLikeTvDrawable(tvLikeBran, "已喜欢", R.drawable.ic_brand_like01);
                }
                isFavorBrand = state;
            }

            @Override
            public void onError(int i) {
            }
        };

        RequestApi.getInstance().submitBrandFavor("" + Constants.getCustomerId(), brandId, state, callback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and page end are paired with the start calls in onResume.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "品牌专区");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tied to this activity, so callbacks do not reach views after teardown.
        RequestApi.getInstance().cancleAll(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "品牌专区");
        MobclickAgent.onResume(this);
        // Loads the customer when it is missing, because onDataPrepare reads Constants.cust for
        // the request.
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer; only with the drawer closed does it finish the
        // activity, and repeated key events are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (drawerLayout.isDrawerOpen(relativeLayout)) {
                drawerLayout.closeDrawer(relativeLayout);
            } else {
                finishAnimation();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_bran_like:
                Debug.d(TAG, "isFavorBrand=" + isFavorBrand);
                String s;
                // Toggles the like state: "0" becomes "1", anything else becomes "0", and it is
                // sent with the brand id from the response.
                if ("0".equals(isFavorBrand)) {
                    s = "1";
                } else {
                    s = "0";
                }
                Debug.d(TAG, "isFavorBrand state=" + s);
                setLikeSetting(brandIds + "", s);
                break;
            case R.id.llyt_arrow_down:
                if (isDown) {
                    //下拉
                    int rootHeight = 0;
                    if (width != 0) {
                        // With a 120-character intro, width 52 and sp 39: 120 / 26 = 4, times 39
                        // gives 156; the value is only logged.
                        rootHeight = introduce.length() / (width / 2) * sp;
                    }

                    Debug.d(TAG, "rootHeight=" + rootHeight);
                    isDown = false;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    // Expanding lifts the line cap and restores the full text that the layout
                    // listener had cut.
                    tvBrandIntro.setMaxLines(100);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(introduce);
                } else {
                    isDown = true;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    ivArrowDown.setVisibility(View.VISIBLE);
                    // Collapsing caps at two lines and relies on ellipsize instead of the manual
                    // "..." cut.
                    tvBrandIntro.setMaxLines(2);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(introduce);
                }
                break;
            case R.id.head_search_category_sort_btn:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerLayout();
                break;
        }
    }

    /**
     * Sticky, so the last posted cart event is delivered right after registration; it runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShoppingCartEvent event) {
        int eventType;
        if (event.getParams() != null) {
            eventType = (Integer) event.getParams().get("eventType");
            switch (eventType) {

                // Types 21 and 23 reload the cart badge; other types are ignored.
                case 21:
                case 23://刷新购物车
                    if (null != shoppingCarView) {
                        shoppingCarView.getShopingCar(this);
                    }
                    break;

            }
        }

    }
}
