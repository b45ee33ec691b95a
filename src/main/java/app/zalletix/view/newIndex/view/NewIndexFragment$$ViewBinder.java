/*
 * Populates the fragment's view fields from its inflated layout and wires the refresh button's
 * click, then clears the same fields on unbind. bind looks each view up by id with
 * findRequiredView, which fails with the given description when the id is absent, and casts it to
 * the field's declared type. unbind nulls every field that bind assigned so the views can be
 * released with the layout.
 */
package app.zalletix.view.newIndex.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.homepage.HomeHeadView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewIndexFragment$$ViewBinder<T extends NewIndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed sequence, reusing one local view variable. The mTvAttention
   * lookup's description names both a field and a method because that single view also gets the
   * click listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mLlEmpty, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.mLlEmpty, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.mEmptyIv, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.mEmptyIv, "field 'emptyIv'");
    view = finder.findRequiredView(source, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    target.mEmptyTipTv = finder.castView(view, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    view = finder.findRequiredView(source, R.id.mTvAttention, "field 'mEmptyBtn' and method 'onClick'");
    target.mEmptyBtn = finder.castView(view, R.id.mTvAttention, "field 'mEmptyBtn'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so rapid taps on the empty-state button reach the fragment's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mHomeHeader, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.mHomeHeader, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
    target.mNewIndexViewpager = finder.castView(view, R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
    view = finder.findRequiredView(source, R.id.mHomeIndexTablayout, "field 'mHomeIndexTablayout'");
    target.mHomeIndexTablayout = finder.castView(view, R.id.mHomeIndexTablayout, "field 'mHomeIndexTablayout'");
    view = finder.findRequiredView(source, R.id.mIvHomeStoreCategory, "field 'mIvHomeStoreCategory'");
    target.mIvHomeStoreCategory = finder.castView(view, R.id.mIvHomeStoreCategory, "field 'mIvHomeStoreCategory'");
    view = finder.findRequiredView(source, R.id.mEmptyPg, "field 'emptyViewPg'");
    target.emptyViewPg = finder.castView(view, R.id.mEmptyPg, "field 'emptyViewPg'");
  }

  /**
   * Must pair with bind on the same target; it nulls the nine bound fields, but the click listener
   * set in bind stays attached to the button view itself.
   */
  @Override
  public void unbind(T target) {
    target.emptyLl = null;
    target.emptyIv = null;
    target.mEmptyTipTv = null;
    target.mEmptyBtn = null;
    target.mHeader = null;
    target.mNewIndexViewpager = null;
    target.mHomeIndexTablayout = null;
    target.mIvHomeStoreCategory = null;
    target.emptyViewPg = null;
  }
}
