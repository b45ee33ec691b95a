/*
 * Fragment that fetches a list of home template titles and shows one MainNewFragment page per
 * title in a ViewPager with tabs. If no titles come back, it shows an empty view with a refresh
 * button instead. onCreateView inflates the layout, registers on EventBus and binds views;
 * initView styles the header; initData requests the titles and hands a successful result to
 * setDate, which rebuilds the page list and the adapter contents. For system types 2 and 3 only
 * the first template is shown and the tab strip stays hidden. The refresh button calls initData
 * again, and a HideTradeHomeTopEvent shows or hides the header.
 */
package app.zalletix.view.centerpage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.event.HideTradeHomeTopEvent;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.found.FundDistrictStoreListActivity;
import app.zalletix.view.homepage.MainNewFragment;
import app.zalletix.view.homepage.adapter.ClassifyTabFragmentPagerAdapter;
import app.zalletix.view.message.MessageView;
import app.zalletix.view.newIndex.model.HomeTemplateModel;
import app.zalletix.view.newIndex.model.NewHomeModel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterHomeFragment extends BaseFragment {
    @Bind(R.id.mTvAttention)
    TextView mEmptyBtn;
    @Bind(R.id.mEmptyPg)
    ProgressBar mEmptyProgress;

    @Bind(R.id.mLlEmpty)
    LinearLayout emptyLl;

    @Bind(R.id.mEmptyIv)
    ImageView emptyIv;

    @Bind(R.id.mEmptyViewTip)
    TextView mEmptyTipTv;

    @Bind(R.id.messageView)
    MessageView messageView;
    @Bind(R.id.mNewIndexViewpager)
    ViewPager mNewIndexViewpager;
    @Bind(R.id.mHomeIndexTablayout)
    TabLayout mHomeIndexTablayout;
    @Bind(R.id.mTopBar)
    RelativeLayout mHeader;
    @Bind(R.id.mTvSearch)
    TextView mTvSearch;

    /**
     * Static, so shared by every instance; initData resets it to 0 before each request, so the
     * request always sends store 0.
     */
    public static int mStoreId;
    /**
     * Created on the first setDate and reused on later refreshes.
     */
    private ClassifyTabFragmentPagerAdapter mAdapter;

    /**
     * tabTitles and fragments are parallel lists: index i in each describes the same page.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<MainNewFragment> fragments = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stores into the inherited view field, which initView binds again.
        view = super.onCreateView(inflater, container, R.layout.center_fragment_layout, false, false);
        // The guard avoids registering twice, which EventBus rejects with an exception, when the
        // view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this, view);
        initHeader();
        super.initView();
    }

    private void initHeader() {
        messageView.setmOnSetGuiderListener(new MessageView.OnSetGuiderBeanListener() {
            @Override
            public void setGuider() {
                // When MessageView asks for a guider, the current guide bean is replaced with a
                // new, empty GuideBean.
                Constants.setCurrentGuidebean(new GuideBean());
            }
        });

        // System types 2 and 3 get a white icon and a white (#FFFFFF) search hint; setDate makes
        // the same check to pick the single-page layout.
        if (SysHelper.getSysType() == 2 || SysHelper.getSysType() == 3) {
            messageView.setIvBackground(R.drawable.ic_news_shop_white);
            mTvSearch.setHintTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void initData() {
        super.initData();
        mStoreId = 0;
        RequestApi.getInstance().getHomeTemplateTitleList(Constants.getCustomerId(), mStoreId, "1", new StandardCallback(getActivity()) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Only successful responses are parsed; failures and onError leave the UI as it
                // is, including a progress bar shown by a refresh tap.
                if (analysis.success()) {
                    JsonAnalysis<NewHomeModel> jsonAnalysis = new JsonAnalysis<>();
                    NewHomeModel model = jsonAnalysis.fromJson(analysis.getResult(), NewHomeModel.class);
                    setDate(model);
                }
            }

            @Override
            public void onError(int type) {

            }
        });
    }

    private void setDate(NewHomeModel model) {
        // Both lists are cleared first so that a refresh rebuilds the pages rather than appending
        // duplicates.
        if (tabTitles.size() > 0) {
            tabTitles.clear();
        }
        if (fragments.size() > 0) {
            fragments.clear();
        }
        // Creating the adapter and linking the tabs happen once; after that, tabs follow the
        // adapter's titles.
        if (mAdapter == null) {
            mAdapter = new ClassifyTabFragmentPagerAdapter(getChildFragmentManager());
            mNewIndexViewpager.setAdapter(mAdapter);
            mHomeIndexTablayout.setupWithViewPager(mNewIndexViewpager);
        }
        // A null or empty title array shows the empty view; the tip text is set only when status
        // is 0, otherwise the layout's text stays.
        if (model.getAppHomeTemplateTitleList() == null || model.getAppHomeTemplateTitleList().length == 0) {
            emptyIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_image_shop));
            if (model.getStatus() == 0) {
                mEmptyTipTv.setText("暂无数据");
            }
            mEmptyBtn.setText("刷新");

            mEmptyProgress.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            mHomeIndexTablayout.setVisibility(View.GONE);
            mNewIndexViewpager.setVisibility(View.GONE);

        } else {
            mEmptyProgress.setVisibility(View.GONE);
            emptyLl.setVisibility(View.GONE);
            mNewIndexViewpager.setVisibility(View.VISIBLE);
            // Only element 0 is used here and any other templates are ignored; unlike the other
            // branch, no store id is copied onto it.
            if (SysHelper.getSysType() == 2 || SysHelper.getSysType() == 3) {
                mHeader.setBackgroundResource(R.drawable.shadow);
                mHomeIndexTablayout.setVisibility(View.GONE);
                HomeTemplateModel templatemodel = model.getAppHomeTemplateTitleList()[0];
                tabTitles.add(templatemodel.getTitle());
                templatemodel.setTemplateType(1);
                MainNewFragment fragment = new MainNewFragment();
                fragment.setIsTradeCircle(true);
                fragment.setTemplateModel(templatemodel, false);
                fragments.add(fragment);
            } else {
                // Each template gets the response's store id and template type 1 before it goes to
                // its page.
                for (HomeTemplateModel item : model.getAppHomeTemplateTitleList()) {
                    item.setStoreId(model.getStoreId());
                    MainNewFragment fragment = new MainNewFragment();
                    fragment.setIsTradeCircle(true);
                    tabTitles.add(item.getTitle());
                    item.setTemplateType(1);
                    fragment.setTemplateModel(item, false);
                    fragments.add(fragment);
                }
                // Tabs are shown only with two or more titles; for example, one title hides the
                // strip.
                if (model.getAppHomeTemplateTitleList().length > 1) {
                    mHomeIndexTablayout.setVisibility(View.VISIBLE);

                } else {
                    mHomeIndexTablayout.setVisibility(View.GONE);
                }
            }


            // A limit of size minus 1 keeps every page alive: 4 tabs give 3, so from page 0 pages
            // 1 to 3 stay created. With one tab the value is 0, which ViewPager raises to its
            // minimum of 1.
            mNewIndexViewpager.setOffscreenPageLimit(tabTitles.size() - 1);
            // The adapter gets its lists before initTab runs, because getTabAt needs the tabs
            // created from the adapter's titles.
            mAdapter.setFragmentsAndTitles(fragments, tabTitles);
            if (SysHelper.isShowMutipleTabsInCenterHomeFragment()) {
                // Index i of the title array is matched to tab i.
                for (int i = 0; i < model.getAppHomeTemplateTitleList().length; i++) {
                    initTab(model.getAppHomeTemplateTitleList()[i], i);
                }
            }
            // Every rebuild returns to the first page.
            mNewIndexViewpager.setCurrentItem(0);
        }
    }

    private void initTab(HomeTemplateModel model, int position) {
        // Tabs without an icon URL keep the default text tab; otherwise a custom view is loaded
        // from the URL, with ic_default_square passed as the image option.
        if (!StringUtils.isEmpty(model.getTitleIcon())) {
            TabLayout.Tab tab = mHomeIndexTablayout.getTabAt(position);
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_customer_view_layout, null);
            ImageLoader.getInstance().displayImage(model.getTitleIcon(), (ImageView) tabView.findViewById(R.id.mTabIv), SimpleImageOption.create(R.drawable.ic_default_square));
            tab.setCustomView(tabView);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the view fields through the binder, and unregistering stops events once
        // the view is gone; onCreateView registers again.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.iv_icon_shangquan, R.id.mTvSearch, R.id.mTvAttention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_shangquan:
                //商圈
                startActivity(new Intent(getActivity(), FundDistrictStoreListActivity.class));
                break;
            case R.id.mTvSearch:
                //搜索
                UIHelper.startProSearch((BaseActivity) getActivity(), 0, true);
                break;
            case R.id.mTvAttention:
                //刷新
                if (mHomeIndexTablayout != null) {
                    mHomeIndexTablayout.setVisibility(View.GONE);
                }
                mEmptyProgress.setVisibility(View.VISIBLE);
                initData();
                break;
        }
    }

    /**
     * MAIN delivery puts the visibility change on the UI thread; the null check covers events that
     * arrive after the view is unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideTop(HideTradeHomeTopEvent event) {
        if (mHeader != null) {
            if (event.isToHide()) {
                mHeader.setVisibility(View.GONE);
            } else {
                mHeader.setVisibility(View.VISIBLE);
            }
        }
    }

}
