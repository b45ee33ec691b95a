/*
 * Wires the delivery-mode widget's child views into its fields and sends clicks on its two
 * clickable containers to the widget's onClick(View). bind looks up each view by id in the source
 * and casts it to the field's type. unbind later clears those same fields, so the two must run in
 * that order.
 */
package app.zalletix.view.productDetail.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailDeliveryModeUI$$ViewBinder<T extends app.zalletix.view.productDetail.widget.ProDetailDeliveryModeUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so each of these ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    target.deliveryModeContentTv = finder.castView(view, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    view = finder.findRequiredView(source, R.id.delivery_mode_ll, "field 'deliveryModeLl' and method 'onClick'");
    target.deliveryModeLl = finder.castView(view, R.id.delivery_mode_ll, "field 'deliveryModeLl'");
    // The debouncing listener drops a repeat click that comes in quick succession, then forwards
    // the click to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'");
    target.quickDeliveryTitleTv = finder.castView(view, R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'");
    view = finder.findRequiredView(source, R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'");
    target.quickDeliverySubtitleTv = finder.castView(view, R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'");
    view = finder.findRequiredView(source, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl' and method 'onClick'");
    target.quickDeliveryEntryRl = finder.castView(view, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the widget drop its references to the views.
    target.deliveryModeContentTv = null;
    target.deliveryModeLl = null;
    target.quickDeliveryTitleTv = null;
    target.quickDeliverySubtitleTv = null;
    target.quickDeliveryEntryRl = null;
  }
}
