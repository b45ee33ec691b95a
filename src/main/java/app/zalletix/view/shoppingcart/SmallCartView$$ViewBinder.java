/*
 * Connects SmallCartView's layout to its fields and its click handler. bind looks up each view by
 * id in source and stores six of them in the target's fields. It sends clicks from the submit,
 * clear-cart and cart-icon views to the one target.onClick method. unbind clears those six fields
 * again but leaves the click listeners in place.
 */
package app.zalletix.view.shoppingcart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;

public class SmallCartView$$ViewBinder<T extends SmallCartView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from source, so
    // the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_cart, "field 'll_cart'");
    target.ll_cart = finder.castView(view, R.id.ll_cart, "field 'll_cart'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.tv_account, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'totlaTv'");
    target.totlaTv = finder.castView(view, R.id.tv_price, "field 'totlaTv'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.tv_submit, "field 'submitTv'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear-cart and cart-icon views are looked up only to get a listener; no field keeps
    // them, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.tv_clear_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_shop_name = null;
    target.mListView = null;
    target.ll_cart = null;
    target.numTv = null;
    target.totlaTv = null;
    target.submitTv = null;
  }
}
