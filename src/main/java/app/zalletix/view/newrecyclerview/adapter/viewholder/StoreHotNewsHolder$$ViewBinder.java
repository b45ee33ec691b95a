/*
 * Looks up each view that StoreHotNewsHolder needs by id in the source and stores it in the
 * matching holder field. The bound views are a border text, an image, a plain border view, a
 * message note text, a rolling carousel and a containing layout. No click listeners are attached
 * here. unbind clears every field that bind set, so the holder keeps no references to views once
 * it is released.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customizedView.RollingCarouselView;

import butterknife.ButterKnife;

public class StoreHotNewsHolder$$ViewBinder<T extends StoreHotNewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_news_border_tv, "field 'hotNewsBorderTv'");
    target.hotNewsBorderTv = finder.castView(view, R.id.hot_news_border_tv, "field 'hotNewsBorderTv'");
    view = finder.findRequiredView(source, R.id.hot_news_iv, "field 'hotNewsIv'");
    target.hotNewsIv = finder.castView(view, R.id.hot_news_iv, "field 'hotNewsIv'");
    view = finder.findRequiredView(source, R.id.hot_news_border_view, "field 'hotNewsBorderView'");
    // This view goes into the field as a plain View, with no cast.
    target.hotNewsBorderView = view;
    view = finder.findRequiredView(source, R.id.hot_news_message_note_tv, "field 'hotNewsMessageNoteTv'");
    target.hotNewsMessageNoteTv = finder.castView(view, R.id.hot_news_message_note_tv, "field 'hotNewsMessageNoteTv'");
    // The carousel is cast to the app's RollingCarouselView type, and a layout view of another
    // type fails at this cast.
    view = finder.findRequiredView(source, R.id.rolling_carousel_news_view, "field 'rollingCarouselNewsView'");
    target.rollingCarouselNewsView = finder.castView(view, R.id.rolling_carousel_news_view, "field 'rollingCarouselNewsView'");
    view = finder.findRequiredView(source, R.id.hot_news_ll, "field 'hotNewsLl'");
    target.hotNewsLl = finder.castView(view, R.id.hot_news_ll, "field 'hotNewsLl'");
  }

  @Override
  public void unbind(T target) {
    // Each of the six fields that bind set is cleared here.
    target.hotNewsBorderTv = null;
    target.hotNewsIv = null;
    target.hotNewsBorderView = null;
    target.hotNewsMessageNoteTv = null;
    target.rollingCarouselNewsView = null;
    target.hotNewsLl = null;
  }
}
