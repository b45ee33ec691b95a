/*
 * Binds the holder's mRecyclerView field to the view with id recycle_view, failing when that view
 * is missing, and clears the field on unbind.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MoreAdRecycyleViewHolder$$ViewBinder<T extends MoreAdRecycyleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
