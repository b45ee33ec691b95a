/*
 * ButterKnife binder that finds my_like_cursor_iv and my_like_temp_iv in the source and assigns
 * them to MyLikeNewActivity's tabCursorView and tabTempIv; unbind sets both fields back to null.
 */
package app.zalletix.view.productList;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyLikeNewActivity$$ViewBinder<T extends MyLikeNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.my_like_cursor_iv, "field 'tabCursorView'");
    target.tabCursorView = finder.castView(view, R.id.my_like_cursor_iv, "field 'tabCursorView'");
    view = finder.findRequiredView(source, R.id.my_like_temp_iv, "field 'tabTempIv'");
    target.tabTempIv = finder.castView(view, R.id.my_like_temp_iv, "field 'tabTempIv'");
  }

  @Override public void unbind(T target) {
    target.tabCursorView = null;
    target.tabTempIv = null;
  }
}
