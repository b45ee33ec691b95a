/*
 * Copies the two views that PayDialog marks with @Bind into its fields when bind runs, and sets
 * both fields back to null in unbind.
 */
package app.zalletix.sdk.pay.util.view;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class PayDialog$$ViewBinder<T extends app.zalletix.sdk.pay.util.view.PayDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the inflated layout lacks the id; the quoted field name labels
    // that failure.
    view = finder.findRequiredView(source, R.id.third_party_pay_elv, "field 'mExLv'");
    target.mExLv = finder.castView(view, R.id.third_party_pay_elv, "field 'mExLv'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mExLv = null;
    target.mPayBtn = null;
  }
}
