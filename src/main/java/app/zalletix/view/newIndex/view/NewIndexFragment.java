/*
 * Builds a store's home screen as a tab strip over a pager, one child page per template title,
 * with an empty-state panel when there is nothing to show. initData is the load entry: online it
 * requests the title list and caches the raw JSON, while offline or on failure getCache replays
 * cached JSON, and both paths end in setDate, which rebuilds tabs and pages. The static mStoreId
 * is shared across instances, read before each request and overwritten with the store id the data
 * carries. EventBus events and the empty-state button re-run initData, and a successful online
 * load may also fetch and show a popup ad.
 */
package app.zalletix.view.newIndex.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.event.LoginSuccessRefreshEvent;
import app.zalletix.event.RefreshLocForLateEvent;
import app.zalletix.event.RefreshStoreAttentionEvent;
import app.zalletix.event.RefreshStoreHomeEvent;
import app.zalletix.event.RefreshTemplatesEvent;
import app.zalletix.event.RefreshTitleLocNameEvent;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.SkipToAd;
import app.zalletix.view.homepage.HomeHeadView;
import app.zalletix.view.homepage.MainNewFragment;
import app.zalletix.view.homepage.adapter.ClassifyTabFragmentPagerAdapter;
import app.zalletix.view.newIndex.model.HomeTemplateModel;
import app.zalletix.view.newIndex.model.NewHomeModel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 *  导航方案Fragment
 */
public class NewIndexFragment extends BaseFragment{
    @Bind(R.id.mNewIndexViewpager)
    ViewPager mNewIndexViewpager;
    /**
     * Linked to the pager in initHeader, so its tabs are created from the pager adapter's titles.
     */
    @Bind(R.id.mHomeIndexTablayout)
    TabLayout mHomeIndexTablayout;

    /**
     * Container for the empty-state image, tip and refresh button; showEmptyView shows it and
     * setDate hides it when titles exist.
     */
    @Bind(R.id.mLlEmpty)
    LinearLayout emptyLl;
    @Bind(R.id.mEmptyIv)
    ImageView emptyIv;
    @Bind(R.id.mEmptyViewTip)
    TextView mEmptyTipTv;
    /**
     * Refresh button of the empty state; onClick re-runs initData from it.
     */
    @Bind(R.id.mTvAttention)
    TextView mEmptyBtn;
    @Bind(R.id.mHomeHeader)
    HomeHeadView mHeader;
    @Bind(R.id.mIvHomeStoreCategory)
    ImageView mIvHomeStoreCategory;                                                         //门店标签分类
    @Bind(R.id.mEmptyPg)
    ProgressBar emptyViewPg;

    /**
     * Static, so shared by every instance in the process: the first successful online load while
     * isShowLatestStore is false caches under key "0" and clears this flag, and later loads cache
     * under the store id.
     */
    public static boolean isFirstLoad = true;
    /**
     * Replaced by a new adapter on every setDate after the old one is cleared.
     */
    private ClassifyTabFragmentPagerAdapter mAdapter;
    /**
     * Kept parallel to fragments: index i of one belongs to index i of the other.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<MainNewFragment> fragments = new ArrayList<>();
    public static int mStoreId ;
    /**
     * Stays set once the first popup is created, and showADDialog returns early while it is
     * non-null, so this instance shows at most one popup.
     */
    AlertDialog ad = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 当view创建成功的时候执行到此方法
     * */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned view is kept in the inherited field view, which initView later binds
        // against.
        view = super.onCreateView(inflater, container, R.layout.new_index_fragment_layout, false, false);
        //注册事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }


    /**
     * 该fragment中的视图初始化在此方法中
     *
     */
    @Override
    public void initView() {
        // Binding must come before initHeader, which dereferences mHeader and the tab layout.
        ButterKnife.bind(this, view);
        initHeader();
        super.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initHeader() {
        mHeader.setTitleType(1);
        mHeader.showNoTrandlant();
        mHomeIndexTablayout.setupWithViewPager(mNewIndexViewpager);

    }



    /**
     * Fallback path that reads the JSON cached for the current mStoreId. Both branches store the
     * scan-purchase flag as 0 and re-enable scanning, since this path never reads
     * isOpenScanPurchase. A parsed model then goes through the same show-type and store-id steps
     * as the online path before setDate.
     */
    private void getCache(){
        String cache = SysHelper.getStoreTemplatModularsCache(""+mStoreId);
        if (StringUtils.isEmpty(cache)){
            showEmptyView("\u6682\u65e0\u9996\u9875\u6570\u636e\uff01");
            SysHelper.catchIsOpenScanPurchase(mStoreId,0);
            mHeader.setCanScan(true);
        } else {
            JsonAnalysis<NewHomeModel> jsonAnalysis = new JsonAnalysis<>();
            NewHomeModel model = jsonAnalysis.fromJson(cache,NewHomeModel.class);
            SysHelper.catchIsOpenScanPurchase(mStoreId,0);
            mHeader.setCanScan(true);
            if (model == null) {
                showEmptyView("\u6682\u65e0\u4e3b\u9875\u6570\u636e\uff01");
            }else {
                // A show type of 0 falls back to SysHelper's default; any other value, for example
                // 51, is stored as is, and 51 alone also stores its template id below.
                if (model.getEasyChannelItemShowType() != 0) {
                    SysHelper.setItemListShowType(model.getEasyChannelItemShowType());
                } else {
                    SysHelper.setItemListShowType(SysHelper.getDefaultItemShowType());
                }
                if (model.getEasyChannelItemShowType() == 51) {
                    SysHelper.setItemShowTypeTemplateId(model.getEasyChannelItemShowTypeTemplateId());
                }
                //设置一个storeID
                mStoreId = model.getStoreId();
                // Persisting the id from the data makes the next initData request that store,
                // which may differ from the one read at its start.
                SysHelper.saveCurrentStoreId(getActivity(), model.getStoreId());
                setDate(model);
            }
        }
    }

    /**
     * Disables scanning until one of the branches finishes, loads the persisted store id into the
     * static field, then chooses cache or network by connectivity.
     */
    @Override
    public void initData() {
        mHeader.setCanScan(false);
        mStoreId = SysHelper.getCurrentStoreId(getActivity());            //默认门店
        if (!NetUtil.isNetworkConnected(getActivity())){
            getCache();
        } else {
            RequestApi.getInstance().getHomeTemplateTitleList(Constants.getCustomerId(), mStoreId, "", new StandardCallback(NewIndexFragment.this) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    // An unsuccessful or empty response falls back to the cache instead of showing
                    // an error.
                    if (!analysis.success() || StringUtils.isEmpty(analysis.getResult())){
                        getCache();
                    }
                    else{
                        JsonAnalysis<NewHomeModel> jsonAnalysis = new JsonAnalysis<>();
                        NewHomeModel model = jsonAnalysis.fromJson(analysis.getResult(), NewHomeModel.class);
                        if (model == null) {
                            showEmptyView("\u6682\u65e0\u4e3b\u9875\u6570\u636e\uff01");
                            SysHelper.catchIsOpenScanPurchase(mStoreId,0);
                            mHeader.setCanScan(true);
                        }else {
                            // Only the online path records the server's scan-purchase flag for the
                            // store.
                            int isOpenScanPurchase = analysis.getIntFromResult("isOpenScanPurchase");
                            SysHelper.catchIsOpenScanPurchase(mStoreId,isOpenScanPurchase);
                            mHeader.setCanScan(true);
                            // Decides the cache key: "0" for the first qualifying load, otherwise
                            // the store id from the model, which getCache later reads by mStoreId.
                            if (!SysHelper.isShowLatestStore()&&isFirstLoad){
                                isFirstLoad = false;
                                SysHelper.cacheStoreTemplatModulars("0", analysis.getResult());
                            }else {
                                SysHelper.cacheStoreTemplatModulars("" + model.getStoreId(), analysis.getResult());
                            }

                            if (model.getEasyChannelItemShowType() != 0) {
                                SysHelper.setItemListShowType(model.getEasyChannelItemShowType());
                            } else {
                                SysHelper.setItemListShowType(SysHelper.getDefaultItemShowType());
                            }
                            if (model.getEasyChannelItemShowType() == 51) {
                                SysHelper.setItemShowTypeTemplateId(model.getEasyChannelItemShowTypeTemplateId());
                            }

                            //设置一个storeID
                            mStoreId = model.getStoreId();
                            SysHelper.saveCurrentStoreId(getActivity(), model.getStoreId());
                            setDate(model);
                            // The popup is requested only when this string resource equals "true",
                            // and only after setDate has built the pages.
                            if(getResources().getString(R.string.isopen_main_ad_dialog_switch).equals("true")){                                  //首页开屏广告弹窗开关


                            RequestApi.getInstance().getAppHomePopups(new StandardCallback(context,false,false) {
                                @Override
                                public void onResult(BaseAnalysis analysis) throws Exception {
                                    String info = analysis.getResult();
                                    // The ad sits under publicPageCustomModel; when that key is
                                    // absent optString yields an empty string, new JSONObject of
                                    // it throws a JSONException, and showADDialog is not reached.
                                    String myinfo =new JSONObject(info).optString("publicPageCustomModel");
                                    JSONObject bean =new JSONObject(myinfo);
                                    showADDialog(bean);
                                }

                                @Override
                                public void onError(int errorNo) {

                                }
                            });
                        }
                        }
                    }
                }

                // A network error re-enables scanning and falls back to the cache, like a failed
                // response.
                @Override
                public void onError(int errorNo) {
                    mHeader.setCanScan(true);
                    getCache();
                }
            });
        }
    }

    /**
     * Swaps the pager and tab strip for the empty-state panel with the given message and hides the
     * spinner; the button label is set on every call because one panel serves every empty case.
     */
    private void showEmptyView(String msg) {
        emptyIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_new_index_ic));
        mEmptyTipTv.setText(msg);
        mEmptyBtn.setText("\u5237\u65b0");
        emptyViewPg.setVisibility(View.GONE);
        emptyLl.setVisibility(View.VISIBLE);
        mHomeIndexTablayout.setVisibility(View.GONE);
        mNewIndexViewpager.setVisibility(View.GONE);

    }


    /**
     * Rebuilds all pages from scratch: empties both lists and the old adapter, installs a fresh
     * adapter, then shows either the empty view or the tabs.
     */
    private void setDate(NewHomeModel model){
        mHeader.setNewTitleNameByNoLoc(""+model.getStoreName());
        if (tabTitles.size() > 0) {
            tabTitles.clear();
        }
        if (fragments.size() > 0) {
            fragments.clear();
        }
        if (mAdapter != null) {
            mAdapter.clearDatas();
        }

        String easyChannelLogo = model.getEasyChannelLogoUrl();
        if (!StringUtils.isEmpty(easyChannelLogo)) {
            WelreVioImageLoader.getInstance().loadImage(easyChannelLogo, mIvHomeStoreCategory);
            mIvHomeStoreCategory.setVisibility(View.VISIBLE);
        }else {
            mIvHomeStoreCategory.setVisibility(View.GONE);
        }

        // Setting a new adapter makes the pager discard the pages it held for the previous one.
        mAdapter = new ClassifyTabFragmentPagerAdapter(getChildFragmentManager());
        mNewIndexViewpager.setAdapter(mAdapter);
        if (model.getAppHomeTemplateTitleList()==null|| model.getAppHomeTemplateTitleList().length==0){
            // A status of 0 picks the first message and any other status the second.
            showEmptyView(model.getStatus()==0?"\u95e8\u5e97\u5df2\u5173\u95ed":"\u6682\u65e0\u4e3b\u9875\u6570\u636e");
        }else {
            emptyViewPg.setVisibility(View.GONE);
            emptyLl.setVisibility(View.GONE);
            mHomeIndexTablayout.setVisibility(View.VISIBLE);
            mNewIndexViewpager.setVisibility(View.VISIBLE);
            int index = 0;
            // Each title gets its own child page carrying its position and the model's store id;
            // titles and fragments are appended in the same order.
            for (HomeTemplateModel item : model.getAppHomeTemplateTitleList()) {
                item.setStoreId(model.getStoreId());
                MainNewFragment fragment = new MainNewFragment();
                fragment.setmTabIndex(index);
                tabTitles.add(item.getTitle());
                Log.e("UnCaughtExHandler", "new MainNewFragment be created ---->" + fragment.toString() + ",index = " + (index));
                fragment.setTemplateModel(item, false);
                fragments.add(fragment);
                index++;
            }
            // Keeps every page alive: with 4 titles the limit is 3, so all pages stay attached
            // while swiping; with one title the value is 0, which ViewPager raises to its minimum
            // of 1.
            mNewIndexViewpager.setOffscreenPageLimit(tabTitles.size() - 1);
            mNewIndexViewpager.setCurrentItem(0);

            mAdapter.setFragmentsAndTitles(fragments, tabTitles);

            // Runs after the adapter has its titles, since getTabAt looks up tabs created from
            // those titles.
            for ( int i = 0; i < model.getAppHomeTemplateTitleList().length; i++) {
                initTab(model.getAppHomeTemplateTitleList()[i], i);
            }

            if (mHomeIndexTablayout.getVisibility() == View.GONE) {
                mHomeIndexTablayout.setVisibility(View.VISIBLE);
            }
            // A single title hides the strip so the one page shows without tabs; two or more keep
            // it visible.
            if ( model.getAppHomeTemplateTitleList()!=null && model.getAppHomeTemplateTitleList().length==1){//只有一个标签的时候隐藏标签
                mHomeIndexTablayout.setVisibility(View.GONE);
            }else if(model.getAppHomeTemplateTitleList()!=null &&model.getAppHomeTemplateTitleList().length>1){
                mHomeIndexTablayout.setVisibility(View.VISIBLE);
            }

        }




    }


    /**
     * Only a title with an icon URL gets a custom tab view; others keep the default text tab. The
     * icon is loaded into mTabIv with an option built from a default square drawable.
     */
    private void initTab(HomeTemplateModel model, int position) {
        if (!StringUtils.isEmpty(model.getTitleIcon())) {
            TabLayout.Tab tab = mHomeIndexTablayout.getTabAt(position);
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_customer_view_layout, null);
            ImageLoader.getInstance().displayImage(model.getTitleIcon(), (ImageView) tabView.findViewById(R.id.mTabIv), SimpleImageOption.create(R.drawable.ic_default_square));
            tab.setCustomView(tabView);
        }
    }


    @OnClick({R.id.mTvAttention})
    public void onClick(View v) {
        // The spinner is shown and the strip hidden before reloading; the empty panel stays as it
        // is until setDate or showEmptyView changes it.
        switch (v.getId()) {
            case R.id.mTvAttention:
                //隐藏错误布局->显示加载中.
                if (mHomeIndexTablayout!=null){
                    mHomeIndexTablayout.setVisibility(View.GONE);
                }
                emptyViewPg.setVisibility(View.VISIBLE);
                initData();
                break;
        }
    }

    @Override
    public void onRefresh() {
    }





    /**
     * Store-home, store-attention and login events each hide the strip and then reload the same
     * way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStoreHome(RefreshStoreHomeEvent event){
        if (mHomeIndexTablayout!=null){
            mHomeIndexTablayout.setVisibility(View.GONE);
        }
        initData();
    }


    /**
     * Sticky, so an event posted before this fragment registered is still delivered. Since the
     * second half of the test implies the first, the whole condition reduces to: event non-null
     * and getFromLoc non-empty and not equal to "donot".
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshTitleLocName(RefreshTitleLocNameEvent event){
        if ((event == null || StringUtils.isEmpty(event.getFromFirstIndexLoc()) || StringUtils.isEmpty(event.getFromLoc()) || !event.getFromLoc().equals("donot")) && event != null && !StringUtils.isEmpty(event.getFromLoc()) && !event.getFromLoc().equals("donot")) {                                                    //清空地址选择的数据
            App.getContext().addressSelect="";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLocLate(RefreshLocForLateEvent event){
    }
    /**
     * Same reload as refreshStoreHome, triggered by a change in store attention.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStoreAttention(RefreshStoreAttentionEvent event){
        if (mHomeIndexTablayout!=null){
            mHomeIndexTablayout.setVisibility(View.GONE);
        }
        initData();
    }

    /**
     * 登录成功过后刷新数据
     * @param isLoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessRefreshEvent(LoginSuccessRefreshEvent isLoginEvent) {
        if (mHomeIndexTablayout!=null){
            mHomeIndexTablayout.setVisibility(View.GONE);
        }
        initData();
    }





    @Override
    public void onDestroy() {
        // Cancels requests associated with this fragment, then unregisters from EventBus before
        // the base teardown.
        RequestApi.getInstance().cancleAll(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    /**
     * 更换主页模版刷新数据
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTemplates(RefreshTemplatesEvent event){
        // Unlike the other refresh handlers, this one leaves the tab strip as it is while
        // reloading.
        initData();
    }


    //弹出首页广告弹窗
    public void showADDialog(final JSONObject bean) {
        // hasShowed runs first because of short-circuit evaluation, and it stores the ad as seen
        // when it returns false, so it takes effect even when ad is already set.
        if(hasShowed(bean)||ad!=null) return;
        // The dialog is shown first and its window then gets dialog_show_ad as content, so the
        // findViewById calls below search that layout.
        ad = new AlertDialog.Builder(getContext(), R.style.dialog_animation_ad).create();
        if (!ad.isShowing()) {
            ad.show();
        }
        ad.setCanceledOnTouchOutside(false);
        Window window = ad.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_show_ad);
        ImageView adBg = (ImageView) ad.findViewById(R.id.iv_ad_bg);
        WelreVioImageLoader.getInstance().loadImage(bean.optString("advertisementPicUrl"), adBg);
        // A tap builds a banner model from the ad's link type, title and link value, opens the
        // target through SkipToAd, then dismisses; an exception on the way skips the dismissal.
        adBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerAdBean model = new BannerAdBean();
                try{

                    model.setAdvertisementType(bean.optString("adLinkType"));
                    model.setTitle(bean.optString("modularTitle"));
                    model.setLinkId(bean.optString("adLinkValue"));
                    SkipToAd.doBannerAdClickIntent(getContext(),model);

                 ad.dismiss() ;
                }catch (Exception e){

                }
            }
        });
        // Close only dismisses; ad stays assigned, so later calls on this instance return early.
        ImageView close= (ImageView) ad.findViewById(R.id.dialog_close) ;
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Reports the ad as shown when modularId is non-empty and its stored data equals the customer
     * id followed by modularId, for example customer 12 and modular 7 need the stored value "127".
     * Otherwise it passes both ids to setADShowData and returns false.
     */
    public boolean hasShowed(JSONObject bean) {
        boolean showed;
        if (!StringUtils.isEmpty(bean.optString("modularId")) && !StringUtils.isEmpty(SysHelper.getADShowData(bean.optString("modularId"))) && SysHelper.getADShowData(bean.optString("modularId")).equals(Constants.cust.getCustomerId() + bean.optString("modularId"))) {
            showed = true;
        } else {
            SysHelper.setADShowData(Constants.cust.getCustomerId(), bean.optString("modularId"));
            showed = false;

        }
        return showed;
    }
}
