/*
 * ButterKnife binder for ProductsClassifyFragment. bind looks up each required view in the source,
 * casts it where the field has a specific type, and assigns it to the fragment's field. Three of
 * the views also get a debounced click listener that forwards to the fragment's onClick. unbind
 * sets all eleven fields back to null.
 */
package app.zalletix.view.homepage;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProductsClassifyFragment$$ViewBinder<T extends ProductsClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout change that drops any of these ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.mTabLayoutParent, "field 'mTabLayoutParent'");
    target.mTabLayoutParent = view;
    view = finder.findRequiredView(source, R.id.mClassifyTablayout, "field 'mClassifyTablayout'");
    target.mClassifyTablayout = finder.castView(view, R.id.mClassifyTablayout, "field 'mClassifyTablayout'");
    view = finder.findRequiredView(source, R.id.mClassifyViewPager, "field 'mClassifyViewPager'");
    target.mClassifyViewPager = finder.castView(view, R.id.mClassifyViewPager, "field 'mClassifyViewPager'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pB'");
    target.pB = finder.castView(view, R.id.pb_loading, "field 'pB'");
    // The description names both the field and the method because this view feeds searchBtn and
    // also carries the onClick binding.
    view = finder.findRequiredView(source, R.id.title_search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = finder.castView(view, R.id.title_search_btn, "field 'searchBtn'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_search_rl, "field 'searchRl' and method 'onClick'");
    target.searchRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is bound to the field backBtn, not to iv_back, which is the ibt_back view bound
    // further down.
    view = finder.findRequiredView(source, R.id.mIvBack, "field 'backBtn' and method 'onClick'");
    target.backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSearchTop, "field 'mSearchTop'");
    target.mSearchTop = view;
    view = finder.findRequiredView(source, R.id.mMainTitle, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'iv_back'");
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTabLayoutParent = null;
    target.mClassifyTablayout = null;
    target.mClassifyViewPager = null;
    target.pB = null;
    target.searchBtn = null;
    target.searchRl = null;
    target.backBtn = null;
    target.mSearchTop = null;
    target.mTitleView = null;
    target.iv_back = null;
    target.mTitle = null;
  }
}
