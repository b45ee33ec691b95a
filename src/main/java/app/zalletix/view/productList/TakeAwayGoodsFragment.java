/*
 * Shows a store's take-away goods: an expandable category list, a grid of sub-categories inside a
 * collapsible header, sort tabs, and a paged pull-to-refresh goods list. initData asks the
 * presenter for categories, and onClassLoad selects the first category, builds takeAwayConfigBean
 * and requests the first page. After that, category taps, grid taps and sort tabs rewrite that one
 * shared bean and reload through getData(true), while onDataPrepare sends the bean with the
 * current page values. Results come back through onTakeAwayListLoad or setErrorView, and
 * checkThirdArray, currentCheckLevel and currentSortName hold the grid highlight and the text of
 * the collapsed-header tip.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productList.TakeAwayPresenter;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayGoodsFragment extends BaseAbsFragment<PullToRefreshListView> implements TakeAwayListView {

    @Bind(R.id.mTakeAwayContent)
    LinearLayout mTakeAwayContent;
    @Bind(R.id.goods_category_empty_rl)
    RelativeLayout mEmptyView;
    @Bind(R.id.goods_category_empty_bt)
    Button mEmptyViewRefreshBtn;

    @Bind(R.id.activity_take_away_goods_class_elv)
    ExpandableListView goodsClassElv;
    @Bind(R.id.fragment_take_away_tab_ll)
    AppBarLayout tabLl;
    @Bind(R.id.fragment_take_away_third_class_egv)
    GridView thirdClassEgv;
    @Bind(R.id.fragment_take_away_third_class_ll)
    LinearLayout thirdClassLl;
    @Bind(R.id.fragment_take_away_order_by_price_tv)
    DrawableCenterTextView orderByPriceTv;
    @Bind(R.id.fragment_take_away_order_by_default_tv)
    TextView fragmentTakeAwayOrderByDefaultTv;
    @Bind(R.id.fragment_take_away_order_by_sales_tv)
    DrawableCenterTextView fragmentTakeAwayOrderBySalesTv;
    @Bind(R.id.current_check_level_tv)
    DrawableCenterTextView currentCheckLevelTv;

    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    private TakeAwayGoodsClassAdapter takeAwayGoodsClassAdapter;
    private TakeAwayThirdClassAdapter takeAwayThirdClassAdapter;
    private TakeAwayPresenter presenter;
    /**
     * Highlight flag per grid position, shared with the inner adapter; a key that was never
     * written reads as false, so that cell shows as not selected.
     */
    private SparseBooleanArray checkThirdArray = new SparseBooleanArray();
    private String currentSortName = "综合排序";

    /**
     * Reset to "全部" whenever a new first or second class is chosen or a group expands, and
     * replaced by a grid cell's name when one is tapped.
     */
    private String currentCheckLevel = "全部";


    /**
     * Last measured header height and app bar offset, both written by the offset listener in
     * initTabLl.
     */
    private int height;
    private int verticalOffset;

    @Override
    public void onClassLoad(GoodsClassBean goodsClassBean) {
        // With no category data the empty view is shown and takeAwayConfigBean keeps its old
        // value, which is null on the first load, so sort clicks stay ignored.
        if (goodsClassBean == null || goodsClassBean.getLeftBeen() == null|| goodsClassBean.getLeftBeen().size() == 0) {
            showEmptyView();
            return;
        }
        hideEmptyView();

        // A new bean on each load drops the category filter and sort order left over from before.
        takeAwayConfigBean = new TakeAwayConfigBean();

        takeAwayGoodsClassAdapter.setData(goodsClassBean, false);
        // Expanding group 0 fires onGroupExpand, which collapses every other group, resets the tip
        // label and shows the header.
        goodsClassElv.expandGroup(0);
        takeAwayGoodsClassAdapter.setGroupSelected(0, false);


        String firstLevelId = goodsClassBean.getLeftBeen().get(0).getLevelId();

        // "0" is sent when the first class has no children, meaning no second-level filter.
        String secondCategoryId = "0";
        if (goodsClassBean.getLeftBeen().get(0).getChildren() != null &&
                goodsClassBean.getLeftBeen().get(0).getChildren().size() > 0) {
            secondCategoryId = goodsClassBean.getLeftBeen().get(0).getChildren().get(0)
                    .getLevelId();
        }

        // Third level "0" means no third-level filter; it is the same id that the "全部" grid
        // entries carry.
        takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, secondCategoryId, "0");
        takeAwayConfigBean.setOrderType(0);
        takeAwayConfigBean.setOrderTypeIndex(0);

        takeAwayConfigBean.setPageSize(getPageSize());
        takeAwayConfigBean.setPageIndex(getIndexPage());
        takeAwayConfigBean.setStoreId("" + SysHelper.getCurrentStoreId(getContext()));

        presenter.getTakeAwayFormItemList(takeAwayConfigBean);

        // When the data has three levels, the grid lists the third levels under the first second
        // level; otherwise it lists the first class's second levels.
        if (takeAwayGoodsClassAdapter.isHasThirdLevel()) {
            List<? extends IGoodsLevelModel> thirdLevelLists =
                    goodsClassBean.getLeftBeen().get(0).getChildren().get(0).getChildren();

            String secondLevelId = goodsClassBean.getLeftBeen().get(0).getChildren()
                    .get(0).getLevelId();
            takeAwayThirdClassAdapter.setFirstLevelId(firstLevelId);
            takeAwayThirdClassAdapter.setSecondLevelId(secondLevelId);
            // The items are copied into a new list because a List<? extends ...> cannot take
            // additions, and because initThirdAdapterByThirdLevelList puts a "全部" entry at its
            // head; the copy leaves the bean's own list untouched.
            ArrayList<IGoodsLevelModel> thirdLevel = new ArrayList<>();
            for (IGoodsLevelModel item : thirdLevelLists) {
                thirdLevel.add(item);
            }
            initThirdAdapterByThirdLevelList(secondLevelId, thirdLevel);
        } else {
            ArrayList<IGoodsLevelModel> secondLevelList = new ArrayList<>();
            if (goodsClassBean.getLeftBeen().get(0).getChildren() != null) {
                for (IGoodsLevelModel item : goodsClassBean.getLeftBeen().get(0).getChildren()) {
                    secondLevelList.add(item);
                }
            }

            // With no second levels the grid adapter keeps its previous models.
            if (secondLevelList.size() > 0) {
                takeAwayThirdClassAdapter.setFirstLevelId(firstLevelId);
                takeAwayThirdClassAdapter.setSecondLevelId(null);
                initThirdAdapterBySecondLevelList(secondLevelList);
            }
        }
        // Highlights position 0, which is the "全部" head entry whenever one was added.
        takeAwayThirdClassAdapter.resetArray(0);
    }

    private void hideEmptyView() {
        mTakeAwayContent.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mTakeAwayContent.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Request state shared by every reload path; it stays null until the first onClassLoad that
     * finds data.
     */
    private TakeAwayConfigBean takeAwayConfigBean;

    @Override
    public void onTakeAwayListLoad(List<TakeAwayGoodsBean> takeAwayGoodsBeen, int totalCount) {
        // isDrawDown tells the base class whether this page replaces the list or is appended to
        // it.
        executeOnLoadDataSuccess(takeAwayGoodsBeen, totalCount, isDrawDown());
    }

    @Override
    public void setErrorView() {
        // A failure is handled as an empty page with a total of 0, so the list leaves its loading
        // state instead of waiting.
        executeOnLoadDataSuccess(new ArrayList<TakeAwayGoodsBean>(), 0, isDrawDown());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_take_away_goods, null);
        ButterKnife.bind(this, view);
        // The presenter must exist before initData or onDataPrepare run, because both call it.
        presenter = new TakeAwayPresenter(this, this);
        init();
        return view;
    }

    @Override
    public void onLastItemVisible() {
        super.onLastItemVisible();
    }


    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void initData() {
        presenter.getItemCategoryList(SysHelper.getCurrentStoreId(getContext()));
    }

    @Override
    public void initView() {
        super.initView();

        mEmptyViewRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying reloads the categories, which starts the whole flow again through
                // onClassLoad.
                initData();
            }
        });

        takeAwayGoodsClassAdapter = new TakeAwayGoodsClassAdapter(getActivity());
        takeAwayGoodsClassAdapter.setOnClassSelectedListener(new TakeAwayGoodsClassAdapter.OnClassSelectedListener() {
            @Override
            public void onLoadFirstClassGoods(IGoodsLevelModel firstLevelList, String firstClassId) {
                // A first-class tap filters by that class alone, sets the sort back to default,
                // expands the header and reloads from the first page.
                takeAwayConfigBean.createJsonItemCategoryId(firstClassId, "0", "0");
                orderByDefault();
                showTab();
                startLoading();
                getData(true);
                // The grid shows second levels only when the data has no third level and this
                // class has children; with three levels it stays hidden until showThirdClass
                // supplies a list.
                if (!takeAwayGoodsClassAdapter.isHasThirdLevel() && firstLevelList.getChildrenCount() > 0) {

                    thirdClassLl.setVisibility(View.VISIBLE);
                    takeAwayThirdClassAdapter.setFirstLevelId(firstClassId);
                    takeAwayThirdClassAdapter.setSecondLevelId(null);

                    ArrayList<IGoodsLevelModel> secondLevelList = new ArrayList<>();
                    for (IGoodsLevelModel item : firstLevelList.getChildren()) {
                        secondLevelList.add(item);
                    }

                    initThirdAdapterBySecondLevelList(secondLevelList);
                    takeAwayThirdClassAdapter.resetArray(0);
                } else {
                    thirdClassLl.setVisibility(View.GONE);
                }

            }

            @Override
            public void onLoadSecondClassGoods(String firstClassId, String secondClassId) {
                // A second-class tap resets the tip label and hides the grid; showThirdClass can
                // show it again with that class's third levels.
                takeAwayConfigBean.createJsonItemCategoryId(firstClassId, secondClassId, "0");
                orderByDefault();
                showTab();
                currentCheckLevel = "全部";
                startLoading();
                getData(true);
                thirdClassLl.setVisibility(View.GONE);
            }

            @Override
            public void showThirdClass(String firstClassId, String secondClassId, List<? extends IGoodsLevelModel> thirdLevelList) {

                // A second class without third levels leaves the grid hidden and its adapter
                // unchanged.
                if (thirdLevelList == null || thirdLevelList.size() == 0) {
                    thirdClassLl.setVisibility(View.GONE);
                    return;
                }
                thirdClassLl.setVisibility(View.VISIBLE);
                takeAwayThirdClassAdapter.setFirstLevelId(firstClassId);
                takeAwayThirdClassAdapter.setSecondLevelId(secondClassId);

                ArrayList<IGoodsLevelModel> thirdLevel = new ArrayList<>();
                for (IGoodsLevelModel item : thirdLevelList) {
                    thirdLevel.add(item);
                }

                initThirdAdapterByThirdLevelList(secondClassId, thirdLevel);
                takeAwayThirdClassAdapter.resetArray(0);
            }
        });

        thirdClassLl.setVisibility(View.GONE);

        goodsClassElv.setAdapter(takeAwayGoodsClassAdapter);
        goodsClassElv.setOnGroupClickListener(takeAwayGoodsClassAdapter);
        goodsClassElv.setOnChildClickListener(takeAwayGoodsClassAdapter);
        goodsClassElv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps only the group just expanded open by collapsing all the others.
                currentCheckLevel = "全部";
                showTab();
                goodsClassElv.smoothScrollToPosition(groupPosition);
                int count = goodsClassElv.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (j != groupPosition) {
                        goodsClassElv.collapseGroup(j);
                    }
                }
            }
        });

        takeAwayThirdClassAdapter = new TakeAwayThirdClassAdapter(getActivity());
        thirdClassEgv.setAdapter(takeAwayThirdClassAdapter);

        TakeAwayGoodsAdapter takeAwayGoodsAdapter = new TakeAwayGoodsAdapter(getActivity());
        // initAdapter hands the goods adapter to the base list, and the buying view is tied to the
        // same adapter and to the current store id.
        initAdapter(takeAwayGoodsAdapter);
        TakeAwayBuyingView takeAwayBuyingView = new TakeAwayBuyingView(getActivity(), takeAwayGoodsAdapter, ""
                + SysHelper.getCurrentStoreId(getContext()));
        takeAwayBuyingView.init();

        initTabLl();

        initEmptyView();
        setFooterViewBgColor(R.color.white);
        updateCurrentLevelTips();

        // Tapping the collapsed-header tip brings the header and grid back.
        currentCheckLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab();
                currentCheckLevelTv.setVisibility(View.GONE);
            }
        });
        // Nested scrolling lets scrolling in the goods list drive the AppBarLayout collapse.
        ViewCompat.setNestedScrollingEnabled(pullToRefreshAdapterViewBase.getRefreshableView(), true);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
    }

    private void initEmptyView() {
        ((ImageView)findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_product_list);
        ((TextView)findViewById(R.id.textNoneData)).setText("暂无相关商品,先去别的地方逛逛吧~");
    }

    /**
     * Expands the header with animation, shows the grid, hides the tip and scrolls the goods list
     * back to the top.
     */
    private void showTab() {
        tabLl.setExpanded(true, true);
        thirdClassEgv.setVisibility(View.VISIBLE);
        currentCheckLevelTv.setVisibility(View.GONE);
        pullToRefreshAdapterViewBase.getRefreshableView().smoothScrollToPosition(0);
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    private void initTabLl() {
        thirdClassEgv.setFocusable(true);

        tabLl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header counts as fully collapsed when the absolute offset equals the first
                // child's height: with height 270, an offset of -270 hides the grid and shows the
                // tip, while -100 keeps the grid visible.
                height = appBarLayout.getChildAt(0).getMeasuredHeight();
                TakeAwayGoodsFragment.this.verticalOffset = verticalOffset;


                if (Math.abs(verticalOffset) == height) {
                    thirdClassEgv.setVisibility(View.GONE);
                    currentCheckLevelTv.setVisibility(View.VISIBLE);
                } else {
                    thirdClassEgv.setVisibility(View.VISIBLE);
                    currentCheckLevelTv.setVisibility(View.GONE);
                }

                thirdClassEgv.setFocusableInTouchMode(true);
            }
        });

        pullToRefreshAdapterViewBase.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A list resting at, or touch-scrolled back to, its first item re-expands the
                // header.
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // 第一个可见的数据是第一个时显示出顶部
                    if (view.getFirstVisiblePosition() == 0) {
                        showTab();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        pullToRefreshAdapterViewBase.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Every finger lift on the list collapses the header and hides the grid;
                    // returning false lets the list still handle the touch for scrolling and taps.
                    case MotionEvent.ACTION_UP:
                        tabLl.setExpanded(false, true);
                        thirdClassEgv.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
    }

    public void onSearch(View view) {
        Intent it = new Intent(getActivity(), TakeAwayGoodsSearchActivity.class);
        startActivity(it, false);
    }

    /**
     * Sets order type 0 but leaves orderTypeIndex unchanged; the sales and price methods set the
     * index themselves when they switch to their own type.
     */
    public void orderByDefault() {
        fragmentTakeAwayOrderByDefaultTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        fragmentTakeAwayOrderBySalesTv.setTextColor(getResources().getColor(R.color.light_text_color));
        orderByPriceTv.setTextColor(getResources().getColor(R.color.light_text_color));
        currentSortName = "综合排序";
        takeAwayConfigBean.setOrderType(0);
        updateCurrentLevelTips();
    }

    public void orderBySales(View view) {
        fragmentTakeAwayOrderByDefaultTv.setTextColor(getResources().getColor(R.color.light_text_color));
        fragmentTakeAwayOrderBySalesTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        orderByPriceTv.setTextColor(getResources().getColor(R.color.light_text_color));
        currentSortName = "销量排序";
        // A repeat tap on the active sales tab flips the direction: type 1 with index 0 (falling
        // icon) becomes index 1 (ascending icon), and a third tap returns to 0; a tap coming from
        // another sort starts at type 1, index 0.
        if (takeAwayConfigBean.getOrderType() == 1) {
            if (takeAwayConfigBean.getOrderTypeIndex() == 0) {
                takeAwayConfigBean.setOrderTypeIndex(1);
                fragmentTakeAwayOrderBySalesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_ascending, 0);
            } else {
                takeAwayConfigBean.setOrderTypeIndex(0);
                fragmentTakeAwayOrderBySalesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
            }
        } else {
            takeAwayConfigBean.setOrderType(1);
            takeAwayConfigBean.setOrderTypeIndex(0);
            fragmentTakeAwayOrderBySalesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
        }
        updateCurrentLevelTips();
    }

    public void orderByPrice(View view) {
        fragmentTakeAwayOrderByDefaultTv.setTextColor(getResources().getColor(R.color.light_text_color));
        fragmentTakeAwayOrderBySalesTv.setTextColor(getResources().getColor(R.color.light_text_color));
        orderByPriceTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        currentSortName = "价格排序";
        // Same toggle as the sales tab, using order type 2.
        if (takeAwayConfigBean.getOrderType() == 2) {
            if (takeAwayConfigBean.getOrderTypeIndex() == 0) {
                takeAwayConfigBean.setOrderTypeIndex(1);
                orderByPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_ascending, 0);
            } else {
                takeAwayConfigBean.setOrderTypeIndex(0);
                orderByPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
            }
        } else {
            takeAwayConfigBean.setOrderType(2);
            takeAwayConfigBean.setOrderTypeIndex(0);
            orderByPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);

        }
        updateCurrentLevelTips();
    }

    private void updateCurrentLevelTips() {
        // Shows the chosen level and sort together, for example "全部 - 综合排序".
        currentCheckLevelTv.setText(currentCheckLevel + " - " + currentSortName);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Before the categories have loaded there is no bean, so page requests from the base class
        // are skipped.
        if (takeAwayConfigBean != null) {
            takeAwayConfigBean.setPageSize(getPageSize());
            takeAwayConfigBean.setPageIndex(getIndexPage());
            takeAwayConfigBean.setStoreId("" + SysHelper.getCurrentStoreId(getActivity()));

            presenter.getTakeAwayFormItemList(takeAwayConfigBean);
            updateCurrentLevelTips();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestApi.getInstance().cancleAll(this);
        ButterKnife.unbind(this);
    }

    private void initThirdAdapterBySecondLevelList(List<IGoodsLevelModel> secondLevelListList) {

        ViewGroup.LayoutParams vp = thirdClassEgv.getLayoutParams();

        // Eight or more entries get a fixed height of 135dp and the grid scrolls inside it; fewer
        // entries wrap their content, so 5 entries take only the rows they need.
        if (secondLevelListList.size() >= 8) {
            vp.height = DimensUtil.dpToPixels(getActivity(), 135);
        } else {
            vp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        GoodsClassBean.SecondLevelList secondLevelList = new GoodsClassBean.SecondLevelList();
        secondLevelList.setSecondLevelId("0");
        secondLevelList.setSecondLevelName("全部");

        // Adds the "全部" head only when the first entry is not already one, so the list never gets
        // two; get(0) needs a non-empty list, which every caller checks first.
        if (!secondLevelListList.get(0).getLevelName().equals("全部"))
            secondLevelListList.add(0, secondLevelList);

        // The list is changed in place, which is why callers pass in a copy.
        takeAwayThirdClassAdapter.setModels(secondLevelListList);
    }

    private void initThirdAdapterByThirdLevelList(String secondLevelId, List<IGoodsLevelModel> thirdLevelListList) {
        // A null or empty list leaves the grid with its previous models.
        if (thirdLevelListList == null || thirdLevelListList.size() == 0)
            return;
        ViewGroup.LayoutParams vp = thirdClassEgv.getLayoutParams();

        if (thirdLevelListList.size() >= 8) {
            vp.height = DimensUtil.dpToPixels(getActivity(), 135);
        } else {
            vp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        GoodsClassBean.ThirdLevelList thirdLevelList = new GoodsClassBean.ThirdLevelList();
        thirdLevelList.setThirdLevelId("0");
        // The third-level "全部" entry also carries its parent's second-level id.
        thirdLevelList.setSecondLevelIds(secondLevelId);
        thirdLevelList.setThirdLevelName("全部");

        if (!thirdLevelListList.get(0).getLevelName().equals("全部"))
            thirdLevelListList.add(0, thirdLevelList);

        takeAwayThirdClassAdapter.setModels(thirdLevelListList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestApi.getInstance().cancleAll(this);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fragment_take_away_order_by_default_tv, R.id.fragment_take_away_order_by_sales_tv,
            R.id.fragment_take_away_order_by_price_tv, R.id.title_search_btn})
    public void onClick(View view) {
        // Sort tabs and the search button do nothing until onClassLoad has created the request
        // bean.
        if (takeAwayConfigBean == null)
            return;
        switch (view.getId()) {
            case R.id.fragment_take_away_order_by_default_tv:
                orderByDefault();
                startLoading();
                getData(true);
                break;
            case R.id.fragment_take_away_order_by_sales_tv:
                orderBySales(view);
                startLoading();
                getData(true);
                break;
            case R.id.fragment_take_away_order_by_price_tv:
                orderByPrice(view);
                startLoading();
                getData(true);
                break;
            case R.id.title_search_btn:
                onSearch(view);
                break;
            default:
                break;
        }
    }

    /**
     * Runs in one of two modes: an empty secondLevelId means the models are second-level entries,
     * and any other value means they are third-level entries under that second level.
     */
    public class TakeAwayThirdClassAdapter extends U1CityAdapter implements View.OnClickListener {
        private String firstLevelId;
        private String secondLevelId;

        public TakeAwayThirdClassAdapter(Context context) {
            super(context);

            // No models exist yet, so getCount is 0 and this call changes nothing.
            resetArray(0);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        /**
         * Marks checkPosition true and every other position below getCount false, then redraws the
         * grid.
         */
        public void resetArray(int checkPosition) {
            for (int p = 0; p < getCount(); p++) {

                if (checkPosition == p) {
                    checkThirdArray.put(p, true);

                } else {
                    checkThirdArray.put(p, false);
                }
            }

            notifyDataSetInvalidated();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_take_away_goods_third_class, null);
            }


            TextView nameTv = ViewHolder.get(convertView, R.id.third_class_name);
            // The cast follows the mode, so setSecondLevelId must match the kind of models given
            // to setModels before the grid draws.
            if (StringUtils.isEmpty(secondLevelId)) {
                GoodsClassBean.SecondLevelList secondLevelList =
                        (GoodsClassBean.SecondLevelList) getItem(position);

                StringUtils.setText(nameTv, secondLevelList.getSecondLevelName());
            } else {
                GoodsClassBean.ThirdLevelList thirdLevel =
                        (GoodsClassBean.ThirdLevelList) getItem(position);
                StringUtils.setText(nameTv, thirdLevel.getThirdLevelName());
            }

            // The position stored in the tag tells onClick which entry was tapped.
            nameTv.setTag(position);

            if (checkThirdArray.get(position)) {
                ShapeUtil.getInstance().setThirdLevelSelectStroke(nameTv);
                nameTv.setTextColor(getResources().getColor(R.color.gridview_text_item_select_bg));
            } else {
                ShapeUtil.getInstance().setThirdLevelNoneSelectStroke(nameTv);
                nameTv.setTextColor(getResources().getColor(R.color.gridview_text_item_bg));
            }

            nameTv.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {

            int position = (int) v.getTag();

            // A tap on the cell that is already selected changes nothing and does not reload.
            if (!checkThirdArray.get(position)) {

                // Second-level mode filters by (first, chosen second, "0") and third-level mode by
                // (first, second, chosen third); choosing a "全部" entry sends id "0", which widens
                // the filter to the parent level.
                if (StringUtils.isEmpty(secondLevelId)) {
                    GoodsClassBean.SecondLevelList secondLevelList = (GoodsClassBean.SecondLevelList) getItem(position);
                    takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, secondLevelList.getSecondLevelId(), "0");
                    currentCheckLevel = secondLevelList.getSecondLevelName();
                } else {
                    GoodsClassBean.ThirdLevelList thirdLevel = (GoodsClassBean.ThirdLevelList) getItem(position);
                    takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, secondLevelId,
                            thirdLevel.getThirdLevelId());
                    currentCheckLevel = thirdLevel.getThirdLevelName();
                }

                updateCurrentLevelTips();

                resetArray(position);
                notifyDataSetChanged();

                // Any new cell selection resets the sort to default and reloads from the first
                // page.
                takeAwayConfigBean.setOrderType(0);
                startLoading();
                orderByDefault();
                TakeAwayGoodsFragment.this.getData(true);
            }
        }
    }
}
