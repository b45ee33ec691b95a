/*
 * Connects the view fields of StoreNewsWithSmallPicHolder to views in a bound layout and clears
 * them again. bind finds each of the five required ids in source and casts it to the field's
 * declared type. unbind sets those same fields back to null, so the holder drops its view
 * references.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class StoreNewsWithSmallPicHolder$$ViewBinder<T extends StoreNewsWithSmallPicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw with the field's name, and a view of the wrong
        // type makes castView fail.
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mModuleHeadRl = finder.castView(view, R.id.module_head_rl, "field 'mModuleHeadRl'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mListView = null;
    }
}
