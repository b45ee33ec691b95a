/*
 * Binds the one layout_main container of a MoreViewHolder from its item view by id, failing if
 * that id is absent, and clears the field to null on unbind.
 */
package app.zalletix.view.customizedView;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideView$PromotionWithLeftSlideAdapter$MoreViewHolder$$ViewBinder<T extends PromotionWithLeftSlideView.PromotionWithLeftSlideAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'");
    target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
  }

  @Override public void unbind(T target) {
    target.layout_main = null;
  }
}
