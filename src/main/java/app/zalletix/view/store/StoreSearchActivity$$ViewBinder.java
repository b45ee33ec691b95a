/*
 * Binds the activity's search title view and content frame by resource id, failing if either view
 * is missing from the source, and sets both fields back to null on unbind.
 */
package app.zalletix.view.store;

import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class StoreSearchActivity$$ViewBinder<T extends StoreSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSearchTitle, "field 'mSearchTitle'");
    target.mSearchTitle = finder.castView(view, R.id.mSearchTitle, "field 'mSearchTitle'");
    view = finder.findRequiredView(source, R.id.mContentFrame, "field 'mContentFrame'");
    target.mContentFrame = finder.castView(view, R.id.mContentFrame, "field 'mContentFrame'");
  }

  /**
   * Drops both view references so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSearchTitle = null;
    target.mContentFrame = null;
  }
}
