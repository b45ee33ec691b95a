/*
 * Wires the module holder's views for ButterKnife. bind looks up each required view by id in the
 * source, casts it to the field's declared type and stores it on the target. unbind clears the
 * same five fields. The holder's constructor reaches bind through ButterKnife.bind, so these
 * fields hold views only after that call.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class HorizontalViewHolder$$ViewBinder<T extends HorizontalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description rather than leave a
    // null field, so the layout must contain all five views.
    view = finder.findRequiredView(source, R.id.modular_title_ll, "field 'titleLl'");
    target.titleLl = finder.castView(view, R.id.modular_title_ll, "field 'titleLl'");
    view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
    target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
    view = finder.findRequiredView(source, R.id.ad_image_view, "field 'adIv'");
    target.adIv = finder.castView(view, R.id.ad_image_view, "field 'adIv'");
    view = finder.findRequiredView(source, R.id.ad_image_rl, "field 'adRl'");
    target.adRl = finder.castView(view, R.id.ad_image_rl, "field 'adRl'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recy, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleLl = null;
    target.modularTitle = null;
    target.adIv = null;
    target.adRl = null;
    target.recyclerView = null;
  }
}
