/*
 * Connects MoreViewHolder's two fields to views in the item layout and routes clicks on
 * layout_main through a debouncing listener to the holder's onViewClicked; unbind clears both
 * fields.
 */
package app.zalletix.view.customizedView;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LeftSildeHorizontalAdapter$MoreViewHolder$$ViewBinder<T extends LeftSildeHorizontalAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
        target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
        // This lookup supplies both the field and the click target, so one missing id stops the
        // whole bind.
        view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main' and method 'onViewClicked'");
        target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
        // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.textView8 = null;
        target.layout_main = null;
    }
}
