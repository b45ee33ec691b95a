/*
 * Connects the five header and list views of a LiveShowListViewHolder to its fields, and later
 * clears them. bind looks up each id in the source through the ButterKnife finder, which requires
 * the view to exist, then casts it to the field's declared type; the quoted field name only labels
 * a failure. unbind sets the same five fields back to null, so the holder keeps no views after it
 * runs.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class LiveShowListViewHolder$$ViewBinder<T extends LiveShowListViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mModuleHeadRl = finder.castView(view, R.id.module_head_rl, "field 'mModuleHeadRl'");
        view = finder.findRequiredView(source, R.id.live_show_list_view, "field 'mLiveShowListView'");
        target.mLiveShowListView = finder.castView(view, R.id.live_show_list_view, "field 'mLiveShowListView'");
    }

    @Override
    public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mLiveShowListView = null;
    }
}
