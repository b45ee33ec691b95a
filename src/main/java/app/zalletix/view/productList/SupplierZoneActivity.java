/*
 * Shows one supplier's goods in a two-column pull-to-refresh grid, under a header with the
 * supplier's banner, logo, name, address, item count and a collapsible introduction, plus sort
 * buttons and a category drawer. initView builds the views in a fixed order, and initData asks for
 * the category list and the first page. Every load goes through onDataPrepare, which sends the
 * page, sort and category state held in fields to getSupplierItemList. On a refresh the callback
 * rewrites the header and replaces the list; otherwise it appends a page, and initEmptyView then
 * picks the empty view or the all-loaded footer. Sort buttons, pull gestures and category picks
 * change those shared fields before they call onDataPrepare, and ShoppingCartEvent posts from
 * EventBus refresh the cart bar.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.presenter.productList.brand.CategoryPresenter;
import app.zalletix.presenter.productList.brand.CategoryPresenterImpl;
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
 * 供应商专区
 */

public class SupplierZoneActivity extends BaseActivity
        implements View.OnClickListener {
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;//快速滑动到顶部按钮
    private DrawableCenterTextView sortPriceBtn;
    private TextView tvTitle, tvBrandName, tvBrandIntro, tvGoodsTotal, tvSupplierAdress;
    private RelativeLayout relativeLayout;

    private DrawerLayout drawerLayout;
    private ImageView rivBrandPic, ivBrandBg, ivArrowDown;
    private LinearLayout llytArrowDown;
    private LayoutInflater inflaters;
    private View headView;//头部布局

    private String jsonItemCategoryId;//获取商品列表的分类ID
    private GoodsRcyAdapter mAdapter;
    private WrapAdapter mWrapAdapter;
    private ShoppingCarView shoppingCarView;//购物车显示控件
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    //头布局的高度，商品总数
    private int height, total;

    private String introduce;

    /**
     * Parallel to sortBtnIds: the button at index i sends orderTypes[i] as the sort type, so both
     * arrays must keep the same length and order.
     */
    private int[] orderTypes = new int[]{0, 1, 2, 3, 4};
    private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn,
            R.id.head_search_saling_sort_btn, R.id.head_search_like_sort_btn,
            R.id.head_search_price_sort_btn, R.id.head_search_category_sort_btn};

    /**
     * Sort type sent with each request, taken from orderTypes; it starts at 0, the ordinary sort.
     */
    private int orderType = 0;//默认排序类型
    /**
     * Price direction (0 or 1), flipped by repeat clicks on the price button; it is sent only
     * while the price sort is active.
     */
    private int orderTypeIndex = 0;//排序类型

    private CategoryPresenter mCategoryPresenter;
    private CategoryView mCategoryView;
    private String isFavorBrand;//是否关注品牌
    private int supplierId = 0, storeId;
    /**
     * indexPage is 1-based and is reset to 1 on every refresh or sort change; pageSize is the page
     * length sent to the server.
     */
    private int indexPage = 1, pageSize = 20;
    /**
     * Computed in initOther and used only to derive width.
     */
    private int sp;//13dp对应的像素
    /**
     * Introduction length, in characters, beyond which the expand arrow is forced visible after a
     * refresh (roughly two lines of 13dp text).
     */
    private int width;//控制简介展开收缩使用
    /**
     * isSortPriceFirstClick makes the first click on the price button select it without flipping
     * direction; isRootFirst ensures the footer layout is added to the wrap adapter only once.
     */
    private boolean isSortPriceFirstClick = true, isDown = true, isRootFirst = true;
    /**
     * Number of lines the introduction shows while collapsed.
     */
    private int maxDescripLine = 1;

    private View rootLayout;//全部div
    /**
     * Both live inside rootLayout, which is added once as a footer; exactly one or neither is
     * visible at a time.
     */
    private View emptyV, footerV;//提示的布局
    private GridLayoutManager gridLayoutManager;

    private View.OnClickListener sortBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // setFirstLoading is called before any sort or category handling.
            setFirstLoading(true);
            int id = v.getId();
            ((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
            // Marks the clicked button as selected and resets the others' colour; for example the
            // sales button sits at index 1, so orderType becomes orderTypes[1] = 1.
            for (int i = 0; i < sortBtnIds.length; i++)
                if (id == sortBtnIds[i]) {
                    orderType = orderTypes[i];
                } else {
                    ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
                }
            // Any other button re-arms the price first-click rule, so returning to price selects
            // it without toggling.
            if (id != R.id.head_search_price_sort_btn)
                isSortPriceFirstClick = true;
            // On a repeat price click the direction flips: 0 becomes 1 with the ascending icon, 1
            // becomes 0 with the falling icon.
            if (id == R.id.head_search_price_sort_btn) {
                if (isSortPriceFirstClick) {
                    isSortPriceFirstClick = false;
                } else {
                    if (orderTypeIndex == 0) {
                        orderTypeIndex = 1;
                        sortPriceBtn.setCompoundDrawablesWithIntrinsicBounds
                                (0, 0, R.drawable.btn_ascending, 0);
                    } else {
                        orderTypeIndex = 0;
                        sortPriceBtn.setCompoundDrawablesWithIntrinsicBounds
                                (0, 0, R.drawable.btn_falling, 0);
                    }
                }
            }
            // The category button only unlocks and toggles the drawer, and nothing loads until a
            // category is picked; every other button locks the drawer shut and reloads from page
            // 1.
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

    /**
     * The EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);//添加当前页面
        super.onCreate(savedInstanceState, R.layout.activity_brand_prefecture_rcy, R.layout.title_last_point);
        EventBus.getDefault().register(this);
    }

    /**
     * Order matters: initOther reads storeId and binds mScrollTopIv, which initRecyclerView needs
     * for the adapter and scroll button, and initRecyclerView must create mWrapAdapter before
     * addHeaderView adds the header to it.
     */
    @Override
    public void initView() {
        super.initView();
        initOther();//初始化其他设置
        initTitle();//initTitle
        initRecyclerView();
        initDrawerLayout();//初始化侧滑分类布局
        addHeaderView();//添加头部
    }

    private void initRecyclerView() {
        //底部购物车展示栏
        shoppingCarView = (ShoppingCarView) findViewById(R.id.shop_cart_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));

        //每行两列
        gridLayoutManager = new GridLayoutManager(this, 2);
        //开启平滑滚动
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Scrolling is disabled during a refresh so the list can't move while a page is being
        // replaced.
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(false);
        mRecyclerView.addItemDecoration(new GoodsRcyDevideDecoration(this, R.drawable.recycle_devide_line, true));
        // The adapter gets storeId, so initOther must already have read it from the intent.
        mAdapter = new GoodsRcyAdapter(this, storeId);
        mAdapter.setSupplierZone(true);
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        //类似于ListView的addHeaderView和addFooterView
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mAdapter.addWrapAdapter(mWrapAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);
        // Pull-down restarts at page 1 and replaces the list; pull-up appends the next page.
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 下拉刷新");
                indexPage = 1;
                onDataPrepare(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Another page is requested only while earlier pages can't cover total: with
                // pageSize 20 and total 45, page 1 moves to 2 (20 < 45) and page 2 moves to 3 (40
                // < 45), but after page 3 the check 60 < 45 fails and nothing loads.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    onDataPrepare(false);
                }
                // Ends the pull indicator right away, whether or not a page was requested; the
                // callback also calls onRefreshComplete when the request returns.
                mPullToRefreshRecyclerView.onRefreshComplete();
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });
        //悬浮按钮显示
        UIHelper.showScrollTopRec(mRecyclerView, mScrollTopIv, gridLayoutManager);
        bindEvent();
    }

    /**
     * throttleFirst ignores further taps for one second after a handled tap; a handled tap jumps
     * to the first item and hides the button.
     */
    private void bindEvent() {
        //悬浮按钮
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

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Reads SUPPLIER_ID and CURRENT_STORE_ID from the launching intent, each defaulting to 0 when
     * absent.
     */
    private void initOther() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        supplierId = intent.getIntExtra("SUPPLIER_ID", 0);
        storeId = intent.getIntExtra("CURRENT_STORE_ID", 0);

        // Worked example: on a display 1080 px wide where 13dp is 39 px, pWidth is 1050, 1050 / 39
        // = 26 characters per line, and width = 52.
        int displayW = DimensUtil.getDisplayWidth(this);
        sp = DimensUtil.dpToPixels(this, (float) 13);
        int pWidth = displayW - 30;
        width = (pWidth / sp) * 2;
    }

    /**
     * The drawer starts locked closed, so it can't be swiped open; only the category sort button
     * unlocks it.
     */
    private void initDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_brand_prefecture_drawer_layout);
        relativeLayout = (RelativeLayout) findViewById(R.id.activity_brand_prefecture_right_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The category presenter and view are wired to each other before use, and the view builds
        // its content inside the drawer's right-side layout.
        mCategoryPresenter = new CategoryPresenterImpl();
        mCategoryView = new CategoryViewImpl();
        mCategoryView.setCategoryPresenter(mCategoryPresenter);
        mCategoryView.onCreateView(this, relativeLayout);
        mCategoryPresenter.setCategoryView(mCategoryView);

        mCategoryPresenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {

            @Override
            public void onTabChange(String firstLevelID) {
            }

            // A category pick reaches getSelectValue, which toggles the drawer and reloads with
            // the new category.
            @Override
            public void onSelect(String value) {
                getSelectValue(value);
            }
        });
    }


    /**
     * The header is inflated with no parent and added to the wrap adapter, so it scrolls with the
     * grid; headView's height later sizes the empty view.
     */
    private void addHeaderView() {
        inflaters = LayoutInflater.from(this);
        headView = inflaters.inflate(R.layout.header_supplier_zone, null);
        ImageView iv = (ImageView) headView.findViewById(R.id.iv_shade_bg);

        ivBrandBg = (ImageView) headView.findViewById(R.id.iv_brand_bg);
        ivBrandBg.setOnClickListener(this);
        rivBrandPic = (ImageView) headView.findViewById(R.id.iv_brand_pic);
        tvBrandName = (TextView) headView.findViewById(R.id.tv_supplier_name);
        tvSupplierAdress = (TextView) headView.findViewById(R.id.supplier_address_tv);
        tvBrandIntro = (TextView) headView.findViewById(R.id.supplier_desc_info_tv);
        LinearLayout descriptionLl = (LinearLayout) headView.findViewById(R.id.description_layout);
        tvGoodsTotal = (TextView) headView.findViewById(R.id.tv_goods_total);
        //箭头图标
        ivArrowDown = (ImageView) headView.findViewById(R.id.expand_view);
        TextView sortDefaultBtn = (TextView) headView.findViewById(R.id.head_search_ordinary_sort_btn);
        TextView sortLikeBtn = (TextView) headView.findViewById(R.id.head_search_like_sort_btn);
        TextView sortSalingBtn = (TextView) headView.findViewById(R.id.head_search_saling_sort_btn);
        sortPriceBtn = (DrawableCenterTextView) headView.findViewById(R.id.head_search_price_sort_btn);
        TextView sortCategoryBtn = (TextView) headView.findViewById(R.id.head_search_category_sort_btn);
        // All five sort buttons share one listener, which tells them apart by view id.
        sortDefaultBtn.setOnClickListener(sortBtnClickListener);
        sortLikeBtn.setOnClickListener(sortBtnClickListener);
        sortSalingBtn.setOnClickListener(sortBtnClickListener);
        sortPriceBtn.setOnClickListener(sortBtnClickListener);
        sortCategoryBtn.setOnClickListener(sortBtnClickListener);

        //通过上下箭头的点击事件实现简介的拉伸效果
        initExpandTextView();
        //设置头布局
        mWrapAdapter.addHeaderView(headView);
    }

    /**
     * 通过上下箭头的点击事件实现简介的拉伸效果
     */
    private void initExpandTextView() {
        // Collapses the introduction to maxDescripLine lines' height before any text is measured.
        tvBrandIntro.setHeight(tvBrandIntro.getLineHeight() * maxDescripLine);
        // Posted so the check runs after layout, when getLineCount reflects the wrapped text; the
        // arrow shows only if the text needs more than one line.
        tvBrandIntro.post(new Runnable() {
            @Override
            public void run() {
                ivArrowDown.setVisibility(tvBrandIntro.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });
        ivArrowDown.setOnClickListener(new View.OnClickListener() {
            // Starts false, so the first tap expands; each tap toggles it.
            boolean isExpand;

            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                // Stops any running height animation, so startValue is the height reached so far
                // and a quick second tap reverses from there.
                tvBrandIntro.clearAnimation();
                final int startValue = tvBrandIntro.getHeight();
                int delta = 0;
                int durationMillis = 350;
                if (isExpand) {
                    //TODO:为什是tvBrandIntro.getLineCount()而非tvBrandIntro.getLineHeight() * tvBrandIntro.getMaxLines())
                    delta = tvBrandIntro.getLineHeight() * tvBrandIntro.getLineCount() - startValue;
                    // fillAfter keeps the arrow turned 180 degrees after the rotation ends,
                    // showing the expanded state.
                    RotateAnimation animation = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(durationMillis);
                    animation.setFillAfter(true);
                    ivArrowDown.startAnimation(animation);
                } else {
                    // Collapse target is maxDescripLine lines: from 160 back to 40 gives delta =
                    // -120.
                    delta = tvBrandIntro.getLineHeight() * maxDescripLine - startValue;
                    RotateAnimation animation = new RotateAnimation(180f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(durationMillis);
                    animation.setFillAfter(true);
                    ivArrowDown.startAnimation(animation);
                }
                final int finalDelta = delta;
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // interpolatedTime runs from 0 to 1 over 350 ms, so with startValue 40 and
                        // delta 120 the height passes 100 halfway and ends at 160.
                        tvBrandIntro.setHeight((int) (startValue + finalDelta * interpolatedTime));
                    }
                };
                animation.setDuration(durationMillis);
                tvBrandIntro.startAnimation(animation);
            }
        });
    }

    /**
     * 处理分类选择结果，并切换导航栏的显示
     */
    private void getSelectValue(String value) {
        // The drawer is open when a pick arrives, so this toggle closes it.
        showDrawerLayout();
        Debug.d(TAG, "GetBrandItemList JsonItemCategoryId value=" + value);
        // An empty value clears the category filter but doesn't reload; the next refresh or sort
        // change uses it.
        if (!StringUtils.isEmpty(value)) {
            jsonItemCategoryId = value;
            indexPage = 1;
            onDataPrepare(true);
        } else {
            jsonItemCategoryId = "";
        }
    }

    /**
     * 显示或者隐藏左边的导航栏
     */
    private void showDrawerLayout() {
        if (drawerLayout.isDrawerOpen(relativeLayout)) {
            drawerLayout.closeDrawer(relativeLayout);
        } else {
            drawerLayout.openDrawer(relativeLayout);
        }
    }

    /**
     * Requests the category list for the drawer, then the first page with header data.
     */
    @Override
    public void initData() {
        super.initData();
        mCategoryPresenter.requestCategoryList(this, storeId);
        onDataPrepare(true);
    }

    /**
     * isDrawDown true means a refresh, which rewrites the header and replaces the list; false
     * appends one page. Nothing is requested when no user is logged in.
     */
    protected void onDataPrepare(final boolean isDrawDown) {
        // Reset so an error or parse failure before the header is measured sizes the empty view to
        // the full display height.
        height = 0;
        if (Constants.hasLogined()) {
            int finalOrderTypeIndex = 0;
            // Only the price sort (orderTypes[3]) sends the ascending/descending index; other
            // sorts send 0.
            if (orderType == orderTypes[3]) {
                finalOrderTypeIndex = orderTypeIndex;
            }
            StandardCallback callback = new StandardCallback(this, false, false) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) {
                    if (baseAnalysis != null) {
                        // total drives pull-up paging, the item count text and the all-loaded
                        // footer.
                        total = baseAnalysis.getTotal();
                    }
                    JsonAnalysis<GoodsBean> analysis = new JsonAnalysis<>();

                    try {
                        if (isDrawDown) {
                            String bannerUrlStr = baseAnalysis.getStringFromResult("supplierBannerUrl");
                            String avatar = baseAnalysis.getStringFromResult("supplierLogo");
                            // Built from an int, so it is never empty and the count text is always
                            // set.
                            String totalItemNum = total + "";
                            introduce = baseAnalysis.getStringFromResult("supplierIntroduce");
                            String brandNameStr = baseAnalysis.getStringFromResult("supplierName");
                            tvTitle.setText(brandNameStr + "专区");

                            String showShoppingCart = baseAnalysis.getStringFromResult("isShowShoppingCart");
                            showShoppingCart ="1";
                            if (mAdapter != null)
                                mAdapter.setShowShoppingCart("1".equals(showShoppingCart));
                            if ("1".equals(showShoppingCart)) {
                                shoppingCarView.setVisibility(View.VISIBLE);
                            } else {
                                shoppingCarView.setVisibility(View.GONE);
                            }
                            String supplierAddress = baseAnalysis.getStringFromResult("supplierAddress");
                            tvSupplierAdress.setText(supplierAddress);

                            if (!StringUtils.isEmpty(totalItemNum)) {
                                totalItemNum = "共" + totalItemNum + "件商品";
                                // Colours the number between the leading character and the suffix:
                                // with total 45 the text has 8 characters and indices 1 to 3 cover
                                // "45".
                                tvGoodsTotal.setText(SpannableStringUtil.getColoredText(totalItemNum, getResources().getColor(R.color.main_color), 1, totalItemNum.indexOf("件商品")));
                            }
                            if (!StringUtils.isEmpty(bannerUrlStr)) {
                                WelreVioImageLoader.getInstance().loadImage(bannerUrlStr,
                                        R.drawable.img_supplier_bg, ivBrandBg);
                            } else {
                                ivBrandBg.setImageResource(R.drawable.img_supplier_bg);
                            }
                            WelreVioImageLoader.getInstance().loadImage(avatar,
                                    R.drawable.ic_no_picture, rivBrandPic);
                            tvBrandName.setText(brandNameStr);

                            if (!StringUtils.isEmpty(introduce)) {
                                tvBrandIntro.setVisibility(View.VISIBLE);
                                // An introduction longer than width shows the arrow; a shorter one
                                // hides it with INVISIBLE, which keeps its space.
                                if (introduce.length() > width) {
                                    setOnClickListener();
                                    tvBrandIntro.setText(introduce);
                                } else {
                                    ivArrowDown.setVisibility(View.INVISIBLE);
                                    tvBrandIntro.setText(introduce);
                                }
                            } else {
                                tvBrandIntro.setVisibility(View.GONE);
                            }
                        }
                        List<GoodsBean> planList;
                        String listJsonResult = baseAnalysis.getStringFromResult("itemList");
                        planList = analysis.listFromJson(listJsonResult, GoodsBean.class);
                        // Read after the request returns, when the header is laid out, and used to
                        // size the empty view.
                        height = headView.getHeight();
                        // Cleared only on refresh, so pull-up pages append to what is already
                        // shown.
                        if (isDrawDown) {
                            mAdapter.clearData();
                        }
                        mAdapter.addData(planList);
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
                public void onError(int errorCode) {
                    // Undoes the indexPage++ from pull-up so the same page is asked for again next
                    // time; a failed refresh keeps page 1.
                    if (!isDrawDown) indexPage--;
                    initEmptyView(height);
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            };
            Debug.d(TAG, "GetBrandItemList JsonItemCategoryId=" + jsonItemCategoryId
                    + ";brandId=" + supplierId + ";storeId=" + storeId
                    + ";orderType=" + orderType + ";finalOrderTypeIndex="
                    + finalOrderTypeIndex);
            // customerId, storeId and supplierId are sent as strings; the category id may be null
            // until the drawer first returns a value.
            RequestApi.getInstance().getSupplierItemList(Constants.getCustomerId() + "",
                    storeId + "", supplierId + "", indexPage, pageSize, orderType, finalOrderTypeIndex,
                    jsonItemCategoryId, callback);
        }
    }

    /**
     * Called when the introduction is too long for two lines, so the arrow stays visible and
     * tappable.
     */
    public void setOnClickListener() {
        ivArrowDown.setVisibility(View.VISIBLE);
        if (llytArrowDown != null) {
            llytArrowDown.setOnClickListener(this);
        }
    }

    /**
     * 没有相关商品的提示
     *
     * @param mheight
     */
    private void initEmptyView(int mheight) {
        // The footer layout and its two parts are inflated once and reused on every call.
        if (rootLayout == null)
            rootLayout = inflaters.inflate(R.layout.brand_all_layout, null);
        if (emptyV == null)
            emptyV = rootLayout.findViewById(R.id.bran_empty_in);
        if (footerV == null)
            footerV = rootLayout.findViewById(R.id.brand_footer_in);
        // The empty view fills the screen below the header: on a 1920 px display with a 600 px
        // header it is 1320 px tall.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.getDisplayHeight(this)
                - mheight);
        emptyV.setLayoutParams(lp);
        emptyV.setBackgroundColor(Color.WHITE);
        ImageView empty = (ImageView) emptyV.findViewById(R.id.empty_view_iv);
        empty.setImageResource(R.drawable.empty_image_product_list);
        TextView emptyTv = (TextView) emptyV.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyTv.setTextSize(12);
        emptyTv.setTextColor(getResources().getColor(R.color.light_text_color));
        TextView footNote = (TextView) footerV.findViewById(R.id.none_data_tv);
        footNote.setText("已全部加载完毕");
        // Adds the footer only on the first call, so repeated loads don't stack copies.
        if (isRootFirst) {
            isRootFirst = false;
            mWrapAdapter.addFooterView(rootLayout);
        }
        // No items shows the empty view; otherwise the all-loaded footer appears only once the
        // items reach total, e.g. 40 of 45 hides it and 45 of 45 shows it.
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
     * Ends the analytics page started in onResume, using the same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "商家专区");
    }

    /**
     * Cancels this screen's pending requests so no callback touches views after teardown, then
     * releases the bindings, the EventBus registration and the App activity record.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestApi.getInstance().cancleAll(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "商家专区");
        MobclickAgent.onResume(this);
        // Reloads the customer when Constants.cust is null.
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
    }

    /**
     * Back, on its first press and not on auto-repeat, closes an open drawer first and otherwise
     * finishes the screen. Every key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                if (drawerLayout.isDrawerOpen(relativeLayout)) {
                    drawerLayout.closeDrawer(relativeLayout);
                } else {
                    finishAnimation();
                }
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
            // Same handling as the category branch of sortBtnClickListener: unlock the drawer,
            // then toggle it.
            case R.id.head_search_category_sort_btn:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerLayout();
                break;
        }
    }

    /**
     * Sticky, so the latest posted ShoppingCartEvent is delivered on registration as well, on the
     * main thread where the cart view can be updated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent event) {
        if (event.getParams() != null) {
            // eventType is read from the params map as an Integer; types 21 and 23 refresh the
            // cart bar and others are ignored.
            int eventType = (Integer) event.getParams().get("eventType");
            switch (eventType) {
                case 21:
                case 23:
                    if (shoppingCarView != null) {
                        shoppingCarView.getShopingCar(this);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
