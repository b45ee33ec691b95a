/*
 * Connects the view fields of StoreNewsWithGoodsHolder to views in a bound layout and clears them
 * again. bind finds each required id in source and casts it to the field's type, including the
 * ExactlyListView behind list_view. unbind nulls all six fields, so the holder no longer refers to
 * the old views.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class StoreNewsWithGoodsHolder$$ViewBinder<T extends StoreNewsWithGoodsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with an exception naming the field if the id is missing from source,
        // and the cast fails if the view's type does not match the field.
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'moduleIconIv'");
        target.moduleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'moduleIconIv'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'moduleTitleTv'");
        target.moduleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'moduleTitleTv'");
        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'moduleMoreTv'");
        target.moduleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'moduleMoreTv'");
        view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'remainTimeTv'");
        target.remainTimeTv = finder.castView(view, R.id.remain_time_tv, "field 'remainTimeTv'");
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
        target.moduleHeadRl = finder.castView(view, R.id.module_head_rl, "field 'moduleHeadRl'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.moduleIconIv = null;
        target.moduleTitleTv = null;
        target.moduleMoreTv = null;
        target.remainTimeTv = null;
        target.moduleHeadRl = null;
        target.listView = null;
    }
}
