/*
 * A ButterKnife binder for NewCouponActivity. bind looks up five views by id in source and assigns
 * them to the activity's package-visible fields, and unbind clears those same fields.
 * findRequiredView treats each view as mandatory and reports a failure naming the field when the
 * id is absent. castView converts each view to its field's type.
 */
package app.zalletix.view.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class NewCouponActivity$$ViewBinder<T extends NewCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.tv_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.advisement_rl, "field 'mAdvisementRl'");
    target.mAdvisementRl = finder.castView(view, R.id.advisement_rl, "field 'mAdvisementRl'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.iv_share, "field 'mRightBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbarTitle = null;
    target.mAdvisementRl = null;
    target.mRightBtn = null;
  }
}
