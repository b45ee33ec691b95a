/*
 * Wires a SpeedinessActivity to its inflated layout. bind looks up each required view by resource
 * id, casts it to the type of the matching field and stores it on the target. It also attaches
 * debounced click listeners that forward to the target's onHeadViewClick or onCarClick. unbind
 * later sets every one of those fields back to null. ButterKnife runs bind when the activity calls
 * ButterKnife.bind and unbind on ButterKnife.unbind, so the fields hold views only between those
 * two calls.
 */
package app.zalletix.view.productList.speedinesss;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

/**
 * The type bound on T lets each assignment reach the activity's package-private fields directly,
 * and the same binder serves any subclass of the activity.
 */
public class SpeedinessActivity$$ViewBinder<T extends app.zalletix.view.productList.speedinesss.SpeedinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites it, so a listener must be
    // attached before the next findRequiredView call replaces view.
    View view;
    // findRequiredView throws, quoting the given description, when the id is not found in source.
    // A layout missing any of these ids therefore fails here rather than leaving a null field, and
    // the description text only appears in that error.
    view = finder.findRequiredView(source, R.id.activity_speediness, "field 'speedinessLayout'");
    // castView casts to the field's declared type, here RelativeLayout, and reports the same id
    // and description if the view has a different type.
    target.speedinessLayout = finder.castView(view, R.id.activity_speediness, "field 'speedinessLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.llyt_title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.llyt_title, "field 'titleLayout'");
    // The description names both the field and the click method because this one lookup serves
    // both. The handler is the same onHeadViewClick used by the back button, the search bar and
    // the address row, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.llyt_speediness_search_title, "field 'searchTitleLayout' and method 'onHeadViewClick'");
    target.searchTitleLayout = finder.castView(view, R.id.llyt_speediness_search_title, "field 'searchTitleLayout'");
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the clicked view itself, which the target's switch uses to decide what to do.
          target.onHeadViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // Clicks on the cart area go to onCarClick instead of the shared header handler.
    view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field 'shoppingLayout' and method 'onCarClick'");
    target.shoppingLayout = finder.castView(view, R.id.iv_shopping_rl, "field 'shoppingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCarClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    target.mPullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.speediness_brand_prefecture_drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_right_layout, "field 'rootRl'");
    target.rootRl = finder.castView(view, R.id.speediness_brand_prefecture_right_layout, "field 'rootRl'");
    // noStoreView and noProducts are declared as plain View, so the found view is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.custom_no_store, "field 'noStoreView'");
    target.noStoreView = view;
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIB' and method 'onHeadViewClick'");
    target.backIB = finder.castView(view, R.id.ibt_back, "field 'backIB'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'noProducts'");
    target.noProducts = view;
    view = finder.findRequiredView(source, R.id.speediness_main_layout, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.speediness_main_layout, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.speediness_tabs, "field 'goodsTab'");
    target.goodsTab = finder.castView(view, R.id.speediness_tabs, "field 'goodsTab'");
    view = finder.findRequiredView(source, R.id.speediness_first_level_layout, "field 'firstClassificationLayout'");
    target.firstClassificationLayout = finder.castView(view, R.id.speediness_first_level_layout, "field 'firstClassificationLayout'");
    view = finder.findRequiredView(source, R.id.speediness_first_level_tabs, "field 'classificationTab'");
    target.classificationTab = finder.castView(view, R.id.speediness_first_level_tabs, "field 'classificationTab'");
    view = finder.findRequiredView(source, R.id.select_classification_tv, "field 'classificationSelectedTv'");
    target.classificationSelectedTv = finder.castView(view, R.id.select_classification_tv, "field 'classificationSelectedTv'");
    view = finder.findRequiredView(source, R.id.header_speediness_iv, "field 'topIv'");
    target.topIv = finder.castView(view, R.id.header_speediness_iv, "field 'topIv'");
    view = finder.findRequiredView(source, R.id.llyt_speediness_has_address, "field 'hasAddressLayout' and method 'onHeadViewClick'");
    target.hasAddressLayout = finder.castView(view, R.id.llyt_speediness_has_address, "field 'hasAddressLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_title_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_title_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.address_sub_title_tv, "field 'subAddressTv'");
    target.subAddressTv = finder.castView(view, R.id.address_sub_title_tv, "field 'subAddressTv'");
    view = finder.findRequiredView(source, R.id.llyt_speediness_search, "field 'searchLayout' and method 'onHeadViewClick'");
    target.searchLayout = finder.castView(view, R.id.llyt_speediness_search, "field 'searchLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    // appBarLayout is bound last, and the activity's title setup adds its offset listener to it
    // only after bind has run.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field bound above so the activity no longer references the views; the click
    // listeners attached in bind stay on the views themselves.
    target.speedinessLayout = null;
    target.titleTv = null;
    target.titleLayout = null;
    target.searchTitleLayout = null;
    target.tvCartProCount = null;
    target.shoppingLayout = null;
    target.toolbar = null;
    target.mPullToRefreshRecyclerView = null;
    target.drawerLayout = null;
    target.rootRl = null;
    target.noStoreView = null;
    target.backIB = null;
    target.noProducts = null;
    target.mainContent = null;
    target.map = null;
    target.goodsTab = null;
    target.firstClassificationLayout = null;
    target.classificationTab = null;
    target.classificationSelectedTv = null;
    target.topIv = null;
    target.hasAddressLayout = null;
    target.addressTv = null;
    target.subAddressTv = null;
    target.searchLayout = null;
    target.appBarLayout = null;
  }
}
