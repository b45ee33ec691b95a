/*
 * When ButterKnife binds a RechargeCardFragment, this finds the card number field, the
 * verification code field and the result ViewStub in the source view, checks each one's type and
 * stores it in the fragment's fields.
 */
package app.zalletix.view.customer;

import android.view.View;
import android.view.ViewStub;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ClearEditText;

public class RechargeCardFragment$$ViewBinder<T extends app.zalletix.view.customer.RechargeCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_no_cet, "field 'mCardNoCet'");
    target.mCardNoCet = (ClearEditText) finder.castView(view, R.id.card_no_cet, "field 'mCardNoCet'");
    view = finder.findRequiredView(source, R.id.verify_code_cet, "field 'mVerifyCodeCet'");
    target.mVerifyCodeCet = (ClearEditText) finder.castView(view, R.id.verify_code_cet, "field 'mVerifyCodeCet'");
    view = finder.findRequiredView(source, R.id.recharge_result_vs, "field 'mRechargeResultVs'");
    // The stub is stored as found; inflating it later swaps it out of the layout, and the field
    // still points at the stub.
    target.mRechargeResultVs = (ViewStub) finder.castView(view, R.id.recharge_result_vs, "field 'mRechargeResultVs'");
  }

  @Override
  public void unbind(T target) {
    target.mCardNoCet = null;
    target.mVerifyCodeCet = null;
    target.mRechargeResultVs = null;
  }
}
