/*
 * Connects BalancePayDialog's annotated fields to the views in its layout. bind looks up each of
 * the thirteen views by resource id in source and casts it into the matching target field. For
 * five of them (close, use-password, verify-code, forget-password and pay) it also installs a
 * listener that forwards the click to target.onClick. unbind sets all thirteen fields back to
 * null.
 */
package app.zalletix.view.customView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

public class BalancePayDialog$$ViewBinder<T extends BalancePayDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
        target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a fast double tap runs target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.balance_pay_use_password_tv, "field 'balancePayUsePasswordTv' and method 'onClick'");
        target.balancePayUsePasswordTv = finder.castView(view, R.id.balance_pay_use_password_tv, "field 'balancePayUsePasswordTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.balance_pay_verfiycode_tv, "field 'balancePayVerfiycodeTv' and method 'onClick'");
        target.balancePayVerfiycodeTv = finder.castView(view, R.id.balance_pay_verfiycode_tv, "field 'balancePayVerfiycodeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view and the ones below that have no listener are only stored. BalancePayDialog
        // toggles the two panel containers and reads the others.
        view = finder.findRequiredView(source, R.id.balance_pay_title_rl, "field 'balancePayTitleRl'");
        target.balancePayTitleRl = finder.castView(view, R.id.balance_pay_title_rl, "field 'balancePayTitleRl'");
        view = finder.findRequiredView(source, R.id.balance_payment_tv, "field 'balancePaymentTv'");
        target.balancePaymentTv = finder.castView(view, R.id.balance_payment_tv, "field 'balancePaymentTv'");
        view = finder.findRequiredView(source, R.id.activity_modify_pwd_verify_et, "field 'activityModifyPwdVerifyEt'");
        target.activityModifyPwdVerifyEt = finder.castView(view, R.id.activity_modify_pwd_verify_et, "field 'activityModifyPwdVerifyEt'");
        view = finder.findRequiredView(source, R.id.balance_pay_verfiycode_ll, "field 'balancePayVerfiycodeLl'");
        target.balancePayVerfiycodeLl = finder.castView(view, R.id.balance_pay_verfiycode_ll, "field 'balancePayVerfiycodeLl'");
        view = finder.findRequiredView(source, R.id.balance_pay_verfiycode_tip_tv, "field 'balancePayVerfiycodeTipTv'");
        target.balancePayVerfiycodeTipTv = finder.castView(view, R.id.balance_pay_verfiycode_tip_tv, "field 'balancePayVerfiycodeTipTv'");
        // A View holds a single OnClickListener, so a later call to
        // BalancePayDialog.setPayButtonListener replaces this forwarding listener for the pay
        // button.
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
        target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.balance_pay_verfiycode_rl, "field 'balancePayVerfiycodeRl'");
        target.balancePayVerfiycodeRl = finder.castView(view, R.id.balance_pay_verfiycode_rl, "field 'balancePayVerfiycodeRl'");
        view = finder.findRequiredView(source, R.id.balance_pay_password_view, "field 'balancePayPasswordView'");
        target.balancePayPasswordView = finder.castView(view, R.id.balance_pay_password_view, "field 'balancePayPasswordView'");
        view = finder.findRequiredView(source, R.id.balance_pay_forget_password_tv, "field 'balancePayForgetPasswordTv' and method 'onClick'");
        target.balancePayForgetPasswordTv = finder.castView(view, R.id.balance_pay_forget_password_tv, "field 'balancePayForgetPasswordTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.balance_pay_use_password_rl, "field 'balancePayUsePasswordRl'");
        target.balancePayUsePasswordRl = finder.castView(view, R.id.balance_pay_use_password_rl, "field 'balancePayUsePasswordRl'");
    }

    @Override
    public void unbind(T target) {
        target.closeIv = null;
        target.balancePayUsePasswordTv = null;
        target.balancePayVerfiycodeTv = null;
        target.balancePayTitleRl = null;
        target.balancePaymentTv = null;
        target.activityModifyPwdVerifyEt = null;
        target.balancePayVerfiycodeLl = null;
        target.balancePayVerfiycodeTipTv = null;
        target.btnPay = null;
        target.balancePayVerfiycodeRl = null;
        target.balancePayPasswordView = null;
        target.balancePayForgetPasswordTv = null;
        target.balancePayUsePasswordRl = null;
    }
}
