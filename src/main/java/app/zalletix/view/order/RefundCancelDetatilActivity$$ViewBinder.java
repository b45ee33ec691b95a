/*
 * Binds the views of the refund/cancel detail screen onto the fields of a
 * RefundCancelDetatilActivity, then clears them again. ButterKnife.bind calls bind once the layout
 * is inflated, and ButterKnife.unbind calls unbind from the activity's onDestroy.
 */
package app.zalletix.view.order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The type bound T lets bind and unbind write the package-visible fields of
 * RefundCancelDetatilActivity and its subclasses directly, with no reflection.
 */
public class RefundCancelDetatilActivity$$ViewBinder<T extends RefundCancelDetatilActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source and fails if the view
   * is absent, then castView converts it to the field's declared type. The description string
   * names the field in any error message. Every lookup is required, so the layout must contain all
   * fourteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_apply_btn, "field 'rlApplyBtn'");
    target.rlApplyBtn = finder.castView(view, R.id.rl_apply_btn, "field 'rlApplyBtn'");
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
    target.tvRefundStatus = finder.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'");
    view = finder.findRequiredView(source, R.id.tv_refund_remark, "field 'tvRefundRemark'");
    target.tvRefundRemark = finder.castView(view, R.id.tv_refund_remark, "field 'tvRefundRemark'");
    view = finder.findRequiredView(source, R.id.rl_refund_status, "field 'rlRefundStatus'");
    target.rlRefundStatus = finder.castView(view, R.id.rl_refund_status, "field 'rlRefundStatus'");
    view = finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'tvCancelReason'");
    target.tvCancelReason = finder.castView(view, R.id.tv_cancel_reason, "field 'tvCancelReason'");
    view = finder.findRequiredView(source, R.id.tv_cancel_remark, "field 'tvCancelRemark'");
    target.tvCancelRemark = finder.castView(view, R.id.tv_cancel_remark, "field 'tvCancelRemark'");
    view = finder.findRequiredView(source, R.id.tv_cancel_apply_time, "field 'tvCancelApplyTime'");
    target.tvCancelApplyTime = finder.castView(view, R.id.tv_cancel_apply_time, "field 'tvCancelApplyTime'");
    // The border view is stored as a plain View, so it skips the castView step.
    view = finder.findRequiredView(source, R.id.refund_accounts_type_border_view, "field 'refundAccountsTypeBorderView'");
    target.refundAccountsTypeBorderView = view;
    view = finder.findRequiredView(source, R.id.cancel_detail_ll, "field 'cancelDetailLl'");
    target.cancelDetailLl = finder.castView(view, R.id.cancel_detail_ll, "field 'cancelDetailLl'");
    view = finder.findRequiredView(source, R.id.tv_go_to_relativi_order, "field 'tvGoToRelativiOrder'");
    target.tvGoToRelativiOrder = finder.castView(view, R.id.tv_go_to_relativi_order, "field 'tvGoToRelativiOrder'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.ibt_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.activity_cancel_order_modify_tv, "field 'cancelOrderModifyTv'");
    target.cancelOrderModifyTv = finder.castView(view, R.id.activity_cancel_order_modify_tv, "field 'cancelOrderModifyTv'");
    view = finder.findRequiredView(source, R.id.activity_cancel_order_cancel_tv, "field 'cancelOrderCancelTv'");
    target.cancelOrderCancelTv = finder.castView(view, R.id.activity_cancel_order_cancel_tv, "field 'cancelOrderCancelTv'");
  }

  /**
   * Nulls the same fourteen fields that bind set, so the activity holds no view references after
   * it is destroyed.
   */
  @Override public void unbind(T target) {
    target.rlApplyBtn = null;
    target.tvRefundStatus = null;
    target.tvRefundRemark = null;
    target.rlRefundStatus = null;
    target.tvCancelReason = null;
    target.tvCancelRemark = null;
    target.tvCancelApplyTime = null;
    target.refundAccountsTypeBorderView = null;
    target.cancelDetailLl = null;
    target.tvGoToRelativiOrder = null;
    target.titleTv = null;
    target.backBtn = null;
    target.cancelOrderModifyTv = null;
    target.cancelOrderCancelTv = null;
  }
}
