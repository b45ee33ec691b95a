/*
 * Binds the banner holder's container layout, BannerViewPager and CirclePageIndicator by id for
 * ButterKnife. Each required lookup fails if its id is missing from the item view. unbind nulls
 * all three fields so the holder drops its view references.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class ViewPageBannerHolder$$ViewBinder<T extends ViewPageBannerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_pager_rl, "field 'bannerPagerLayout'");
    target.bannerPagerLayout = finder.castView(view, R.id.banner_pager_rl, "field 'bannerPagerLayout'");
    view = finder.findRequiredView(source, R.id.head_home_banner_bvp, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.head_home_banner_bvp, "field 'mViewPage'");
    view = finder.findRequiredView(source, R.id.head_home_fragment_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.head_home_fragment_indicator, "field 'mIndicator'");
  }

  @Override public void unbind(T target) {
    target.bannerPagerLayout = null;
    target.mViewPage = null;
    target.mIndicator = null;
  }
}
