/*
 * Connects a MonthlyGridDynamicViewHolder to its layout. bind finds each required view by id in
 * the source and casts it into the holder's title, show-more container, more text and grid fields,
 * and unbind nulls those four fields. No click listener is set here; the holder registers its own
 * in setData.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MonthlyGridDynamicViewHolder$$ViewBinder<T extends app.zalletix.view.newrecyclerview.adapter.viewholder.MonthlyGridDynamicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvRecommendSalerTitle, "field 'mTvRecommendSalerTitle'");
    target.mTvRecommendSalerTitle = finder.castView(view, R.id.mTvRecommendSalerTitle, "field 'mTvRecommendSalerTitle'");
    // The holder declares this field as a LinearLayout, so castView yields that type despite the
    // Tv prefix.
    view = finder.findRequiredView(source, R.id.mTvMonthlyRecommendShowMore, "field 'mTvMonthlyRecommendShowMore'");
    target.mTvMonthlyRecommendShowMore = finder.castView(view, R.id.mTvMonthlyRecommendShowMore, "field 'mTvMonthlyRecommendShowMore'");
    view = finder.findRequiredView(source, R.id.mTvMore2, "field 'mTvMore2'");
    target.mTvMore2 = finder.castView(view, R.id.mTvMore2, "field 'mTvMore2'");
    view = finder.findRequiredView(source, R.id.mStyle2RecycleView, "field 'mStyle2RecycleView'");
    target.mStyle2RecycleView = finder.castView(view, R.id.mStyle2RecycleView, "field 'mStyle2RecycleView'");
  }

  @Override public void unbind(T target) {
    target.mTvRecommendSalerTitle = null;
    target.mTvMonthlyRecommendShowMore = null;
    target.mTvMore2 = null;
    target.mStyle2RecycleView = null;
  }
}
