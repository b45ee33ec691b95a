/*
 * Wires KickOutDialog's bound fields and click handler to views found under the given source. bind
 * looks up four required views, casts the title and cancel views to TextView, and gives the
 * confirm button a debounced listener that calls onViewClicked. unbind nulls the three fields. The
 * dialog's own constructor starts binding with ButterKnife.bind(this, this).
 */
package app.zalletix.view.liveShow;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class KickOutDialog$$ViewBinder<T extends KickOutDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_confirm_title, "field 'dialogConfirmTitle'");
    target.dialogConfirmTitle = finder.castView(view, R.id.dialog_confirm_title, "field 'dialogConfirmTitle'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = view;
    view = finder.findRequiredView(source, R.id.dialog_confirm_cancel_tv, "field 'dialogConfirmCancelTv'");
    target.dialogConfirmCancelTv = finder.castView(view, R.id.dialog_confirm_cancel_tv, "field 'dialogConfirmCancelTv'");
    // The confirm view is only given a listener and not stored, so unbind leaves that listener in
    // place.
    view = finder.findRequiredView(source, R.id.dialog_confirm_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.dialogConfirmTitle = null;
    target.tvLine = null;
    target.dialogConfirmCancelTv = null;
  }
}
