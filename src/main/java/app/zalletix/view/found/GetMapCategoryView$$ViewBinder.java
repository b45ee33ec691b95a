/*
 * Binds the four category tab radio buttons of a GetMapCategoryView from a layout and routes their
 * clicks to its onTabClick method. bind looks up each button by id, stores it in the matching
 * field and attaches a click listener; unbind clears the fields again.
 */
package app.zalletix.view.found;

import android.view.View;
import android.widget.RadioButton;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GetMapCategoryView$$ViewBinder<T extends GetMapCategoryView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails inside the finder, which uses the quoted text
   * to name the field and method that needed the view. Every tab gets its own debouncing listener,
   * but all four call the same onTabClick, which tells them apart by the view's tag.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_all_rb, "field 'tabAllRb' and method 'onTabClick'");
    target.tabAllRb = finder.castView(view, R.id.tab_all_rb, "field 'tabAllRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_office_rb, "field 'tabOfficeRb' and method 'onTabClick'");
    target.tabOfficeRb = finder.castView(view, R.id.tab_office_rb, "field 'tabOfficeRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_plot_rb, "field 'tabPlotRb' and method 'onTabClick'");
    target.tabPlotRb = finder.castView(view, R.id.tab_plot_rb, "field 'tabPlotRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_school_rb, "field 'tabSchoolRb' and method 'onTabClick'");
    target.tabSchoolRb = finder.castView(view, R.id.tab_school_rb, "field 'tabSchoolRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tabAllRb = null;
    target.tabOfficeRb = null;
    target.tabPlotRb = null;
    target.tabSchoolRb = null;
  }
}
