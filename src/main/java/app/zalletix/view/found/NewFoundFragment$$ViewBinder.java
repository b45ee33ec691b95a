/*
 * Butter Knife binder for NewFoundFragment. bind looks up the title text view and the back button
 * by id in source, requiring both to be present, and casts them into the fragment's fields. unbind
 * nulls both fields so the fragment stops holding the views.
 */
package app.zalletix.view.found;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class NewFoundFragment$$ViewBinder<T extends NewFoundFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is passed so that a missing or wrongly typed view is
        // reported by field name.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.ibt_back, "field 'mBackBtn'");
        target.mBackBtn = finder.castView(view, R.id.ibt_back, "field 'mBackBtn'");
    }

    @Override public void unbind(T target) {
        target.mTitleTv = null;
        target.mBackBtn = null;
    }
}
