/*
 * Binds the four view fields of GridViewHolder from its item layout and clears them again. bind
 * looks up each view by resource id with findRequiredView and then casts it to the field's type.
 * The quoted string names the field in the error raised when a view is missing or has the wrong
 * type. unbind nulls the same four fields so the holder drops its view references.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyGridView;

public class GridViewHolder$$ViewBinder<T extends GridViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv'");
    target.goodsMoreTv = finder.castView(view, R.id.goods_more, "field 'goodsMoreTv'");
    view = finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'");
    target.multitudeGoodsGv = finder.castView(view, R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'");
    view = finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'");
    target.modularTitleLL = finder.castView(view, R.id.modular_title_ll, "field 'modularTitleLL'");
    view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
    target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
  }

  @Override public void unbind(T target) {
    target.goodsMoreTv = null;
    target.multitudeGoodsGv = null;
    target.modularTitleLL = null;
    target.modularTitle = null;
  }
}
