/*
 * Binds the fragment's layout views into its package-visible fields, routes clicks on the refresh
 * text and the scroll-to-top button to the fragment's onClick, and clears those fields again on
 * unbind. bind has to run against the inflated layout before any of these fields is read. Every
 * lookup is required, so a missing id is reported by the finder using the quoted field description
 * instead of leaving the field null.
 */
package app.zalletix.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

/**
 * T is bounded to the fragment type so the binder can assign the fragment's package-visible fields
 * directly.
 */
public class MainNewFragment$$ViewBinder<T extends app.zalletix.view.homepage.MainNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and castView converts each found view to the field's
    // declared type before it is assigned.
    View view;
    view = (View) finder.findRequiredView(source, R.id.mLlEmpty, "field 'emptyLl'");
    target.emptyLl = (LinearLayout) finder.castView(view, R.id.mLlEmpty, "field 'emptyLl'");
    view = (View) finder.findRequiredView(source, R.id.mEmptyPg, "field 'mEmptyProgress'");
    target.mEmptyProgress = (ProgressBar) finder.castView(view, R.id.mEmptyPg, "field 'mEmptyProgress'");
    view = (View) finder.findRequiredView(source, R.id.mEmptyIv, "field 'mEmptyIv'");
    target.mEmptyIv = (ImageView) finder.castView(view, R.id.mEmptyIv, "field 'mEmptyIv'");
    view = (View) finder.findRequiredView(source, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    target.mEmptyTipTv = (TextView) finder.castView(view, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    // This id backs both a field and a click handler, which is why the lookup description names
    // both.
    view = (View) finder.findRequiredView(source, R.id.mTvAttention, "field 'mAttentionTv' and method 'onClick'");
    target.mAttentionTv = (TextView) finder.castView(view, R.id.mTvAttention, "field 'mAttentionTv'");
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on refresh
    // cannot start two reloads before the first one has begun.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.main_ex, "field 'main'");
    target.main = (PullToRefreshRecycleViewEx) finder.castView(view, R.id.main_ex, "field 'main'");
    view = (View) finder.findRequiredView(source, R.id.main_layout, "field 'mSwipeRefreshMain'");
    target.mSwipeRefreshMain = (WelreVioSwipeRefreshLayout) finder.castView(view, R.id.main_layout, "field 'mSwipeRefreshMain'");
    // Uses the same pattern as the refresh text: the field is assigned and clicks go to onClick,
    // which tells the two ids apart by view id.
    view = (View) finder.findRequiredView(source, R.id.floating_top_action_btn, "field 'floatingTopActionBtn' and method 'onClick'");
    target.floatingTopActionBtn = (ImageView) finder.castView(view, R.id.floating_top_action_btn, "field 'floatingTopActionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_float_top_view, "field 'll_float_top_view'");
    target.ll_float_top_view = (LinearLayout) finder.castView(view, R.id.ll_float_top_view, "field 'll_float_top_view'");
  }

  /**
   * Nulls exactly the nine fields that bind assigned, so the fragment no longer holds the views
   * after unbinding. The click listeners set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.emptyLl = null;
    target.mEmptyProgress = null;
    target.mEmptyIv = null;
    target.mEmptyTipTv = null;
    target.mAttentionTv = null;
    target.main = null;
    target.mSwipeRefreshMain = null;
    target.floatingTopActionBtn = null;
    target.ll_float_top_view = null;
  }
}
