/*
 * Connects five view fields of NationalPavilionActivity to the views with matching resource ids,
 * and later clears them. bind looks up each required view in the source and casts it to the
 * field's type. unbind sets the same five fields back to null. The activity runs the first through
 * ButterKnife.bind in initView and the second through ButterKnife.unbind in onDestroy.
 */
package app.zalletix.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customView.ShoppingCarView;

import butterknife.ButterKnife;

public class NationalPavilionActivity$$ViewBinder<T extends NationalPavilionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, naming the quoted field, if the layout lacks that id. Each
   * castView call converts the result to the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_nogoods, "field 'imageNogoods'");
    target.imageNogoods = finder.castView(view, R.id.image_nogoods, "field 'imageNogoods'");
    view = finder.findRequiredView(source, R.id.textNoneData, "field 'textNoneData'");
    target.textNoneData = finder.castView(view, R.id.textNoneData, "field 'textNoneData'");
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'listNone'");
    target.listNone = finder.castView(view, R.id.custom_empty_view, "field 'listNone'");
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'");
    target.shoppingCarView = finder.castView(view, R.id.shop_cart_view, "field 'shoppingCarView'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
  }

  /**
   * Only the five fields set in bind are cleared, so the activity must not touch these views after
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.imageNogoods = null;
    target.textNoneData = null;
    target.listNone = null;
    target.shoppingCarView = null;
    target.mScrollTopIv = null;
  }
}
