/*
 * Connects AllSupplierActivity's annotated fields to views found by id in the given source, and
 * routes the back button's clicks to the activity's onClick through a debouncing listener. Each
 * lookup is required, so binding fails if an id is missing from the layout. unbind nulls the same
 * five fields so the activity stops holding its views.
 */
package app.zalletix.view.productList.supplier;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customView.SideBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;

public class AllSupplierActivity$$ViewBinder<T extends app.zalletix.view.productList.supplier.AllSupplierActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.tv_title, "field 'mToolbarTitle'");
    // The field named mRightBtn is the back button; the same view gets both the field and the
    // click listener.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = finder.castView(view, R.id.ibt_back, "field 'mRightBtn'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers
    // finishAnimation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pinnedHeaderListView'");
    target.pinnedHeaderListView = finder.castView(view, R.id.pull_to_refresh_adapter_view, "field 'pinnedHeaderListView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.sidrbar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'tvSideBarHint'");
    target.tvSideBarHint = finder.castView(view, R.id.dialog, "field 'tvSideBarHint'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields bind set; a field added to bind needs a matching line here.
    target.mToolbarTitle = null;
    target.mRightBtn = null;
    target.pinnedHeaderListView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
