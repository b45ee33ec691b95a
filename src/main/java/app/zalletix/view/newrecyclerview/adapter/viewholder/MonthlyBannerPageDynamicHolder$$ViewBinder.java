/*
 * Connects a MonthlyBannerPageDynamicHolder to its layout. bind looks up each required view by
 * resource id in the source and casts it into the matching holder field. It also sends clicks on
 * the more-sellers text to the holder's onClickEvent through a debouncing listener. unbind clears
 * the four fields again, so bind must run before the holder touches them.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MonthlyBannerPageDynamicHolder$$ViewBinder<T extends app.zalletix.view.newrecyclerview.adapter.viewholder.MonthlyBannerPageDynamicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the target in the error reported when the id is not found
    // in the layout.
    view = finder.findRequiredView(source, R.id.bvp_trading_area_banner, "field 'mBannerViewpager'");
    target.mBannerViewpager = finder.castView(view, R.id.bvp_trading_area_banner, "field 'mBannerViewpager'");
    view = finder.findRequiredView(source, R.id.mTvRecommendSalerTitle, "field 'mTvRecommendSalerTitle'");
    target.mTvRecommendSalerTitle = finder.castView(view, R.id.mTvRecommendSalerTitle, "field 'mTvRecommendSalerTitle'");
    view = finder.findRequiredView(source, R.id.mTvMoreSaler, "field 'mTvMoreSaler' and method 'onClickEvent'");
    target.mTvMoreSaler = finder.castView(view, R.id.mTvMoreSaler, "field 'mTvMoreSaler'");
    // The listener is set on the looked-up view and passes that view on, so onClickEvent can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.monthly_recommend_pageindeicator, "field 'mLinePageIndicator'");
    target.mLinePageIndicator = finder.castView(view, R.id.monthly_recommend_pageindeicator, "field 'mLinePageIndicator'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mBannerViewpager = null;
    target.mTvRecommendSalerTitle = null;
    target.mTvMoreSaler = null;
    target.mLinePageIndicator = null;
  }
}
