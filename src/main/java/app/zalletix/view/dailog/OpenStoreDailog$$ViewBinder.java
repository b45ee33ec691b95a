/*
 * Binds the three dot ImageView fields of an OpenStoreDailog, mIvOne, mIvTwo and mIvThree, to
 * views looked up by id in the given source. It clears them again on unbind. bind finds each
 * required view and then casts it into the matching target field.
 */
package app.zalletix.view.dailog;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class OpenStoreDailog$$ViewBinder<T extends app.zalletix.view.dailog.OpenStoreDailog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.mIvOne, "field 'mIvOne'");
    target.mIvOne = finder.castView(view, R.id.mIvOne, "field 'mIvOne'");
    view = finder.findRequiredView(source, R.id.mIvTwo, "field 'mIvTwo'");
    target.mIvTwo = finder.castView(view, R.id.mIvTwo, "field 'mIvTwo'");
    view = finder.findRequiredView(source, R.id.mIvThree, "field 'mIvThree'");
    target.mIvThree = finder.castView(view, R.id.mIvThree, "field 'mIvThree'");
  }

  /**
   * Nulls the same three fields that bind set, so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
  }
}
