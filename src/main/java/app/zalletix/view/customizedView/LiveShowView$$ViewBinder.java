/*
 * Copies the views of LiveShowView's layout into its annotated fields on bind and nulls them on
 * unbind. These are reached through ButterKnife.bind and ButterKnife.unbind in LiveShowView.
 */
package app.zalletix.view.customizedView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class LiveShowView$$ViewBinder<T extends LiveShowView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;

        // Every lookup is required, so a layout that lacks one of these ids, or holds a different
        // widget type under it, fails at bind time with the quoted field description.
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");

        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");

        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");

        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mModuleHeadRl = finder.castView(view, R.id.module_head_rl, "field 'mModuleHeadRl'");

        // setData later gives this list its adapter and its item click listener.
        view = finder.findRequiredView(source, R.id.live_show_list_view, "field 'mLiveShowListView'");
        target.mLiveShowListView = finder.castView(view, R.id.live_show_list_view, "field 'mLiveShowListView'");

    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so setData and bindEvent must not run until
        // createView binds again.
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mLiveShowListView = null;
    }
}
