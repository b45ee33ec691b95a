/*
 * Binds the six views of the payment code page, including the title bar label and right button,
 * into the activity's fields, and nulls them on unbind.
 */
package app.zalletix.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ScanPayForQCCodeActivity$$ViewBinder<T extends ScanPayForQCCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to the field's type, so a missing id or a
   * mismatched view type fails during binding with the quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_bar_code, "field 'ivBarCode'");
    target.ivBarCode = finder.castView(view, R.id.iv_bar_code, "field 'ivBarCode'");
    view = finder.findRequiredView(source, R.id.tv_code_nums, "field 'tvCodeNums'");
    target.tvCodeNums = finder.castView(view, R.id.tv_code_nums, "field 'tvCodeNums'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_rightBtn, "field 'tv_rightBtn'");
    target.tv_rightBtn = finder.castView(view, R.id.tv_rightBtn, "field 'tv_rightBtn'");
  }

  /**
   * Clears every bound reference so the finished activity does not keep its views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBarCode = null;
    target.tvCodeNums = null;
    target.ivQrCode = null;
    target.tvBalance = null;
    target.tv_rightBtn = null;
  }
}
