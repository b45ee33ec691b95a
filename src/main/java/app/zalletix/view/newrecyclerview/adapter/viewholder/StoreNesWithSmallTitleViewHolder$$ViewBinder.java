/*
 * Connects the view fields of StoreNesWithSmallTitleViewHolder to views found in a bound layout,
 * and clears them again. bind looks up each required id in source and casts the result to the
 * field's declared type. unbind sets the same five fields back to null, so the holder stops
 * referring to the old views.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class StoreNesWithSmallTitleViewHolder$$ViewBinder<T extends StoreNesWithSmallTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field when the id is absent from
        // source, and castView fails when the found view is not of the field's type.
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mModuleHeadRl = finder.castView(view, R.id.module_head_rl, "field 'mModuleHeadRl'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'module_title_tv'");
        target.module_title_tv = finder.castView(view, R.id.module_title_tv, "field 'module_title_tv'");
        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'module_more_tv'");
        target.module_more_tv = finder.castView(view, R.id.module_more_tv, "field 'module_more_tv'");
        view = finder.findRequiredView(source, R.id.container_ll, "field 'mContainerLl'");
        target.mContainerLl = finder.castView(view, R.id.container_ll, "field 'mContainerLl'");
        view = finder.findRequiredView(source, R.id.multitude_pic_hsv, "field 'mMultitudePicHsv'");
        target.mMultitudePicHsv = finder.castView(view, R.id.multitude_pic_hsv, "field 'mMultitudePicHsv'");
    }

    @Override
    public void unbind(T target) {
        // Each field that bind assigned is nulled here, in the same set.
        target.mModuleHeadRl = null;
        target.module_title_tv = null;
        target.module_more_tv = null;
        target.mContainerLl = null;
        target.mMultitudePicHsv = null;
    }
}
