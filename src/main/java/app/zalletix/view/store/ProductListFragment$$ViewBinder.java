/*
 * Connects ProductListFragment to its views. bind looks up seven required views by id and casts
 * each into the matching field. It also gives each of the four sort labels a click listener that
 * forwards to the fragment's onClick. Each listener is attached to the view just looked up, so a
 * label's field and its listener always refer to the same view. unbind sets all seven fields back
 * to null.
 */
package app.zalletix.view.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.widget.irecyclerview.IRecyclerView;

public class ProductListFragment$$ViewBinder<T extends ProductListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRcvSearchProductList, "field 'mRcvSearchProductList'");
    target.mRcvSearchProductList = finder.castView(view, R.id.mRcvSearchProductList, "field 'mRcvSearchProductList'");
    view = finder.findRequiredView(source, R.id.mLlytSort, "field 'mLlytSort'");
    target.mLlytSort = finder.castView(view, R.id.mLlytSort, "field 'mLlytSort'");
    view = finder.findRequiredView(source, R.id.mTvSort, "field 'mTvSort' and method 'onClick'");
    target.mTvSort = finder.castView(view, R.id.mTvSort, "field 'mTvSort'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled in the same main-thread pass, so duplicate taps do not start several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvSortBySalesNum, "field 'mTvSortBySalesNum' and method 'onClick'");
    target.mTvSortBySalesNum = finder.castView(view, R.id.mTvSortBySalesNum, "field 'mTvSortBySalesNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvSortByLikeNum, "field 'mTvSortByLikeNum' and method 'onClick'");
    target.mTvSortByLikeNum = finder.castView(view, R.id.mTvSortByLikeNum, "field 'mTvSortByLikeNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The price label gets the same forwarding listener; onClick tells the four labels apart by
    // view id.
    view = finder.findRequiredView(source, R.id.mTvSortByPrice, "field 'mTvSortByPrice' and method 'onClick'");
    target.mTvSortByPrice = finder.castView(view, R.id.mTvSortByPrice, "field 'mTvSortByPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvTip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.mTvTip, "field 'mTvTip'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the fragment's views be released after unbind, while the click
    // listeners stay on the views themselves.
    target.mRcvSearchProductList = null;
    target.mLlytSort = null;
    target.mTvSort = null;
    target.mTvSortBySalesNum = null;
    target.mTvSortByLikeNum = null;
    target.mTvSortByPrice = null;
    target.mTvTip = null;
  }
}
