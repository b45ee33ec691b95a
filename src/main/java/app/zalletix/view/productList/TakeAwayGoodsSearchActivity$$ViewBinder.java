/*
 * Binds the search screen's views to the activity's fields by resource id and attaches click
 * handlers. Each findRequiredView call throws with the quoted field name if the layout lacks that
 * view. The back button and the shop-category icon forward clicks to target.onClick through
 * DebouncingOnClickListener, which ignores clicks that come too close together. unbind nulls the
 * same five fields.
 */
package app.zalletix.view.productList;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TakeAwayGoodsSearchActivity$$ViewBinder<T extends TakeAwayGoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
    // The listener is attached to the view just found, before view is reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'titleSearchFocusCet'");
    target.titleSearchFocusCet = finder.castView(view, R.id.title_search_focus_cet, "field 'titleSearchFocusCet'");
    view = finder.findRequiredView(source, R.id.title_search_cet, "field 'searchCet'");
    target.searchCet = finder.castView(view, R.id.title_search_cet, "field 'searchCet'");
    view = finder.findRequiredView(source, R.id.iv_shop_category, "field 'ivShopCategory' and method 'onClick'");
    target.ivShopCategory = finder.castView(view, R.id.iv_shop_category, "field 'ivShopCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
  }

  @Override
  public void unbind(T target) {
    target.ibtBack = null;
    target.titleSearchFocusCet = null;
    target.searchCet = null;
    target.ivShopCategory = null;
    target.tvCartProCount = null;
  }
}
