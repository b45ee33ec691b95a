/*
 * Shows a two-pane category browser: a left list of first-level categories and, on the right, the
 * children of the selected one, loaded once the presenter answers. initView binds the views,
 * registers on EventBus and builds the right-hand view and left indicator; initData attaches the
 * presenter and requests goods or age categories depending on classifyTypeShow, which must be set
 * beforehand. setData stores the returned GoodsClassBean, fills the left list and selects index 0,
 * and later left taps go through onLeftItemClick. GoodsMessageEvent posts from the right pane open
 * GoodsCategoryLevelActivity for the chosen levels, and progress display is delegated by posting
 * ShowProgressEvent.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.event.ShowProgressEvent;
import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.productList.AgeGoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.presenter.productList.GoodsView;
import app.zalletix.presenter.productList.NewGoodsPresenter;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分类界面
 */
public class NewTabGoodsClassFragment extends LazyFragment implements GoodsView, GoodsLeftIndicator.LeftItemListener {

    /**
     * Values for classifyTypeShow; typeTopListener only requests data for GOODS_CATEGRORY and
     * AGE_CATEGRORY, while setEmptyView compares against the literal values of BRANDS_LIST and
     * SUPPLIER_LIST.
     */
    public static final String BRANDS_LIST = "brandList";
    public static final String GOODS_CATEGRORY = "GOODS_CATEGRORY";
    public static final String SUPPLIER_LIST = "supplier";
    public static final String AGE_CATEGRORY  = "AGE_CATEGRORY";
    private static final String TAG = "GoodsClassFragment";

    /**
     * Created once in initData and attached with this fragment as its GoodsView, so setData and
     * the progress callbacks arrive here.
     */
    protected NewGoodsPresenter presenter;
    @Bind(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView mPullToGoodsShowRcy;
    @Bind(R.id.activity_shop_guide_goods_egv)
    GridView mSupplierGv;
    private NewGoodsClassShowView classShowView;
    protected GoodsBrandView brandView;
    @Bind(R.id.custom_empty_view)
    View emptyView;
    protected boolean isDown;
    private boolean hastoRefresh = true;
    /**
     * Empty by default, in which case typeTopListener sends no request.
     */
    protected String classifyTypeShow = "";

    //分类左边ListView
    @Bind(R.id.fragment_goods_new_lv)
    ListView leftLv;
    private GoodsLeftIndicator leftIndicator;

    /**
     * Latest category tree from setData; null until the first response, and read by
     * onLeftItemClick, the event handler and onClick.
     */
    private GoodsClassBean goodsBean;
    /**
     * Index into goodsBean.getLeftBeen() of the selected first level; reset to 0 on each setData
     * and updated by onLeftItemClick.
     */
    private int leftPosition;
    @Bind(R.id.fragment_goods_new_rl)
    View firstRl;
    @Bind(R.id.goods_category_empty_rl)
    View emptyRl;
    @Bind(R.id.goods_category_empty_bt)
    Button emptyBtn;
    /**
     * Banner data rebuilt on every selection; left with no fields set when the entry has no
     * picture url.
     */
    private BaseModel model;

    /**
     * Passed as the last argument to both presenter requests, so it must be set through
     * setmIsStore before initData.
     */
    protected boolean mIsStore;


    @Override
    public void initView() {
        super.initView();
        // Binding must come before the two init calls below, since they read mPullToGoodsShowRcy
        // and leftLv.
        ButterKnife.bind(this, view);
        // EventBus rejects registering the same subscriber twice, so the check keeps repeated
        // initView calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initShowGoodsView();

        initLeftIndicator();

    }

    @Override
    public void initData() {
        // Keeps a single presenter if initData runs more than once.
        if (presenter == null) {
            presenter = new NewGoodsPresenter<>();
            presenter.attachView(this);
        }
        typeTopListener();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.new_fragment_goods_class;
    }

    /**
     * Builds the right-hand view over the pull-to-refresh recycler; classShowView is created once
     * and takes the show type only at creation, so classifyTypeShow must be set before this runs.
     */
    protected void initShowGoodsView() {
        //商品详情
        RecyclerView recyclerView = mPullToGoodsShowRcy.getRefreshableView();

        // 设置底部View
        mPullToGoodsShowRcy.setFooterLayout(new GoodsFooterLayout(getActivity()));

        if (classShowView == null) {
            classShowView = new NewGoodsClassShowView(getActivity(), recyclerView);
            classShowView.setShowType(classifyTypeShow);
        }
        classShowView.setClassRecyclerView();
    }

    /**
     * The indicator is created once, but the item listener is attached on every call.
     */
    protected void initLeftIndicator() {
        if (leftIndicator == null) {
            leftIndicator = new GoodsLeftIndicator(getActivity(), leftLv);
        }
        leftIndicator.setLeftItemListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the statistics page time covers only the visible
        // period.
        StatService.onPageStart(getActivity(), "商品分类");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "商品分类");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Goods categories are requested with (0, 1, store flag) and age categories with (0, customer
     * id, store flag); for any other type nothing is requested, yet the panes are still shown and
     * pulling is disabled.
     */
    protected void typeTopListener() {
        if (GOODS_CATEGRORY.equals(classifyTypeShow)) {
            presenter.getItemCategoryList(0, 1,ismIsStore());
        } else if (AGE_CATEGRORY.equals(classifyTypeShow)) {
            presenter.getAgeCategoryList(0, Constants.getCustomerId(getContext()), ismIsStore());
        }
        mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
        firstRl.setVisibility(View.VISIBLE);
        mPullToGoodsShowRcy.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /*
     * 数据显示
     */
    @Override
    public void onLeftItemClick(int position) {
        Debug.d(TAG, "setData0=" + position);

        // Ignores taps before data arrives or when the list is empty; position must be a valid
        // index into getLeftBeen().
        if (goodsBean == null || goodsBean.getLeftBeen().size() == 0) {
            return;
        }
        Debug.d(TAG, "setData0--id--=" + goodsBean.getLeftBeen().get(position).getLevelId());
        leftPosition = position;

        List<? extends IGoodsLevelModel> secondLevelList;
        secondLevelList = goodsBean.getLeftBeen().get(position).getChildren();

        // 添加图标数据
        String secondBigImg = "";
        // Only goods categories carry a banner picture; in age mode secondBigImg stays empty and
        // the banner model is passed empty.
        if (GOODS_CATEGRORY.equals(classifyTypeShow)) {
            secondBigImg = goodsBean.getLeftBeen().get(leftPosition).getPicUrl();

        }
        model = new BaseModel();
        if (!StringUtils.isEmpty(secondBigImg)) {
            model.setLinkId(goodsBean.getLeftBeen().get(leftPosition).getLinkId());
            model.setPicUrl(secondBigImg);
            // In goods mode the entries are FirstLevelList, which supplies the advertisement type.
            model.setType(((GoodsClassBean.FirstLevelList) goodsBean.getLeftBeen().get(leftPosition)).getAdvertisementType());
        }


        classShowView.setData(secondLevelList, goodsBean.getLeftBeen().get(position).getIsThirdLevel(), model);


        // For example, a first level with null or no children hides the recycler and shows emptyRl
        // with its button to open the first level directly.
        if (!ListUtil.isEmpty(secondLevelList)) {
            emptyRl.setVisibility(View.GONE);
            mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
        } else {
            emptyRl.setVisibility(View.VISIBLE);
            mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
        }

    }

    @Override
    public void setEmptyView() {

        // Brand and supplier types keep the left pane layout visible with their own message; any
        // other type also hides firstRl, blanking the whole browser.
        mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
        emptyRl.setVisibility(View.VISIBLE);
        findViewById(R.id.goods_category_empty_bt).setVisibility(View.GONE);
        if ("brandList".equals(classifyTypeShow)) {
            ((TextView) findViewById(R.id.goods_category_empty_tv)).setText("暂无品牌");
        } else if ("supplier".equals(classifyTypeShow)) {
            ((TextView) findViewById(R.id.goods_category_empty_tv)).setText("暂无供应商");
        } else {
            firstRl.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.goods_category_empty_tv)).setText("暂无分类");
        }
    }

    public void hideEmptyView() {

    }

    @Override
    public void showProgress(int requestTag) {
        // requestTag is ignored; whichever subscriber handles ShowProgressEvent shows or hides the
        // indicator.
        ShowProgressEvent event = new ShowProgressEvent();
        event.setmShow(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void hideProgress() {
        ShowProgressEvent event = new ShowProgressEvent();
        event.setmShow(false);
        EventBus.getDefault().post(event);
    }

    /*
     * 事件类型显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(GoodsMessageEvent messageEvent) {

        Debug.d(TAG, "二级分类按钮 messageEvent-->" + messageEvent.getState());
        // Only events whose type matches this fragment's classifyTypeShow and whose state is 2 are
        // handled, so instances showing another type ignore them.
        if (messageEvent == null
                || !messageEvent.getType().equals(classifyTypeShow)
                || 2 != messageEvent.getState())
            return;

        Debug.d(TAG, "二级分类按钮 messageEvent-11->" + messageEvent.getState());
        //设置容器传值
        Intent intent = new Intent(getActivity(), GoodsCategoryLevelActivity.class);
        intent.putExtra("storeId", SysHelper.getCurrentStoreId(getContext()));
        // 第一个容器数据
        IGoodsLevelModel firstLevelList = goodsBean.getLeftBeen().get(leftPosition);
        // The event position selects a second level among the children of the currently selected
        // first level.
        IGoodsLevelModel secondLevelList = firstLevelList.getChildren().get(messageEvent.getPosition());
        intent.putExtra("firstLevelId", firstLevelList.getLevelId());
        intent.putExtra("firstLevelName", firstLevelList.getLevelName());
        if (messageEvent.isThreeLevel()) {// 跳转到三级页面
            IGoodsLevelModel threeLevelList = messageEvent.getThreeLevelList();

            if (AGE_CATEGRORY.equals(classifyTypeShow)) {// 为年龄分类
                // A third-level tap does not set the event position, so the parent is found by id.
                for (IGoodsLevelModel item : firstLevelList.getChildren()) {
                    // The last child whose id equals the parent id wins; if none match, the
                    // position-based entry from above is kept.
                    if (item.getLevelId().equals(threeLevelList.getParentId())) secondLevelList = item;
                }
                // Links the three levels into a parent chain that travels inside the ThreeLevel
                // extra.
                secondLevelList.setParent(firstLevelList);
                threeLevelList.setParent(secondLevelList);
            } else {
                ((GoodsClassBean.ThirdLevelList) threeLevelList).setFirstLevelIds(firstLevelList.getLevelId());
            }
            intent.putExtra("threeLevelId", threeLevelList.getLevelId());
            intent.putExtra("ThreeLevel", threeLevelList);

        } else {// 跳转到二级页面
            intent.putExtra("secondLevelId", secondLevelList.getLevelId());
            intent.putExtra("secondLevelName", secondLevelList.getLevelName());
            // Stores the tapped position and show-three flag on the first-level object itself, so
            // they persist in goodsBean until the next setData.
            firstLevelList.setPosition(messageEvent.getPosition());
            firstLevelList.setShowThree(messageEvent.isShowThree());
            intent.putExtra("SecondLevel", secondLevelList);
            // Only age mode also sends the whole first level.
            if (AGE_CATEGRORY.equals(classifyTypeShow)) {
                intent.putExtra("FirstLevel", firstLevelList);
            }
        }
        intent.putExtra("isShowTwoTab", messageEvent.isShowTwoTab());


        // comeFrom is 13 for goods categories and 15 for every other type; the non-goods branch
        // puts firstLevelName again with the same value.
        if (GOODS_CATEGRORY.equals(classifyTypeShow)) {
            intent.putExtra("comeFrom", 13);
        } else {
            intent.putExtra("firstLevelName", firstLevelList.getLevelName());
            intent.putExtra("comeFrom", 15);
        }
        startActivity(intent, false);
    }

    @OnClick(R.id.goods_category_empty_bt)
    void onClick(View view) {
        // Opens the selected first level with "0" as both second and third level ids, using
        // getFirstLevelId rather than getLevelId.
        switch (view.getId()) {
            case R.id.goods_category_empty_bt:// 跳转到一级分类
                GoodsClassBean.FirstLevelList firstLevelList = (GoodsClassBean.FirstLevelList) goodsBean.getLeftBeen().get(leftPosition);
                if (null != firstLevelList) {
                    Intent intent = new Intent(getActivity(), GoodsCategoryLevelActivity.class);
                    intent.putExtra("firstLevelId", firstLevelList.getFirstLevelId());
                    intent.putExtra("secondLevelId", "0");
                    intent.putExtra("threeLevelId", "0");
                    intent.putExtra("firstLevelName", firstLevelList.getLevelName());
                    startActivity(intent, false);
                }
                break;
        }
    }

    public boolean ismIsStore() {
        return mIsStore;
    }

    /**
     * Returns this so the flag can be chained with setClassifyTypeShow before the fragment is
     * added.
     */
    public NewTabGoodsClassFragment setmIsStore(boolean mIsStore) {
        this.mIsStore = mIsStore;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(Object data, int requestTag) {
        // Only a GoodsClassBean result is handled; any other data is ignored.
        if (data instanceof GoodsClassBean) {

            if (isFirstLoading()) setFirstLoading(false);
            hideProgress();

            // Selection restarts at the first entry for each new tree, matching the
            // onLeftItemClick(0) call below.
            leftPosition = 0;
            goodsBean = (GoodsClassBean) data;
            Debug.d(TAG, "----------------getItemCategoryList-------1------>" + data);
            if (data != null && ((GoodsClassBean) data).getLeftBeen().size() > 0) {
                mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
                firstRl.setVisibility(View.VISIBLE);
                // 添加图标数据
                String secondBigImg = "";

                Debug.d(TAG, "setData00000=" + leftPosition + ";secondList=" + goodsBean.getLeftBeen().get(leftPosition).getChildren());
                if (GOODS_CATEGRORY.equals(classifyTypeShow)) {
                    secondBigImg = goodsBean.getLeftBeen().get(leftPosition).getPicUrl();
                }
                model = new BaseModel();
                if (!StringUtils.isEmpty(secondBigImg)) {
                    model.setLinkId(goodsBean.getLeftBeen().get(leftPosition).getLinkId());
                    model.setPicUrl(secondBigImg);
                    model.setType(goodsBean.getLeftBeen().get(leftPosition).getAdvertisementType());
                }

                classShowView.setData(goodsBean.getLeftBeen().get(leftPosition).getChildren(),
                        goodsBean.getLeftBeen().get(leftPosition).getIsThirdLevel(), model);

                // Null and empty children both lead to the empty state; only a non-empty list
                // shows the recycler.
                if (goodsBean.getLeftBeen().get(leftPosition).getChildren() != null) {
                    if (goodsBean.getLeftBeen().get(leftPosition).getChildren().size() > 0) {
                        emptyRl.setVisibility(View.GONE);
                        mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
                    } else {
                        emptyRl.setVisibility(View.VISIBLE);
                        mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
                    }
                } else {
                    emptyRl.setVisibility(View.VISIBLE);
                    mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
                }

                // Only GoodsClassBean.FirstLevelList entries are copied into the list handed to
                // the indicator.
                List<GoodsClassBean.FirstLevelList> beans = new ArrayList<>();
                for (IGoodsLevelModel item : goodsBean.getLeftBeen()) {
                    if (item instanceof GoodsClassBean.FirstLevelList) {
                        beans.add((GoodsClassBean.FirstLevelList) item);

                    } else if (item instanceof AgeGoodsClassBean.AgeFirstList) {

                    }
                }

                leftIndicator.setData(beans);
                // Data is set before the reset, and onLeftItemClick(0) then redraws the right pane
                // for the first entry.
                leftIndicator.setReset();
                onLeftItemClick(0);
            } else {
                // An empty tree clears the left list and switches to the empty state.
                leftIndicator.setData(new ArrayList<>());
                leftIndicator.setReset();
                setEmptyView();
            }
        }
    }

    public String getClassifyTypeShow() {
        return classifyTypeShow;
    }

    /**
     * Must be called before initView and initData, since classShowView and the request choice read
     * this value.
     */
    public NewTabGoodsClassFragment setClassifyTypeShow(String classifyTypeShow) {
        this.classifyTypeShow = classifyTypeShow;
        return this;
    }
}
