/*
 * Fills the three ImageView fields of a BannerByStyleEightHolder from a view tree (one large left
 * banner and two small right ones) and clears them on unbind.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BannerByStyleEightHolder$$ViewBinder<T extends BannerByStyleEightHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent.
    view = finder.findRequiredView(source, R.id.banner_left_big_iv, "field 'leftBannerView'");
    target.leftBannerView = finder.castView(view, R.id.banner_left_big_iv, "field 'leftBannerView'");
    view = finder.findRequiredView(source, R.id.banner_right_small_one_iv, "field 'rightTopBannerView'");
    target.rightTopBannerView = finder.castView(view, R.id.banner_right_small_one_iv, "field 'rightTopBannerView'");
    view = finder.findRequiredView(source, R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'");
    target.rightBottomBannerView = finder.castView(view, R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'");
  }

  /**
   * Nulls all three image fields so the holder no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.leftBannerView = null;
    target.rightTopBannerView = null;
    target.rightBottomBannerView = null;
  }
}
