/*
 * Binds and unbinds the fragment's header view for ButterKnife: bind looks up
 * R.id.mHomeStoreHeader and assigns it to mHomeStoreHeader, and unbind clears that field.
 */
package app.zalletix.view.homepage.tradeHome;

import android.view.View;

import app.zalletix.R;
import app.zalletix.view.homepage.HomeHeadView;

import butterknife.ButterKnife;

public class TradingAreaRecycleFragment$$ViewBinder<T extends TradingAreaRecycleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the view to be present in the source; the quoted field description
    // is used in ButterKnife's error text.
    view = finder.findRequiredView(source, R.id.mHomeStoreHeader, "field 'mHomeStoreHeader'");
    target.mHomeStoreHeader = finder.castView(view, R.id.mHomeStoreHeader, "field 'mHomeStoreHeader'");
  }

  @Override
  public void unbind(T target) {
    target.mHomeStoreHeader = null;
  }
}
