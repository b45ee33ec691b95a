/*
 * Binds the trailing "more" cell: it stores the label and root layout on the holder and makes the
 * root forward taps to the holder's no-argument onViewClicked, which reports the tagged module to
 * the listener.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$MoreViewHolder$$ViewBinder<T extends HorizontalViewHolder.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main' and method 'onViewClicked'");
    target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops repeated taps in quick succession, so a single tap opens
        // the module page once.
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      }
    );
  }

  @Override public void unbind(T target) {
    target.textView8 = null;
    target.layout_main = null;
  }
}
