/*
 * Binds the fragment's two annotated view fields to the views found by id in the given source,
 * casting each to its field type, and clears both fields again on unbind. Each lookup passes a
 * text naming the field it fills.
 */
package app.zalletix.view.coupon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class NewCurrentCouponFragment$$ViewBinder<T extends NewCurrentCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fu_coupon_enter_rl, "field 'mFuCouponEnterRl'");
    target.mFuCouponEnterRl = finder.castView(view, R.id.fu_coupon_enter_rl, "field 'mFuCouponEnterRl'");
    view = finder.findRequiredView(source, R.id.fu_coupon_enter_tips_tv, "field 'mFuCouponEnterTipsRl'");
    target.mFuCouponEnterTipsRl = finder.castView(view, R.id.fu_coupon_enter_tips_tv, "field 'mFuCouponEnterTipsRl'");
  }

  /**
   * Runs when the fragment calls ButterKnife.unbind in onDestroy; nulling both fields stops the
   * fragment holding those views.
   */
  @Override
  public void unbind(T target) {
    target.mFuCouponEnterRl = null;
    target.mFuCouponEnterTipsRl = null;
  }
}
