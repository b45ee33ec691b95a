/*
 * Feeds a ViewPager with one full-size, center-cropped ImageView per banner in the list. Each page
 * loads its image asynchronously and, when tapped, hands its own banner to
 * BannerFactory.doBannerAdClickIntent. instantiateItem returns the ImageView itself as the page
 * key, which isViewFromObject compares and destroyItem removes, so these three methods must stay
 * in agreement.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;

import java.util.List;

/**
 * 广告轮播页：每页一张广告图，点击按广告类型跳转
 */
public class AdPagerAdapter extends PagerAdapter {
    private final List<BannerAdBean> mList;
    private final Context mContext;

    /**
     * modularWidth、modularHeight 为模块尺寸；页面填满 ViewPager，高度由调用方设定
     */
    public AdPagerAdapter(List<BannerAdBean> list, int modularWidth, int modularHeight, Context context) {
        // The list is kept by reference, not copied, so changes the caller makes later show up on
        // the next data-set refresh. modularWidth and modularHeight are accepted but not stored.
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so ViewPager never calls instantiateItem and the
        // unchecked mList.get there is not reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerAdBean bean = mList.get(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The URL goes through PictureSpaceCenter.getHandledUrl before loading; ic_img_default is
        // the placeholder passed to the loader.
        WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, bean.getBannerUrl(), 800), R.drawable.ic_img_default, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is captured per page, so each page opens its own banner even after it is
                // recycled off screen.
                BannerFactory.doBannerAdClickIntent(mContext, bean);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returned the view itself as the page object.
        container.removeView((View) object);
    }
}
