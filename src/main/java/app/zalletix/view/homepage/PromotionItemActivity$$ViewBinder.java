/*
 * ButterKnife binder that finds the required scroll-top view in the source and assigns it to the
 * activity's mScrollTopIv; unbind clears the field again.
 */
package app.zalletix.view.homepage;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class PromotionItemActivity$$ViewBinder<T extends PromotionItemActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'");
        target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    }

    @Override
    public void unbind(T target) {
        // Cleared so the activity does not keep a reference to the view after unbinding.
        target.mScrollTopIv = null;
    }
}
