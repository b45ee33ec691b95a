/*
 * Binds the recharge fragment's view fields to the views in its inflated layout. `bind` handles
 * one field at a time: it looks the view up by resource id under `source`, casts it to the field's
 * declared type, and stores it straight into the fragment's package-visible field. The quoted
 * string is the field's description, which the finder uses in its error when a view is missing or
 * has the wrong type. The fragment calls `bind` from `initView` after its layout exists, and calls
 * `unbind` from `onDestroyView`.
 */
package app.zalletix.view.customer;

import android.view.View;

/**
 * The type parameter ties the binder to `OnlineRechargeFragment` and its subclasses, so every
 * field assignment below compiles against that class.
 */
public class OnlineRechargeFragment$$ViewBinder<T extends app.zalletix.view.customer.OnlineRechargeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * `source` is the root view the fragment passes to `ButterKnife.bind(this, view)`. Every lookup
   * is required, so a layout that lacks any of these ids stops binding at that line. Fields
   * assigned before the failure stay set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the same `view` local. `findRequiredView` locates the view and `castView`
    // converts it to the target field's type, here the amount `EditText`.
    view = finder.findRequiredView(source, app.zalletix.R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
    target.mRechargeAmountEt = finder.castView(view, app.zalletix.R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
    view = finder.findRequiredView(source, app.zalletix.R.id.third_party_pay_elv, "field 'mThirdPartyPayElv'");
    target.mThirdPartyPayElv = finder.castView(view, app.zalletix.R.id.third_party_pay_elv, "field 'mThirdPartyPayElv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.pay_btn, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, app.zalletix.R.id.pay_btn, "field 'mPayBtn'");
    view = finder.findRequiredView(source, app.zalletix.R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
    target.mGetAmountTipsLl = finder.castView(view, app.zalletix.R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
    // `rechargeResultView` is declared as a plain `View`, so no cast is needed. The lookup result
    // is stored directly.
    view = finder.findRequiredView(source, app.zalletix.R.id.recharge_result_vs, "field 'rechargeResultView'");
    target.rechargeResultView = view;
    view = finder.findRequiredView(source, app.zalletix.R.id.carInfoScrollView, "field 'carInfoScrollView'");
    target.carInfoScrollView = finder.castView(view, app.zalletix.R.id.carInfoScrollView, "field 'carInfoScrollView'");
    // The view with id `hand_input_root` goes into the field `ll_layout_old_head`. The fragment
    // shows or hides this field for its hand-entered amount section.
    view = finder.findRequiredView(source, app.zalletix.R.id.hand_input_root, "field 'll_layout_old_head'");
    target.ll_layout_old_head = finder.castView(view, app.zalletix.R.id.hand_input_root, "field 'll_layout_old_head'");
    view = finder.findRequiredView(source, app.zalletix.R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, app.zalletix.R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, app.zalletix.R.id.payOperationLl, "field 'payOperationLl'");
    target.payOperationLl = finder.castView(view, app.zalletix.R.id.payOperationLl, "field 'payOperationLl'");
    view = finder.findRequiredView(source, app.zalletix.R.id.get_gived_total_tv, "field 'mGivedTotalTv'");
    target.mGivedTotalTv = finder.castView(view, app.zalletix.R.id.get_gived_total_tv, "field 'mGivedTotalTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.ll_result_tip, "field 'll_result_tip'");
    target.ll_result_tip = finder.castView(view, app.zalletix.R.id.ll_result_tip, "field 'll_result_tip'");
    view = finder.findRequiredView(source, app.zalletix.R.id.recharge_info_ll, "field 'recharge_info_ll'");
    target.recharge_info_ll = finder.castView(view, app.zalletix.R.id.recharge_info_ll, "field 'recharge_info_ll'");
    view = finder.findRequiredView(source, app.zalletix.R.id.result_tips_tv, "field 'resultTipsTv'");
    target.resultTipsTv = finder.castView(view, app.zalletix.R.id.result_tips_tv, "field 'resultTipsTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.recharge_amount_tv, "field 'rechargeAmountTv'");
    target.rechargeAmountTv = finder.castView(view, app.zalletix.R.id.recharge_amount_tv, "field 'rechargeAmountTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.donate_amount_tv, "field 'donateAmountTv'");
    target.donateAmountTv = finder.castView(view, app.zalletix.R.id.donate_amount_tv, "field 'donateAmountTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.account_balance_tv, "field 'accountBalanceTv'");
    target.accountBalanceTv = finder.castView(view, app.zalletix.R.id.account_balance_tv, "field 'accountBalanceTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, app.zalletix.R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.ll_send_money, "field 'll_send_money'");
    target.ll_send_money = finder.castView(view, app.zalletix.R.id.ll_send_money, "field 'll_send_money'");
    view = finder.findRequiredView(source, app.zalletix.R.id.ll_send_quan, "field 'll_send_quan'");
    target.ll_send_quan = finder.castView(view, app.zalletix.R.id.ll_send_quan, "field 'll_send_quan'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_send_quan_tip, "field 'tv_send_quan_tip'");
    target.tv_send_quan_tip = finder.castView(view, app.zalletix.R.id.tv_send_quan_tip, "field 'tv_send_quan_tip'");
    view = finder.findRequiredView(source, app.zalletix.R.id.pay_tips_tv, "field 'payTipsTv'");
    target.payTipsTv = finder.castView(view, app.zalletix.R.id.pay_tips_tv, "field 'payTipsTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.pay_time_tv, "field 'payTimeTv'");
    target.payTimeTv = finder.castView(view, app.zalletix.R.id.pay_time_tv, "field 'payTimeTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.back_wallet_tv, "field 'backWalletTv'");
    target.backWalletTv = finder.castView(view, app.zalletix.R.id.back_wallet_tv, "field 'backWalletTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_result_watting, "field 'tv_result_watting'");
    target.tv_result_watting = finder.castView(view, app.zalletix.R.id.tv_result_watting, "field 'tv_result_watting'");
    // This field is typed `MyAnimatorPathView`, so the cast must match that custom view class in
    // the layout. The fragment calls `start` and `stop` on it.
    view = finder.findRequiredView(source, app.zalletix.R.id.mWaitingAnimatorView, "field 'mWaitingAnimatorView'");
    target.mWaitingAnimatorView = finder.castView(view, app.zalletix.R.id.mWaitingAnimatorView, "field 'mWaitingAnimatorView'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_recharge_account, "field 'tv_recharge_account'");
    target.tv_recharge_account = finder.castView(view, app.zalletix.R.id.tv_recharge_account, "field 'tv_recharge_account'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_recharge_send, "field 'tv_recharge_send'");
    target.tv_recharge_send = finder.castView(view, app.zalletix.R.id.tv_recharge_send, "field 'tv_recharge_send'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_recharge_realaccount, "field 'tv_recharge_realaccount'");
    target.tv_recharge_realaccount = finder.castView(view, app.zalletix.R.id.tv_recharge_realaccount, "field 'tv_recharge_realaccount'");
    view = finder.findRequiredView(source, app.zalletix.R.id.btn_chongzhi_rightnow, "field 'btn_chongzhi_rightnow'");
    target.btn_chongzhi_rightnow = finder.castView(view, app.zalletix.R.id.btn_chongzhi_rightnow, "field 'btn_chongzhi_rightnow'");
  }

  /**
   * Clears every field that `bind` set, in the same order, so the fragment keeps no references to
   * destroyed views. Code that reads these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.mRechargeAmountEt = null;
    target.mThirdPartyPayElv = null;
    target.mPayBtn = null;
    target.mGetAmountTipsLl = null;
    target.rechargeResultView = null;
    target.carInfoScrollView = null;
    target.ll_layout_old_head = null;
    target.gridview = null;
    target.payOperationLl = null;
    target.mGivedTotalTv = null;
    target.ll_result_tip = null;
    target.recharge_info_ll = null;
    target.resultTipsTv = null;
    target.rechargeAmountTv = null;
    target.donateAmountTv = null;
    target.accountBalanceTv = null;
    target.orderNoTv = null;
    target.ll_send_money = null;
    target.ll_send_quan = null;
    target.tv_send_quan_tip = null;
    target.payTipsTv = null;
    target.payTimeTv = null;
    target.backWalletTv = null;
    target.tv_result_watting = null;
    target.mWaitingAnimatorView = null;
    target.tv_recharge_account = null;
    target.tv_recharge_send = null;
    target.tv_recharge_realaccount = null;
    target.btn_chongzhi_rightnow = null;
  }
}
