/*
 * Shows one or more discount packages as swipeable pages, with a shared bottom bar for quantity,
 * totals, sharing and buying. initView binds views, reads the itemId, storeId and packageId extras
 * and wires listeners. initData then either asks the presenter for the item's package list, whose
 * reply in showTitleData builds one fragment per package, or builds a single page for packageId.
 * setDiscountBottomBean pushes a page's DiscountBottomBean into the bottom bar and caches it, and
 * the quantity, buy, share and presenter callbacks all read that cached bean. mFragmentList and
 * mTitleList are filled together and back the pager adapter.
 */
package app.zalletix.view.discountpackage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageTitleBean;
import app.zalletix.model.javabean.discountpackage.PackageItemInfoBean;
import app.zalletix.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.presenter.discountpackage.DiscountPackageContract;
import app.zalletix.presenter.discountpackage.DiscountPackagePresenter;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.EditNumEditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.DefaultShareDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DiscountPackageActivity extends RealBaseActivity implements DiscountPackageContract.ActivityView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    PagerSlidingTabStrip mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitleTv;

    @Bind(R.id.buy_btn)
    TextView mBuyBtn;

    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;

    @Bind(R.id.save_amount_tv)
    TextView mSaveAmountTv;

    @Bind(R.id.right_btn_iv)
    ImageView mRightBtn;

    @Bind(R.id.discount_package_content_ll)
    LinearLayout contentLl;
    @Bind(R.id.discount_package_empty_view)
    View emptyView;
    @Bind(R.id.empty_view_text_tv)
    TextView emptyTv;
    @Bind(R.id.right_text_ctv)
    CheckedTextView rightCtv;

    @Bind(R.id.goods_num_eet)
    EditNumEditText editNumEditText;

    @Bind(R.id.discount_bottom_ll)
    LinearLayout bottomLl;

    private String mItemId;
    private String mStoreId;
    private String mPackageId; // 如果单检则有一个

    /**
     * Created in initView; initData and the buy handler skip their requests while it is null.
     */
    private DiscountPackageContract.Presenter mPresenter;

    /**
     * Page titles, index-aligned with mFragmentList; getPageTitle reads both lists by the same
     * position.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<DiscountPackageFragment> mFragmentList = new ArrayList<>();
    /**
     * Bottom-bar state of the visible page, replaced only in setDiscountBottomBean. It is null
     * until a bean is first pushed, and the quantity, buy and share handlers return or skip their
     * updates while it is null.
     */
    private DiscountBottomBean discountBottomBean;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base class's three-argument onCreate overload instead of
        // being set here.
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_discount_package, 0);
    }

    @Override
    public void initView() {
        // Views must be bound before any of the lines below touch them.
        ButterKnife.bind(this);
        mPresenter = new DiscountPackagePresenter(this);

        Intent intent = getIntent();
        // itemId decides the mode in initData: present means a list of packages for that item,
        // absent means a single page for packageId.
        mItemId = intent.getStringExtra("itemId");
        mStoreId = intent.getStringExtra("storeId");
        mPackageId = intent.getStringExtra("packageId");

        rightCtv.setVisibility(View.GONE);

        // Keeps up to three pages on each side of the current one attached, so fragments within
        // that range are not destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);

        initToolbar();
        bindEvent();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On a page switch the newly shown fragment's bean is pushed to the bottom bar;
                // position is the current item here, so setDiscountBottomBean accepts it.
                DiscountPackageFragment discountPackageFragment = mFragmentList.get(position);
                DiscountBottomBean discountBottomBean = discountPackageFragment.getDiscountBottomBean();
                setDiscountBottomBean(position, discountBottomBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        editNumEditText.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onReduceNumClick(EditText etNumText, int num) {
                // A quantity change is written into the cached bean first, then the visible
                // fragment reloads so its data is fetched again with the new count.
                if (discountBottomBean != null) {
                    discountBottomBean.setCurrentNum(num);
                }
                mFragmentList.get(mViewPager.getCurrentItem()).loadData();
            }

            @Override
            public void onIncreaseNumClick(EditText etNumText, int num) {
                if (discountBottomBean != null) {
                    discountBottomBean.setCurrentNum(num);
                }
                mFragmentList.get(mViewPager.getCurrentItem()).loadData();
            }

            @Override
            public void onDisInCrease(boolean disIncrease) {
                // Records the increase-disabled flag, then explains it: one toast when some item
                // has no selected SKU, otherwise a stock-shortage toast and a redraw of the bottom
                // bar from the same bean.
                if (discountBottomBean == null) {
                    return;
                }
                discountBottomBean.setDisIncrease(disIncrease);
                if (discountBottomBean.hasNoSelectedSku()) {
                    ToastUtil.showToast(DiscountPackageActivity.this, "请选择商品属性~");
                } else if (discountBottomBean.hasItemLack()) {
                    ToastUtil.showToast(DiscountPackageActivity.this, "部分商品库存不足~");
                    setDiscountBottomBean(mViewPager.getCurrentItem(), discountBottomBean);
                }
            }

            @Override
            public void onDisReduce(boolean disReduce) {
                if (discountBottomBean != null) {
                    discountBottomBean.setDisReduce(disReduce);
                }
            }
        });
    }

    private void bindEvent() {
        // throttleFirst drops taps within one second of an accepted tap, so a quick double tap
        // submits once; the handler runs on the main thread.
        RxView.clicks(mBuyBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (discountBottomBean == null) {
                            return;
                        }
                        if (discountBottomBean.hasNoSelectedSku()) {
                            ToastUtil.showToast(DiscountPackageActivity.this, "请选择商品属性~");
                        }
                        // Nothing is submitted without at least one selected SKU and a package
                        // bean.
                        List<PackageItemSkuBean> skuList = discountBottomBean.getSkuBeen();
                        if (skuList == null || skuList.size() == 0) {
                            return;
                        }
                        if (discountBottomBean.getDiscountPackageBean() == null) {
                            return;
                        }

                        // The SKU list is serialized with fastjson's pretty-format flag and sent
                        // with the package id, the intent's storeId and the current quantity as
                        // text.
                        PackageItemInfoBean itemInfoBean = new PackageItemInfoBean();
                        itemInfoBean.setItemInfo(skuList);

                        if (mPresenter != null) {
                            mPresenter.submitBuyPackageItem(discountBottomBean.getDiscountPackageBean().getPackageId(), mStoreId, String.valueOf(discountBottomBean.getCurrentNum()),
                                    JSON.toJSONString(itemInfoBean, true));
                        }
                    }
                });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    /**
     * Creates one fragment, given its index, package id and store id, and one title for each
     * package in list order, then attaches a fresh adapter and links the tab strip to the pager.
     */
    private void initTabs(DiscountPackageTitleBean packageTitleBean) {
        // 初始化tabLayout
        int length = packageTitleBean.getPackageList().size();
        for (int i = 0; i < length; i++) {
            DiscountPackageTitleBean.DiscountPackageTitle itemBean = packageTitleBean.getPackageList().get(i);
            mFragmentList.add(DiscountPackageFragment.newInstance(i, itemBean.getPackageId(), mStoreId));
            mTitleList.add(itemBean.getPackageName());
        }

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // Tabs expand to fill the strip only when there are at most four: three packages expand,
        // six do not.
        mTabLayout.setShouldExpand(mFragmentList.size() <= 4);
        // 每屏显示的tab数目
        mTabLayout.setTabSum(4);
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Single-package mode hides the tab strip and creates one fragment at index 0 for mPackageId.
     * The empty title keeps mTitleList the same length as mFragmentList, because getPageTitle
     * reads it by position.
     */
    private void initOneTab() {
        mTabLayout.setVisibility(View.GONE);
        mFragmentList.add(DiscountPackageFragment.newInstance(0, mPackageId, mStoreId));
        mTitleList.add("");

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * The fixed title stays until setDiscountBottomBean receives a package bean and replaces it
     * with the package name; navigation ends the screen through the base class's finishAnimation.
     */
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbarTitleTv.setVisibility(View.VISIBLE);
        mToolbarTitleTv.setText("优惠套餐");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscountPackageActivity.this.finishAnimation();
            }
        });
        mRightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        if (mPresenter != null) {
            // The package-list request uses the customer id and the guide's store id from
            // Constants.cust, while the fragments receive the storeId extra.
            if (!StringUtils.isEmpty(mItemId)) {
                mPresenter.getItemPackageList("" + Constants.cust.getCustomerId(), Constants.cust.getGuideBean().getStoreId(), mItemId);
            } else {
                initOneTab();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showTitleData(DiscountPackageTitleBean packageTitleBean) {
        Debug.e(packageTitleBean.toString());
        if (ListUtils.isEmpty(packageTitleBean.getPackageList())) {
            contentLl.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyTv.setText("暂无数据");
        } else {
            contentLl.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (packageTitleBean.getPackageList().size() <= 1) {
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
        }
        initTabs(packageTitleBean);
    }

    @Override
    public void showEmptyView(String errorType, String errorMessage) {
        // Codes 001 to 005 swap the content for the empty view showing the message. Any other code
        // only shows a toast, and 007 also redraws the bottom bar for the visible page from the
        // cached bean.
        if ("001".equals(errorType) || "002".equals(errorType)
                || "003".equals(errorType) || "004".equals(errorType) || "005".equals(errorType)) {
            contentLl.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            StringUtils.setText(emptyTv, errorMessage);
        } else {
            toast(errorMessage);
            if ("007".equals(errorType)) {
                discountBottomBean.hasItemLack();
                setDiscountBottomBean(mViewPager.getCurrentItem(), discountBottomBean);
            }
        }
    }

    /**
     * With a single page, an empty result hides all content behind the empty view. With several
     * pages only the bottom bar is hidden, so the other tabs stay reachable. A non-empty result
     * restores the content and bottom bar and shows the tab strip only when there is more than one
     * page.
     */
    public void setEmptyNotify(boolean empty, String emptyMessage) {
        if (empty) {
            if (mFragmentList.size() == 1) {
                contentLl.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                StringUtils.setText(emptyTv, emptyMessage);
            } else {
                bottomLl.setVisibility(View.GONE);
            }
        } else {
            contentLl.setVisibility(View.VISIBLE);
            if (mFragmentList.size() == 1) {
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            bottomLl.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setShare(boolean canable) {
        mRightBtn.setVisibility(canable ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignores beans from pages other than the visible one: if page 2 reports while page 0 is
     * shown, nothing changes, and page 2's bean is applied when onPageSelected fires for it.
     * Without a package bean the bar shows zero totals, hides the saving line and the share
     * button, and leaves the quantity control untouched.
     */
    public void setDiscountBottomBean(int tabIndex, @NonNull DiscountBottomBean discountBottomBean) {
        if (tabIndex != mViewPager.getCurrentItem()) {
            return;
        }
        if (discountBottomBean.getDiscountPackageBean() != null) {
            mToolbarTitleTv.setText(discountBottomBean.getDiscountPackageBean().getPackageName());
        }
        this.discountBottomBean = discountBottomBean;
        // 设置底部计算的价格的信息
        String totalAmountString;
        String saveAmountString;

        if (discountBottomBean.getDiscountPackageBean() != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            totalAmountString = "合计：¥" + discountBottomBean.getDiscountPackageBean().getTotalAmount();
            saveAmountString = "立省：¥" + discountBottomBean.getDiscountPackageBean().getSaveAmount();
        } else {
            totalAmountString = "合计：¥0.00";
            saveAmountString = "立省：¥0.00";
        }

        if (discountBottomBean.getDiscountPackageBean() != null) {
            // The saving line is shown only when the parsed amount is above zero: "5.00" shows it,
            // "0" hides it.
            if (BaseParser.parseDouble(discountBottomBean.getDiscountPackageBean().getSaveAmount()) > 0) {
                mSaveAmountTv.setVisibility(View.VISIBLE);
            } else {
                mSaveAmountTv.setVisibility(View.GONE);
            }
        } else {
            mSaveAmountTv.setVisibility(View.GONE);
        }

        mTotalAmountTv.setText(SpannableStringUtil.getColoredText(totalAmountString, getResources().getColor(R.color.main_color), 3));
        mSaveAmountTv.setText(saveAmountString);

        setShare(discountBottomBean.getDiscountPackageBean() != null);

        if (discountBottomBean.getDiscountPackageBean() != null) {
            // The enabled styles are the inverse of the bean's disabled flags, and the bean's max
            // and min are passed to the quantity control.
            editNumEditText.setText(String.valueOf(discountBottomBean.getCurrentNum()));
            editNumEditText.setReduceEnableStyle(!discountBottomBean.isDisReduce());
            editNumEditText.setIncreaseEnableStyle(!discountBottomBean.isDisIncrease());
            editNumEditText.setMaxNum(discountBottomBean.getMaxNum());
            editNumEditText.setMinNum(discountBottomBean.getMinNum());

            Debug.d("editNum", "setMaxNum:" + discountBottomBean.getMaxNum());
            Debug.d("editNum", "setMinNum:" + discountBottomBean.getMinNum());
        }
    }

    public void share() {
        // Sharing needs a package bean and at least one title. The link goes to the H5 package
        // page with the package's business id, the guide's store id and the package id as
        // promotionId, and then gets the common customer share parameters added.
        if (discountBottomBean == null || discountBottomBean.getDiscountPackageBean() == null || ListUtils.isEmpty(mTitleList)) {
            return;
        }

        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(discountBottomBean.getDiscountPackageBean().getPackageName());
        shareBean.setContent(Constants.cust.getGuideBean().getBusinessName());
        Debug.d("widthThanScreen:" + Constants.cust.getGuideBean().getBusinessName());
        shareBean.setImageDesc(Constants.cust.getGuideBean().getBusinessLogo());
        String shareUrl = Constants.getLdyH5Url() + "/easyPromotionItemPackage?tmallShopId=" + discountBottomBean.getDiscountPackageBean().getBusinessId()
                + "&storeId=" + Constants.cust.getGuideBean().getStoreId()
                + "&promotionId=" + discountBottomBean.getDiscountPackageBean().getPackageId();
        shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(shareUrl));
        ShareCenter.getInstance().share(this,
                shareBean,
                SharePlatformCenter.getSharePlatform(shareBean),
                new DefaultShareDialog(this) {
                    @Override
                    public int getBackgroundDrawableResource() {
                        return R.drawable.share_dialog_bg;
                    }

                    @Override
                    public int getTipColorResource() {
                        return R.color.dark_text_color;
                    }

                    @Override
                    public int getCofirmBtnColor() {
                        return R.color.main_color;
                    }

                    @Override
                    public int getCofirmBtnTextColor() {
                        return R.color.white;
                    }
                },
                null);
    }

    @Override
    public void goOrderCheck(BaseAnalysis baseAnalysis) {
        // On success the checkout query is built from the cached bean. For example, quantity 2,
        // package P9, store S1 and two SKUs give itemPackageNum=2&itemPackageId=P9&storeId=S1
        // followed by itemPackageItems[0].itemId, itemPackageItems[0].skuId,
        // itemPackageItems[1].itemId and itemPackageItems[1].skuId, one indexed pair per SKU in
        // list order.
        if (baseAnalysis.success()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("itemPackageNum=")
                    .append(discountBottomBean.getCurrentNum())
                    .append("&itemPackageId=")
                    .append(discountBottomBean.getDiscountPackageBean().getPackageId())
                    .append("&storeId=")
                    .append(Constants.cust.getGuideBean().getStoreId());
            for (int i = 0; i < discountBottomBean.getSkuBeen().size(); i++) {
                stringBuilder.append("&itemPackageItems[" + i + "].itemId=")
                        .append(discountBottomBean.getSkuBeen().get(i).getItemId())
                        .append("&itemPackageItems[" + i + "].skuId=")
                        .append(discountBottomBean.getSkuBeen().get(i).getSkuId());
            }
            UIHelper.startCheckOrder(this, stringBuilder.toString());
        } else {
            // Status 004 makes the buy button unclickable, repaints it grey and caps the quantity
            // at 1 in both the bean and the control. The response message is shown as a toast for
            // every failure.
            if ("004".equals(baseAnalysis.getStatus())) {
                mBuyBtn.setClickable(false);
                ShapeUtil.getInstance().setRawFull(mBuyBtn, DimensUtil.dpToPixels(this, 3), Color.parseColor("#C9C9C9"));

                discountBottomBean.setMaxNum(1);
                editNumEditText.setMaxNum(discountBottomBean.getMaxNum());
            }

            toast(baseAnalysis.msg());
        }
    }

    /**
     * Reads the activity's lists directly, so they must be filled before setAdapter is called.
     * getItem and getPageTitle index both lists by the same position.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mFragmentList) ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }
}
