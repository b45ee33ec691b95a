/*
 * Binds the views of ProFullCutActivity by id and wires its clickable views to the activity's
 * single onClick handler. bind looks up eleven views in the source, casts each into the matching
 * target field, and gives five of them (back, go-shopping, scroll-to-top, share and cart) a
 * debouncing listener that forwards to target.onClick. unbind clears the same eleven fields.
 */
package app.zalletix.view.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

/**
 * Typed on T so that ProFullCutActivity and any subclass of it can use this binder; the activity
 * reaches it through ButterKnife.bind(this) in initView.
 */
public class ProFullCutActivity$$ViewBinder<T extends ProFullCutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a required view by id and then casts it to the field's type. The description
   * string is used only in the exception that is thrown when the view is missing or of another
   * type, so a layout lacking one of these ids fails here at bind time rather than later on a null
   * field. target is final because the anonymous listeners capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = (ImageButton) finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.image_nogoods, "field 'imageNogoods'");
    target.imageNogoods = (ImageView) finder.castView(view, R.id.image_nogoods, "field 'imageNogoods'");
    view = (View) finder.findRequiredView(source, R.id.textNoneData, "field 'textNoneData'");
    target.textNoneData = (TextView) finder.castView(view, R.id.textNoneData, "field 'textNoneData'");
    view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // The activity's initEmptyView later calls btnGoto.setOnClickListener(this), which replaces
    // the debouncing listener installed here.
    view = (View) finder.findRequiredView(source, R.id.btn_goto, "field 'btnGoto' and method 'onClick'");
    target.btnGoto = (Button) finder.castView(view, R.id.btn_goto, "field 'btnGoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshAdapterView'");
    target.pullToRefreshAdapterView = (PullToRefreshHeadableGridView) finder.castView(view, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshAdapterView'");
    view = (View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'scrollTopIv' and method 'onClick'");
    target.scrollTopIv = (ImageView) finder.castView(view, R.id.scroll_top_iv, "field 'scrollTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_full_cut_activity_title, "field 'fullCutActivityTitle'");
    target.fullCutActivityTitle = (TextView) finder.castView(view, R.id.activity_full_cut_activity_title, "field 'fullCutActivityTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.shopping_cart_iv, "field 'shoppingCartIv' and method 'onClick'");
    target.shoppingCartIv = (ImageView) finder.castView(view, R.id.shopping_cart_iv, "field 'shoppingCartIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still call
   * target.onClick.
   */
  @Override public void unbind(T target) {
    target.ibtBack = null;
    target.tvTitle = null;
    target.imageNogoods = null;
    target.textNoneData = null;
    target.tvAdd = null;
    target.btnGoto = null;
    target.pullToRefreshAdapterView = null;
    target.scrollTopIv = null;
    target.fullCutActivityTitle = null;
    target.ivShare = null;
    target.shoppingCartIv = null;
  }
}
