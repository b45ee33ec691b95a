/*
 * Shows a store-category screen: a tab strip over a ViewPager of category pages, plus a drop-down
 * popup that lists every category in a grid. onCreate reads the category ids from the intent, then
 * getData asks the presenter for the subcategories. The callback builds mList with an extra
 * leading "all" entry, creates the adapter and calls showView, which links the pager and the tabs
 * and builds the popup. Tapping mFlDown toggles the popup and swaps the tab strip for a label
 * naming the current page. A pick in the popup arrives as a SelectStoreCategoryEvent on the main
 * thread, which closes the popup and jumps to that page.
 */
package app.zalletix.view.store;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.event.SelectStoreCategoryEvent;
import app.zalletix.presenter.store.StoreCategoryPresent;
import app.zalletix.store.StoreContract;
import app.zalletix.store.model.StoreCategoryModel;
import app.zalletix.view.store.adapter.StoreCategoryAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺分类
 */
public class StoreCategoryActivity extends BaseActivity {
    @Bind(R.id.tab_linear_layout)
    LinearLayout tabLinearLayout;
    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.mFlDown)
    FrameLayout mFlDown;
    @Bind(R.id.mPageShop)
    ViewPager mPageShop;
    @Bind(R.id.mTvTab)
    TextView mTvTab;
    /**
     * Stays null until the category list has loaded; the pager gets it in showView.
     */
    private StoreCategoryAdapter mAdapter;
    /**
     * Replaced with a new window each time initPopupWindow runs. The dismiss calls in onClick,
     * onReceiveEventBus and the backdrop listener act on whichever window was built last.
     */
    private PopupWindow mPop;
    /**
     * Set only when onClick opens the popup, and cleared by each of this class's three dismiss
     * paths. It decides whether the next mFlDown tap opens or closes.
     */
    private boolean isShowingPop = false;

    /**
     * Sent to the server as CategoryIds and reused as the id of the leading "all" tab.
     */
    private String categoryIds;
    /**
     * Tab entries in pager order: index 0 is the "all" entry and index i+1 is the i-th loaded
     * category. Both the popup's tags and the pager position are indexes into this list.
     */
    List<StoreCategoryModel> mList = new ArrayList<>();

    public static final String PARAMS_CATEGORY = "categoryIds";
    private StoreContract.StoreCategoryPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // This BaseActivity overload installs the content and title layouts; it must run before
        // ButterKnife.bind, or the required-view lookups would throw.
        super.onCreate(savedInstanceState, R.layout.activity_shop_new, R.layout.title_default);
        ButterKnife.bind(this);
        // Registers the activity for onReceiveEventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mPresenter = new StoreCategoryPresent(this);
        categoryIds = getIntent().getStringExtra(PARAMS_CATEGORY);
        // An absent or empty extra falls back to "0", which is then both sent in the request and
        // used as the "all" tab's id.
        if (StringUtils.isEmpty(categoryIds)) {
            categoryIds = "0";
        }

        initTitle();
        getData();
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("店铺分类");
        // The title bar's share icon is reused as a search button that opens store search with the
        // argument 2.
        ImageView share = (ImageView) findViewById(R.id.iv_share);
        share.setVisibility(View.VISIBLE);
        share.setImageResource(R.drawable.ic_search_b);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.startStoreSearch(StoreCategoryActivity.this, 2);
            }
        });
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    private void getData() {
        // The loading indicator is stopped only inside onLoadedList.
        startLoading();
        mPresenter.getCategoryData(getRequestParams(), new BaseCallBack.LoadListCallback() {
            @Override
            public void onLoadedList(List list, int totalCount) {
                stopLoading();
                List<StoreCategoryModel> sList = list;
                int total = list.size();
                // With exactly one category the whole tab bar is hidden; the loop below still
                // makes two pages, "all" and that category.
                if (total == 1) {
                    tabLinearLayout.setVisibility(View.GONE);
                }
                // first tab is "all", followed by the loaded categories
                for (int i = 0; i < total + 1; i++) {
                    // Example: three loaded categories give total 3, so the loop runs for i = 0 to
                    // 3. Entry 0 is "all" with categoryIds, and entries 1 to 3 copy the names and
                    // ids of list items 0 to 2.
                    StoreCategoryModel model = new StoreCategoryModel();
                    if (i == 0) {
                        model.setName("全部");
                        model.setStoreCategoryId(categoryIds);
                    } else {
                        model.setName(sList.get(i - 1).getName());
                        model.setStoreCategoryId(sList.get(i - 1).getStoreCategoryId());
                    }
                    mList.add(model);
                }
                mAdapter = new StoreCategoryAdapter(getSupportFragmentManager(), mList);
                showView();
            }
        });
    }

    protected void showView() {
        mPageShop.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPageShop);
        // Keeps up to five pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        mPageShop.setOffscreenPageLimit(5);
        // Builds the popup once the data is in, so mPop exists before the first event; onClick
        // rebuilds it again before each show.
        initPopupWindow();
    }

    private RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams();
        Map<String, String> map = new HashMap<>();
        map.put("CategoryIds", categoryIds);
        requestParams.setTokenParams(map);
        return requestParams;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(SelectStoreCategoryEvent event) {
        isShowingPop = false;
        mPop.dismiss();
        mPageShop.setCurrentItem(event.getCategoryType());
        mTabLayout.setVisibility(View.VISIBLE);
        mTvTab.setVisibility(View.GONE);
    }

    @OnClick({R.id.mTabLayout, R.id.mFlDown})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mFlDown:
                // mList is empty only before the load returns, so taps until then do nothing. This
                // also keeps the mList.get call below in range.
                if (mList.size() > 0) {
                    if (isShowingPop) {
                        isShowingPop = false;
                        mPop.dismiss();
                        // Setting the current index again leaves the page unchanged; closing
                        // restores the tab strip without moving.
                        mPageShop.setCurrentItem(mPageShop.getCurrentItem());
                        mTabLayout.setVisibility(View.VISIBLE);
                        mTvTab.setVisibility(View.GONE);
                    } else {
                        // Rebuilt before each show so the red highlight matches the page that is
                        // current at that moment.
                        initPopupWindow();
                        // Anchors the popup just below mFlDown, one pixel down.
                        mPop.showAsDropDown(mFlDown, 0, 1);
                        mTabLayout.setVisibility(View.GONE);
                        mTvTab.setText(mList.get(mPageShop.getCurrentItem()).getName());
                        mTvTab.setVisibility(View.VISIBLE);
                        isShowingPop = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initPopupWindow() {
        // The content view gets mList and the current page index, which it uses to pick the
        // highlighted entry.
        StoreCategoryDownView downView = new StoreCategoryDownView(this, mList, mPageShop.getCurrentItem());
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
        // Semi-transparent dark backdrop; the popup fills the screen, so this dims everything
        // around the category panel.
        view.setBackgroundColor(0x50000000);
        LinearLayout mLlPopupwindow = (LinearLayout) view.findViewById(R.id.mLlPopupwindow);
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setOutsideTouchable(true);

        mLlPopupwindow.removeAllViews();
        mLlPopupwindow.addView(downView);
        // A tap on the backdrop closes the popup without changing the page, the same as a second
        // mFlDown tap. Taps on the names inside downView go to their own listeners instead.
        mLlPopupwindow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isShowingPop = false;
                mPop.dismiss();
                mPageShop.setCurrentItem(mPageShop.getCurrentItem());
                mTabLayout.setVisibility(View.VISIBLE);
                mTvTab.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so a destroyed activity
        // receives no more events.
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }
}
