/*
 * Copies fourteen views from the activity's layout into MyWalletActivity's fields, and later
 * clears them. ButterKnife.bind(activity) reaches bind, which looks up each id on the source,
 * casts the view to the field's declared type and assigns it. ButterKnife.unbind reaches unbind,
 * which sets the same fields back to null. This list must match the @Bind fields of
 * MyWalletActivity, so adding, renaming or retyping one of those fields needs the matching pair of
 * lines here.
 */
package app.zalletix.view.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * T is bounded by MyWalletActivity so the binder can write that activity's package-private fields
 * directly, which works only while both classes stay in the same package.
 */
public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: if an id is missing from the source, findRequiredView throws and
   * names the field from the description string, so a layout without one of these ids fails at
   * bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.modify_pay_password_rl, "field 'mModifyPayPwdTv'");
    target.mModifyPayPwdTv = finder.castView(view, R.id.modify_pay_password_rl, "field 'mModifyPayPwdTv'");
    view = finder.findRequiredView(source, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    target.mAccountBalanceTv = finder.castView(view, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    view = finder.findRequiredView(source, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    target.mAccountDetailRl = finder.castView(view, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    view = finder.findRequiredView(source, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
    target.mRechargeCardRl = finder.castView(view, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
    view = finder.findRequiredView(source, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
    target.mMyWalletRemarkTv = finder.castView(view, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
    view = finder.findRequiredView(source, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
    target.mOnlineRechargeRl = finder.castView(view, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
    view = finder.findRequiredView(source, R.id.rl_my_wallet, "field 'rl_my_wallet'");
    target.rl_my_wallet = finder.castView(view, R.id.rl_my_wallet, "field 'rl_my_wallet'");
    view = finder.findRequiredView(source, R.id.ll_wallet_bg_head, "field 'll_wallet_bg_head'");
    target.ll_wallet_bg_head = finder.castView(view, R.id.ll_wallet_bg_head, "field 'll_wallet_bg_head'");
    view = finder.findRequiredView(source, R.id.ll_account_bg, "field 'll_account_bg'");
    target.ll_account_bg = finder.castView(view, R.id.ll_account_bg, "field 'll_account_bg'");
    view = finder.findRequiredView(source, R.id.tv_account_detail, "field 'tv_account_detail'");
    target.tv_account_detail = finder.castView(view, R.id.tv_account_detail, "field 'tv_account_detail'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tv_tishi'");
    target.tv_tishi = finder.castView(view, R.id.tv_tishi, "field 'tv_tishi'");
    view = finder.findRequiredView(source, R.id.mPayPwdEditTv, "field 'mPayPwdEditTv'");
    target.mPayPwdEditTv = finder.castView(view, R.id.mPayPwdEditTv, "field 'mPayPwdEditTv'");
    view = finder.findRequiredView(source, R.id.mPayLl, "field 'mPayLl'");
    target.mPayLl = finder.castView(view, R.id.mPayLl, "field 'mPayLl'");
  }

  /**
   * Nulls the fields that bind assigned, so the activity keeps no views after onDestroy; any use
   * of these fields after that throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mModifyPayPwdTv = null;
    target.mAccountBalanceTv = null;
    target.mAccountDetailRl = null;
    target.mRechargeCardRl = null;
    target.mMyWalletRemarkTv = null;
    target.mOnlineRechargeRl = null;
    target.rl_my_wallet = null;
    target.ll_wallet_bg_head = null;
    target.ll_account_bg = null;
    target.tv_account_detail = null;
    target.tv_tishi = null;
    target.mPayPwdEditTv = null;
    target.mPayLl = null;
  }
}
