/*
 * Connects MyFollowActivity to its layout: bind looks up the required mContentFrame view and casts
 * it into the activity's field, and unbind sets that field back to null so the view is no longer
 * referenced.
 */
package app.zalletix.view.store;

import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyFollowActivity$$ViewBinder<T extends MyFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mContentFrame, "field 'mContentFrame'");
    target.mContentFrame = finder.castView(view, R.id.mContentFrame, "field 'mContentFrame'");
  }

  @Override
  public void unbind(T target) {
    target.mContentFrame = null;
  }
}
