/*
 * When ButterKnife binds a RechargeActivity, this looks up the tv_title view, checks that it is a
 * TextView and stores it in mTitleTv; unbind sets the field back to null.
 */
package app.zalletix.view.customer;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RechargeActivity$$ViewBinder<T extends app.zalletix.view.customer.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
  }
}
