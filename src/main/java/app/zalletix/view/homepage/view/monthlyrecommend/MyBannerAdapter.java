/*
 * Pager adapter that turns a list of SalerModel items into pages, asking the listener to build one
 * view per item. setViews builds and caches all page views in advance, and instantiateItem then
 * hands the cached view for a position to the pager. setDatas replaces the items in place and
 * rebuilds the views. Because getItemPosition returns POSITION_NONE, every page is recreated after
 * a change.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.view.homepage.tradingAreaModel.SalerModel;

import com.sylarix.businessframe.Component.pictureSaver.MagnifyImageSaveTool;

import java.util.ArrayList;
import java.util.List;

public class MyBannerAdapter extends PagerAdapter {
    private List<SalerModel> mBanners;
    private List<View> views;
    private int mHeight;
    private MagnifyImageSaveTool imageSaveTool;
    private OnShowItemViewListener onShowListener;


    /**
     * Starts from an empty mutable list, so setDatas can later add into it.
     */
    public MyBannerAdapter(int height, OnShowItemViewListener onShowListener) {
        this(new ArrayList<SalerModel>(), height,onShowListener);
    }

    /**
     * Builds the page view for one item; returning null leaves that item without a page view.
     */
    public interface OnShowItemViewListener {
         View onShow(SalerModel banners);
    }

    public MyBannerAdapter(List<SalerModel> banners, int height,OnShowItemViewListener onShowListener) {
        this.onShowListener = onShowListener;
        initData(banners, height);
    }

    /**
     * Empties the held list in place and copies in the new items. The list given to the
     * three-argument constructor is the one held here, so it is the list that gets modified. The
     * views are then rebuilt and the pager notified.
     */
    public void setDatas(List<SalerModel> banners) {
        if (mBanners != null && mBanners.size() > 0) {
            mBanners.clear();
        }
        mBanners.addAll(banners);
        setViews();
        notifyDataSetChanged();
    }

    public void initData(List<SalerModel> banners, int height) {
        this.mBanners = banners;
        this.mHeight = height;
        views = new ArrayList<View>();
        setViews();
    }

    /**
     * Rebuilds the view cache from the items; without a listener the cache stays empty.
     */
    public void setViews() {
        if (views.size() > 0) {
            views.clear();
        }
        if (mBanners != null && mBanners.size() > 0) {
            for (int i = 0; i < mBanners.size(); i++) {
                if(onShowListener != null) {
                    View view =  onShowListener.onShow(mBanners.get(i));
                    if(view != null) {
                        views.add(view);
                    }
                }
            }
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public int getCount() {
        // Counts items, not built views, so it can exceed views.size() when the listener returned
        // null.
        return mBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A position without a built view returns null. The child check keeps a cached view from
        // being added twice, which would throw because it already has a parent.
        if (views.size() != 0 && position < views.size()) {
            view = views.get(position);
            if (container.indexOfChild(view) == -1) {
                container.addView(view);
            }
        }
        return view;
    }
}
