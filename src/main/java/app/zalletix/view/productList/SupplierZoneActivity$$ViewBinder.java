/*
 * Binds the required view with id scroll_top_iv into the target activity's mScrollTopIv field,
 * cast to ImageView, so lookup fails when the layout lacks it, and nulls that field again on
 * unbind.
 */
package app.zalletix.view.productList;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class SupplierZoneActivity$$ViewBinder<T extends SupplierZoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    target.mScrollTopIv = (ImageView) finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
  }

  @Override
  public void unbind(T target) {
    target.mScrollTopIv = null;
  }
}
