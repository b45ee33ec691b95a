/*
 * Connects StoreCategoryActivity's annotated fields to the views in its layout, and sends clicks
 * on the tab strip and the drop-down frame to the activity's onClick. bind looks up each id
 * through the finder, casts the view to the field's type and assigns it. unbind nulls the same
 * five fields, so the activity no longer holds view references.
 */
package app.zalletix.view.store;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreCategoryActivity$$ViewBinder<T extends StoreCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field in that error, so a broken layout fails fast at bind time.
    view = finder.findRequiredView(source, R.id.tab_linear_layout, "field 'tabLinearLayout'");
    target.tabLinearLayout = finder.castView(view, R.id.tab_linear_layout, "field 'tabLinearLayout'");
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout' and method 'onClick'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
    // The debouncing listener filters rapid repeat taps before calling onClick. The mFlDown frame
    // below is wrapped the same way, and both views share the activity's single onClick, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mFlDown, "field 'mFlDown' and method 'onClick'");
    target.mFlDown = finder.castView(view, R.id.mFlDown, "field 'mFlDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mPageShop, "field 'mPageShop'");
    target.mPageShop = finder.castView(view, R.id.mPageShop, "field 'mPageShop'");
    view = finder.findRequiredView(source, R.id.mTvTab, "field 'mTvTab'");
    target.mTvTab = finder.castView(view, R.id.mTvTab, "field 'mTvTab'");
  }

  @Override
  public void unbind(T target) {
    target.tabLinearLayout = null;
    target.mTabLayout = null;
    target.mFlDown = null;
    target.mPageShop = null;
    target.mTvTab = null;
  }
}
