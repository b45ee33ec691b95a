/*
 * Binds the three view fields of a StoreVViewHolder for ButterKnife and clears them again on
 * unbind. The field expandableListView is bound to the rl_listview id, and each required lookup
 * fails if its id is missing from the item view.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class StoreVViewHolder$$ViewBinder<T extends StoreVViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_listview, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.rl_listview, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'module_title_tv'");
    target.module_title_tv = finder.castView(view, R.id.module_title_tv, "field 'module_title_tv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'module_more_tv'");
    target.module_more_tv = finder.castView(view, R.id.module_more_tv, "field 'module_more_tv'");
  }

  /**
   * Nulls every field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.expandableListView = null;
    target.module_title_tv = null;
    target.module_more_tv = null;
  }
}
