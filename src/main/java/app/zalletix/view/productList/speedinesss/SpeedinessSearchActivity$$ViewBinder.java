/*
 * Connects SpeedinessSearchActivity's annotated fields to the views in its layout, wires four
 * click handlers, and later disconnects the fields again. bind looks up each id in source, casts
 * the view to the field's declared type and stores it on target. Four of the views also get a
 * listener that forwards clicks to a method on target. unbind sets every field written by bind
 * back to null, so the two methods must list the same fields.
 */
package app.zalletix.view.productList.speedinesss;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.productList.TagFlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

/**
 * T is bounded by SpeedinessSearchActivity so the binder can write the activity's package-private
 * fields and call its onClick, onTabClick and onCarClick methods directly.
 */
public class SpeedinessSearchActivity$$ViewBinder<T extends SpeedinessSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source, so every id here must exist in the layout being bound. The quoted description only
   * feeds that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    target.mPullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.custom_no_store, "field 'noStoreView'");
    // noStoreView, searchEmpty and lineV are declared as plain View, so the found view is stored
    // without a castView step.
    target.noStoreView = view;
    view = finder.findRequiredView(source, R.id.activity_search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.activity_search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'");
    target.searchScrollView = finder.castView(view, R.id.search_scrollView, "field 'searchScrollView'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'searchHotTv'");
    target.searchHotTv = finder.castView(view, R.id.hot_tv, "field 'searchHotTv'");
    view = finder.findRequiredView(source, R.id.search_flow_layout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.search_flow_layout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.search_tag_tv, "field 'searchTagTv'");
    target.searchTagTv = finder.castView(view, R.id.search_tag_tv, "field 'searchTagTv'");
    view = finder.findRequiredView(source, R.id.activity_search_lv, "field 'searchLv'");
    target.searchLv = finder.castView(view, R.id.activity_search_lv, "field 'searchLv'");
    view = finder.findRequiredView(source, R.id.search_empty, "field 'searchEmpty'");
    target.searchEmpty = view;
    view = finder.findRequiredView(source, R.id.title_search_cet, "field 'searchCet'");
    target.searchCet = finder.castView(view, R.id.title_search_cet, "field 'searchCet'");
    view = finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'focusCet'");
    target.focusCet = finder.castView(view, R.id.title_search_focus_cet, "field 'focusCet'");
    // ibt_back is both a field and a click target, so the listener is attached to the same found
    // view before view is reused for the next id.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks
    // before calling doClick on the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.title_search_cancel_tv, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.line, "field 'lineV'");
    target.lineV = view;
    view = finder.findRequiredView(source, R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'");
    target.priceSortIv = finder.castView(view, R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'");
    // The three sort buttons share one handler, onTabClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "field 'defaulText' and method 'onTabClick'");
    target.defaulText = finder.castView(view, R.id.head_search_ordinary_sort_btn, "field 'defaulText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "field 'salingText' and method 'onTabClick'");
    target.salingText = finder.castView(view, R.id.head_search_saling_sort_btn, "field 'salingText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_price_sort_btn, "field 'priceText' and method 'onTabClick'");
    target.priceText = finder.castView(view, R.id.head_search_price_sort_btn, "field 'priceText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // The whole cart layout, not only the count text bound just above, is the click target for
    // onCarClick.
    view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field 'shoppingLayout' and method 'onCarClick'");
    target.shoppingLayout = finder.castView(view, R.id.iv_shopping_rl, "field 'shoppingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCarClick(p0);
      }
    });
  }

  /**
   * Sets each of the twenty fields bound above back to null so the activity no longer holds its
   * views. Listeners attached in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshRecyclerView = null;
    target.noStoreView = null;
    target.searchLl = null;
    target.searchScrollView = null;
    target.searchHotTv = null;
    target.mFlowLayout = null;
    target.searchTagTv = null;
    target.searchLv = null;
    target.searchEmpty = null;
    target.searchCet = null;
    target.focusCet = null;
    target.ibtBack = null;
    target.tvCancel = null;
    target.lineV = null;
    target.priceSortIv = null;
    target.defaulText = null;
    target.salingText = null;
    target.priceText = null;
    target.tvCartProCount = null;
    target.shoppingLayout = null;
  }
}
