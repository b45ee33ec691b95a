/*
 * Binds the two required views, by resource id in the given source, to the activity's mScrollTopIv
 * and shoppingCarView fields, casting each to the field's type. unbind nulls both fields so the
 * activity drops its references to those views.
 */
package app.zalletix.view.productList;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BrandPrefectureRcyActivity$$ViewBinder<T extends app.zalletix.view.productList.BrandPrefectureRcyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'");
    target.shoppingCarView = finder.castView(view, R.id.shop_cart_view, "field 'shoppingCarView'");
  }

  @Override
  public void unbind(T target) {
    target.mScrollTopIv = null;
    target.shoppingCarView = null;
  }
}
