/*
 * Renders a promotion module as a header with icon, title and an optional "more" label, above a
 * paged carousel of single-product cards. Callers call createView first, which inflates the layout
 * once and binds the annotated fields, then setData, which relies on those bound fields;
 * destoryView releases the bindings. setData stores the bean that the inner adapter reads for its
 * page count and per-page item data. It also sets a throttled header click that opens
 * NationalPavilionActivity with the module id, the page type from setPageType and the store id.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.customView.PromotionCountDownView;
import app.zalletix.view.homepage.NationalPavilionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.viewpagerindicator.LinePageIndicator;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 轮播行样式 商品列表
 */
public class PromotionWithSinglePicCarouselView implements ICustomPageView<PromotionpBean> {

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    LinePageIndicator mIndicator;
    /**
     * Cache of page views keyed by carousel position, filled lazily in instantiateItem; entries
     * stay after a page is destroyed, so the same View object returns when that position is
     * instantiated again.
     */
    private final SparseArray<View> mLayouts = new SparseArray<>();
    private LayoutInflater mInflater;
    private View mRootView;
    private PromotionpBean mBean;
    /**
     * Sent as the pageType extra on header clicks; it stays null unless setPageType is called
     * before the click.
     */
    private String mPageType;
    private Context mContext;

    public PromotionWithSinglePicCarouselView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createView() {
        // The root is inflated only once, so repeat calls return the same view, while the fields
        // are re-bound to it on every call.
        if (mRootView == null) {
            mRootView = mInflater.inflate(R.layout.item_custom_page_promotion_with_single_pic_carousel, null);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setData(final PromotionpBean bean) {
        Debug.e(bean.toString());
        mBean = bean;
        // Edits the pager's existing layout params object in place to a fixed 130 dp height; no
        // setLayoutParams call follows, so the change is picked up on a later layout pass.
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = DimensUtil.dpToPixels(mContext, 130.0F);

        // A new adapter is made on each setData call; it reads mBean, so mBean has to be assigned
        // first, as it is above.
        PromotionWithSinglePicCarouselPagerAdapter promotionWithSinglePicCarouselPagerAdapter = new PromotionWithSinglePicCarouselPagerAdapter();
        mViewPager.setAdapter(promotionWithSinglePicCarouselPagerAdapter);
        mViewPager.setCurrentItem(0);
        // The indicator is attached after the adapter is set because LinePageIndicator reads the
        // page count from the pager's adapter.
        mIndicator.setViewPager(mViewPager);

        if (!StringUtils.isEmpty(bean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
        }
        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            mModuleTitleTv.setText(bean.getModularTitle());
        }
        // Only the values 1 and 0 are handled; any other value leaves the label visibility and
        // header clickability as the layout or an earlier call left them.
        if (bean.getIsShowMore() == 1) {
            mModuleMoreTv.setVisibility(View.VISIBLE);
            mModuleHeadRl.setClickable(false);
        } else if (bean.getIsShowMore() == 0) {
            mModuleMoreTv.setVisibility(View.GONE);
            mModuleHeadRl.setClickable(true);
        }
        //轮播指标
        if (bean.getItemTotal() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
        /** 点击事件 */
        RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.putExtra("ModularId", bean.getModularId());
                intent.putExtra("pageType", mPageType);
                intent.putExtra("storeId", bean.getStoreId());
                Debug.e(bean.getModularId() + "");
                intent.setClass(mContext, NationalPavilionActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public void destoryView() {
        // Clears the annotated fields; setData needs createView to bind them again before it can
        // run.
        ButterKnife.unbind(this);
    }

    @Override
    public void setParams(Map params) {

    }

    public void setPageType(String pageType) {
        this.mPageType = pageType;
    }

    /**
     * 轮播 ViewPager 适配器
     */
    class PromotionWithSinglePicCarouselPagerAdapter extends PagerAdapter {

        public PromotionWithSinglePicCarouselPagerAdapter() {

        }

        @Override
        public int getCount() {
            // The page count comes from itemTotal, not from the list size; instantiateItem indexes
            // getModularDataList by position, so that list needs at least itemTotal entries.
            return mBean.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page is its own key, because instantiateItem returns the View itself.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //避免 IllegalStateException: The specified child already has a parent. You must call removeView() on the child's parent first.
            View v = mLayouts.get(position);
            // The page is built only on the first request for this position, and later requests
            // reuse the cached view.
            if (v == null) {
                View view = mInflater.inflate(R.layout.item_promotion_with_single_pic, null);
                TextView titleTv = ButterKnife.findById(view, R.id.title_tv);
                PromotionCountDownView countDownPcdv = ButterKnife.findById(view, R.id.count_down_pcdv);
                TextView memberPriceTv = ButterKnife.findById(view, R.id.member_price_tv);
                TextView priceTv = ButterKnife.findById(view, R.id.price_tv);
                // An empty title or price leaves the layout's default text in place; non-empty
                // prices get a ￥ prefix.
                final PromotionpBean.PromotionpItemBean itemBean = mBean.getModularDataList().get(position);
                if (!StringUtils.isEmpty(itemBean.getTitle())) {
                    titleTv.setText(itemBean.getTitle());
                }
                if (!StringUtils.isEmpty(itemBean.getMemberPrice())) {
                    memberPriceTv.setText("￥" + itemBean.getMemberPrice());
                }
                if (!StringUtils.isEmpty(itemBean.getPrice())) {
                    priceTv.setText("￥" + itemBean.getPrice());
                }
                mLayouts.put(position, view);
            }

            // indexOfChild returns -1 when the cached view is not a child of this container, and
            // only then is it added.
            if (container.indexOfChild(mLayouts.get(position)) == -1) {
                container.addView(mLayouts.get(position));
            }
            v = mLayouts.get(position);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view detaches it from the pager but keeps it in mLayouts, so
            // instantiateItem can reattach it later.
            container.removeView((View) object);
        }

    }
}
