/*
 * Binds the shop-name TextView and the swipe list of a SmallCartDialog. It also wires
 * tv_clear_cart so that a click calls the target's no-argument onClick(). unbind clears the two
 * fields but leaves the listener on the clear-cart view.
 */
package app.zalletix.view.dailog;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;

public class SmallCartDialog$$ViewBinder<T extends app.zalletix.view.dailog.SmallCartDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    // The clear-cart view is only looked up for its listener and is not stored in a field. The
    // quoted text names the method in the error raised if it is missing.
    view = finder.findRequiredView(source, R.id.tv_clear_cart, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_shop_name = null;
    target.mListView = null;
  }
}
