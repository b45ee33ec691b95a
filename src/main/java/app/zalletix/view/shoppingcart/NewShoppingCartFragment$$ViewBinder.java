/*
 * ButterKnife binder for NewShoppingCartFragment: bind finds the map and top_bar views in source
 * and assigns them to the target's map and mTopBar fields. findRequiredView fails with the given
 * field description if a view is absent. unbind sets both fields back to null so the fragment
 * drops those view references.
 */
package app.zalletix.view.shoppingcart;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

public class NewShoppingCartFragment$$ViewBinder<T extends NewShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
  }

  @Override
  public void unbind(T target) {
    target.map = null;
    target.mTopBar = null;
  }
}
