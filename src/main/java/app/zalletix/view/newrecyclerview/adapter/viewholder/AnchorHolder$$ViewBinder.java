/*
 * Fills the TabLayout field of an AnchorHolder from a view tree and clears it again, using
 * ButterKnife's finder so that a missing or mistyped view fails at bind time.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.support.design.widget.TabLayout;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AnchorHolder$$ViewBinder<T extends AnchorHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anchor_tab_layout, "field 'anchor_tab_layout'");
    target.anchor_tab_layout = finder.castView(view, R.id.anchor_tab_layout, "field 'anchor_tab_layout'");
  }

  /**
   * Drops the holder's reference to the tab layout so the view is no longer held after unbinding.
   */
  @Override public void unbind(T target) {
    target.anchor_tab_layout = null;
  }
}
