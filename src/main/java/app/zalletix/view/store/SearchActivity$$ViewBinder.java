/*
 * Binds SearchActivity's search title bar and result container from its layout and clears both
 * references on unbind. If either id is missing from the layout, bind fails with the quoted field
 * description.
 */
package app.zalletix.view.store;

import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSearchTitle, "field 'mSearchTitle'");
    target.mSearchTitle = finder.castView(view, R.id.mSearchTitle, "field 'mSearchTitle'");
    view = finder.findRequiredView(source, R.id.mLlytSearchContent, "field 'mLlytSearchContent'");
    target.mLlytSearchContent = finder.castView(view, R.id.mLlytSearchContent, "field 'mLlytSearchContent'");
  }

  @Override public void unbind(T target) {
    target.mSearchTitle = null;
    target.mLlytSearchContent = null;
  }
}
