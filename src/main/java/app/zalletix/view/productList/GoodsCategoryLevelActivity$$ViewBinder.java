/*
 * Binds the views of GoodsCategoryLevelActivity's layout to the activity's fields and releases
 * them again. bind() looks up each view by its resource id inside source, casts it to the field's
 * type, and stores it on target. It also attaches the back button's click handler. unbind() clears
 * the same twelve fields, so any code that runs after the activity has unbound must not touch
 * them.
 */
package app.zalletix.view.productList;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customView.ShoppingCarView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsCategoryLevelActivity$$ViewBinder<T extends GoodsCategoryLevelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView and then castView, and the description string names
   * the field in any failure. A required view that is missing from the layout stops binding rather
   * than leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listNone, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.listNone, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.image_nogoods, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.image_nogoods, "field 'emptyIv'");
    view = finder.findRequiredView(source, R.id.textNoneData, "field 'emptyTipTv'");
    target.emptyTipTv = finder.castView(view, R.id.textNoneData, "field 'emptyTipTv'");
    view = finder.findRequiredView(source, R.id.mContentLl, "field 'mContnt'");
    target.mContnt = finder.castView(view, R.id.mContentLl, "field 'mContnt'");
    // The back button is the only view that also gets a listener. DebouncingOnClickListener drops
    // clicks that arrive too quickly after one another and forwards the rest to the activity's
    // onClick.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'onClick'");
    target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_loading, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.activity_goods_second_level_view_page, "field 'goodsVp'");
    target.goodsVp = finder.castView(view, R.id.activity_goods_second_level_view_page, "field 'goodsVp'");
    view = finder.findRequiredView(source, R.id.activity_goods_second_level_tab_rl, "field 'goodsTabRl'");
    target.goodsTabRl = finder.castView(view, R.id.activity_goods_second_level_tab_rl, "field 'goodsTabRl'");
    view = finder.findRequiredView(source, R.id.activity_goods_second_level_tab, "field 'goodsTab'");
    target.goodsTab = finder.castView(view, R.id.activity_goods_second_level_tab, "field 'goodsTab'");
    view = finder.findRequiredView(source, R.id.padding_devide, "field 'devideLine'");
    // The divider field is declared as a plain View, so the found view is assigned without a cast.
    target.devideLine = view;
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'");
    target.shoppingCarView = finder.castView(view, R.id.shop_cart_view, "field 'shoppingCarView'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy; every field set in bind is
   * reset to null here.
   */
  @Override public void unbind(T target) {
    target.emptyView = null;
    target.emptyIv = null;
    target.emptyTipTv = null;
    target.mContnt = null;
    target.backIb = null;
    target.titleTv = null;
    target.progressBar = null;
    target.goodsVp = null;
    target.goodsTabRl = null;
    target.goodsTab = null;
    target.devideLine = null;
    target.shoppingCarView = null;
  }
}
