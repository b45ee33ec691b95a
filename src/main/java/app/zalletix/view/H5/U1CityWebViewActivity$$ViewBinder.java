/*
 * Connects the web activity's views and click handlers to its layout. bind looks up each view by
 * id in source, stores three of them into fields on the target, and attaches debounced click
 * listeners that call the target's handler methods. unbind later releases those field references.
 */
package app.zalletix.view.H5;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class U1CityWebViewActivity$$ViewBinder<T extends U1CityWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted text naming the field or method when the id is
    // absent, so a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.activity_webview_article_goods_layout, "field 'articleGoodsLayout'");
    target.articleGoodsLayout = view;
    view = finder.findRequiredView(source, R.id.mWebviewMask, "field 'maskView'");
    target.maskView = view;
    view = finder.findRequiredView(source, R.id.iv_head_share, "method 'shareData'");
    // The debouncing listener ignores a further click until the first one has been dispatched, so
    // a quick double tap calls shareData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.shareData(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCloseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_store, "method 'onStoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onStoreClick(p0);
      }
    });
    // The list order follows the @Bind array, and the activity reads entries by position: index 0
    // is tv_title and index 4 is the title layout. tv_close, iv_head_store and iv_head_share are
    // looked up a second time here, so the list holds the same views that got click listeners
    // above.
    target.titleViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.tv_title, "field 'titleViews'"), 
        finder.<View>findRequiredView(source, R.id.tv_close, "field 'titleViews'"), 
        finder.<View>findRequiredView(source, R.id.iv_head_store, "field 'titleViews'"), 
        finder.<View>findRequiredView(source, R.id.iv_head_share, "field 'titleViews'"), 
        finder.<View>findRequiredView(source, R.id.activity_webview_title_layout, "field 'titleViews'")
    );
  }

  /**
   * Only the three fields are cleared; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.articleGoodsLayout = null;
    target.maskView = null;
    target.titleViews = null;
  }
}
