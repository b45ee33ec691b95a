/*
 * Builds a home-page module with a header (icon and title) above a swipeable pager of sale items,
 * with a line indicator under the pager. createView inflates the root once and binds its widgets.
 * setData then fills the header and installs a fresh LimitTimeBuyAdapter that reads the stored
 * bean. Pages are inflated on demand and cached per position in mLayouts, which both createView
 * and setData clear, so a new bean never shows pages built from an old one.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.viewpagerindicator.LinePageIndicator;

import java.util.Map;

public class LimitTimeBugView implements ICustomPageView<HomeGoodsModulesBean> {

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    RelativeLayout mModuleHeadRl;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    LinePageIndicator mIndicator;

    /**
     * Page cache keyed by pager position. An entry survives destroyItem, so swiping back reuses
     * the same view instead of inflating it again.
     */
    private final SparseArray<View> mLayouts = new SparseArray<>();
    private View mRootView;
    private Context mContext;
    private LayoutInflater mInflater;
    private HomeGoodsModulesBean mBean;

    public LimitTimeBugView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createView() {
        // The root is inflated only once per instance; later calls rebind the fields to the same
        // view.
        if (mRootView == null) {
            mRootView = mInflater.inflate(R.layout.item_custom_page_limit_time_buy, null);
        }
        mLayouts.clear();
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setParams(Map params) {

    }

    @Override
    public void setData(HomeGoodsModulesBean bean) {
        // A null bean is ignored and the previous content stays. An empty icon URL or title leaves
        // the current icon or title unchanged.
        if (bean != null) {
            mBean = bean;
            if (!StringUtils.isEmpty(bean.getModularIcon())) {
                WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
            }
            if (!StringUtils.isEmpty(bean.getModularTitle())) {
                mModuleTitleTv.setText(bean.getModularTitle());
            }
            // The old adapter is detached before the cache is cleared, so its destroyItem can
            // still find the cached pages and remove them from the pager.
            mViewPager.setAdapter(null);
            mLayouts.clear();
            mViewPager.setAdapter(new LimitTimeBuyAdapter());
            mViewPager.setCurrentItem(0);
            mIndicator.setViewPager(mViewPager);
        }
    }

    @Override
    public void destoryView() {
        ButterKnife.unbind(this);
    }


    public class LimitTimeBuyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count comes from getItemTotal, while instantiateItem indexes
            // getModularDataList, so the total must not exceed that list's size.
            return mBean.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A cached page is reused as is; only a missing page is inflated and filled from the
            // item at the same index.
            if (mLayouts.get(position) == null) {
                View layout = mInflater.inflate(R.layout.item_custom_page_limit_time_buy_item, null);
                TextView titleTv = ButterKnife.findById(layout, R.id.title_tv);
                TextView memberPriceTv = ButterKnife.findById(layout, R.id.member_price_tv);
                TextView priceTv = ButterKnife.findById(layout, R.id.price_tv);
                TextView hourTv = ButterKnife.findById(layout, R.id.hour_tv);
                TextView minuteTv = ButterKnife.findById(layout, R.id.minute_tv);
                TextView secondTv = ButterKnife.findById(layout, R.id.second_tv);

                HomeGoodsModulesBean.ModularData data = mBean.getModularDataList().get(position);
                if (!StringUtils.isEmpty(data.getTitle())) {
                    titleTv.setText(data.getTitle());
                }

                if (!StringUtils.isEmpty(data.getMemberPrice() + "")) {
                    memberPriceTv.setText("活动价：￥" + data.getMemberPrice());
                }

                if (!StringUtils.isEmpty(data.getPrice() + "")) {
                    priceTv.setText("原价：￥" + data.getPrice());
                }

                mLayouts.put(position, layout);
            }
            // The add is guarded so that a page still attached from an earlier instantiateItem is
            // not added to the container twice.
            if (container.indexOfChild(mLayouts.get(position)) == -1) {
                container.addView(mLayouts.get(position));
            }
            final View layout = mLayouts.get(position);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view when one exists for this position; for example, with three
            // cached pages, position 2 passes the size check (3 > 2). Otherwise the container's
            // child at that index is removed instead. The cache entry itself is kept.
            if (mLayouts.size() > position && mLayouts.get(position) != null) {
                container.removeView(mLayouts.get(position));
            } else if (container.getChildAt(position) != null) {
                container.removeViewAt(position);
            }
        }

    }

}
