/*
 * Runs the product search screen: a search box, a panel of saved history and hot keywords, and a
 * paged grid of matching goods with sort buttons, a brand drawer and a category drawer. Typing,
 * tapping a history row or tapping a hot tag either hands the word to the store search screen when
 * storeId is 0, or fills the box and calls the base class's getData. onDataPrepare builds the
 * goods request from fields that the click handlers change: keyword, orderType, orderTypeIndex,
 * jsonBrandId and the category ids. A broadcast refills the brand drawer, and cart events from the
 * event bus refresh the cart view, so the bus registration made in onCreate is undone in
 * onDestroy.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.BaseBean;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.model.jsonanalyis.product.GoodsAllBrandCallback;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.GoodsAdapter;
import app.zalletix.view.customView.ShoppingCarView;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.model.GoodsTypeModel;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to the brand drawer built in initDrawerLayout as its AllBrandGoods listener, so
 * the drawer can call rightEnter, which turns the checked brands into jsonBrandId and reloads.
 */
public class ProSearchActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener,
        GoodsSecondDrawerLayoutView.AllBrandGoods {


    private HeadableGridView refreshView;
    private RelativeLayout relativeLayout;
    private LayoutInflater layoutInflater;
    private ClearEditText searchCet;
    /**
     * Second edit text that setSearch moves focus to, so that searchCet gives up focus after a
     * chosen search.
     */
    private ClearEditText focusCet;
    private TextView tvTypeName;

    private ExactlyListView searchLv;
    private SearchContentAdapter searchContentAdapter;
    private LinearLayout searchLl;

    private String keyWord = "";

    private LinearLayout sortTypeLl;
    /**
     * Parallel to sortBtnIds: the button at index i sets orderType to orderTypes[i], so the
     * ordinary, saling, like and price buttons send 0, 2, 3 and 1. Index 3, the price sort, is the
     * only one for which onDataPrepare also sends orderTypeIndex.
     */
    private int[] orderTypes = {0, 2, 3, 1};
    /**
     * The brand button is not in this array, so a tap on it leaves orderType as it was.
     */
    private int[] sortBtnIds = {R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn,
            R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn};
    /**
     * True when the isFromCenter extra is 1; it keeps the sort row hidden, forces storeId to 0 in
     * getHotWord and makes history reads and writes pass 5 as the extra argument.
     */
    private boolean isFromeCenter;
    private TextView tvCancel;
    private View searchListFooterView;
    private View searchEmpty;
    private ScrollView searchScrollView;
    /**
     * Read from the intent in initView, then overwritten by getHotWord; 0 makes every search go to
     * the store search screen instead of loading results here.
     */
    private int storeId;
    private DrawerLayout mDrawerLayout;
    private LinearLayout llyt_brand_details_drawer;
    private ExpandableListView expandableListView;
    private GoodsAllBrandCallback goodsAllBrandCallback;
    private ImageView mScrollTopIv;
    /**
     * Made visible by each successful load and refreshed by cart events in onEvent.
     */
    private ShoppingCarView shoppingCarView;
    private View sortTypeBorderView;
    private GoodsSecondDrawerLayoutView secondaryDrawerLayout;
    /**
     * Brand filter JSON built by createString; an empty string when all brands are selected or
     * none is checked.
     */
    private String jsonBrandId;
    /**
     * Sort code sent with each load, taken from orderTypes by the last sort button tapped; 0
     * matches the ordinary sort highlighted at start.
     */
    private int orderType = 0;
    //1 升序; 0降序;针对价格从低到高和从高到低而言
    private int orderTypeIndex = 0;
    private ImageButton ibtBack;
    private ImageView ivShopCategory;
    private TextView searchHotTv;
    //下划线
    private View lineV;
    //标签的名称
    private TextView searchTagTv;
    private TagFlowLayout mFlowLayout;
    //每一行最多容纳的个数
    private int width;

    /**
     * Stays true until the price button is tapped once: the first tap only selects price sorting,
     * and later taps flip orderTypeIndex. Any other sort button sets it back to true.
     */
    private boolean isSortPriceFirstClick = true;
    /**
     * Arrow beside the price button, switched to ascending when orderTypeIndex becomes 1 and to
     * falling when it becomes 0, only on repeat price taps.
     */
    private ImageView priceSortIv;

    /**
     * 0 sends loads through the keyword search request and lets typed text search; 1 uses the shop
     * search request with businessId and the category ids.
     */
    private int isShopGoodsSearch = 0;
    private int businessId = 0;

    /**
     * Category filter for the shop search, taken from the intent or from SearchItem and reset to 0
     * by startSearch.
     */
    private int parentTypeId = 0;
    private int childTypeId = 0;

    private String typeName = "";
    /**
     * Category tree for the left drawer; SearchItem indexes it by group position, and initView can
     * replace it with the intent's goodsType list before initCategoryListView builds the adapter.
     */
    private List<GoodsTypeModel> lst = Collections.synchronizedList(new ArrayList<GoodsTypeModel>());
    private BrandItemCategoryAdapter categoryAdapter = new BrandItemCategoryAdapter(this, lst);

    //热门搜索关键字
    private List<String> hotTitles = new ArrayList<>();

    /**
     * Shared by every sort button and the brand button: it highlights the tapped button, greys the
     * others and picks orderType; for all but the brand button it also closes and locks the drawer
     * and reloads.
     */
    private View.OnClickListener sortBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setFirstLoading(true);
            int id = v.getId();
            //变色
            if (SysHelper.isMabao())
                ((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
            else
                ((TextView) v).setTextColor(getResources().getColor(R.color.main_color));
            // Walks all four sort ids: the match sets orderType from the same index in orderTypes
            // and every other button gets the normal colour, so only one sort button stays
            // highlighted.
            for (int i = 0; i < sortBtnIds.length; i++) {
                if (id == sortBtnIds[i])
                    orderType = orderTypes[i];
                else {
                    ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
                }
            }
            //处理切换为其他的状态
            if (id != R.id.head_search_price_sort_btn)
                isSortPriceFirstClick = true;
            //处理价格点击时 升序和降序
            if (id == R.id.head_search_price_sort_btn) {
                // Worked case: the first price tap sets orderType to 1 and leaves orderTypeIndex
                // and the arrow alone; a second tap with orderTypeIndex 0 sets it to 1 and shows
                // the ascending arrow, and a third returns it to 0 with the falling arrow.
                if (isSortPriceFirstClick) {
                    //初始化价格点击！
                    isSortPriceFirstClick = false;
                } else {
                    //价格排序状态切换
                    if (orderTypeIndex == 0) {
                        orderTypeIndex = 1;
                        priceSortIv.setImageResource(R.drawable.btn_ascending);
                    } else {
                        orderTypeIndex = 0;
                        priceSortIv.setImageResource(R.drawable.btn_falling);
                    }
                }
            }
            if (id == R.id.head_search_like_brand_btn) {
                // Mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the brand drawer can be used;
                // showDrawerLayout then opens it or closes it.
                mDrawerLayout.setDrawerLockMode(0);
                showDrawerLayout();
            } else {
                ((TextView) findViewById(R.id.head_search_like_brand_btn)).setTextColor(getResources().getColor(R.color.normal_text_color));
                if (mDrawerLayout.isDrawerOpen(relativeLayout)) {
                    mDrawerLayout.closeDrawer(relativeLayout);
                }
                // Mode 1 is LOCK_MODE_LOCKED_CLOSED, the same mode initDrawerLayout sets, so the
                // drawer stays shut while plain sort results load.
                mDrawerLayout.setDrawerLockMode(1);
                getData(true);
            }
        }
    };

    /**
     * Handles taps on a history row: it saves the word again when a customer is loaded, then
     * either hands off to the store search screen or runs the search here.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row position comes from the view's tag_position tag and is cast to int, so each
            // row must carry that tag.
            int position = (int) v.getTag(R.id.tag_position);
            BaseBean baseBean = searchContentAdapter.getItem(position);
            if (baseBean != null) {
                String content = baseBean.getContent();
                if (Constants.cust != null) {
                    // Searches from the center are stored with the extra argument 5, the same
                    // value showSearchContent reads history back with.
                    if (isFromeCenter) {
                        SqliteUtils.getInstance(ProSearchActivity.this).insertSearchHistory(content,
                                Constants.getCustomerId(), 5);
                    } else {
                        SqliteUtils.getInstance(ProSearchActivity.this).insertSearchHistory(content,
                                Constants.getCustomerId());
                    }

                }
                // With storeId 0 the search runs on the store search screen, and the early return
                // skips allHide.
                if (storeId == 0) {
                    UIHelper.startSearchProStore(ProSearchActivity.this, content);
                    return;
                }
                setSearch(content);
            }
            allHide();
        }
    };

    /**
     * Runs when the keyboard action key or Enter fires on searchCet; returning false lets the
     * default editor handling still run afterwards.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

        @SuppressWarnings("deprecation")
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Debug.d(TAG, "onFocusChange onEditorAction1:" + actionId + ";tv=" + v.getId() + ";tag" + v.getTag());
            // The IME's send action is accepted, and a hardware Enter key too. Typed
            // text only searches here when this is not a shop search.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Focus is put back on the search box before anything is searched.
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                // With storeId 0 the text is saved with argument 5 and handed to the store search;
                // otherwise startSearch gets the trimmed text and reloads here.
                if (!StringUtils.isEmpty(searchCet.getText().toString()) && isShopGoodsSearch == 0) {
                    if (storeId == 0) {
                        SqliteUtils.getInstance(ProSearchActivity.this).insertSearchHistory(
                                searchCet.getText().toString(), Constants.getCustomerId(), 5);
                        UIHelper.startSearchProStore(ProSearchActivity.this, searchCet.getText().toString());
                    } else {
                        startSearch(searchCet.getText().toString().trim());
                    }
                }

            }
            // Runs for every editor action, including ones that did not search, hiding the history
            // panel and the empty view.
            allHide();
            return false;
        }
    };


    /**
     * App.insertActivity pairs with App.clearActivity in onDestroy, and the event bus registration
     * pairs with the unregister there; registering also delivers any sticky ShoppingCartEvent to
     * onEvent at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // Requested before the base call that takes the layout, since window features have to be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, R.layout.activity_search, 0);
        EventBus.getDefault().register(this);
        setFilter();
    }

    /**
     * Hands a filter for ACTION_REFRESH_GOODS_ALL_BRAND to the base class; matching broadcasts are
     * handled in onReceiveBroadCast.
     */
    private void setFilter() {
        IntentFilter histFilter = new IntentFilter();
        histFilter.addAction("ACTION_REFRESH_GOODS_ALL_BRAND");
        setIntentFilter(histFilter);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        if ("ACTION_REFRESH_GOODS_ALL_BRAND".equals(action)) {
            // Refills the drawer only after initData has made the callback and its brand list has
            // been parsed; a broadcast that arrives earlier does nothing here.
            if (goodsAllBrandCallback != null && goodsAllBrandCallback.getAllBrandModels() != null) {
                secondaryDrawerLayout.setData(goodsAllBrandCallback.getAllBrandModels());
            }
        }
        // The base class still receives every broadcast after this handling.
        super.onReceiveBroadCast(context, intent);
    }

    @Override
    public void initData() {
        // getHotWord runs first because it assigns storeId, which the brand list request below
        // then sends; the callback is kept in a field so onReceiveBroadCast can read its models
        // later.
        getHotWord();
        goodsAllBrandCallback = new GoodsAllBrandCallback(this, null);
        RequestApi.getInstance().getAllBrandList(
                "" + Constants.getCustomerId(),
                "0",
                "" + storeId,
                goodsAllBrandCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Ends the page timing started in onResume under the same page name.
        StatService.onPageEnd(this, "商品搜索");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestApi.getInstance().cancleAll(this);
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "商品搜索");
        MobclickAgent.onResume(this);
        // Reloads the customer when none is cached; several handlers here only read or write
        // search history while Constants.cust is set.
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
    }

    /**
     * Reads the storeId and isFromCenter extras, binds the title bar, history panel, results grid,
     * drawers and sort row, and wires their listeners; the list footer and the grid header are
     * added before their adapters are set.
     */
    @Override
    public void initView() {
        super.initView();
        storeId = getIntent().getIntExtra("storeId", 0);
        isFromeCenter = getIntent().getIntExtra("isFromCenter", 0) == 1;
        layoutInflater = LayoutInflater.from(this);
        findViewById(R.id.custom_empty_view).setBackgroundResource(R.color.main_bg_jiemian_parent_white);

        //初始化FlowLayout
        initFlowLayout();
        Intent intent = getIntent();
        businessId = 0;
        ivShopCategory = (ImageView) findViewById(R.id.iv_shop_category);
        ivShopCategory.setOnClickListener(this);
        tvTypeName = (TextView) findViewById(R.id.tv_type_name);
        ibtBack = (ImageButton) findViewById(R.id.ibt_back);
        ibtBack.setOnClickListener(this);
        // 搜索页初始内容

        View hideV = findViewById(R.id.search_hide_rl);
        hideV.setOnClickListener(this);

        tvCancel = (TextView) findViewById(R.id.title_search_cancel_tv);
        tvCancel.setOnClickListener(this);

        searchCet = (ClearEditText) findViewById(R.id.title_search_cet);
        focusCet = (ClearEditText) findViewById(R.id.title_search_focus_cet);
        searchCet.setOnEditorActionListener(onEditorActionListener);
        searchCet.setOnClickListener(this);
        // On gaining focus the box opens the history panel, or, with a positive businessId, swaps
        // the back and category icons for the cancel text.
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Debug.d(TAG, "onFocusChange=" + v + ";=" + hasFocus);
                if (hasFocus) {
                    if (businessId > 0) {
                        tvCancel.setVisibility(View.VISIBLE);
                        ibtBack.setVisibility(View.GONE);
                        ivShopCategory.setVisibility(View.GONE);
                    } else {
                        showSearchContent();
                    }
                }

            }
        });

        // A touch-down opens the history panel even when the box already has focus and the focus
        // listener would not fire again; returning false lets the edit text handle the touch as
        // usual.
        searchCet.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Debug.d(TAG, "onFocusChange event if=" + event.getAction());
                    showSearchContent();
                }
                searchCet.setFocusableInTouchMode(true);
                Debug.d(TAG, "onFocusChange event if---------------->=" + event.getAction());
                searchCet.setFocusable(true);
                return false;
            }
        });

        refreshView = pullToRefreshAdapterViewBase.getRefreshableView();

        searchEmpty = findViewById(R.id.search_empty);
        // Brought above its siblings and made to consume every touch, so taps on the empty view
        // never reach the results grid underneath.
        searchEmpty.bringToFront();
        searchEmpty.setClickable(false);

        searchEmpty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        searchScrollView = (ScrollView) findViewById(R.id.search_scrollView);
        searchLv = (ExactlyListView) findViewById(R.id.activity_search_lv);
        // Inflated without a parent so it can become the list footer; it holds the clear-history
        // row that onClick handles.
        searchListFooterView = layoutInflater.inflate(R.layout.item_searchclear, null);
        View searchclear = searchListFooterView.findViewById(R.id.ll_searchclear);
        searchclear.setOnClickListener(this);
        // Added before setAdapter, which older ListView versions require for footers.
        searchLv.addFooterView(searchListFooterView);
        searchContentAdapter = new SearchContentAdapter(this);
        searchContentAdapter.setOnClickListener(onClickListener);
        searchLv.setAdapter(searchContentAdapter);

        searchLl = (LinearLayout) findViewById(R.id.activity_search_ll);

        lineV = findViewById(R.id.line);

        // Focus is requested at start, so the focus listener can open the history panel right
        // away.
        searchCet.requestFocus();
        // A blank 2 dp header sits above the first row of goods.
        View headView = new View(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(this, 2));
        headView.setLayoutParams(lp);
        refreshView.addHeaderView(headView);
        adapter = new GoodsAdapter(this);
        ((GoodsAdapter) adapter).setGoodsType(6);
        refreshView.setAdapter(adapter);

        initEmptyView();

        initDrawerLayout();
        initSortButton();
        setFooterViewBgColor(R.color.background_color);

        // In shop mode the category ids, type name and keyword come from the intent, the intent's
        // category list replaces lst, and the back and category icons take the place of the cancel
        // text.
        if (businessId > 0) {
            parentTypeId = intent.getIntExtra("parentTypeId", 0);
            childTypeId = intent.getIntExtra("childTypeId", 0);
            typeName = intent.getStringExtra("typeName");
            keyWord = intent.getStringExtra("keyWord");
            lst = (List<GoodsTypeModel>) getIntent().getSerializableExtra("goodsType");
            isShopGoodsSearch = 1;

            ibtBack.setVisibility(View.VISIBLE);
            ivShopCategory.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(typeName)) {
                tvTypeName.setVisibility(View.VISIBLE);
                tvTypeName.setText(SpannableStringUtil.getColoredText("当前分类：" + typeName, "#f5463f", 5));
            }
            if (!StringUtils.isEmpty(keyWord)) {
                searchCet.setText(keyWord);
            }
            initCategoryListView();
        }

        mScrollTopIv = (ImageView) findViewById(R.id.scroll_top_iv);
        mScrollTopIv.setOnClickListener(this);
        // A tap on this arrow is handled in onClick, which scrolls the grid to the top and hides
        // the arrow again.
        UIHelper.showScrollTopArrow(pullToRefreshAdapterViewBase, mScrollTopIv);
        shoppingCarView = (ShoppingCarView) findViewById(R.id.shop_cart_view);
        // With storeId 0 the hint offers goods or shops, since searches are then sent to the store
        // search screen.
        if (storeId == 0) {
            searchCet.setHint("搜索商品或店铺");
        }
    }

    /**
     * 初始化流式布局
     */
    private void initFlowLayout() {
        searchTagTv = (TextView) findViewById(R.id.search_tag_tv);
        //热门搜索
        searchHotTv = (TextView) findViewById(R.id.hot_tv);
        //流失布局
        mFlowLayout = (TagFlowLayout) findViewById(R.id.search_flow_layout);
        //每一行最多容纳的个数
        int screenWidth = DimensUtil.getDisplayWidth(this);
        int textSize = DimensUtil.dpToPixels(this, 13);
        // Estimates how many 13 dp characters fit across the screen less 30 px; for example a 1080
        // px screen at density 3 makes 13 dp 39 px, and (1080 - 30) / 39 gives 26.
        width = (screenWidth - 30) / textSize;
    }

    /*------------------------------流式布局-----------------------------*/
    //设置数据
    private void setFlowLayoutData() {
        // Tags are built only once getHotWord has filled hotTitles; otherwise the hot title,
        // divider and tag layout are hidden.
        if (hotTitles.size() > 0) {
            showFlowLayout();
            mFlowLayout.setAdapter(new TagAdapter<String>(hotTitles) {
                @Override
                public View getView(TagFlowLayout parent, int position, String s) {
                    String title = s;
                    Debug.d(TAG, "width=" + width);
                    // Worked case: with width 26, a 30 character word shows its first 25
                    // characters plus "..."; only the shown text is cut, since the tag click reads
                    // the full word from hotTitles.
                    if (title.length() >= width) {
                        title = title.substring(0, width - 1) + "...";
                    }
                    TextView tv = (TextView) layoutInflater.inflate(R.layout.item_flow_layout,
                            mFlowLayout, false);
                    //设置内容，背景颜色，描边
                    ShapeUtil.getInstance().setInnerTextColorStroke(tv);
                    tv.setText(title);
                    return tv;
                }
            });
            //流式布局监听标签
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A tag tap saves the full hot word to history the same way a history row
                    // does, then either hands off to the store search screen or fills the box and
                    // reloads here; returning true marks the tap as handled.
                    String word = hotTitles.get(position);
                    if (Constants.cust != null) {
                        if (isFromeCenter) {
                            SqliteUtils.getInstance(ProSearchActivity.this).insertSearchHistory(word,
                                    Constants.getCustomerId(), 5);
                        } else {
                            SqliteUtils.getInstance(ProSearchActivity.this).insertSearchHistory(word, Constants.getCustomerId());
                        }
                    }
                    if (storeId == 0) {
                        UIHelper.startSearchProStore(ProSearchActivity.this, word);
                        return true;
                    } else {
                        setSearch(word);
                        allHide();
                        return true;
                    }

                }
            });

        } else {
            hideFlowLayout();
        }

    }

    /**
     * Each of these two methods changes the hot title, divider and tag layout together.
     */
    private void showFlowLayout() {
        searchHotTv.setVisibility(View.VISIBLE);
        lineV.setVisibility(View.VISIBLE);
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    private void hideFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }
    /*-----------------------------------------------------------*/

    private void initDrawerLayout() {
        //侧滑
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        relativeLayout = (RelativeLayout) findViewById(R.id.activity_search_right_layout);
        // The right-side panel hosts the brand view, which gets this activity as its listener; the
        // drawer starts locked closed until the brand button unlocks it.
        secondaryDrawerLayout = new GoodsSecondDrawerLayoutView(this, relativeLayout, this);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initEmptyView() {
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) findViewById(R.id.empty_view_tv)).setText("没找到合适的商品，换个其他词试试吧～");
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    private void initSortButton() {
        sortTypeLl = (LinearLayout) findViewById(R.id.head_search_sort_type_ll);
        sortTypeBorderView = findViewById(R.id.head_search_sort_type_border_view);
        // Only a search not opened from the center turns the sort row and its border visible here.
        if (!isFromeCenter) {
            sortTypeLl.setVisibility(View.VISIBLE);
            sortTypeBorderView.setVisibility(View.VISIBLE);
        }
        TextView sortDefaultBtn = (TextView) findViewById(R.id.head_search_ordinary_sort_btn);
        TextView sortLikeBtn = (TextView) findViewById(R.id.head_search_like_sort_btn);
        TextView sortSalingBtn = (TextView) findViewById(R.id.head_search_saling_sort_btn);
        TextView sortPriceBtn = (TextView) findViewById(R.id.head_search_price_sort_btn);
        TextView sortBrandBtn = (TextView) findViewById(R.id.head_search_like_brand_btn);
        priceSortIv = (ImageView) findViewById(R.id.head_search_price_sort_drawable_iv);
        if (businessId > 0) {
            sortLikeBtn.setVisibility(View.GONE);
        }
        // The ordinary sort starts highlighted to match orderType 0; when SysHelper.isMabao() is
        // true its colour is left to the layout.
        if (!SysHelper.isMabao())
            sortDefaultBtn.setTextColor(getResources().getColor(R.color.main_color));

        sortDefaultBtn.setOnClickListener(sortBtnClickListener);
        sortLikeBtn.setOnClickListener(sortBtnClickListener);
        sortSalingBtn.setOnClickListener(sortBtnClickListener);
        sortPriceBtn.setOnClickListener(sortBtnClickListener);
        sortBrandBtn.setOnClickListener(sortBtnClickListener);
        // The brand button keeps the shared listener but is hidden, so the sort row offers no way
        // into the brand drawer.
        sortBrandBtn.setVisibility(View.GONE);
    }

    private void showDrawerLayout() {
        if (mDrawerLayout.isDrawerOpen(relativeLayout)) {
            mDrawerLayout.closeDrawer(relativeLayout);
        } else {
            mDrawerLayout.openDrawer(relativeLayout);
        }
    }

    /**
     * Used by history and hot tag taps: fills the box, moves focus to focusCet, and reloads;
     * onDataPrepare reads the keyword back from the box.
     */
    private void setSearch(String key) {
        keyWord = key;
        searchCet.setText(keyWord);
        focusCet.requestFocus();
        setFirstLoading(true);
        getData(true);
    }

    //热搜
    private void getHotWord() {
        // storeId comes from the current store unless opened from the center, where it is 0; the
        // value goes with the hot word request and is later read by the brand list and search
        // requests.
        if (!isFromeCenter) {
            storeId = SysHelper.getCurrentStoreId(this);
        } else {
            storeId = 0;
        }
        RequestApi.getInstance().getHotSearchWordList(Constants.getCustomerId(), storeId,
                new StandardCallback(this) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        Debug.d(TAG, "Hot baseAnalysis=" + baseAnalysis);
                        // Each entry of hotSearchWordList adds its hotSearchWord string to
                        // hotTitles; then the tags are built and the panel's visibility is worked
                        // out again now that hot words exist.
                        JSONArray array = baseAnalysis.getJsonObjectResult().getJSONArray("hotSearchWordList");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            String hotSearchWord = object.getString("hotSearchWord");
                            hotTitles.add(hotSearchWord);
                        }
                        //设置每一个标签的内容和排版
                        setFlowLayoutData();
                        //显示ScrollView
                        showSearchContent();
                    }

                    @Override
                    public void onError(int i) {

                    }
                });
    }

    //初始化数据
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        //隐藏“搜索”
        hideSearchContent();
        // Without a login no request is sent and the result list stays as it was, though the
        // history panel has already been hidden.
        if (!Constants.hasLogined()) {
            return;
        }
        String jsonItemCategoryId = "";
        int finalOrderTypeIndex = 0;
        // orderTypeIndex only goes out with the price sort, orderTypes[3], which is 1; for example
        // orderType 2 with orderTypeIndex 1 still sends 0.
        if (orderType == orderTypes[3]) {
            finalOrderTypeIndex = orderTypeIndex;
        }
        Debug.d(TAG, "orderType:" + orderType + " -- finalOrderTypeIndex:" + finalOrderTypeIndex);
        // The keyword is read back from the box on every load, so the box text wins over any
        // keyWord set earlier by setSearch or startSearch.
        keyWord = searchCet.getText().toString();
        StandardCallback standardCallback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                JsonAnalysis<GoodsBean> jsonAnalysis = new JsonAnalysis<GoodsBean>();
                try {
                    // localItems holds the goods JSON array and getTotal the overall count; both
                    // go to executeOnLoadDataSuccess together with isDrawDown.
                    String listJsonResult = baseAnalysis.getStringFromResult("localItems");
                    String result = baseAnalysis.getStringFromResult("isShowShoppingCart");
                    if (1 == BaseParser.parseInt(0, result)) {
                    }
                    // the cart is always shown, whatever the server flag says
                    boolean isShowShoppingCart = true;
                    ((GoodsAdapter) adapter).setShowShoppingCart(isShowShoppingCart);
                    if (isShowShoppingCart)
                        shoppingCarView.setVisibility(View.VISIBLE);
                    else
                        shoppingCarView.setVisibility(View.GONE);
                    List<GoodsBean> list = jsonAnalysis.listFromJson(listJsonResult, GoodsBean.class);
                    executeOnLoadDataSuccess(list, baseAnalysis.getTotal(), isDrawDown);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i) {
                // On failure only the pull-to-refresh indicator is stopped, and the items already
                // shown stay.
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        };
        // Both requests ask for 20 items of page indexPage; the keyword search also sends the
        // guide id, the brand JSON, an empty category id and storeId, while the shop search sends
        // businessId and the two category ids.
        if (isShopGoodsSearch == 0) {
            RequestApi.getInstance().getNewSearchProductListByKeyword(
                    "" + Constants.getCustomerId(),
                    Constants.getGuideId(this),
                    keyWord,
                    indexPage,
                    20,
                    orderType,
                    finalOrderTypeIndex,
                    jsonBrandId,
                    jsonItemCategoryId,
                    0,
                    storeId,
                    standardCallback);
        } else {
            RequestApi.getInstance().GetUpdateSearchProductListByKeyword(
                    "" + Constants.getCustomerId(),
                    businessId,
                    keyWord, indexPage, 20,
                    orderType,
                    finalOrderTypeIndex,
                    parentTypeId,
                    childTypeId,
                    standardCallback
            );
        }
    }

    /**
     * Typed searches save history, drop any category filter and hide its label, so the new keyword
     * covers all categories, then reload from the first page.
     */
    private void startSearch(String word) {
        if (Constants.cust != null) {
            SqliteUtils.getInstance(ProSearchActivity.this).insertSearchHistory(word,
                    Constants.getCustomerId());
        }
        keyWord = word;
        parentTypeId = 0;
        childTypeId = 0;
        typeName = "";
        tvTypeName.setVisibility(View.GONE);
        setFirstLoading(true);
        getData(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideSoftInputFromWindow();
    }

    private void keyBoradHandler(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the keyboard only when the input method manager reports it active, using searchCet's
     * window token.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) searchCet.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    /**
     * 展示搜索界面
     */
    private void showSearchContent() {
        searchScrollView.setVisibility(View.VISIBLE);
        searchLv.setVisibility(View.VISIBLE);
        searchLl.setVisibility(View.GONE);
        // History is reloaded from the database on each call, with argument 5 when opened from the
        // center, and only while a customer is loaded; otherwise the adapter keeps its last data.
        if (Constants.cust != null) {
            ArrayList<BaseBean> baseBeen = new ArrayList<BaseBean>();
            if (isFromeCenter) {
                baseBeen = SqliteUtils.getInstance(ProSearchActivity.this).getSearchHistory(
                        Constants.getCustomerId(), 5);
            } else {
                baseBeen = SqliteUtils.getInstance(ProSearchActivity.this).getSearchHistory(
                        Constants.getCustomerId());
            }
            searchContentAdapter.setData(baseBeen);
        }
        // Worked case: no history and no hot words shows the empty view; no history with hot words
        // shows the hot tags; any history shows the list, its clear footer and the tag title,
        // leaving the hot tags as setFlowLayoutData set them.
        if (searchContentAdapter.getData() != null && searchContentAdapter.getData().size() > 0) {
            //有搜索记录的时候“清除搜索记录”和“标签”不能隐藏
            searchListFooterView.setVisibility(View.VISIBLE);
            searchEmpty.setVisibility(View.GONE);
            searchTagTv.setVisibility(View.VISIBLE);
        } else {
            //当没有搜索记录的时候
            searchTagTv.setVisibility(View.GONE);
            searchListFooterView.setVisibility(View.GONE);
            if (hotTitles.size() == 0) {
                showEmpty();
                hideFlowLayout();
            } else {
                hideEmpty();
                showFlowLayout();
            }

        }
    }

    /**
     * Swaps the history list for the results layout and hides the keyboard; onDataPrepare calls it
     * before anything else.
     */
    private void hideSearchContent() {
        searchLv.setVisibility(View.GONE);
        searchLl.setVisibility(View.VISIBLE);
        hideSoftInputFromWindow();
    }

    /**
     * The empty view appears with the results layout while the history scroll view goes away.
     */
    private void showEmpty() {
        searchLl.setVisibility(View.VISIBLE);
        searchEmpty.setVisibility(View.VISIBLE);
        searchScrollView.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the history scroll view and the empty view without touching the results layout; used
     * after a search has been chosen.
     */
    private void allHide() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scroll_top_iv:
                // smoothScrollToPosition animates, and setSelection then jumps straight to the top
                // so the grid ends there even if the animation stops short.
                refreshView.smoothScrollToPosition(0);
                refreshView.setSelection(0);
                mScrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_shop_category:
                hideSoftInputFromWindow();
                if (mDrawerLayout != null) {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.title_search_cancel_tv:
                if (businessId > 0) {
                    tvCancel.setVisibility(View.GONE);
                    ivShopCategory.setVisibility(View.VISIBLE);
                    ibtBack.setVisibility(View.VISIBLE);
                    hideSoftInputFromWindow();
                    searchCet.clearFocus();
                } else {
                    finishAnimation();
                }
                break;
            case R.id.search_hide_rl:
                // A tap outside the box makes searchCet unfocusable; the box's touch listener
                // turns focus back on.
                searchCet.setFocusable(false);
                break;
            case R.id.ll_searchclear:
                // Clears the shown rows, then the stored history with argument 5 from the center
                // or 1 otherwise, and showSearchContent works out the panel again with the history
                // now empty.
                searchContentAdapter.clear();
                searchContentAdapter.notifyDataSetChanged();
                if (Constants.cust != null) {
                    SqliteUtils.getInstance(ProSearchActivity.this).clearSearchHistory(Constants.getCustomerId(), isFromeCenter ? 5 : 1);
                }
                showSearchContent();
                break;
        }
    }

    /**
     * Both listeners return false, so after SearchItem runs the list still expands or collapses
     * groups itself; the adapter is built only after lst may have been replaced from the intent.
     */
    private void initCategoryListView() {
        try {
            expandableListView = (ExpandableListView) findViewById(R.id.left_drawer);
            llyt_brand_details_drawer = (LinearLayout) findViewById(R.id.llyt_brand_details_drawer);
            expandableListView.setGroupIndicator(null);
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                            int childPosition, long id) {
                    SearchItem(groupPosition, childPosition);
                    return false;
                }
            });
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long groupId) {
                    SearchItem(groupPosition, -1);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        categoryAdapter = new BrandItemCategoryAdapter(this, lst);
        expandableListView.setAdapter(categoryAdapter);
    }

    /**
     * Turns a tapped group or child into category ids and a label, then reloads. A child tap sets
     * both ids and keeps the parent's name when the child is "全部". A group tap, passed
     * childPosition -1, reloads only when the group's getTotal() is 0 or less.
     */
    private void SearchItem(int groupPosition, int childPosition) {
        if (groupPosition > -1) {
            GoodsTypeModel parent = lst.get(groupPosition);
            if (parent != null) {
                // Category ids are parsed with Integer.parseInt, so they must be numeric strings.
                parentTypeId = Integer.parseInt(parent.getId());
                typeName = parent.getName();
                if (childPosition > -1 && parent.getSubGoodsTypes() != null && parent.getSubGoodsTypes().size() > 0) {
                    GoodsTypeModel.SubGoodsTypeModel child = parent.getSubGoodsTypes().get(childPosition);
                    childTypeId = Integer.parseInt(child.getId());
                    if (!child.getName().equals("全部")) {
                        typeName = child.getName();
                    }
                    tvTypeName.setVisibility(View.VISIBLE);
                    tvTypeName.setText(SpannableStringUtil.getColoredText("当前分类：" + typeName, "#f5463f", 5));
                    getData(true);
                } else {
                    if (parent.getTotal() <= 0) {
                        tvTypeName.setVisibility(View.VISIBLE);
                        tvTypeName.setText(SpannableStringUtil.getColoredText("当前分类：" + typeName, "#f5463f", 5));
                        getData(true);
                    }
                }
            }
        }
    }

    /**
     * Selecting every brand sends an empty filter, otherwise createString builds the JSON from the
     * checked brands; the drawer is then toggled and results reload straight through onDataPrepare
     * with isDrawDown true.
     */
    @Override
    public void rightEnter() {
        if (secondaryDrawerLayout.getAllSelect()) {
            jsonBrandId = "";
        } else {
            jsonBrandId = createString();
        }
        Debug.d(TAG, "rightEnter jsonBrandId==>" + jsonBrandId);
        showDrawerLayout();
        onDataPrepare(true);
    }

    private String createString() {
        StringBuffer secondaryBuffer = new StringBuffer();
        String vaule = "";
        if (!secondaryDrawerLayout.getAllSelect()) {
            GoodsSecondDrawerLayoutView.SpinnerAdapter mAdapter = secondaryDrawerLayout.getAdapter();
            if (mAdapter != null) {
                int count = mAdapter.getCount();
                GoodsAllBrandBean model;
                for (int i = 0; i < count; i++) {
                    model = (GoodsAllBrandBean) mAdapter.getItem(i);
                    if (secondaryDrawerLayout.getAllSelect()) {
                        model.setChecked(true);
                    }
                    if (model.isChecked()) {
                        // Each checked brand adds {"BrandId":"id"} followed by a comma.
                        secondaryBuffer.append("{"
                                + "\"BrandId\":\"" + model.getBrandId() + "\""
                                + "},");
                    }
                    if (secondaryDrawerLayout.getAllSelect()) {
                        model.setChecked(false);
                    }
                }
            }

            // Worked case: brands 7 and 9 checked give {"BrandId":"7"},{"BrandId":"9"}, whose last
            // comma becomes ]} and yields {"BrandInfo": [{"BrandId":"7"},{"BrandId":"9"}]}. With
            // nothing checked there is no comma and the result is empty.
            int j = secondaryBuffer.lastIndexOf(",");
            if (-1 != j) {
                secondaryBuffer.replace(j, j + 1, "]}");
                vaule = "{\"BrandInfo\": [" + secondaryBuffer.toString();
            } else {
                vaule = "";
            }
            Debug.d(TAG, "secondaryBuffer={\"BrandInfo\": [" + secondaryBuffer.toString());
        }
        return vaule;
    }

    /**
     * Sticky and on the main thread, so a cart event posted before this screen registered is still
     * delivered when it does, and the view update runs on the UI thread; only types 21 and 23
     * refresh the cart, and events without params are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent event) {
        if (event.getParams() != null) {
            // The value is unboxed from the params map, so the map must hold an Integer under
            // eventType.
            int eventType = (int) event.getParams().get("eventType");
            switch (eventType) {
                case 21:
                case 23:
                    if (shoppingCarView != null) {
                        shoppingCarView.getShopingCar(this);
                    }
                    break;
            }
        }
    }
}
