/*
 * Shows the products of one product category as swipeable tabs, with one
 * GoodsCategoryLevelFragment per tab and a leading "全部" tab whose id is "0". initView binds the
 * views, registers for shopping-cart events and reads the category ids from the Intent. initOther
 * picks the deepest non-empty, non-"0" id as categoryType and categoryLevelId. initData then fills
 * the parallel lists mTabTitleList and mTabCategoryLevelIdList, builds the fragments keyed by tab
 * title and calls initViewPage. For the age-category entry, that data comes from level models
 * serialized into the Intent; otherwise it comes from a category-tree request whose callback fills
 * the lists and falls back to an empty view on errors. onDestroy sets hasDestroy before unbinding
 * so that late callbacks leave the views alone.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ShoppingCarView;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分类展示(按一级、二级、三级分类以Tab展示商品)
 */
public class GoodsCategoryLevelActivity extends RealBaseActivity {
    private static final String TAG = "GoodsCategoryLevelActivity";
    @Bind(R.id.mContentLl)
    LinearLayout mContnt;
    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.padding_devide)
    View devideLine;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.activity_goods_second_level_view_page)
    ViewPager goodsVp;
    @Bind(R.id.activity_goods_second_level_tab)
    TabLayout goodsTab;
    @Bind(R.id.activity_goods_second_level_tab_rl)
    RelativeLayout goodsTabRl;
    @Bind(R.id.pb_loading)
    ProgressBar progressBar;
    //shopping car view
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;
    @Bind(R.id.listNone)
    RelativeLayout emptyView;//空货架view
    @Bind(R.id.image_nogoods)
    ImageView emptyIv;
    @Bind(R.id.textNoneData)
    TextView emptyTipTv;
    /**
     * Set in onDestroy; the request callback checks it because the bound view fields are null once
     * the activity is unbound.
     */
    private boolean hasDestroy = false;
    //分类Tab的标题
    private List<String> mTabTitleList = new ArrayList<String>();
    /**
     * Kept index-for-index with mTabTitleList; index 0 holds "0" for the leading tab once initData
     * has prepended it.
     */
    private List<String> mTabCategoryLevelIdList = new ArrayList<String>();
    private String firstLevelId = "";
    private String secondLevelId = "";
    private String threeLevelId = "";
    /**
     * True when the tabs list the level below the chosen one, so each tab's id goes into the next
     * slot of the fragment's arguments.
     */
    private boolean isShowNextLevel = false;
    /**
     * Keyed by tab title, not by position; the adapter maps a position to a title and then looks
     * up the fragment.
     */
    private Map<String, GoodsCategoryLevelFragment> mFragmentByLogisticsId;
    /**
     * "1", "2" or "3" for the deepest category level given in the Intent; it stays null if none of
     * the three ids is usable.
     */
    private String categoryType;
    private String categoryLevelId;
    public final static int ADVERTISEMENT = 12;//广告
    public static final int GOODS_CATEGORY = 13;//商品分类
    public static final int NOTIFY = 14;//消息推送
    public static final int AGE_CATEGORY = 15;//年龄分类
    public static final int QUICKENTRY = 16;//捷径入口
    public static final String STOREID_EXTRA = "storeId";
    public  static  final  String COME_FROM ="comeFrom";
    private int mStoreId;
    private int fromType;
    /**
     * Passed to every fragment. It is true only for the GOODS_CATEGORY, AGE_CATEGORY and
     * QUICKENTRY entries (13, 15, 16), and SysHelper can force it back to false.
     */
    private  boolean flag;
    //选中的那个分类item
    private int tagPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the default title layout to the base activity's own
        // onCreate overload.
        super.onCreate(savedInstanceState, R.layout.activity_goods_category_level, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        Debug.i(TAG,"-----------  initView()---------");
        // Binding must come before any field access, since progressBar is used two lines later.
        ButterKnife.bind(this);
        // The subscriber is sticky, so a cart event posted before this point is still delivered
        // right after registering.
        EventBus.getDefault().register(this);
        progressBar.setVisibility(View.VISIBLE);
        initOther();

    }
    /**
     * Reads the Intent into the fields that initData relies on: mStoreId (default 0), fromType
     * (default -1), flag and the category ids. Without an Intent, all of these keep their initial
     * values.
     */
    private void initOther(){
        Intent intent = getIntent();
        if(intent!=null){
            mStoreId  = intent.getIntExtra(STOREID_EXTRA,0);
            fromType=intent.getIntExtra(COME_FROM,-1);
            switch (fromType){
                case 13:
                    flag = true;
                    break;
                case 15:
                    flag = true;
                    break;
                case 16:
                    flag = true;
                    break;
                default:
                    break;
            }
            //强制隐藏多品牌 变成单品牌
            if(SysHelper.isForceToHideBrandSelectShow()){
                flag = false;
            }
            firstLevelId = intent.getStringExtra("firstLevelId");
            secondLevelId= intent.getStringExtra("secondLevelId");
            threeLevelId = intent.getStringExtra("threeLevelId");
            Debug.i(TAG,"---firstLevelId = "+firstLevelId);
            Debug.i(TAG,"---secondLevelId = "+ secondLevelId);
            Debug.i(TAG,"---threeLevelId = "+ threeLevelId);
            //第三级不为空
            if(!StringUtils.isEmpty(threeLevelId)&&!"0".equals(threeLevelId)){
                categoryType = "3";
                categoryLevelId= threeLevelId;
            }
            //第三级为空或是0，第二级不为空
            else if(!StringUtils.isEmpty(secondLevelId)&&!"0".equals(secondLevelId)){
                categoryType  ="2";
                categoryLevelId = secondLevelId;
            }
            //只有第一级不为空
            else if(!StringUtils.isEmpty(firstLevelId)&&!"0".equals(firstLevelId)){
                categoryType = "1";
                categoryLevelId = firstLevelId;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The age-category entry builds everything from the Intent's serialized level models and
        // sends no request, so the spinner is hidden at once.
        if(fromType==GoodsCategoryLevelActivity.AGE_CATEGORY){
            progressBar.setVisibility(View.GONE);
            Intent tagIntent = getIntent();
            mStoreId = tagIntent.getIntExtra("storeId",0);
            String firstLevelName = tagIntent.getStringExtra("firstLevelName");
            IGoodsLevelModel tagFirstLevel = (IGoodsLevelModel) tagIntent.getSerializableExtra("FirstLevel");
            IGoodsLevelModel tagSecondLevel = (IGoodsLevelModel) tagIntent.getSerializableExtra("SecondLevel");
            IGoodsLevelModel tagThreeLevel = (IGoodsLevelModel) tagIntent.getSerializableExtra("ThreeLevel");
            // The tabs are the siblings of the chosen third level under its parent. The title is
            // the parent's name, and the first and second ids are taken from the model tree
            // instead of the Intent.
            switch (categoryType) {
                case "3":
                    //第三级选中
                    tagFirstLevel = tagThreeLevel.getParent().getParent();
                    //一级分类Id 二级分类Id
                    firstLevelId = tagFirstLevel.getLevelId();
                    secondLevelId = tagThreeLevel.getParentId();
                    String secondLevelNamebeanStr = tagThreeLevel.getParent().getLevelName();
                    StringUtils.setText(titleTv, secondLevelNamebeanStr);

                    for (int j = 0; j < tagThreeLevel.getParent().getChildren().size(); j++) {
                        IGoodsLevelModel thirdLevelListBean = tagThreeLevel.getParent().getChildren().get(j);

                        mTabTitleList.add(thirdLevelListBean.getLevelName());
                        mTabCategoryLevelIdList.add(thirdLevelListBean.getLevelId());
                        if (threeLevelId.equals(thirdLevelListBean.getLevelId())) {
                            // The +1 allows for the "全部" entry that is inserted at index 0 after
                            // this loop. Example: siblings a, b, c with threeLevelId b gives j = 1
                            // and tagPosition 2, and the final list "0", a, b, c has b at index 2.
                            tagPosition = j + 1;
                        }
                    }

                    break;
                case "1":
                    //判断有没有第二级分类
                    if (BaseParser.parseInt(tagFirstLevel.getTotal()) > 0) {
                        goodsTabRl.setVisibility(View.VISIBLE);
                        devideLine.setVisibility(View.VISIBLE);
                        for (IGoodsLevelModel secondlevelBean : tagFirstLevel.getChildren()) {
                            isShowNextLevel = true;
                            mTabTitleList.add(secondlevelBean.getLevelName());
                            mTabCategoryLevelIdList.add(secondlevelBean.getLevelId());
                        }
                    } else {
                        goodsTabRl.setVisibility(View.GONE);
                        devideLine.setVisibility(View.GONE);
                    }
                    String name = tagFirstLevel.getLevelName();
                    StringUtils.setText(titleTv, name);
                    break;
                case "2":
                    //二级展示 一级有三级分类情况
                    goodsTabRl.setVisibility(View.VISIBLE);
                    devideLine.setVisibility(View.VISIBLE);
                    firstLevelId = tagFirstLevel.getLevelId();

                    // If isThirdLevel is 1, the tabs are the third levels under the selected second
                    // level. Otherwise they are the second levels, and the Intent's secondLevelId
                    // picks the starting tab.
                    if (tagFirstLevel.getIsThirdLevel() == 1) {
                        String secondLevelNameStr = tagSecondLevel.getLevelName();
                        StringUtils.setText(titleTv, secondLevelNameStr);
                        isShowNextLevel = true;
                        secondLevelId = tagSecondLevel.getLevelId();
                        List<? extends IGoodsLevelModel> thirdLevelList = tagSecondLevel.getChildren();
                        for (IGoodsLevelModel thirdLevelListbean : thirdLevelList) {
                            mTabTitleList.add(thirdLevelListbean.getLevelName());
                            mTabCategoryLevelIdList.add(thirdLevelListbean.getLevelId());
                        }
                    } else {
                        // Here the title comes from the Intent's "firstLevelName" extra rather
                        // than from the model.
                        StringUtils.setText(titleTv, firstLevelName);
                        for (int i = 0; i < tagFirstLevel.getChildren().size(); i++) {
                            IGoodsLevelModel secondLevelListBean = tagFirstLevel.getChildren().get(i);
                            mTabTitleList.add(secondLevelListBean.getLevelName());
                            mTabCategoryLevelIdList.add(secondLevelListBean.getLevelId());
                            // Same +1 offset as in the third-level case, so the tab matching the
                            // Intent's secondLevelId is the one selected.
                            if (secondLevelId.equals(secondLevelListBean.getLevelId())) {
                                tagPosition = i+1;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            // Prepending after the loops is what makes every position found above line up with the
            // final list.
            mTabTitleList.add(0, "全部");
            mTabCategoryLevelIdList.add(0, "0");

            // ArrayMap is used from API 19 on and HashMap below that. Both are sized to the number
            // of tabs.
            if (Build.VERSION.SDK_INT >= 19) {
                mFragmentByLogisticsId = new ArrayMap<String, GoodsCategoryLevelFragment>(mTabTitleList.size());
            } else {
                mFragmentByLogisticsId = new HashMap<String, GoodsCategoryLevelFragment>(mTabTitleList.size());
            }
            // Fills the three ids for each tab, with "0" meaning that level is not constrained.
            // Example: for type "2" with third-level tabs "0", x, y, tab 2 gets (first,
            // secondLevelId, y), and the leading tab gets (first, secondLevelId, "0").
            for (int i = 0; i < mTabCategoryLevelIdList.size(); i++) {

                String firstLevelIdStr = firstLevelId;
                String secondLevelIdStr = "0";
                String threeLevelIdStr = "0";
                switch (categoryType) {
                    case "3":
                        secondLevelIdStr = secondLevelId;
                        threeLevelIdStr = mTabCategoryLevelIdList.get(i);
                        break;
                    // Without a next level, every tab, which here is just the leading one, is
                    // limited by the first level only.
                    case "1":
                        if (isShowNextLevel) {
                            secondLevelIdStr = mTabCategoryLevelIdList.get(i);
                        }
                        break;
                    case "2":
                        if (isShowNextLevel) {
                            secondLevelIdStr = secondLevelId;
                            threeLevelIdStr = mTabCategoryLevelIdList.get(i);
                        } else {
                            secondLevelIdStr = mTabCategoryLevelIdList.get(i);
                        }
                        break;
                    default:
                        break;
                }
                GoodsCategoryLevelFragment f = GoodsCategoryLevelFragment.newInstance(flag,firstLevelIdStr, secondLevelIdStr, threeLevelIdStr);
                f.setStoreId(mStoreId);
                // Only fragments from this path are marked as age-category; the request path below
                // does not call this.
                f.setIsAgeCategory(true);
                mFragmentByLogisticsId.put(mTabTitleList.get(i), f);
            }
            initViewPage();

        }
        else {
            // All other entry points fetch the category tree for categoryType and categoryLevelId
            // and build the tabs inside the callback.
            progressBar.setVisibility(View.VISIBLE);
            StandardCallback callback = new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    if (!hasDestroy){
                        JsonAnalysis<GoodsClassBean> jsonAnalysis = new JsonAnalysis<GoodsClassBean>();
                        GoodsClassBean bean = jsonAnalysis.fromJson(analysis.getResult(), GoodsClassBean.class);
                        // A result with no top-level entries shows the empty view instead of tabs.
                        // Only the first entry of getLeftBeen is used below.
                        if (bean.getLeftBeen() != null && bean.getLeftBeen().size() > 0) {
                            if (bean != null) {
                                switch (categoryType) {
                                    case "3":
                                        // The Intent's third-level model is only used if the
                                        // response has no second level under its first entry.
                                        IGoodsLevelModel tagThreeLevel = (IGoodsLevelModel) getIntent().getSerializableExtra("ThreeLevel");
                                        // When the response has children, the tabs are the third
                                        // levels under the first child, whose id and name become
                                        // secondLevelId and the title.
                                        if (bean.getLeftBeen().size()>0&&bean.getLeftBeen().get(0).getChildren() != null && bean.getLeftBeen().get(0).getChildren().size() > 0) {
                                            goodsTabRl.setVisibility(View.VISIBLE);
                                            devideLine.setVisibility(View.VISIBLE);
                                            //一级分类Id 二级分类Id
                                            firstLevelId = bean.getLeftBeen().get(0).getLevelId();
                                            secondLevelId = bean.getLeftBeen().get(0).getChildren().get(0).getLevelId();
                                            String secondLevelNamebeanStr = bean.getLeftBeen().get(0).getChildren().get(0).getLevelName();
                                            StringUtils.setText(titleTv, secondLevelNamebeanStr);

                                            for (int j = 0; j < bean.getLeftBeen().get(0).getChildren().get(0).getChildren().size(); j++) {
                                                IGoodsLevelModel thirdLevelListBean = bean.getLeftBeen().get(0).getChildren().get(0).getChildren().get(j);

                                                mTabTitleList.add(thirdLevelListBean.getLevelName());
                                                mTabCategoryLevelIdList.add(thirdLevelListBean.getLevelId());
                                                // Same +1 offset for the leading tab that is
                                                // prepended at index 0 just below.
                                                if (threeLevelId.equals(thirdLevelListBean.getLevelId())) {
                                                    tagPosition = j + 1;
                                                }
                                            }
                                            mTabTitleList.add(0, "全部");
                                            mTabCategoryLevelIdList.add(0, "0");

                                        } else {
                                            goodsTabRl.setVisibility(View.GONE);
                                            devideLine.setVisibility(View.GONE);
                                            StringUtils.setText(titleTv, tagThreeLevel.getLevelName());
                                            mTabTitleList.add(tagThreeLevel.getLevelName());
                                            mTabCategoryLevelIdList.add(tagThreeLevel.getLevelId());
                                            // With only one tab, position 0 is the only valid
                                            // page.
                                            tagPosition = 0;

                                        }
                                        break;
                                    case "1":
                                        //判断有没有第二级分类
                                        if (BaseParser.parseInt(bean.getLeftBeen().get(0).getTotal()) > 0) {
                                            goodsTabRl.setVisibility(View.VISIBLE);
                                            devideLine.setVisibility(View.VISIBLE);
                                            for (IGoodsLevelModel secondlevelBean : bean.getLeftBeen().get(0).getChildren()) {
                                                isShowNextLevel = true;
                                                mTabTitleList.add(secondlevelBean.getLevelName());
                                                mTabCategoryLevelIdList.add(secondlevelBean.getLevelId());
                                            }
                                        } else {
                                            goodsTabRl.setVisibility(View.GONE);
                                            devideLine.setVisibility(View.GONE);

                                        }

                                        String name = bean.getLeftBeen().get(0).getLevelName();
                                        StringUtils.setText(titleTv, name);
                                        mTabTitleList.add(0, "全部");
                                        mTabCategoryLevelIdList.add(0, "0");
                                        break;
                                    case "2":
                                        //二级展示 一级有三级分类情况
                                        goodsTabRl.setVisibility(View.VISIBLE);
                                        devideLine.setVisibility(View.VISIBLE);
                                        firstLevelId = bean.getLeftBeen().get(0).getLevelId();
                                        // isThirdLevel == 1 makes the first child's third levels
                                        // the tabs. Otherwise the first level's children are the
                                        // tabs, and the Intent's secondLevelId picks the start
                                        // tab.
                                        if (bean.getLeftBeen().get(0).getIsThirdLevel() == 1) {
                                            String secondLevelNameStr = bean.getLeftBeen().get(0).getChildren().get(0).getLevelName();
                                            StringUtils.setText(titleTv, secondLevelNameStr);
                                            isShowNextLevel = true;
                                            secondLevelId = bean.getLeftBeen().get(0).getChildren().get(0).getLevelId();
                                            List<? extends IGoodsLevelModel> thirdLevelList = bean.getLeftBeen().get(0).getChildren().get(0).getChildren();
                                            for (IGoodsLevelModel thirdLevelListbean : thirdLevelList) {
                                                mTabTitleList.add(thirdLevelListbean.getLevelName());
                                                mTabCategoryLevelIdList.add(thirdLevelListbean.getLevelId());
                                            }
                                        } else {
                                            String firstLevelName = bean.getLeftBeen().get(0).getLevelName();
                                            StringUtils.setText(titleTv, firstLevelName);
                                            for (int i = 0; i < bean.getLeftBeen().get(0).getChildren().size(); i++) {
                                                IGoodsLevelModel secondLevelListBean = bean.getLeftBeen().get(0).getChildren().get(i);
                                                mTabTitleList.add(secondLevelListBean.getLevelName());
                                                mTabCategoryLevelIdList.add(secondLevelListBean.getLevelId());
                                                if (secondLevelId.equals(secondLevelListBean.getLevelId())) {
                                                    tagPosition = i+1;
                                                }
                                            }
                                        }
                                        mTabTitleList.add(0, "全部");
                                        mTabCategoryLevelIdList.add(0, "0");
                                        break;

                                    default:
                                        break;
                                }
                                if (Build.VERSION.SDK_INT >= 19) {
                                    mFragmentByLogisticsId = new ArrayMap<String, GoodsCategoryLevelFragment>(mTabTitleList.size());
                                } else {
                                    mFragmentByLogisticsId = new HashMap<String, GoodsCategoryLevelFragment>(mTabTitleList.size());
                                }
                                // Same id assignment as in the age path, for example type "1" with
                                // next level: tab i gets (firstLevelId, id of tab i, "0").
                                for (int i = 0; i < mTabCategoryLevelIdList.size(); i++) {

                                    String firstLevelIdStr = firstLevelId;
                                    String secondLevelIdStr = "0";
                                    String threeLevelIdStr = "0";
                                    switch (categoryType) {
                                        case "3":
                                            secondLevelIdStr = secondLevelId;
                                            threeLevelIdStr = mTabCategoryLevelIdList.get(i);
                                            break;
                                        case "1":
                                            if (isShowNextLevel) {
                                                secondLevelIdStr = mTabCategoryLevelIdList.get(i);
                                            }
                                            break;
                                        case "2":
                                            if (isShowNextLevel) {
                                                secondLevelIdStr = secondLevelId;
                                                threeLevelIdStr = mTabCategoryLevelIdList.get(i);
                                            } else {
                                                secondLevelIdStr = mTabCategoryLevelIdList.get(i);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    GoodsCategoryLevelFragment f = GoodsCategoryLevelFragment.newInstance(flag,firstLevelIdStr, secondLevelIdStr, threeLevelIdStr);
                                    f.setStoreId(mStoreId);
                                    mFragmentByLogisticsId.put(mTabTitleList.get(i), f);
                                }
                                // Runs only after the lists and map are complete, because the
                                // adapter reads them directly.
                                initViewPage();
                            }
                        } else {
                            showEmptyView();
                        }
                    }
                }

                @Override
                public void onError(int type) {
                    if (!hasDestroy){
                        showEmptyView();
                    }
                }

                @Override
                public void onError(BaseAnalysis baseAnalysis) {
                    if (!hasDestroy){
                        showEmptyView();
                    }
                }
            };
            //获取三级分类信息
            RequestApi.getInstance().getItemCategoryFilterList(Constants.getCustomerId(), categoryType, categoryLevelId, String.valueOf(mStoreId), callback);
        }
    }

    /**
     * Hides both the spinner and the content, and shows the empty layout with its image and
     * message in their place.
     */
    private void showEmptyView(){
        progressBar.setVisibility(View.GONE);
        mContnt.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        emptyIv.setBackgroundResource(R.drawable.empty_image_product_list);
        emptyTipTv.setText("暂无商品分类！");
    }

    private void initViewPage() {
        progressBar.setVisibility(View.GONE);
        GoodsViewPageAdapter mAdapter = new GoodsViewPageAdapter(getSupportFragmentManager());
        goodsVp.setAdapter(mAdapter);
        // A limit of tabs minus one keeps every tab's fragment alive while the user swipes.
        // Example: 4 tabs give a limit of 3.
        goodsVp.setOffscreenPageLimit(mTabTitleList.size()-1);
        // The tabs are created from the adapter's page titles, so setCurrentItem comes after this
        // so that the matching tab is highlighted too.
        goodsTab.setupWithViewPager(goodsVp);
        goodsVp.setCurrentItem(tagPosition);
    }

    //三级分类适配器
    private class GoodsViewPageAdapter extends FragmentPagerAdapter {

        public GoodsViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentByLogisticsId.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentByLogisticsId.get(mTabTitleList.get(position));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set right after the base class's onDestroy and before unbinding, so a later request
        // callback skips its view work.
        hasDestroy = true;
        ButterKnife.unbind(this);
        // The registration check stops unregister from running for an activity that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ibt_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                // The log line reports how many tabs were built; finishAnimation then closes the
                // activity.
                Debug.d(TAG, "allClick-fin->" + mTabTitleList.size());
                finishAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Public so that code outside this activity can show or hide the cart view.
     */
    public void showShoppingCarView(boolean isShow){
        if(isShow){
            shoppingCarView.setVisibility(View.VISIBLE);
        }else{
            shoppingCarView.setVisibility(View.GONE);
        }
    }
    //购物车变更后刷新购物车状态
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent event){
        if(event.getParams()!=null){
            // The params map holds the type as an Object, so it is cast to Integer and unboxed
            // here; only types 21 and 23 cause a refresh.
            int eventType = (Integer) event.getParams().get("eventType");
            switch (eventType){
                case 21:
                case 23:
                    // The null check skips the refresh when the cart view is not bound, for
                    // example after onDestroy has unbound the views.
                    if(shoppingCarView!=null){
                        shoppingCarView.getShopingCar(GoodsCategoryLevelActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
