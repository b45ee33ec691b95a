/*
 * Binds the single unKnowView image field of an UnknowTypeHolder from the un_know_type_iv id for
 * ButterKnife, and unbind clears it to null.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class UnknowTypeHolder$$ViewBinder<T extends UnknowTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.un_know_type_iv, "field 'unKnowView'");
    target.unKnowView = finder.castView(view, R.id.un_know_type_iv, "field 'unKnowView'");
  }

  @Override public void unbind(T target) {
    target.unKnowView = null;
  }
}
