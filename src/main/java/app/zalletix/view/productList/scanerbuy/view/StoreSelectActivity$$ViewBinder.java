/*
 * Connects a StoreSelectActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it into the matching activity field, and routes clicks on the city header and
 * the back button to the activity's click method. unbind clears those fields again.
 * findRequiredView fails with the given description when an id is missing, so every id here must
 * exist in the activity's layouts.
 */
package app.zalletix.view.productList.scanerbuy.view;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreSelectActivity$$ViewBinder<T extends StoreSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The city header is both a field and a click target, so one lookup serves both uses and the
    // description names both.
    view = finder.findRequiredView(source, R.id.mSelectedCityTv, "field 'mSelectedCityTv' and method 'click'");
    target.mSelectedCityTv = finder.castView(view, R.id.mSelectedCityTv, "field 'mSelectedCityTv'");
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mChannelsShowTablayout, "field 'mChannelsShowTablayout'");
    target.mChannelsShowTablayout = finder.castView(view, R.id.mChannelsShowTablayout, "field 'mChannelsShowTablayout'");
    view = finder.findRequiredView(source, R.id.mCitySelectFlowLayout, "field 'mCitySelectFlowLayout'");
    target.mCitySelectFlowLayout = finder.castView(view, R.id.mCitySelectFlowLayout, "field 'mCitySelectFlowLayout'");
    view = finder.findRequiredView(source, R.id.mContentLl, "field 'mContentLl'");
    target.mContentLl = finder.castView(view, R.id.mContentLl, "field 'mContentLl'");
    view = finder.findRequiredView(source, R.id.mReginList, "field 'mReginList'");
    target.mReginList = finder.castView(view, R.id.mReginList, "field 'mReginList'");
    // The layout id and the field name differ here: the data_none_layout view is stored in
    // mEmptyView.
    view = finder.findRequiredView(source, R.id.data_none_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.data_none_layout, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.mTopRootLl, "field 'mTopRootLl'");
    target.mTopRootLl = finder.castView(view, R.id.mTopRootLl, "field 'mTopRootLl'");
    view = finder.findRequiredView(source, R.id.mSclectedSc, "field 'mSclectedSc'");
    target.mSclectedSc = finder.castView(view, R.id.mSclectedSc, "field 'mSclectedSc'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    // The back button is only a click target with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the nine bound view fields so the activity drops its view references; the click
    // listeners stay attached to the views themselves.
    target.mSelectedCityTv = null;
    target.mChannelsShowTablayout = null;
    target.mCitySelectFlowLayout = null;
    target.mContentLl = null;
    target.mReginList = null;
    target.mEmptyView = null;
    target.mTopRootLl = null;
    target.mSclectedSc = null;
    target.titleTv = null;
  }
}
