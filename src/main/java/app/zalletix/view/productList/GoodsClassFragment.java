/*
 * Shows a store's goods catalogue in three tabs: categories, brands and suppliers. onCreateView
 * binds the views, registers on EventBus and asks GoodsPresenter for the category tree. The tree
 * comes back through loadCategoryData, which fills the left list and shows the children of the
 * first entry. Brand pages come back through loadBrandData, driven by the pull-to-refresh paging
 * fields indexPage, pageSize, total and isDown. The category and brand tabs share one
 * RecyclerView, and typeTopListener switches which helper fills it and which pull modes are
 * allowed. Clicks inside the content arrive as GoodsMessageEvent and open search, brand or
 * category screens.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.presenter.productList.GoodsPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.menu.MenuView;
import app.zalletix.view.productList.supplier.GoodsClassSupplierView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分类
 */
public class GoodsClassFragment extends BaseFragment implements GoodsCategoryIndicator.TopIndicatorListener, GoodsLeftIndicator.LeftItemListener, IGoodsView<GoodsClassBean, GoodsClassBrandBean> {

    private static final String TAG = "GoodsClassFragment";
    @Bind(R.id.fragment_goods_new_brand_indicator_v)
    View brandIndicator;
    @Bind(R.id.fragment_goods_new_brand_rl)
    View brandIndicatorRl;
    @Bind(R.id.fragment_goods_new_type_rl)
    View categoryIndicatorRl;
    @Bind(R.id.fragment_goods_new_type_indicator_v)
    View typeIndicator;
    @Bind(R.id.fragment_goods_new_brand_Tv)
    TextView brandTv;
    @Bind(R.id.fragment_goods_new_lv)
    ListView leftLv;
    @Bind(R.id.pb_loading)
    ProgressBar pB;
    @Bind(R.id.title_search_btn)
    Button searchBtn;
    @Bind(R.id.title_search_rl)
    View searchRl;
    @Bind(R.id.fragment_goods_new_rl)
    View firstRl;
    @Bind(R.id.goods_category_empty_rl)
    View emptyRl;
    @Bind(R.id.goods_category_empty_bt)
    Button emptyBtn;
    @Bind(R.id.activity_shop_guide_goods_egv)
    GridView supplierGv;
    @Bind(R.id.mMenuView)
    MenuView mMenuView;

    @Bind(R.id.fragment_goods_operate_ll)
    View operateLl;
    @Bind(R.id.fragment_goods_supplier_indicator_v)
    View supplierIndicator;
    @Bind(R.id.fragment_goods_supplier_rl)
    View supplierIndicatorRl;
    @Bind(R.id.fragment_goods_supplier_Tv)
    TextView supplierTv;
    @Bind(R.id.fragment_goods_new_type_Tv)
    TextView typeTv;
    @Bind(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView mPullToGoodsShowRcy;

    private GoodsLeftIndicator leftIndicator;
    private GoodsClassShowView classShowView;
    private GoodsBrandView brandView;
    private GoodsCategoryIndicator topIndicator;
    /**
     * Category tree from the last loadCategoryData. It stays null until that call, and the
     * category tab and category clicks read it.
     */
    private GoodsClassBean goodsBean;
    /**
     * Banner of the selected left entry, rebuilt on each selection. Its link, picture and type are
     * set only when that entry has a picture URL.
     */
    private BaseModel model;
    /**
     * Index into goodsBean's left list of the entry now shown. It is 0 after each load and is also
     * used to resolve "view all" events and the empty button.
     */
    private int leftPosition;
    /**
     * 1-based brand page last asked for. It is reset to 1 on pull-down and on entering the brand
     * tab, and raised by one on each pull-up that still has pages.
     */
    private int indexPage = 1;
    private static final int pageSize = 6;
    /**
     * Brand total reported by the last loadBrandData, compared against indexPage * pageSize to
     * decide whether a further page exists.
     */
    private int total;
    /**
     * True only while a further brand page is being fetched, and false for page 1 or a refresh.
     * loadBrandData passes it to brandView.setData.
     */
    private boolean isDown;
    /**
     * 销售是门店的为true,反之则为全部
     */
    private boolean mIsStore = true;
    private GoodsClassSupplierView supplierView;
    private GoodsPresenter presenter;
    /**
     * Text of the category empty tip as inflated from the layout. setEmptyView overwrites the
     * shared tip for brands, and resetCategoryEmptyView puts this back.
     */
    private CharSequence categoryEmptyTip;
    /**
     * Layout visibility of the empty button, kept so resetCategoryEmptyView can undo setEmptyView
     * hiding it.
     */
    private int categoryEmptyBtnVisibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View goodsView = inflater.inflate(R.layout.fragment_goods_class, null);
        // Binding must come first, because the next lines read emptyBtn and the views used by
        // every init method.
        ButterKnife.bind(this, goodsView);
        // The tip and button state are read straight after inflation, before anything changes
        // them, so they hold the layout's original category empty state.
        categoryEmptyTip = ((TextView) goodsView.findViewById(R.id.goods_category_empty_tv)).getText();
        categoryEmptyBtnVisibility = emptyBtn.getVisibility();
        // Registration lasts until onDestroy and delivers GoodsMessageEvent to
        // onMessageEventMainThread.
        EventBus.getDefault().register(this);
        /*
            获取分类是否需要 联盟商品内容
         */
        int isShowAllianceCategoryType = 1;
        if (presenter == null) {
            presenter = new GoodsPresenter();
        }
        presenter.attachView(this);
        // mIsStore is read here, so setmIsStore has to be called before the view is created. The
        // result arrives in loadCategoryData, which relies on leftIndicator and classShowView from
        // the init calls below.
        presenter.getItemCategoryList(0, isShowAllianceCategoryType, mIsStore);
        initTopIndicator();//初始化头部tab
        initLeftIndicator();// 初始化左侧列表
        initTitle();
        initShowGoodsView();// 网格、列表视图，品牌、图片适配
        return goodsView;
    }

    private void initShowGoodsView() {
        // The category helper (classShowView) and the brand helper (brandView) are both built on
        // this one RecyclerView. Whichever setClassRecyclerView or setBrandRecyclerView ran last
        // decides what it shows. The category layout is applied first because the category tab is
        // the start state.
        final RecyclerView recyclerView = mPullToGoodsShowRcy.getRefreshableView();
        mPullToGoodsShowRcy.setFooterLayout(new GoodsFooterLayout(getActivity()));
        mPullToGoodsShowRcy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 下拉刷新");
                // Pull-down restarts from page 1 with isDown false, so the reply is treated as a
                // fresh first page.
                indexPage = 1;
                isDown = false;
                presenter.getBrandClassList(SysHelper.getCurrentStoreId(getContext()) + "", indexPage, pageSize, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A further page is fetched only while the pages so far do not cover total. For
                // example, with pageSize 6 and total 20, page 3 gives 18 < 20 and page 4 is
                // requested; on page 4, 24 is not below 20, so nothing is fetched.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    isDown = true;
                    presenter.getBrandClassList(SysHelper.getCurrentStoreId(getContext()) + "", indexPage, pageSize, 0);
                } else {
                    isDown = false;
                    // With no request going out, loadBrandData will not run, so the refresh
                    // indicator has to be stopped here.
                    mPullToGoodsShowRcy.onRefreshComplete();
                }
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
            }


        });

        if (classShowView == null) {
            classShowView = new GoodsClassShowView(getActivity(), recyclerView);
        }
        classShowView.setClassRecyclerView();


        if (brandView == null) {
            brandView = new GoodsBrandView(getActivity(), recyclerView);
        }

        // The supplier helper works on its own GridView rather than the shared RecyclerView; the
        // category tab and the brand tab hide that grid.
        if (supplierView == null) {
            if (Build.VERSION.SDK_INT >= 16) {
                supplierGv.getColumnWidth();
                supplierView = new GoodsClassSupplierView(this, supplierGv);
            } else {
                supplierView = new GoodsClassSupplierView(this, supplierGv);
            }

        }
    }


    private void initTitle() {
        //正常搜索
        searchBtn.setVisibility(View.GONE);
        searchRl.setVisibility(View.VISIBLE);
        ShapeUtil.getInstance().setLightViewColorFull(searchRl, Color.parseColor("#ececec"), 100);
    }

    private void initTopIndicator() {
        supplierGv.setVisibility(View.GONE);
        // The show type from SysHelper picks which tab headers appear, as the case comments note.
        // Any value not listed keeps the visibility set in the layout, and the supplier grid
        // starts hidden whatever the type.
        switch (SysHelper.getItemListShowType()) {
            case 2://手机不显示
                operateLl.setVisibility(View.GONE);
                break;
            case 3://手机显示分类和品牌
                operateLl.setVisibility(View.VISIBLE);

                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.GONE);
                break;
            case 5://手机显示分类和门店
                operateLl.setVisibility(View.VISIBLE);

                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.GONE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);

                break;
            case 6://手机显示分类、品牌和门店
                operateLl.setVisibility(View.VISIBLE);

                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (topIndicator == null) {
            topIndicator = new GoodsCategoryIndicator(getActivity(), typeTv, typeIndicator, brandTv, brandIndicator,
                    categoryIndicatorRl, brandIndicatorRl, supplierIndicatorRl, supplierTv, supplierIndicator);
        }
        // The fragment registers itself so that tab switches come back through typeTopListener.
        topIndicator.setTopIndicatorListener(this);
    }

    private void initLeftIndicator() {
        if (leftIndicator == null) {
            leftIndicator = new GoodsLeftIndicator(getActivity(), leftLv);
        }
        // The fragment registers itself so that taps on the left list come back through
        // onLeftItemClick.
        leftIndicator.setLeftItemListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //android统计分析--百度  如果不集成到基类则每个fragment/activity都要重写
        StatService.onPageStart(getActivity(), "商品分类");
    }

    /**
     * 取消下拉刷新
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onPause() {
        super.onPause();
      //android统计分析--百度  如果不集成到基类则每个fragment/activity都要重写
        StatService.onPageEnd(getActivity(), "商品分类");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换分类、品牌、门店listener
     *
     * @param type
     */
    @Override
    public void typeTopListener(String type) {
        // The label text chooses the tab: "分类" shows categories, "品牌" shows brands, and any other
        // label shows the supplier grid.
        if ("分类".equals(type)) {
            supplierGv.setVisibility(View.GONE);
            mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
            firstRl.setVisibility(View.VISIBLE);
            // Category content is not paged, so pull gestures are switched off here; the brand
            // branch turns both directions back on.
            mPullToGoodsShowRcy.setMode(PullToRefreshBase.Mode.DISABLED);
            classShowView.setClassRecyclerView();
            // This needs goodsBean to be loaded, so nothing more is shown before the category data
            // arrives.
            if (goodsBean == null || goodsBean.getLeftBeen() == null || leftPosition >= goodsBean.getLeftBeen().size()) {
                return;
            }
            Debug.d(TAG, "setData00000=" + leftPosition + ";secondList=" + goodsBean.getLeftBeen().get(leftPosition).getChildren());
            String bannerUrl = goodsBean.getLeftBeen().get(leftPosition).getPicUrl();
            model = new BaseModel();
            if (!StringUtils.isEmpty(bannerUrl)) {
                model.setLinkId(goodsBean.getLeftBeen().get(leftPosition).getLinkId());
                model.setPicUrl(bannerUrl);
                model.setType(goodsBean.getLeftBeen().get(leftPosition).getAdvertisementType());
            }
            classShowView.setData(goodsBean.getLeftBeen().get(leftPosition).getChildren(), goodsBean.getLeftBeen().get(leftPosition).getIsThirdLevel(), model);

            // An entry with no children shows the category empty state, with its tip and button
            // restored, in place of the list.
            if (goodsBean.getLeftBeen().get(leftPosition).getChildren().size() > 0) {
                emptyRl.setVisibility(View.GONE);
                mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
            } else {
                resetCategoryEmptyView();
                emptyRl.setVisibility(View.VISIBLE);
                mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
            }
        } else if ("品牌".equals(type)) {
            emptyRl.setVisibility(View.GONE);
            supplierGv.setVisibility(View.GONE);
            mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
            firstRl.setVisibility(View.GONE);
            // Both pull directions are active on this tab, with pull-down handled by
            // onPullDownToRefresh and pull-up by onPullUpToRefresh.
            mPullToGoodsShowRcy.setMode(PullToRefreshBase.Mode.BOTH);
            brandView.setBrandRecyclerView();
            indexPage = 1;
            isDown = false;
            // The brand list restarts at page 1 each time the tab is shown.
            presenter.getBrandClassList(SysHelper.getCurrentStoreId(getContext()) + "", indexPage, pageSize, 0);
        } else {
            // Any label other than the two above shows the supplier grid and hides the shared
            // list, the empty state and the left category panel.
            supplierGv.setVisibility(View.VISIBLE);
            emptyRl.setVisibility(View.GONE);
            mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
            firstRl.setVisibility(View.GONE);
            supplierView.setSupplierRecyclerView();
        }
    }

    /**
     * 左边分类点击事件
     *
     * @param position
     */
    @Override
    public void onLeftItemClick(int position) {
        // Makes position the current entry, rebuilds the banner model from it and gives its
        // children to classShowView. The empty state is shown when the entry has no children.
        // position indexes goodsBean's left list, so goodsBean must already be loaded.
        Debug.d(TAG, "setData0--id--=" + position + goodsBean.getLeftBeen().get(position).getLevelId());
        leftPosition = position;
        List<? extends IGoodsLevelModel> secondLevelList = goodsBean.getLeftBeen().get(position).getChildren();
        String bannerUrl = goodsBean.getLeftBeen().get(leftPosition).getPicUrl();
        model = new BaseModel();
        if (!StringUtils.isEmpty(bannerUrl)) {
            model.setLinkId(goodsBean.getLeftBeen().get(leftPosition).getLinkId());
            model.setPicUrl(bannerUrl);
            model.setType(goodsBean.getLeftBeen().get(leftPosition).getAdvertisementType());
        }
        classShowView.setData(secondLevelList, goodsBean.getLeftBeen().get(position).getIsThirdLevel(), model);
        if (secondLevelList.size() > 0) {
            emptyRl.setVisibility(View.GONE);
            mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
        } else {
            resetCategoryEmptyView();
            emptyRl.setVisibility(View.VISIBLE);
            mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
        }
    }

    @Override
    public void loadCategoryData(GoodsClassBean data, int requestTag) {
        // A null result only hides the progress bar and leaves the earlier tree and view
        // unchanged.
        hideProgress(0);
        Debug.d(TAG, "----------------getItemCategoryList-------1------>" + data);
        if (data != null) {
            goodsBean = data;

            leftIndicator.setData(data.getLeftBeen());
            // Each load resets the selection to the first left entry and shows its children.
            onLeftItemClick(0);
        }
    }

    @Override
    public void loadBrandData(GoodsClassBrandBean data, int requestTag) {
        Debug.d(TAG, "loadBrandData onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
        // The total is updated before brandView.setData, so the next pull-up compares against the
        // newest count. A null list and an empty list both show the brand empty state.
        if (data != null) {
            total = data.getTotal();
            List<GoodsClassBrandBean.GoodsBrandBean> brandClassList = data.getBrandClassList();
            String isShowBrandName = data.getIsShowBrandName();
            if (brandClassList != null) {
                brandView.setShowBrandName(isShowBrandName);
                brandView.setData(brandClassList, isDown, total);
                if (brandClassList.size() == 0) {
                    setEmptyView();
                }
            } else {
                setEmptyView();
            }
        }
        // Reached even when data is null, so the progress bar and refresh indicator stop on every
        // reply.
        hideProgress(0);
        mPullToGoodsShowRcy.onRefreshComplete();//取消刷新效果
    }

    /**
     * Brand empty state: hides the shared list and shows the empty panel with the text "暂无品牌".
     */
    private void setEmptyView() {
        mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
        emptyRl.setVisibility(View.VISIBLE);
        // Hides the add-category button, which belongs only to the category empty state. Switching
        // back to the category empty state restores it.
        findViewById(R.id.goods_category_empty_bt).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.goods_category_empty_tv)).setText("暂无品牌");
    }

    private void resetCategoryEmptyView() {
        // Undoes setEmptyView by restoring the button visibility and tip captured in onCreateView,
        // so a category with no children shows its own wording.
        emptyBtn.setVisibility(categoryEmptyBtnVisibility);
        ((TextView) findViewById(R.id.goods_category_empty_tv)).setText(categoryEmptyTip);
    }

    /**
     * 点击品牌时进入详情页面
     * 第15个且显示更多时进入全部品牌列表，否则进入品牌专区
     *
     * @param model
     */
    private void brandItemClick(GoodsClassBrandBean.GoodsBrandBean.BrandList model) {
        // A null model does nothing. Position 15 with showMore "1" opens the full brand list for
        // the model's first class id; every other brand opens its brand zone.
        if (model != null) {
            String otherTag = model.getOtherTag();
            if (15 == model.getPosition() && "1".equals(model.getShowMore())) {
                //点击其它 更多
                String firstClassId = model.getFirstClassId();
                // The "其他" tag opens the full list with class id "0" in place of the model's own
                // first class id.
                if (!StringUtils.isEmpty(otherTag) && "其他".equals(otherTag)) {
                    firstClassId = "0";
                }
                Intent intent = new Intent(getActivity(), GoodsBrandAllActivity.class);
                intent.putExtra("BrandClassId", firstClassId);
                intent.putExtra("BrandName", otherTag);
                startActivity(intent, false);
            } else {
                Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                intent.putExtra("isBrand", "brand");
                intent.putExtra("CURRENT_BRAND_ID", BaseParser.parseInt(model.getBrandId()));
                // When mIsStore is false the brand zone gets store id 0, in place of the current
                // store's id.
                intent.putExtra("CURRENT_BRAND_STOREID", mIsStore ? SysHelper.getCurrentStoreId(getActivity()) : 0);
                startActivity(intent, false);
            }


        }
    }

    @Override
    public void toast(String msg, int requestTag) {

    }

    @Override
    public void showProgress(int requestTag) {
        pB.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(int requestTag) {
        pB.setVisibility(View.GONE);
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataCommon(Object data) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(GoodsMessageEvent messageEvent) {
        Debug.d(TAG, "二级分类按钮 messageEvent-->" + messageEvent.getState());
        if (messageEvent != null) {
            if (messageEvent.getState() == 0) {// 全部品牌
                startActivity(new Intent(getActivity(), GoodsBrandAllActivity.class), false);
            } else if (1 == messageEvent.getState()) {//具体品牌
                brandItemClick(messageEvent.getBrandList());
            } else if (2 == messageEvent.getState()) {//查看全部
                // For "view all", the event refers either to a third-level item it carries or, by
                // position, to a child of the current left entry.
                IGoodsLevelModel firstLevelList = goodsBean.getLeftBeen().get(leftPosition);
                String categoryId;
                String categoryName;
                if (messageEvent.isThreeLevel()) {
                    GoodsClassBean.ThirdLevelList threeLevelList = (GoodsClassBean.ThirdLevelList) messageEvent.getThreeLevelList();
                    categoryId = threeLevelList.getThirdLevelId();
                    categoryName = threeLevelList.getLevelName();
                } else {
                    IGoodsLevelModel secondLevelList = firstLevelList.getChildren().get(messageEvent.getPosition());
                    categoryId = secondLevelList.getLevelId();
                    categoryName = secondLevelList.getLevelName();
                }

                // The search is opened for the chosen category id and name, with the current
                // store's id when mIsStore is true and 0 otherwise.
                UIHelper.startProSearch(getActivity(), categoryId, categoryName, 2, mIsStore ? SysHelper.getCurrentStoreId(getActivity()) : 0, "");

            }
        }
    }

    @OnClick({R.id.mRlytBack, R.id.goods_category_empty_bt, R.id.title_search_rl})
    void onClick(View view) {
        // Handles the back view, the search bar and the empty button, the three views ButterKnife
        // wires to this method.
        switch (view.getId()) {
            case R.id.mRlytBack:
                getActivity().finish();
                break;
            case R.id.title_search_rl:// 进入快速搜索页面
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");// 商品搜索按钮
                Intent it = new Intent(getActivity(), ProSearchActivity.class);
                startActivity(it, false);
                break;
            case R.id.goods_category_empty_bt:// 添加分类显示进入二级分类页
                // The empty button opens the level screen for the current first-level entry, with
                // "0" for the second and third levels.
                IGoodsLevelModel firstLevelList = goodsBean.getLeftBeen().get(leftPosition);
                if (firstLevelList != null) {
                    Intent intent = new Intent(getActivity(), GoodsCategoryLevelActivity.class);
                    intent.putExtra("firstLevelId", firstLevelList.getLevelId());
                    intent.putExtra("secondLevelId", "0");
                    intent.putExtra("threeLevelId", "0");
                    intent.putExtra("firstLevelName", firstLevelList.getLevelName());
                    intent.putExtra("comeFrom", 13);
                    startActivity(intent, false);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The view references are released when the view goes, while presenter and the helper
        // objects stay on the fragment.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns this so the flag can be set in a chain when the fragment is created. It must be
     * called before onCreateView, which sends the flag with the category request; the brand zone
     * and category search read it again at click time.
     */
    public GoodsClassFragment setmIsStore(boolean mIsStore) {
        this.mIsStore = mIsStore;
        return this;
    }
}
