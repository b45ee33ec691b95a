/*
 * Binds the three views of the enlarged barcode page into the activity's fields and clears them
 * again. Each lookup is required, so a layout without one of the ids fails at bind time instead of
 * leaving a null field.
 */
package app.zalletix.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ScanPayForBarImageActivity$$ViewBinder<T extends ScanPayForBarImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
  }

  /**
   * Drops the view references so the destroyed activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvCode = null;
    target.rl_top = null;
  }
}
