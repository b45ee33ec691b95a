/*
 * Category tab screen whose header and ViewPager pages depend on the display type returned by
 * SysHelper.getItemListShowType(). getTopBarView records whether the fragment was opened without
 * arguments, and initTitle uses that to choose between the search bar and the back and search
 * buttons. initTopIndicator builds the pages and titles and hands them to one reused pager
 * adapter. EventBus events toggle the loading bar and trigger a rebuild, and a rebuild requested
 * while the fragment is hidden is held in hasChanged until onHiddenChanged shows it again.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.event.RefreshGoodsClassEvent;
import app.zalletix.event.ShowProgressEvent;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.homepage.adapter.ClassifyTabFragmentPagerAdapter;
import app.zalletix.view.newIndex.model.HomeTemplateModel;
import app.zalletix.view.productList.BrandShowFragment;
import app.zalletix.view.productList.GoodsFragment;
import app.zalletix.view.productList.NewTabGoodsClassFragment;
import app.zalletix.view.productList.ProSearchActivity;
import app.zalletix.view.productList.SupplierShowFragment;
import app.zalletix.view.productList.TakeAwayGoodsFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsClassifyFragment extends BaseFragment {

    @Bind(R.id.mTabLayoutParent)
    View mTabLayoutParent;
    @Bind(R.id.mClassifyTablayout)
    TabLayout mClassifyTablayout;
    @Bind(R.id.mClassifyViewPager)
    ViewPager mClassifyViewPager;
    @Bind(R.id.pb_loading)
    ProgressBar pB;
    @Bind(R.id.title_search_btn)
    Button searchBtn;
    @Bind(R.id.title_search_rl)
    View searchRl;
    @Bind(R.id.mIvBack)
    View backBtn;
    @Bind(R.id.mSearchTop)
    View mSearchTop;
    @Bind(R.id.mMainTitle)
    View mTitleView;
    @Bind(R.id.ibt_back)
    View iv_back;
    @Bind(R.id.tv_title)
    TextView mTitle;


    /**
     * Starts true, so a refresh event that arrives before the first onHiddenChanged(false) is
     * deferred rather than applied.
     */
    private boolean isHidden = true;
    /**
     * Set when a refresh arrives while the fragment is hidden, and cleared once the deferred
     * rebuild runs.
     */
    private boolean hasChanged;
    /**
     * Pages for the multi-tab types 2, 3, 5 and 6 plus the optional age tab; handed to the adapter
     * only when defaultFragments stays empty.
     */
    private List<NewTabGoodsClassFragment> fragments = new ArrayList<>();
    /**
     * Holds the single page for types 1, 4 and 51, which the switch hands to the adapter directly.
     */
    private List<Fragment> defaultFragments = new ArrayList<>();
    ClassifyTabFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Tab titles, kept in the same order as the page list they are passed with.
     */
    List<String> mTitles = new ArrayList<>();
    private boolean isFromMain = false;//判断如何是从首页点开的
    private boolean mIsStore = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates classify_fragment_layout; the view passed to ButterKnife in
        // initView comes from this call.
        return super.onCreateView(inflater, container, R.layout.classify_fragment_layout, false, false);
    }

    @Override
    protected View getTopBarView(View rootView) {
        // Only the absence of arguments matters here: with no arguments the fragment counts as
        // opened from the main screen and not as a store screen. The method supplies no top bar
        // view.
        Bundle bundle =getArguments();
        if(bundle == null){
            mIsStore = false;
            isFromMain =true;
        }
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        // Fields are bound before initmView, which reads them in initTitle and initTopIndicator.
        ButterKnife.bind(this, view);
        super.initView();
        initmView();

    }

    public void initmView() {


        initTitle();
        initTopIndicator();
        // Registration here is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    private void initTitle() {
        // From the main screen only the search row is shown; otherwise the back and search buttons
        // replace it.
        if (isFromMain){
            searchRl.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
        } else if(!isFromMain){
            searchBtn.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            searchRl.setVisibility(View.GONE);
        }
    }

    public void setmIsStore(boolean mIsStore) {
        this.mIsStore = mIsStore;
    }

    @OnClick({R.id.mIvBack, R.id.title_search_btn, R.id.title_search_rl})
    void onClick(View view) {
        switch (view.getId()) {
            // Both search entries open ProSearchActivity with the current store id and a left-push
            // transition.
            case R.id.title_search_rl:
            case R.id.title_search_btn:
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                Intent it = new Intent(getActivity(), ProSearchActivity.class);
                it.putExtra("storeId", SysHelper.getCurrentStoreId(getContext()));
                startActivity(it);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.mIvBack:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showProgress(ShowProgressEvent event) {
        // Any ShowProgressEvent shows or hides the loading bar, whichever fragment posted it.
        pB.setVisibility(event.ismShow() ?View.VISIBLE:View.GONE);
    }

    private void initTopIndicator() {

        // The adapter is created and attached to the tab layout only on the first call, and later
        // calls replace its pages through setFragmentsAndTitles. All three lists are cleared first
        // so that a rebuild does not append to the old tabs.
        mClassifyViewPager.setCurrentItem(0);
        //设置适配器
        if (mFragmentPagerAdapter == null) {
            mFragmentPagerAdapter = new ClassifyTabFragmentPagerAdapter(getChildFragmentManager());
            mClassifyViewPager.setAdapter(mFragmentPagerAdapter);
            mClassifyTablayout.setupWithViewPager(mClassifyViewPager);
        }
        defaultFragments.clear();
        fragments.clear();
        mTitles.clear();
        int type = SysHelper.getItemListShowType();
        // Types 1, 4 and 51 set the adapter inside the switch, while the tab types only fill
        // fragments for the final block. A type not listed here adds no pages.
        switch (type) {

            //商品列表样式
            case 1:
                mTitles.clear();
                mTitles.add("");
                mTabLayoutParent.setVisibility(View.GONE);
                defaultFragments.add(new GoodsFragment());
                mFragmentPagerAdapter.setFragmentsAndTitles(defaultFragments, mTitles);
                break;

            //商品列表-分类
            case 2:
                mSearchTop.setVisibility(View.VISIBLE);
                fragments.add(new NewTabGoodsClassFragment().setmIsStore(mIsStore).setClassifyTypeShow("GOODS_CATEGRORY"));
                mTitles.add("分类");
                mTabLayoutParent.setVisibility(View.GONE);
                break;

            //商品列表+品牌
            case 3:
                mSearchTop.setVisibility(View.VISIBLE);
                fragments.add(new NewTabGoodsClassFragment().setmIsStore(mIsStore).setClassifyTypeShow("GOODS_CATEGRORY"));
                mTitles.add("分类");
                fragments.add(new BrandShowFragment().setmIsStore(mIsStore).setClassifyTypeShow("brandList"));
                mTitles.add("品牌");
                mTabLayoutParent.setVisibility(View.VISIBLE);
                break;

            //外卖商品列表
            case 4:
                mTitles.clear();
                mTitles.add("");
                mTabLayoutParent.setVisibility(View.GONE);
                defaultFragments.add(new TakeAwayGoodsFragment());
                mFragmentPagerAdapter.setFragmentsAndTitles(defaultFragments, mTitles);
                break;

            //商品列表-分类+品牌+商家
            case 5:
                mSearchTop.setVisibility(View.VISIBLE);
                fragments.add(new NewTabGoodsClassFragment().setmIsStore(mIsStore).setClassifyTypeShow("GOODS_CATEGRORY"));
                mTitles.add("分类");
                fragments.add(new BrandShowFragment().setmIsStore(mIsStore).setClassifyTypeShow("brandList"));
                mTitles.add("品牌");
                fragments.add(new SupplierShowFragment().setClassifyTypeShow("supplier"));
                mTitles.add("商家");
                mTabLayoutParent.setVisibility(View.VISIBLE);
                break;

            //商品列表-分类+商家
            case 6:
                mSearchTop.setVisibility(View.VISIBLE);
                fragments.add(new NewTabGoodsClassFragment().setmIsStore(mIsStore).setClassifyTypeShow("GOODS_CATEGRORY"));
                mTitles.add("分类");
                fragments.add(new SupplierShowFragment().setClassifyTypeShow("supplier"));
                mTitles.add("商家");
                mTabLayoutParent.setVisibility(View.VISIBLE);
                break;

            //自定义分类
            case 51:
                mTabLayoutParent.setVisibility(View.GONE);
                MainNewFragment mainNewFragment = new MainNewFragment();
                HomeTemplateModel homeTemplateModel = new HomeTemplateModel();
                homeTemplateModel.setTemplateType(0);
                homeTemplateModel.setStoreId(SysHelper.getCurrentStoreId(getContext()));
                homeTemplateModel.setAppHomeTemplateId(BaseParser.parseLong(SysHelper.getItemShowTypeTemplateId()));
                mainNewFragment.setTemplateModel(homeTemplateModel, false);
                defaultFragments.add(mainNewFragment);
                mTitles.add("自定义分类");
                mFragmentPagerAdapter.setFragmentsAndTitles(defaultFragments, mTitles);
                this.mTitle.setText("商品分类");
                iv_back.setVisibility(View.GONE);
                mTitleView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        // The age tab is added for Mabao builds on every type except 1, 4 and 7. For example, type
        // 3 gives the pages class, brand and age with their titles, and the final block shows the
        // tab bar with an offscreen limit of 2.
        if(SysHelper.isMabao()&&type != 1&&type != 4&&type != 7){
            fragments.add(new NewTabGoodsClassFragment().setmIsStore(mIsStore).setClassifyTypeShow("AGE_CATEGRORY"));
            mTitles.add("年龄");
        }

        // Runs only when the switch set no single default page. One page hides the tab bar. For
        // example, type 2 without the age tab gives an offscreen limit of 0, which ViewPager
        // raises to its minimum of 1.
        if(defaultFragments.size() == 0){
            if(fragments.size() == 1){
                mTabLayoutParent.setVisibility(View.GONE);
            }else {
                mTabLayoutParent.setVisibility(View.VISIBLE);
            }
            mFragmentPagerAdapter.setFragmentsAndTitles(fragments, mTitles);
            mClassifyViewPager.setOffscreenPageLimit(fragments.size()-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnRefresh(RefreshGoodsClassEvent event) {
        // A refresh first hides the search header and the title; the rebuild shows the search
        // header again for the tab types and the title again for type 51.
        mSearchTop.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        if (isHidden) {
            hasChanged = true;
        } else {
            initTopIndicator();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Applies a rebuild that was deferred while the fragment was hidden, once it becomes
        // visible.
        if (!hidden && hasChanged) {
            hasChanged = false;
            initTopIndicator();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views go away so that no event handler touches pB or the pager
        // after onDestroyView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
