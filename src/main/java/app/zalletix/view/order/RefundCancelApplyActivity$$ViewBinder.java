/*
 * Binds the seven view fields of the refund-cancel screen to layout views found by id, and sets
 * them back to null on unbind.
 */
package app.zalletix.view.order;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundCancelApplyActivity$$ViewBinder<T extends app.zalletix.view.order.RefundCancelApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a missing id fails with the quoted field name in the
    // message. The view is then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_refund_cause, "field 'refundCauseTv'");
    target.refundCauseTv = finder.castView(view, R.id.tv_refund_cause, "field 'refundCauseTv'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.ibt_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason_description, "field 'reasonDesTv'");
    target.reasonDesTv = finder.castView(view, R.id.tv_refund_reason_description, "field 'reasonDesTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.et_refund_remark, "field 'refundRemarkTv'");
    target.refundRemarkTv = finder.castView(view, R.id.et_refund_remark, "field 'refundRemarkTv'");
    view = finder.findRequiredView(source, R.id.tv_apply_btn, "field 'applyBtn'");
    target.applyBtn = finder.castView(view, R.id.tv_apply_btn, "field 'applyBtn'");
    view = finder.findRequiredView(source, R.id.ll_refund_cause, "field 'refundCauseLl'");
    target.refundCauseLl = finder.castView(view, R.id.ll_refund_cause, "field 'refundCauseLl'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the activity no longer holds its views after unbind.
    target.refundCauseTv = null;
    target.backBtn = null;
    target.reasonDesTv = null;
    target.titleTv = null;
    target.refundRemarkTv = null;
    target.applyBtn = null;
    target.refundCauseLl = null;
  }
}
