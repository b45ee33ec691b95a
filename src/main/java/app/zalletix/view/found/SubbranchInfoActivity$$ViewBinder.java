/*
 * Puts the share ImageView with id iv_share into the activity's mRightBtn field when bind runs.
 * unbind sets that field back to null, so the field holds the view only between the two calls.
 */
package app.zalletix.view.found;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class SubbranchInfoActivity$$ViewBinder<T extends SubbranchInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_share, "field 'mRightBtn'");
        target.mRightBtn = finder.castView(view, R.id.iv_share, "field 'mRightBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mRightBtn = null;
    }
}
