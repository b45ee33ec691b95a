/*
 * Binds the GoodsClassFragment's views and click handlers to its fields. bind looks up each view
 * by id in source, casts it to the field's type where the field is typed, and stores it in the
 * target fragment. Three views also get a debouncing click listener that forwards to the
 * fragment's single onClick method. unbind later clears the same fields, so the two methods must
 * stay in step whenever a bound field is added or removed.
 */
package app.zalletix.view.productList;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.menu.MenuView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

public class GoodsClassFragment$$ViewBinder<T extends GoodsClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToGoodsShowRcy'");
    target.mPullToGoodsShowRcy = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'mPullToGoodsShowRcy'");
    view = finder.findRequiredView(source, R.id.fragment_goods_operate_ll, "field 'operateLl'");
    target.operateLl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_type_rl, "field 'categoryIndicatorRl'");
    target.categoryIndicatorRl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_type_Tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.fragment_goods_new_type_Tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_new_type_indicator_v, "field 'typeIndicator'");
    target.typeIndicator = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_brand_rl, "field 'brandIndicatorRl'");
    target.brandIndicatorRl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_brand_Tv, "field 'brandTv'");
    target.brandTv = finder.castView(view, R.id.fragment_goods_new_brand_Tv, "field 'brandTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_new_brand_indicator_v, "field 'brandIndicator'");
    target.brandIndicator = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_supplier_rl, "field 'supplierIndicatorRl'");
    target.supplierIndicatorRl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_supplier_Tv, "field 'supplierTv'");
    target.supplierTv = finder.castView(view, R.id.fragment_goods_supplier_Tv, "field 'supplierTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_supplier_indicator_v, "field 'supplierIndicator'");
    target.supplierIndicator = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_lv, "field 'leftLv'");
    target.leftLv = finder.castView(view, R.id.fragment_goods_new_lv, "field 'leftLv'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pB'");
    target.pB = finder.castView(view, R.id.pb_loading, "field 'pB'");
    view = finder.findRequiredView(source, R.id.title_search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.title_search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.title_search_rl, "field 'searchRl' and method 'onClick'");
    target.searchRl = view;
    // The search bar fills a field and also sends debounced clicks to target.onClick, which tells
    // its three clickable views apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_goods_new_rl, "field 'firstRl'");
    target.firstRl = view;
    view = finder.findRequiredView(source, R.id.goods_category_empty_rl, "field 'emptyRl'");
    target.emptyRl = view;
    view = finder.findRequiredView(source, R.id.goods_category_empty_bt, "field 'emptyBtn' and method 'onClick'");
    target.emptyBtn = finder.castView(view, R.id.goods_category_empty_bt, "field 'emptyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_shop_guide_goods_egv, "field 'supplierGv'");
    target.supplierGv = finder.castView(view, R.id.activity_shop_guide_goods_egv, "field 'supplierGv'");
    view = finder.findRequiredView(source, R.id.mMenuView, "field 'mMenuView'");
    target.mMenuView = finder.castView(view, R.id.mMenuView, "field 'mMenuView'");
    // The back view is looked up only to attach its click listener. No field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.mRlytBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPullToGoodsShowRcy = null;
    target.operateLl = null;
    target.categoryIndicatorRl = null;
    target.typeTv = null;
    target.typeIndicator = null;
    target.brandIndicatorRl = null;
    target.brandTv = null;
    target.brandIndicator = null;
    target.supplierIndicatorRl = null;
    target.supplierTv = null;
    target.supplierIndicator = null;
    target.leftLv = null;
    target.pB = null;
    target.searchBtn = null;
    target.searchRl = null;
    target.firstRl = null;
    target.emptyRl = null;
    target.emptyBtn = null;
    target.supplierGv = null;
    target.mMenuView = null;
  }
}
