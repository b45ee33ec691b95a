/*
 * Copies each view the fragment needs out of the inflated layout into the matching fields of a
 * TakeAwayGoodsFragment, and connects the three sort tabs and the search button to the fragment's
 * onClick. bind must run after the layout is inflated and before any bound field is read; unbind
 * clears the same fields when the views go away.
 */
package app.zalletix.view.productList;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TakeAwayGoodsFragment$$ViewBinder<T extends TakeAwayGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when the id is absent from the layout, and the quoted text names
    // the field in that error; castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, R.id.mTakeAwayContent, "field 'mTakeAwayContent'");
    target.mTakeAwayContent = finder.castView(view, R.id.mTakeAwayContent, "field 'mTakeAwayContent'");
    view = finder.findRequiredView(source, R.id.goods_category_empty_rl, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.goods_category_empty_rl, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.goods_category_empty_bt, "field 'mEmptyViewRefreshBtn'");
    target.mEmptyViewRefreshBtn = finder.castView(view, R.id.goods_category_empty_bt, "field 'mEmptyViewRefreshBtn'");
    view = finder.findRequiredView(source, R.id.activity_take_away_goods_class_elv, "field 'goodsClassElv'");
    target.goodsClassElv = finder.castView(view, R.id.activity_take_away_goods_class_elv, "field 'goodsClassElv'");
    view = finder.findRequiredView(source, R.id.fragment_take_away_tab_ll, "field 'tabLl'");
    target.tabLl = finder.castView(view, R.id.fragment_take_away_tab_ll, "field 'tabLl'");
    view = finder.findRequiredView(source, R.id.fragment_take_away_third_class_egv, "field 'thirdClassEgv'");
    target.thirdClassEgv = finder.castView(view, R.id.fragment_take_away_third_class_egv, "field 'thirdClassEgv'");
    view = finder.findRequiredView(source, R.id.fragment_take_away_third_class_ll, "field 'thirdClassLl'");
    target.thirdClassLl = finder.castView(view, R.id.fragment_take_away_third_class_ll, "field 'thirdClassLl'");
    view = finder.findRequiredView(source, R.id.fragment_take_away_order_by_price_tv, "field 'orderByPriceTv' and method 'onClick'");
    target.orderByPriceTv = finder.castView(view, R.id.fragment_take_away_order_by_price_tv, "field 'orderByPriceTv'");
    // DebouncingOnClickListener drops repeat taps that come right after an accepted one, so quick
    // double taps on a sort tab do not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_take_away_order_by_default_tv, "field 'fragmentTakeAwayOrderByDefaultTv' and method 'onClick'");
    target.fragmentTakeAwayOrderByDefaultTv = finder.castView(view, R.id.fragment_take_away_order_by_default_tv, "field 'fragmentTakeAwayOrderByDefaultTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_take_away_order_by_sales_tv, "field 'fragmentTakeAwayOrderBySalesTv' and method 'onClick'");
    target.fragmentTakeAwayOrderBySalesTv = finder.castView(view, R.id.fragment_take_away_order_by_sales_tv, "field 'fragmentTakeAwayOrderBySalesTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_check_level_tv, "field 'currentCheckLevelTv'");
    target.currentCheckLevelTv = finder.castView(view, R.id.current_check_level_tv, "field 'currentCheckLevelTv'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    // The search button has no field, only a click listener, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.title_search_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all twelve bound fields to null so the fragment no longer holds the destroyed views; the
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTakeAwayContent = null;
    target.mEmptyView = null;
    target.mEmptyViewRefreshBtn = null;
    target.goodsClassElv = null;
    target.tabLl = null;
    target.thirdClassEgv = null;
    target.thirdClassLl = null;
    target.orderByPriceTv = null;
    target.fragmentTakeAwayOrderByDefaultTv = null;
    target.fragmentTakeAwayOrderBySalesTv = null;
    target.currentCheckLevelTv = null;
    target.collapsingToolbarLayout = null;
  }
}
