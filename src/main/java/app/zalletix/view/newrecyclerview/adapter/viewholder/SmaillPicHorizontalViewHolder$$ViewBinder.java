/*
 * Binds each view that SmaillPicHorizontalViewHolder needs by looking it up in the source by id
 * and casting it into the matching holder field. The same pass attaches a click listener to all
 * five image slots, and each listener forwards to the holder's onViewClicked. bind must run before
 * the holder touches any of these fields. unbind then clears them.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SmaillPicHorizontalViewHolder$$ViewBinder<T extends SmaillPicHorizontalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent, and the quoted text names the field in
    // that error, so a layout without pic_main fails at bind time.
    view = finder.findRequiredView(source, R.id.pic_main, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, R.id.pic_main, "field 'mMainLayout'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    // The debouncing listener ignores a second tap that lands while the first is still being
    // handled, so one quick double tap opens a banner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All five slots share one handler. Which banner was tapped is decided later from the
        // index tag that setData puts on each image.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img5, "field 'img5' and method 'onViewClicked'");
    target.img5 = finder.castView(view, R.id.img5, "field 'img5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners stay attached to the views themselves.
    target.mMainLayout = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
  }
}
