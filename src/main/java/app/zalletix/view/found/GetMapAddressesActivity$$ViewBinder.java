/*
 * Connects the map address screen's views to the fields of GetMapAddressesActivity and sends their
 * clicks to its onClick. bind finds each view by resource id in the source and casts it to the
 * field's type. It attaches a debouncing click listener to four of those views. findRequiredView
 * is ButterKnife's lookup for views that must be present, so the layout has to contain every id
 * used here. unbind later clears the twelve fields again.
 */
package app.zalletix.view.found;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GetMapAddressesActivity$$ViewBinder<T extends GetMapAddressesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each listener must be attached before the
    // next lookup overwrites it.
    View view;
    // The quoted text only describes what is being bound and is used in ButterKnife's error
    // message when the id is not found.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'onClick'");
    target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
    // ButterKnife's debouncing listener drops extra taps that arrive before the first one is
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.title_search_cancel_tv, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_edittext, "field 'inputTv'");
    target.inputTv = finder.castView(view, R.id.input_edittext, "field 'inputTv'");
    view = finder.findRequiredView(source, R.id.activity_get_map_top_rl, "field 'lvRl'");
    // lvRl and mapRl are declared as plain View, so they need no cast.
    target.lvRl = view;
    view = finder.findRequiredView(source, R.id.get_map_search_lv, "field 'searchTopLv'");
    target.searchTopLv = finder.castView(view, R.id.get_map_search_lv, "field 'searchTopLv'");
    view = finder.findRequiredView(source, R.id.activity_get_map_rl, "field 'mapRl'");
    target.mapRl = view;
    view = finder.findRequiredView(source, R.id.get_map_top_map_mv, "field 'map'");
    target.map = finder.castView(view, R.id.get_map_top_map_mv, "field 'map'");
    view = finder.findRequiredView(source, R.id.activity_get_map_location_iv, "field 'locationIv' and method 'onClick'");
    target.locationIv = finder.castView(view, R.id.activity_get_map_location_iv, "field 'locationIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_get_map_get_tv, "field 'mapTv'");
    target.mapTv = finder.castView(view, R.id.activity_get_map_get_tv, "field 'mapTv'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.bottom_empty_view, "field 'bottomEmptyView'");
    target.bottomEmptyView = finder.castView(view, R.id.bottom_empty_view, "field 'bottomEmptyView'");
    view = finder.findRequiredView(source, R.id.text_notif, "field 'textNotif'");
    target.textNotif = finder.castView(view, R.id.text_notif, "field 'textNotif'");
    // This id has only a click handler and no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.re_getlocation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views
    // themselves.
    target.backIb = null;
    target.cancelTv = null;
    target.inputTv = null;
    target.lvRl = null;
    target.searchTopLv = null;
    target.mapRl = null;
    target.map = null;
    target.locationIv = null;
    target.mapTv = null;
    target.emptyView = null;
    target.bottomEmptyView = null;
    target.textNotif = null;
  }
}
