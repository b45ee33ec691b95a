/*
 * Binds this fragment's view fields from its inflated layout and routes the empty-state button's
 * click to the fragment's onClick. bind looks up each id as a required view, casting where the
 * field has a specific widget type, and unbind nulls the same seven fields.
 */
package app.zalletix.view.productList;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewTabGoodsClassFragment$$ViewBinder<T extends NewTabGoodsClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description naming the field if the id is missing, so
    // every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToGoodsShowRcy'");
    target.mPullToGoodsShowRcy = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'mPullToGoodsShowRcy'");
    view = finder.findRequiredView(source, R.id.activity_shop_guide_goods_egv, "field 'mSupplierGv'");
    target.mSupplierGv = finder.castView(view, R.id.activity_shop_guide_goods_egv, "field 'mSupplierGv'");
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'emptyView'");
    // emptyView, firstRl and emptyRl are declared as plain View, so they are assigned without a
    // cast.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_lv, "field 'leftLv'");
    target.leftLv = finder.castView(view, R.id.fragment_goods_new_lv, "field 'leftLv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_new_rl, "field 'firstRl'");
    target.firstRl = view;
    view = finder.findRequiredView(source, R.id.goods_category_empty_rl, "field 'emptyRl'");
    target.emptyRl = view;
    view = finder.findRequiredView(source, R.id.goods_category_empty_bt, "field 'emptyBtn' and method 'onClick'");
    target.emptyBtn = finder.castView(view, R.id.goods_category_empty_bt, "field 'emptyBtn'");
    // The listener is set on the looked-up button itself, so onClick receives that view and its id
    // switch matches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the fragment keeps no references to views after unbinding.
    target.mPullToGoodsShowRcy = null;
    target.mSupplierGv = null;
    target.emptyView = null;
    target.leftLv = null;
    target.firstRl = null;
    target.emptyRl = null;
    target.emptyBtn = null;
  }
}
