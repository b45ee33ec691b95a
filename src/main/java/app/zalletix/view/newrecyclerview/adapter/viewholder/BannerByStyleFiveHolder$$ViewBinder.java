package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyGridView;

public class BannerByStyleFiveHolder$$ViewBinder<T extends BannerByStyleFiveHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'bannerGridView'");
    // Fills the ExactlyGridView field of a BannerByStyleFiveHolder from a view tree and clears it
    // on unbind.
    target.bannerGridView = finder.castView(view, R.id.gridview, "field 'bannerGridView'");
  }

  /**
   * Releases the grid view reference.
   */
  @Override public void unbind(T target) {
    target.bannerGridView = null;
  }
}
